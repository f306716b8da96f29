/*
 * Checks that EncryptionTool gives data back unchanged with the key that encoded it, and not with
 * a different key.
 */
package com.tellato.android.common.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionToolTest {

    private static final byte[] DATA = "frame bytes that a caller keeps private".getBytes(StandardCharsets.UTF_8);

    @Test
    public void generatedKeyEncodesAndDecodesBack() throws Exception {
        SecretKey key = EncryptionTool.generateKey(null);

        byte[] encoded = EncryptionTool.encodeFile(key, DATA, null);

        // The encoded bytes must differ from the plain ones, not just decode back to them.
        assertFalse(Arrays.equals(DATA, encoded));
        assertArrayEquals(DATA, EncryptionTool.decodeFile(key, encoded, null));
    }

    @Test
    public void wrongKeyDoesNotGiveTheDataBack() throws Exception {
        byte[] encoded = EncryptionTool.encodeFile(EncryptionTool.generateKey(null), DATA, null);

        byte[] decoded;
        // Any exception while decoding counts as not getting the data back: decoded stays null,
        // which Arrays.equals never matches with DATA.
        try {
            decoded = EncryptionTool.decodeFile(EncryptionTool.generateKey("AES"), encoded, "AES");
        } catch (Exception e) {
            decoded = null;
        }

        assertFalse(Arrays.equals(DATA, decoded));
    }
}
