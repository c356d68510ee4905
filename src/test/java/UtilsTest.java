/*
 * Checks the Utils text helpers: separator splitting, width-limited wrapping, pack-string
 * formatting, the clip stack and URL decoding. Expected break points come from summed defaultFont
 * character widths. That is only valid because the startup check confirms no override font is set.
 */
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
        assertNull(Utils.overrideFont);
    }

    /**
     * Widths are summed per character so a limit can be written as "exactly this prefix fits".
     */
    private static int width(String text) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += Utils.defaultFont.charWidth(c);
        }
        return width;
    }

    @Test
    public void splitsOnSeparator() {
        // With -1 widths only the separator splits. Empty fields are kept, and the newline stays
        // inside "d\ne".
        assertArrayEquals(new String[] {"a", "", " b c", "d\ne"}, Utils.splitLines("a|| b c|d\ne", '|', -1, -1, false, null));
        assertArrayEquals(new String[] {"a", ""}, Utils.splitLines("a|", '|', -1, -1, false, null));
        // The true flag drops the trailing empty field that a final separator otherwise produces.
        assertArrayEquals(new String[] {"a"}, Utils.splitLines("a|", '|', -1, -1, true, null));
        assertArrayEquals(new String[] {""}, Utils.splitLines("", '|', -1, -1, false, null));
        // Null input gives the same single empty line as empty input.
        assertArrayEquals(new String[] {""}, Utils.splitLines(null, '|', -1, -1, false, null));
    }

    @Test
    public void splitWithWidthBreaksAfterLastSpace() {
        // The first line and later lines have separate limits. The first fits "ab c", so it breaks
        // after the space, and each break keeps its space on the earlier line.
        assertArrayEquals(new String[] {"ab ", "cd ef ", "gh"},
                Utils.splitLines("ab cd ef gh", '\n', width("ab c"), width("cd ef"), false, null));
        // With no space to break at, the break falls mid-word at the limit.
        assertArrayEquals(new String[] {"abc", "def", "", "x"},
                Utils.splitLines("abcdef\n\nx", '\n', width("abc"), width("abc"), false, null));
        // spaces alone before the overflow give no break point
        assertArrayEquals(new String[] {"  ab", "cd"}, Utils.splitLines("  abcd", '\n', width("  ab"), width("cd"), false, null));

        Element tiles = new Element();
        tiles.selectedIndex = 0xE000;
        tiles.tabHeight = 20;
        // With this element passed, a limit of 45 fits two of the three characters on the first
        // line.
        assertArrayEquals(new String[] {"\uE001\uE002", "\uE003"},
                Utils.splitLines("\uE001\uE002\uE003", '\n', 45, 45, false, tiles));
    }

    /**
     * The timeout catches an endless loop if a glyph never fits. At width 1 each letter gets its
     * own line instead.
     */
    @Test(timeout = 5000)
    public void aGlyphWiderThanTheLineTakesALineOfItsOwn() {
        assertArrayEquals(new String[] {"a", "b"}, Utils.splitLines("ab", '\n', 1, 1, false, null));
        assertArrayEquals(new String[] {"a", "b"}, Utils.wrapText("ab", '\n', 1, 1, false, null));
    }

    @Test
    public void wrapSplitsOnNewlinesOnlyAndTrimsSpaces() {
        // wrapText ignores the '|' separator and splits only on newlines. It trims space runs at
        // breaks and leading spaces, and the final newline adds no empty line.
        assertArrayEquals(new String[] {"ab", "cdef", "gh", "i|j"},
                Utils.wrapText("ab   cdef gh\n  i|j\n", '|', width("ab   c"), width("cdef g"), false, null));
        assertArrayEquals(new String[] {"abc", "def", "", "x"},
                Utils.wrapText("abcdef\n\nx", '\n', width("abc"), width("abc"), true, null));
    }

    @Test
    public void formatsPackStringsAndPlaceholders() {
        // When a pack is given, its string 25 replaces the text argument. With no arguments, {0}
        // is left as is.
        assertEquals("Error{0}", Utils.format("ignored", MainCanvas.resourcePack, 25, null));
        assertEquals("Error: disk", Utils.format(null, MainCanvas.resourcePack, 25, new String[] {": disk"}));
        // A null argument is replaced by nothing.
        assertEquals("Error", Utils.format(null, MainCanvas.resourcePack, 25, new String[] {null}));
        // Placeholders may repeat or reorder, and {2}, which has no argument, stays literal.
        assertEquals("b+a=b{2}", Utils.format("{1}+{0}={1}{2}", null, 0, new String[] {"a", "b"}));
    }

    @Test
    public void poppingAFullClipStackRestoresThePreviousClip() {
        Graphics saved = MainCanvas.currentGraphics;
        int depth = Utils.clipStack.count;
        // A 100x100 off-screen graphics gives a known clip that is independent of the canvas.
        MainCanvas.currentGraphics = Image.createImage(100, 100).getGraphics();
        try {
            Utils.pushClip(0, 0, 50, 50);
            while (Utils.clipStack.count < Utils.clipStack.capacity - 1) {
                Utils.pushClip(0, 0, 50, 50);
            }
            // This push fills the last free slot, so the pop below must restore the 50-wide clip
            // from the slot beneath.
            Utils.pushClip(0, 0, 10, 10);
            Utils.popClip();
            assertEquals(Utils.clipStack.capacity - 1, Utils.clipStack.count);
            assertEquals(50, MainCanvas.currentGraphics.getClipWidth());
        } finally {
            // Clears the extra entries back to the starting depth so later tests see the stack as
            // it was.
            while (Utils.clipStack.count > depth) {
                Utils.clipStack.rects[--Utils.clipStack.count] = null;
            }
            MainCanvas.currentGraphics = saved;
        }
    }

    @Test
    public void decodesUrlEscapesAsUtf8() {
        // Escapes decode as UTF-8 byte sequences with hex digits in either case. '+' stays a plus,
        // not a space.
        assertEquals("caf\u00e9 A==+\u20ac", Utils.urlDecode("caf%C3%A9%20%41%3d%3D+%e2%82%AC"));
        assertNull(Utils.urlDecode((String) null));
    }
}
