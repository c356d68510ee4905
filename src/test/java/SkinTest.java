/*
 * Tests Skin.parse, createDefault and copy. A skin record is a run of four-byte little-endian
 * keys, each followed by its value: one byte, four bytes, or, for a text entry, a two-byte length
 * and UTF-8 text. parse reads only from the given offset for the given length. A text entry holds
 * groups as name|count|lines, and parse flattens the lines into one string array plus the start
 * index of each group.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SkinTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int index = 0; index < bytes; index++) {
            out.write(value >> (8 * index));
        }
    }

    /**
     * Writes a text entry: its key, the UTF-8 length in two little-endian bytes, then the bytes.
     */
    private static void text(ByteArrayOutputStream out, String text) throws Exception {
        byte[] bytes = text.getBytes("UTF-8");
        le(out, 33915, 4);
        le(out, bytes.length, 2);
        out.write(bytes);
    }

    /**
     * Reads the private textData of a skin, where the parsed lines and group starts are kept.
     */
    private static Element textData(Skin skin) throws Exception {
        Field field = Skin.class.getDeclaredField("textData");
        field.setAccessible(true);
        return (Element) field.get(skin);
    }

    @Test
    public void parseReadsByteAndIntValuesFromOffsetWithinLengthSkippingUnknownKeys() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Three 0xFF bytes of padding, skipped by the offset 3.
        le(out, -1, 3);
        // Key 7 is expected to be passed over with no value of its own, since the next key follows
        // directly.
        le(out, 7, 4);
        le(out, 1105, 4);
        // The byte 0xF0 is expected back unsigned, as 240.
        out.write(0xF0);
        le(out, 2185, 4);
        // An int value, expected back as -2.
        le(out, 0xFFFFFFFE, 4);
        le(out, 701, 4);
        out.write(9);
        byte[] data = out.toByteArray();
        // The length leaves out the last five bytes, so the final key and its byte are not read
        // and scrollBarStyle.capacity keeps its default 1.
        Skin skin = Skin.parse(null, data, 3, data.length - 3 - 5);
        assertEquals(240, skin.softKeyBarStyle.elements[9].capacity);
        assertEquals(-2, skin.inputHintStyle.textColor);
        assertEquals(1, skin.scrollBarStyle.capacity);
    }

    @Test
    public void textGroupsBecomeLinesWithU1300AsBar() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Group t has two lines, u none and v one. U+1300 in a line becomes a bar, so the expected
        // lines are a|b, é and d, with group starts 0, 2 and 2.
        text(out, "t|2|a\u1300b|\u00e9|u|0|v|1|d");
        // A key after the text entry is still read, giving tabStyle.count 5.
        le(out, 1604, 4);
        out.write(5);
        byte[] data = out.toByteArray();
        Skin skin = Skin.parse(null, data, 0, data.length);
        Element lines = textData(skin);
        assertArrayEquals(new String[] {"a|b", "\u00e9", "d"}, lines.strings);
        assertArrayEquals(new int[] {0, 2, 2}, lines.pixels);
        assertNull(lines.rightLabel);
        assertEquals(5, skin.tabStyle.count);
    }

    @Test
    public void recordCutShortKeepsValuesReadBeforeTheCut() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        text(out, "t|1|x");
        le(out, 1105, 4);
        out.write(7);
        le(out, 2185, 4);
        // Only two of the int's four bytes follow, so this value is not set, while earlier values
        // stay.
        le(out, 0x0101, 2);
        byte[] data = out.toByteArray();
        Skin skin = Skin.parse(null, data, 0, data.length);
        assertArrayEquals(new String[] {"x"}, textData(skin).strings);
        assertEquals(7, skin.softKeyBarStyle.elements[9].capacity);
        // textColor stays 0 rather than taking the partial 0x0101.
        assertEquals(0, skin.inputHintStyle.textColor);
    }

    @Test
    public void defaults() throws Exception {
        Skin skin = Skin.createDefault();
        assertEquals(10, skin.componentStyles.length);
        // All ten component styles share their colors; capacity is 2 for the first eight, and
        // count is 1 for all but index 8.
        for (int index = 0; index < 10; index++) {
            assertEquals(0xC3E8F3, skin.componentStyles[index].focusedFillColor);
            assertEquals(0xFFFFFF, skin.componentStyles[index].fillColor);
            assertEquals(index < 8 ? 2 : 0, skin.componentStyles[index].capacity);
            assertEquals(index == 8 ? 0 : 1, skin.componentStyles[index].count);
        }
        // Each style is its own object, so changing one leaves the others as they are.
        assertNotSame(skin.componentStyles[0], skin.componentStyles[1]);
        assertEquals(2, skin.inputHintStyle.capacity);
        assertEquals(0x777777, skin.inputHintStyle.focusedFillColor);
        assertEquals(0xFFFFFF, skin.dialogStyle.focusedFillColor);
        assertEquals(0xFFFFFF, skin.tabStyle.focusedFillColor);
        assertEquals(1, skin.scrollBarStyle.capacity);
        assertEquals(0, skin.scrollBarStyle.focusedFillColor);
        assertEquals(0xFF0000, skin.softKeyBarStyle.focusedTextColor);
        assertEquals(0xDDDDDD, skin.softKeyBarStyle.partStyles[9].focusedFillColor);
        assertEquals(0xDDDDDD, skin.softKeyBarStyle.elements[9].focusedFillColor);
        assertEquals(0, skin.softKeyBarStyle.elements[5].fillColor);
        assertEquals(0xC3E8F3, skin.softKeyBarStyle.elements[0].focusedFillColor);
        assertEquals(0x1200, textData(skin).selectedIndex);
    }

    @Test
    public void copyTakesListedValuesIntoFreshStyles() throws Exception {
        Skin src = Skin.createDefault();
        src.componentStyles[0].fillColor = 1;
        src.componentStyles[2].fillColor = 2;
        src.componentStyles[2].focusedBorderColor = 3;
        src.componentStyles[9].focusedTextColor = 4;
        src.inputHintStyle.fillColor = 5;
        src.dialogStyle.focusedTextColor = 6;
        src.tabStyle.textColor = 7;
        src.scrollBarStyle.focusedFillColor = 8;
        src.softKeyBarStyle.focusedTextColor = 9;
        src.softKeyBarStyle.partStyles[5].focusedTextColor = 10;
        src.softKeyBarStyle.elements[9].focusedFillColor = 11;
        textData(src).selectedIndex = 12;
        src.softKeyBarStyle.image = Image.createImage(1, 1);
        Skin copy = Skin.copy(src);
        // componentStyles fillColor is not among the copied values, so it stays the default white
        // while the other changed fields come across.
        assertEquals(0xFFFFFF, copy.componentStyles[0].fillColor);
        assertEquals(0xFFFFFF, copy.componentStyles[2].fillColor);
        assertEquals(3, copy.componentStyles[2].focusedBorderColor);
        assertEquals(4, copy.componentStyles[9].focusedTextColor);
        assertEquals(5, copy.inputHintStyle.fillColor);
        assertEquals(6, copy.dialogStyle.focusedTextColor);
        assertEquals(7, copy.tabStyle.textColor);
        assertEquals(8, copy.scrollBarStyle.focusedFillColor);
        assertEquals(9, copy.softKeyBarStyle.focusedTextColor);
        assertEquals(10, copy.softKeyBarStyle.partStyles[5].focusedTextColor);
        assertEquals(11, copy.softKeyBarStyle.elements[9].focusedFillColor);
        assertEquals(12, textData(copy).selectedIndex);
        // The image is shared by reference, not duplicated.
        assertSame(src.softKeyBarStyle.image, copy.softKeyBarStyle.image);

        Element[][] styles = {src.componentStyles, src.softKeyBarStyle.partStyles, src.softKeyBarStyle.elements};
        Element[][] copies = {copy.componentStyles, copy.softKeyBarStyle.partStyles, copy.softKeyBarStyle.elements};
        // Every style array and style object in the copy is new, so editing the copy leaves the
        // source alone.
        for (int set = 0; set < styles.length; set++) {
            assertNotSame(styles[set], copies[set]);
            for (int index = 0; index < 10; index++) {
                assertNotSame(styles[set][index], copies[set][index]);
            }
        }
        assertNotSame(src.inputHintStyle, copy.inputHintStyle);
        assertNotSame(src.dialogStyle, copy.dialogStyle);
        assertNotSame(src.tabStyle, copy.tabStyle);
        assertNotSame(src.scrollBarStyle, copy.scrollBarStyle);
        assertNotSame(src.softKeyBarStyle, copy.softKeyBarStyle);
        assertNotSame(textData(src), textData(copy));
    }
}
