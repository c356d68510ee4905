/*
 * Builds resource packs byte by byte, stores them with writeStore, and checks what
 * ResourcePack.load and isUpToDate read back: strings by group, images with their sizes, MIDI
 * players and skin records. A pack starts with two version bytes and then the counts per kind. A
 * header entry per item follows, with little-endian id, offset and length, and the item data comes
 * last at those offsets.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

public class PackTest {
    /**
     * A minimal MIDI file, enough for a player whose content type is audio/midi.
     */
    private static final byte[] MIDI = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
            'M', 'T', 'r', 'k', 0, 0, 0, 4, 0, (byte) 0xFF, 0x2F, 0};

    /**
     * Writes the given number of low bytes of value, lowest first.
     */
    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int index = 0; index < bytes; index++) {
            out.write(value >> (8 * index));
        }
    }

    private static byte[] utf8(String text) throws Exception {
        return text.getBytes("UTF-8");
    }

    /**
     * A stored pack: version bytes 1, 0, then one MIDI (id 5), two images (ids 1 and 5), two string
     * groups (the second one's first string matches no loaded group) and one skin record.
     */
    private static byte[] pack() throws Exception {
        // A 3 by 2 PNG, stored once and pointed to by both image entries.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] image = png.toByteArray();
        // Lines end in CRLF, and the escaped \n is expected to load as a real line break.
        byte[] strings = utf8("000 en\r\n001 Hello\r\n002 Two\\nLines\r\n");
        byte[] foreign = utf8("000 de\r\n001 Hallo\r\n");
        ByteArrayOutputStream skin = new ByteArrayOutputStream();
        // Skin keys as the type-one test reads them: a byte for scrollBarStyle.capacity, an int
        // for inputHintStyle.fillColor, then a text entry with a two-byte length.
        le(skin, 701, 4);
        skin.write(3);
        le(skin, 1538, 4);
        le(skin, 0x123456, 4);
        le(skin, 33915, 4);
        byte[] text = utf8("a|2|x|y|b|1|z");
        le(skin, text.length, 2);
        skin.write(text);

        // Header size before the data: 2 version bytes, 4 counts, one MIDI entry of 8, two image
        // entries of 8, two string entries of 10 and one skin entry of 8, giving 58.
        int at = 2 + 4 + 8 + 8 * 2 + 10 * 2 + 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Version bytes 1, 0, then the counts: 1 MIDI, 2 images, 2 string groups and 1 skin
        // record.
        out.write(new byte[] {1, 0, 1, 2, 2, 1});
        le(out, 5, 2);
        le(out, at, 3);
        le(out, MIDI.length, 3);
        // Both image entries share this offset.
        int imageAt = at += MIDI.length;
        for (int id : new int[] {1, 5}) {
            le(out, id, 2);
            le(out, imageAt, 3);
            le(out, image.length, 3);
        }
        at += image.length;
        le(out, 0, 2);
        // A string group entry also carries its string count, 3 here, which makes it two bytes
        // longer than the other entries.
        le(out, 3, 2);
        le(out, at, 3);
        le(out, strings.length, 3);
        at += strings.length;
        le(out, 0, 2);
        le(out, 2, 2);
        le(out, at, 3);
        le(out, foreign.length, 3);
        at += foreign.length;
        le(out, 9, 2);
        le(out, at, 3);
        le(out, skin.size(), 3);
        out.write(MIDI);
        out.write(image);
        out.write(strings);
        out.write(foreign);
        skin.writeTo(out);
        return out.toByteArray();
    }

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        assertTrue((Boolean) Host.call("writeStore", new Class<?>[] {String.class, byte[].class, int.class}, "xx",
                pack(), 0));
    }

    @Test
    public void loadsStringsImagesAndMidiOfAStoredPack() throws Exception {
        ResourcePack pack = ResourcePack.load(null, 0, "xx", "1.0", 2);
        // The foreign group is dropped because its first string matches no loaded group, and the
        // array is expected to end in a null slot.
        assertArrayEquals(new String[] {"en", "Hello", "Two\nLines", null}, pack.strings);
        assertArrayEquals(new int[] {0}, pack.groupOffsets);
        // The image and player arrays have 8 slots, indexed by id.
        assertEquals(8, pack.images.length);
        assertEquals(3, pack.widths[1]);
        assertEquals(2, pack.heights[1]);
        assertEquals(3, pack.widths[5]);
        assertEquals(2, pack.heights[5]);
        assertEquals(8, pack.players.length);
        assertEquals("audio/midi", pack.players[5].getContentType());
        // a type-0 pack leaves its skin records unread
        assertEquals(1, pack.skin.scrollBarStyle.capacity);
    }

    @Test
    public void everyStringGroupKeepsItsOffsetAtStart() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Version 1, 0, then no MIDI, no images, three string groups and no skin record; the
        // header is 2 + 4 + 3 * 10 = 36 bytes.
        out.write(new byte[] {1, 0, 0, 0, 3, 0});
        int at = 2 + 4 + 3 * 10;
        byte[][] groups = {utf8("000 en\r\n001 One\r\n"), utf8("000 fr\r\n001 Un\r\n"), utf8("000 de\r\n001 Eins\r\n")};
        for (int id = 0; id < 3; id++) {
            le(out, id, 2);
            le(out, 2, 2);
            le(out, at, 3);
            le(out, groups[id].length, 3);
            at += groups[id].length;
        }
        for (byte[] group : groups) {
            out.write(group);
        }
        assertTrue((Boolean) Host.call("writeStore", new Class<?>[] {String.class, byte[].class, int.class}, "yy",
                out.toByteArray(), 0));
        ResourcePack loaded = MainCanvas.resourcePack;
        // With no pack loaded there is no group to match against, so all three groups are expected
        // to be kept.
        MainCanvas.resourcePack = null;
        try {
            ResourcePack pack = ResourcePack.load(null, 0, "yy", "1.0", 2);
            // The offset of each two-string group steps by 4.
            assertArrayEquals(new int[] {0, 4, 8}, pack.groupOffsets);
            assertEquals("Un", pack.strings[pack.groupOffsets[1] + 1]);
        } finally {
            MainCanvas.resourcePack = loaded;
        }
    }

    @Test
    public void upToDateWhenBundledOrStoredWithTheVersionBytes() throws Exception {
        // A bundled pack counts as up to date, and a stored one only when its version bytes match
        // the version asked for. A missing pack is neither up to date nor loadable.
        assertTrue(ResourcePack.isUpToDate("en", "1.0", 0));
        assertTrue(ResourcePack.isUpToDate("xx", "1.0", 0));
        assertFalse(ResourcePack.isUpToDate("xx", "1.1", 0));
        assertFalse(ResourcePack.isUpToDate("zz", "1.0", 0));
        assertNull(ResourcePack.load(null, 0, "zz", "1.0", 0));
    }

    @Test
    public void typeOnePackIsNamedAsGivenAndParsesItsSkinRecord() throws Exception {
        // Type 1 takes the name as given and parses the skin record, which type 0 leaves unread.
        ResourcePack pack = ResourcePack.load(null, 1, "xx", "", 2);
        assertEquals(3, pack.skin.scrollBarStyle.capacity);
        assertEquals(0x123456, pack.skin.inputHintStyle.fillColor);
        Field field = Skin.class.getDeclaredField("textData");
        field.setAccessible(true);
        Element text = (Element) field.get(pack.skin);
        assertArrayEquals(new String[] {"x", "y", "z"}, text.strings);
        // Group a's two lines start at 0 and group b's single line at 2.
        assertArrayEquals(new int[] {0, 2}, text.pixels);

        assertEquals("en", ResourcePack.load(null, 1, "en_1.0_240x255_mid.bin", "", 0).strings[0]);
    }
}
