/*
 * Checks how ResourceManager chooses between an encrypted frame under external storage and the
 * bundled asset of the same path. It also checks the key-fingerprint file and the clearing of a
 * resource directory, all under the external storage root.
 */
package com.tellato.android.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import com.tellato.android.common.security.EncryptionTool;

import java.io.File;

import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourceManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void frameComesFromExternalStorageElseFromAssets() throws Exception {
        SecretKey key = EncryptionTool.generateKey(null);

        // Nothing on external storage: the asset common/frame.png (8x4); the sized forms don't fall back.
        assertEquals(8, ResourceManager.prepareFrame(context, "game", "common", "frame.png", key).getWidth());
        assertNull(ResourceManager.prepareFrame(context, "game", "common", "frame.png", 8, 4, key));
        assertFalse(ResourceManager.isFrameResized("game", "common", "frame.png"));

        File external = new File(Environment.getExternalStorageDirectory(), "game/common/frame.png");
        // The external copy is the encrypted form that BitmapTools writes, placed under
        // root/game/common/frame.png, where prepareFrame looks for it.
        BitmapTools.encodeBitmap(BitmapToolsTest.solid(5, 5, Color.BLUE), external.getPath(), key, "png");

        // isFrameResized becomes true once the external file exists.
        assertTrue(ResourceManager.isFrameResized("game", "common", "frame.png"));
        assertEquals(5, ResourceManager.prepareFrame(context, "game", "common", "frame.png", key).getWidth());
        // The request is 1x1 with the extra flag true, yet pixel (2,2) can be read, so the 5x5
        // image is not shrunk to the requested size.
        assertEquals(Color.BLUE, ResourceManager.prepareFrame(context, "game", "common", "frame.png", 1, 1, true, key).getPixel(2, 2));
    }

    @Test
    public void fingerprintIsWrittenAndReadBackThenDirectoryIsCleared() throws Exception {
        // Before anything is written, the fingerprint reads as null rather than failing.
        assertNull(ResourceManager.getKeyFingerPrint("res"));

        ResourceManager.writeKeyFingerPrint("res", "ab12cd");
        assertEquals("ab12cd", ResourceManager.getKeyFingerPrint("res"));

        File nested = new File(Environment.getExternalStorageDirectory(), "res/frames/a/b.bin");
        assertTrue(nested.getParentFile().mkdirs());
        assertTrue(nested.createNewFile());

        // Removes the whole res tree, nested files and the fingerprint alike, as both checks below
        // show.
        ResourceManager.clearResourceDirectory("res");

        assertFalse(new File(Environment.getExternalStorageDirectory(), "res").exists());
        assertNull(ResourceManager.getKeyFingerPrint("res"));
    }
}
