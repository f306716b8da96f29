/*
 * Loads image frames, and reads and writes a key fingerprint text file, under a root directory on
 * the device's external storage. Every public method builds its path as the external storage root,
 * then rootDirectory, then the optional directory and filename, joined by "/". Frame loading goes
 * through one private method that makes sure the directory exists and passes the absolute path and
 * SecretKey to BitmapTools.decodeBitmap. Only one overload falls back to a bundled asset when that
 * decode returns null. The fingerprint lives in a single file under the root, and
 * clearResourceDirectory removes the whole root tree recursively.
 */
package com.tellato.android.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.crypto.SecretKey;

/**
 * Manages image resources and the key fingerprint stored on external storage
 */
public class ResourceManager {

    /**
     * File name of the fingerprint, kept directly under rootDirectory by both the reader and the
     * writer.
     */
    private static final String KEY_FINGERPRINT = "fingerprint.txt";
    private static final String TAG = "talkingfluffy";

    /**
     * All members are static, so the private constructor blocks instantiation.
     */
    private ResourceManager() {
        // Private constructor
    }


    /**
     * Loads a frame from external storage; width and height are ignored
     */
    public static Bitmap prepareFrame(Context context, String rootDirectory, String directory, String filename, int width, int height, SecretKey secretKey) {
        // Width and height are not passed on, so the result is whatever decodeBitmap yields for
        // the stored file; no asset fallback is tried, so this may return null.
        return prepareFrameResized(context, rootDirectory, directory, filename, secretKey);
    }

    /**
     * Loads a frame from external storage; width, height and onlyResized are ignored
     */
    public static Bitmap prepareFrame(Context context, String rootDirectory, String directory, String filename, int width, int height, boolean onlyResized, SecretKey secretKey) {
        return ResourceManager.prepareFrameResized(context, rootDirectory, directory, filename, secretKey);
    }

    /**
     * Loads a frame from external storage, falling back to the assets
     */
    public static Bitmap prepareFrame(Context context, String rootDirectory, String directory, String filename, SecretKey secretKey) {
        Bitmap bitmap = prepareFrameResized(context, rootDirectory, directory, filename, secretKey);
        if (bitmap == null) {
            // With directory "frames" and filename "a.png", a null from external storage leads to
            // loading the asset "frames/a.png".
            bitmap = BitmapTools.getBitmapFromAsset(context, directory + "/" + filename);
        }
        return bitmap;
    }

    /**
     * Check whether the file exists on external storage
     */
    public static boolean isFrameResized(String rootDirectory, String directory, String filename) {
        // This only checks that the file exists and creates nothing, unlike prepareFrameResized.
        final String storagePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(storagePath, rootDirectory + "/" + directory + "/" + filename);
        return file.exists();
    }

    /**
     * Decode the frame from external storage, creating its directory if missing
     */
    private static Bitmap prepareFrameResized(Context context, String rootDirectory, String directory, String filename, SecretKey secretKey) {
        final String storagePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(storagePath, rootDirectory + "/" + directory);
        // Creating the directory is a side effect of every load, so even a failed decode leaves
        // rootDirectory/directory in place.
        if (!file.exists()) {
            file.mkdirs();
        }

        String bitmapPath = file.getAbsolutePath() + "/" + filename;
        return BitmapTools.decodeBitmap(bitmapPath, secretKey);
    }

    /**
     * Read the local key fingerprint
     */
    public static String getKeyFingerPrint(String rootDirectory) {
        String keyFingerPrint = null;

        final String storagePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(storagePath, rootDirectory + "/" + KEY_FINGERPRINT);
        // A missing file leaves keyFingerPrint null, and a read error is logged and also yields
        // null.
        if (file.exists()) {
            FileReader fr = null;
            try {
                fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                String sCurrentLine;
                StringBuilder sb = new StringBuilder();
                while ((sCurrentLine = br.readLine()) != null) {
                    // readLine strips line terminators and the lines are appended with no
                    // separator, so a file holding "ab", a newline and "cd" is returned as "abcd".
                    sb.append(sCurrentLine);
                }
                keyFingerPrint = sb.toString();
            } catch (Exception e) {
                Log.e(TAG, "Failed to read key fingerprint", e);
            } finally {
                // Only fr is closed, because the BufferedReader just wraps it and holds no
                // resource of its own.
                try {
                    if (fr != null) {
                        fr.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close file", e);
                }
            }
        }

        return keyFingerPrint;
    }

    /**
     * Write the local key fingerprint
     */
    public static void writeKeyFingerPrint(String rootDirectory, String fingerPrint) {
        final String storagePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(storagePath, rootDirectory);
        // The root must exist before the stream is opened, or opening fails with a
        // FileNotFoundException that would only be logged.
        if (!file.exists()) {
            file.mkdirs();
        }

        FileOutputStream fos = null;
        try {
            File checkFile = new File(storagePath, rootDirectory + "/" + KEY_FINGERPRINT);
            // Opening the stream truncates any earlier fingerprint, so the new value replaces it
            // rather than being appended.
            fos = new FileOutputStream(checkFile);
            // The bytes use the platform default charset and no newline is added, so a fingerprint
            // without line breaks reads back unchanged through getKeyFingerPrint.
            fos.write(fingerPrint.getBytes());
        } catch (Exception e) {
            Log.e(TAG, "Failed to save file", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close file", e);
                }
            }
        }
    }

    /**
     * Delete the whole resource directory
     */
    public static void clearResourceDirectory(String rootDirectory) {
        final String storagePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(storagePath, rootDirectory);
        if (file.exists()) {
            // The result of deleteDirectory is ignored, so a partial deletion is not reported to
            // the caller.
            deleteDirectory(file);
        }
    }

    /**
     * Helper to delete a directory and all files under it
     *
     * @param path the directory to delete
     * @return the operation success
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            // Children are removed first because File.delete fails on a non-empty directory;
            // subdirectories recurse, and a failed delete of a single file is ignored.
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
        }
        // The returned value reflects only the deletion of path itself, which is false if any
        // child is still there.
        return path.delete();
    }
}
