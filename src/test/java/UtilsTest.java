import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class UtilsTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        Host.pause();
        assertNull(a.StackMap);
    }

    private static int width(String text) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += a.Code.charWidth(c);
        }
        return width;
    }

    @Test
    public void splitsOnSeparator() {
        assertArrayEquals(new String[] {"a", "", " b c", "d\ne"}, a.StackMap("a|| b c|d\ne", '|', -1, -1, false, null));
        assertArrayEquals(new String[] {"a", ""}, a.StackMap("a|", '|', -1, -1, false, null));
        assertArrayEquals(new String[] {"a"}, a.StackMap("a|", '|', -1, -1, true, null));
        assertArrayEquals(new String[] {""}, a.StackMap("", '|', -1, -1, false, null));
        assertArrayEquals(new String[] {""}, a.StackMap(null, '|', -1, -1, false, null));
    }

    @Test
    public void splitWithWidthBreaksAfterLastSpace() {
        assertArrayEquals(new String[] {"ab ", "cd ef ", "gh"},
                a.StackMap("ab cd ef gh", '\n', width("ab c"), width("cd ef"), false, null));
        assertArrayEquals(new String[] {"abc", "def", "", "x"},
                a.StackMap("abcdef\n\nx", '\n', width("abc"), width("abc"), false, null));
        // spaces alone before the overflow give no break point
        assertArrayEquals(new String[] {"  ab", "cd"}, a.StackMap("  abcd", '\n', width("  ab"), width("cd"), false, null));

        e tiles = new e();
        tiles.StackMap = 0xE000;
        tiles.run = 20;
        assertArrayEquals(new String[] {"\uE001\uE002", "\uE003"},
                a.StackMap("\uE001\uE002\uE003", '\n', 45, 45, false, tiles));
    }

    @Test(timeout = 5000)
    public void aGlyphWiderThanTheLineTakesALineOfItsOwn() {
        assertArrayEquals(new String[] {"a", "b"}, a.StackMap("ab", '\n', 1, 1, false, null));
        assertArrayEquals(new String[] {"a", "b"}, a.Code("ab", '\n', 1, 1, false, null));
    }

    @Test
    public void wrapSplitsOnNewlinesOnlyAndTrimsSpaces() {
        assertArrayEquals(new String[] {"ab", "cdef", "gh", "i|j"},
                a.Code("ab   cdef gh\n  i|j\n", '|', width("ab   c"), width("cdef g"), false, null));
        assertArrayEquals(new String[] {"abc", "def", "", "x"},
                a.Code("abcdef\n\nx", '\n', width("abc"), width("abc"), true, null));
    }

    @Test
    public void formatsPackStringsAndPlaceholders() {
        assertEquals("Error{0}", a.Code("ignored", f.Code_14, 25, null));
        assertEquals("Error: disk", a.Code(null, f.Code_14, 25, new String[] {": disk"}));
        assertEquals("Error", a.Code(null, f.Code_14, 25, new String[] {null}));
        assertEquals("b+a=b{2}", a.Code("{1}+{0}={1}{2}", null, 0, new String[] {"a", "b"}));
    }

    @Test
    public void poppingAFullClipStackRestoresThePreviousClip() {
        Graphics saved = f.Code_2;
        int depth = a.Code_5.start;
        f.Code_2 = Image.createImage(100, 100).getGraphics();
        try {
            a.Code(0, 0, 50, 50);
            while (a.Code_5.start < a.Code_5.append - 1) {
                a.Code(0, 0, 50, 50);
            }
            a.Code(0, 0, 10, 10);
            a.StackMap();
            assertEquals(a.Code_5.append - 1, a.Code_5.start);
            assertEquals(50, f.Code_2.getClipWidth());
        } finally {
            while (a.Code_5.start > depth) {
                a.Code_5.Code_12[--a.Code_5.start] = null;
            }
            f.Code_2 = saved;
        }
    }

    @Test
    public void decodesUrlEscapesAsUtf8() {
        assertEquals("caf\u00e9 A==+\u20ac", a.Code("caf%C3%A9%20%41%3d%3D+%e2%82%AC"));
        assertNull(a.Code((String) null));
    }
}
