package com.tellato.android.common.security;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionTool {

    private EncryptionTool() {
    }

    public static final String TAG = "CC.security";
    public static final String DEFAULT_ALGORITHM = "AES";

    /**
     * 
     * @param algorithm key algorithm name, AES when null
     * @return generated key for the algorithm
     * @throws NoSuchAlgorithmException
     */
    public static SecretKey generateKey(String algorithm) throws NoSuchAlgorithmException {
        // Generate a 256-bit key

        if (algorithm == null)
            algorithm = DEFAULT_ALGORITHM;

        // A 256-bit key gives 32 bytes for AES. Any other algorithm passed in must accept this
        // size, or init throws.
        final int outputKeyLength = 256;

        SecureRandom secureRandom = new SecureRandom();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);

        keyGenerator.init(outputKeyLength, secureRandom);

        return keyGenerator.generateKey();
    }

    /**
     * 
     * @param yourKey generated from generateKey(...)
     * @param fileData data that need to be encripted
     * @param algorithm cipher algorithm name, AES when null
     * @return encrypted data
     * @throws Exception
     */
    public static byte[] encodeFile(SecretKey yourKey, byte[] fileData,
            String algorithm) throws Exception {
        if (algorithm == null)
            algorithm = DEFAULT_ALGORITHM;

        byte[] data = yourKey.getEncoded();
        // Rebuilds the key from its raw bytes under the cipher algorithm name, so the key's own
        // algorithm label is ignored here.
        SecretKeySpec skeySpec = new SecretKeySpec(data, 0, data.length, algorithm);
        // No mode or padding is given, so the provider defaults apply. decodeFile must be passed
        // the same algorithm string to reverse this.
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        return cipher.doFinal(fileData);
    }

    /**
     * @param yourKey generated from generateKey(...)
     * @param fileData data that need to be decrypted
     * @param algorithm cipher algorithm name, AES when null
     * @return decrypted data
     * @throws Exception
     */
    public static byte[] decodeFile(SecretKey yourKey, byte[] fileData,
            String algorithm) throws Exception {
        if (algorithm == null)
            algorithm = DEFAULT_ALGORITHM;

        Cipher cipher = Cipher.getInstance(algorithm);
        // Uses the key as given, without the rebuild that encodeFile does, so the key's algorithm
        // must suit this cipher.
        cipher.init(Cipher.DECRYPT_MODE, yourKey);

        return cipher.doFinal(fileData);
    }

}
