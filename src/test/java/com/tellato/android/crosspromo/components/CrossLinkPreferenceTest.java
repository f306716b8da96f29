/*
 * Checks that CrossLinkPreference reads its url, label and icon from the attributes of its XML
 * element, and only when they are in one namespace. The constructor takes an XmlResourceParser, so
 * the test writes aapt's binary XML by hand into a little-endian buffer: a string pool, namespace
 * and element chunks, then three typed attributes. compiledPreference builds the buffer with node
 * and attribute, and returns a parser that already stands on the element's start tag.
 */
package com.tellato.android.crosspromo.components;

import android.app.Activity;
import android.content.res.XmlBlock;
import android.content.res.XmlResourceParser;

import com.tellato.android.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CrossLinkPreferenceTest {

    @Test
    public void readsUrlLabelAndIconFromPreferenceXml() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first namespace argument is the one the preference reads, so all three values come
        // back. The icon goes in as a resource reference, not a string.
        XmlResourceParser xml = compiledPreference("http://jalbeza.com", "https://example.com/app", "More apps", R.drawable.ic_draw);

        CrossLinkPreference preference = new CrossLinkPreference(activity, xml);

        assertEquals("https://example.com/app", preference.getUrl());
        assertEquals("More apps", preference.getLabel());
        assertEquals(R.drawable.ic_draw, preference.getIconId());

        // attributes under any other namespace are not read
        preference = new CrossLinkPreference(activity, compiledPreference("http://example.com", "https://example.com/app", "More apps", R.drawable.ic_draw));
        // Attributes the preference does not find leave it with an empty url and label and an icon
        // id of 0.
        assertEquals("", preference.getUrl());
        assertEquals("", preference.getLabel());
        assertEquals(0, preference.getIconId());
    }

    /**
     * A host app's preference XML as aapt compiles it:
     * {@code <CrossLinkPreference xmlns:j="NAMESPACE" j:url="URL" j:label="LABEL" j:icon="@drawable/..."/>},
     * positioned on its element as the preference inflater hands it to the constructor.
     */
    private static XmlResourceParser compiledPreference(String namespace, String url, String label, int icon) throws Exception {
        // Pool indexes used below: 0 prefix, 1 namespace, 2 to 4 attribute names, 5 element name,
        // 6 and 7 the two string values.
        String[] strings = {"j", namespace, "url", "label", "icon", CrossLinkPreference.class.getName(), url, label};
        ByteBuffer b = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        // XML chunk header: type 3, header size 8. Its total size is written as 0 here and patched
        // once the buffer is complete.
        b.putShort((short) 0x0003).putShort((short) 8).putInt(0);
        int pool = b.position();
        // String pool header: 28 bytes, with its size patched below, no styles and flags 0 so
        // strings are UTF-16. The strings start after the 28-byte header and one 4-byte offset per
        // string.
        b.putShort((short) 0x0001).putShort((short) 28).putInt(0).putInt(strings.length).putInt(0).putInt(0)
                .putInt(28 + 4 * strings.length).putInt(0);
        int offset = 0;
        for (String s : strings) {
            b.putInt(offset);
            // Each UTF-16 entry takes a 2-byte length, 2 bytes per char and a 2-byte terminator,
            // so "j" takes 6 bytes and the next string starts at offset 6.
            offset += 2 * s.length() + 4;
        }
        for (String s : strings) {
            b.putShort((short) s.length());
            for (char c : s.toCharArray()) {
                b.putChar(c);
            }
            b.putShort((short) 0);
        }
        // Chunks must start on a 4-byte boundary, so the pool is padded before its size is
        // measured.
        while (b.position() % 4 != 0) {
            b.put((byte) 0);
        }
        b.putInt(pool + 4, b.position() - pool);
        node(b, 0x0100, 0, 1);
        // The node record is 24 bytes long. position - 20 is its size field, which is raised to
        // 96: the 16-byte header, the 20-byte element extension and three 20-byte attributes.
        node(b, 0x0102, -1, 5).putInt(b.position() - 20, 16 + 20 + 3 * 20);
        // Attribute start and size are both 20, the count is 3, and the id, class and style
        // indexes are unused.
        b.putShort((short) 20).putShort((short) 20).putShort((short) 3).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        attribute(b, 2, 6, 0x03, 6);
        attribute(b, 3, 7, 0x03, 7);
        // Type 0x01 is a reference with no raw string (-1), so getIconId sees the drawable id
        // itself.
        attribute(b, 4, -1, 0x01, icon);
        node(b, 0x0103, -1, 5);
        node(b, 0x0101, 0, 1);
        // Patches the document's total size at offset 4 now that every chunk is written.
        b.putInt(4, b.position());
        XmlResourceParser parser = new XmlBlock(Arrays.copyOf(b.array(), b.position())).newParser();
        // Skips the start-document event until the parser reaches the preference element.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        return parser;
    }

    /** A node: chunk type, header size 16, size 24, line 1, no comment, then its two string indexes. */
    private static ByteBuffer node(ByteBuffer b, int type, int first, int second) {
        return b.putShort((short) type).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(first).putInt(second);
    }

    /**
     * Writes a 20-byte attribute in namespace 1 (the namespace argument) with the given name and
     * raw-value string indexes, then a typed value of size 8 with its data type and data.
     */
    private static void attribute(ByteBuffer b, int name, int rawValue, int dataType, int data) {
        b.putInt(1).putInt(name).putInt(rawValue).putShort((short) 8).put((byte) 0).put((byte) dataType).putInt(data);
    }
}
