/*
 * Checks BitmapTools with real decoding in native graphics mode. It covers asset loading with its
 * cache, the size query and power-of-two sampling, and writing a bitmap to a file and reading it
 * back. It also covers sampling and Exif rotation of an external file, and encryption round trips
 * with an EncryptionTool key. Test images come from solid, which ResourceManagerTest also uses.
 */
package com.tellato.android.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tellato.android.common.security.EncryptionTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.crypto.SecretKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The asset common/frame.png is an 8x4 opaque red image; common/broken.png is not an image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapToolsTest {

    static final String ASSET = "common/frame.png";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a bitmap of the given size in ARGB_8888, filled with one colour.
     */
    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void bitmapsFromAssetsWithCacheSizeAndSampleSize() {
        Bitmap first = BitmapTools.getBitmapFromAsset(context, ASSET);
        assertEquals(8, first.getWidth());
        assertEquals(4, first.getHeight());
        assertEquals(Color.rgb(200, 30, 30), first.getPixel(3, 2));
        // A second call for the same asset gives back the cached instance.
        assertSame(first, BitmapTools.getBitmapFromAsset(context, ASSET));

        Bitmap uncached = BitmapTools.getBitmapFromAssetNoCache(context, ASSET);
        // The no-cache form decodes the asset anew on each call.
        assertNotSame(first, uncached);
        assertEquals(8, uncached.getWidth());

        Tools.Dimension size = BitmapTools.getBitmapSizeFromAsset(context, ASSET);
        assertEquals(8, size.width);
        assertEquals(4, size.height);

        // 8x4 asked for at 2x1: halving twice keeps both sides at or above the request.
        Bitmap sampled = BitmapTools.getBitmapFromAsset(context, ASSET, 2, 1);
        assertEquals(2, sampled.getWidth());
        assertEquals(1, sampled.getHeight());
        // Not larger than asked: decoded at full size.
        assertEquals(8, BitmapTools.getBitmapFromAsset(context, ASSET, 8, 8).getWidth());

        // A missing asset and bytes that are not an image both give null rather than an exception.
        assertNull(BitmapTools.getBitmapFromAsset(context, "common/missing.png"));
        assertNull(BitmapTools.getBitmapFromAsset(context, "common/broken.png"));
    }

    @Test
    public void bitmapWrittenToFileReadsBackAndExternalFileIsSampledAndRotated() throws Exception {
        String path = new File(folder.getRoot(), "photo.jpg").getPath();
        BitmapTools.bitmapToFile(solid(40, 20, Color.BLUE), path);

        Bitmap back = BitmapTools.fileToBitmap(path);
        assertEquals(40, back.getWidth());
        assertEquals(20, back.getHeight());
        // JPEG is lossy, so the colour read back is checked by channel range rather than for
        // equality.
        assertTrue(Color.blue(back.getPixel(20, 10)) > 200);

        // Height ratio 2, then 40 / 2 > 10 gives a width ratio of 4.
        Bitmap sampled = BitmapTools.getBitmapFromExternalFile(context, path, 10, 10);
        assertEquals(10, sampled.getWidth());
        assertEquals(5, sampled.getHeight());

        // An Exif block saying "rotate 90" (orientation 6), put right after the JPEG's start marker.
        byte[] jpeg = Files.readAllBytes(Paths.get(path));
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(jpeg, 0, 2);
        out.write(exif);
        out.write(jpeg, 2, jpeg.length - 2);
        Files.write(Paths.get(path), out.toByteArray());
        Bitmap rotated = BitmapTools.getBitmapFromExternalFile(context, path, 10, 10);
        // Orientation 6 swaps the sides, so the sampled 10x5 comes back as 5x10.
        assertEquals(5, rotated.getWidth());
        assertEquals(10, rotated.getHeight());
    }

    @Test
    public void encryptedBitmapReadsBackOnlyWithItsKey() throws Exception {
        SecretKey key = EncryptionTool.generateKey(null);
        String path = new File(folder.getRoot(), "frame.enc").getPath();
        Bitmap bitmap = solid(6, 3, Color.GREEN);
        bitmap.setPixel(0, 0, Color.RED);

        // Written encrypted with the key, in png form.
        BitmapTools.encodeBitmap(bitmap, path, key, "png");

        // Without decryption, the file on disk cannot be read as an image.
        assertNull(BitmapTools.fileToBitmap(path));
        Bitmap back = BitmapTools.decodeBitmap(path, key);
        assertNotNull(back);
        assertEquals(6, back.getWidth());
        // The single red pixel at (0,0) and the green far corner show that pixels keep their
        // places through the round trip.
        assertEquals(Color.RED, back.getPixel(0, 0));
        assertEquals(Color.GREEN, back.getPixel(5, 2));
        // A freshly generated key fails to decode and gives null, not an exception.
        assertNull(BitmapTools.decodeBitmap(path, EncryptionTool.generateKey(null)));
    }
}
