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

    private static void text(ByteArrayOutputStream out, String text) throws Exception {
        byte[] bytes = text.getBytes("UTF-8");
        le(out, 33915, 4);
        le(out, bytes.length, 2);
        out.write(bytes);
    }

    private static e textData(h skin) throws Exception {
        Field field = h.class.getDeclaredField("read");
        field.setAccessible(true);
        return (e) field.get(skin);
    }

    @Test
    public void parseReadsByteAndIntValuesFromOffsetWithinLengthSkippingUnknownKeys() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        le(out, -1, 3);
        le(out, 7, 4);
        le(out, 1105, 4);
        out.write(0xF0);
        le(out, 2185, 4);
        le(out, 0xFFFFFFFE, 4);
        le(out, 701, 4);
        out.write(9);
        byte[] data = out.toByteArray();
        h skin = h.parse(null, data, 3, data.length - 3 - 5);
        assertEquals(240, skin.open.StackMap_4[9].append);
        assertEquals(-2, skin.Code_2.close);
        assertEquals(1, skin.run.append);
    }

    @Test
    public void textGroupsBecomeLinesWithU1300AsBar() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        text(out, "t|2|a\u1300b|\u00e9|u|0|v|1|d");
        le(out, 1604, 4);
        out.write(5);
        byte[] data = out.toByteArray();
        h skin = h.parse(null, data, 0, data.length);
        e lines = textData(skin);
        assertArrayEquals(new String[] {"a|b", "\u00e9", "d"}, lines.Code);
        assertArrayEquals(new int[] {0, 2, 2}, lines.StackMap_3);
        assertNull(lines.Code_4);
        assertEquals(5, skin.gc.start);
    }

    @Test
    public void recordCutShortKeepsValuesReadBeforeTheCut() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        text(out, "t|1|x");
        le(out, 1105, 4);
        out.write(7);
        le(out, 2185, 4);
        le(out, 0x0101, 2);
        byte[] data = out.toByteArray();
        h skin = h.parse(null, data, 0, data.length);
        assertArrayEquals(new String[] {"x"}, textData(skin).Code);
        assertEquals(7, skin.open.StackMap_4[9].append);
        assertEquals(0, skin.Code_2.close);
    }

    @Test
    public void defaults() throws Exception {
        h skin = h.Code();
        assertEquals(10, skin.Code.length);
        for (int index = 0; index < 10; index++) {
            assertEquals(0xC3E8F3, skin.Code[index].open);
            assertEquals(0xFFFFFF, skin.Code[index].paint);
            assertEquals(index < 8 ? 2 : 0, skin.Code[index].append);
            assertEquals(index == 8 ? 0 : 1, skin.Code[index].start);
        }
        assertNotSame(skin.Code[0], skin.Code[1]);
        assertEquals(2, skin.Code_2.append);
        assertEquals(0x777777, skin.Code_2.open);
        assertEquals(0xFFFFFF, skin.StackMap.open);
        assertEquals(0xFFFFFF, skin.gc.open);
        assertEquals(1, skin.run.append);
        assertEquals(0, skin.run.open);
        assertEquals(0xFF0000, skin.open.read);
        assertEquals(0xDDDDDD, skin.open.Code_6[9].open);
        assertEquals(0xDDDDDD, skin.open.StackMap_4[9].open);
        assertEquals(0, skin.open.StackMap_4[5].paint);
        assertEquals(0xC3E8F3, skin.open.StackMap_4[0].open);
        assertEquals(0x1200, textData(skin).StackMap);
    }

    @Test
    public void copyTakesListedValuesIntoFreshStyles() throws Exception {
        h src = h.Code();
        src.Code[0].paint = 1;
        src.Code[2].paint = 2;
        src.Code[2].size = 3;
        src.Code[9].read = 4;
        src.Code_2.paint = 5;
        src.StackMap.read = 6;
        src.gc.close = 7;
        src.run.open = 8;
        src.open.read = 9;
        src.open.Code_6[5].read = 10;
        src.open.StackMap_4[9].open = 11;
        textData(src).StackMap = 12;
        src.open.Code_3 = Image.createImage(1, 1);
        h copy = h.Code(src);
        assertEquals(0xFFFFFF, copy.Code[0].paint);
        assertEquals(0xFFFFFF, copy.Code[2].paint);
        assertEquals(3, copy.Code[2].size);
        assertEquals(4, copy.Code[9].read);
        assertEquals(5, copy.Code_2.paint);
        assertEquals(6, copy.StackMap.read);
        assertEquals(7, copy.gc.close);
        assertEquals(8, copy.run.open);
        assertEquals(9, copy.open.read);
        assertEquals(10, copy.open.Code_6[5].read);
        assertEquals(11, copy.open.StackMap_4[9].open);
        assertEquals(12, textData(copy).StackMap);
        assertSame(src.open.Code_3, copy.open.Code_3);

        e[][] styles = {src.Code, src.open.Code_6, src.open.StackMap_4};
        e[][] copies = {copy.Code, copy.open.Code_6, copy.open.StackMap_4};
        for (int set = 0; set < styles.length; set++) {
            assertNotSame(styles[set], copies[set]);
            for (int index = 0; index < 10; index++) {
                assertNotSame(styles[set][index], copies[set][index]);
            }
        }
        assertNotSame(src.Code_2, copy.Code_2);
        assertNotSame(src.StackMap, copy.StackMap);
        assertNotSame(src.gc, copy.gc);
        assertNotSame(src.run, copy.run);
        assertNotSame(src.open, copy.open);
        assertNotSame(textData(src), textData(copy));
    }
}
