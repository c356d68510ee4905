import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest {
    private static final Class<?>[] PUT = {String.class, byte[].class};
    private static final Class<?>[] GET_INT = {String.class, int.class};
    private static final Class<?>[] NONE = {};

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void missingIntIsCreatedSavedByTheFramePassAndLoadedBack() throws Exception {
        Host.set("StackMap_4", null);
        Host.set("Code_6", null);
        assertEquals(0x1280A0B0, Host.call("Code", GET_INT, "volume", 0x1280A0B0));
        assertTrue(Host.waitFor(() -> !(Boolean) Host.get("gc_3"), 2000));
        byte[] saved = f.Code("IT5.dat", 0, -1);
        assertArrayEquals(new byte[] {6, 0, 'v', 'o', 'l', 'u', 'm', 'e', 4, 0, 0, 0,
                (byte) 0xB0, (byte) 0xA0, (byte) 0x80, 0x12}, saved);

        Host.set("StackMap_4", null);
        Host.set("Code_6", null);
        Host.call("open", NONE);
        assertEquals(0x1280A0B0, Host.call("Code", GET_INT, "volume", 5));
        assertFalse((Boolean) Host.get("gc_3"));
    }

    @Test
    public void storeRoundTripsUtf8NamesLongValuesAndReplacesByName() throws Exception {
        RecordStore.deleteRecordStore("IT5.dat");
        Host.set("StackMap_4", null);
        Host.set("Code_6", null);
        Host.call("open", NONE);
        assertTrue(f.Code("IT5.dat", false));
        assertNull(Host.get("StackMap_4"));

        byte[] longValue = new byte[2000];
        for (int index = 0; index < longValue.length; index++) {
            longValue[index] = (byte) (index * 7);
        }
        Host.call("Code", PUT, "a", new byte[] {1});
        Host.call("Code", PUT, "\u00fcn\u00ef", longValue);
        Host.call("Code", PUT, "a", new byte[] {2, 3});
        Host.call("read", NONE);

        Host.set("StackMap_4", null);
        Host.set("Code_6", null);
        Host.call("open", NONE);
        assertArrayEquals(new String[] {"a", "\u00fcn\u00ef"}, (String[]) Host.get("StackMap_4"));
        byte[][] values = (byte[][]) Host.get("Code_6");
        assertArrayEquals(new byte[] {2, 3}, values[0]);
        assertArrayEquals(longValue, values[1]);
    }

    @Test
    public void recordStoreHelpersReportCreationReplaceAndReadLimits() throws Exception {
        assertFalse(f.Code("helper", false));
        assertNull(f.Code("helper", 0, -1));
        assertFalse(f.Code("helper", true));
        assertTrue(f.Code("helper", false));
        assertEquals(0, f.Code("helper", 0, -1).length);

        Class<?>[] write = {String.class, byte[].class, int.class};
        byte[] data = new byte[2000];
        for (int index = 0; index < data.length; index++) {
            data[index] = (byte) index;
        }
        assertTrue((Boolean) Host.call("Code", write, "helper", new byte[] {9, 9, 9}, 0));
        assertTrue((Boolean) Host.call("Code", write, "helper", data, 0));
        RecordStore store = RecordStore.openRecordStore("helper", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
        assertArrayEquals(data, f.Code("helper", 0, -1));
        byte[] limited = f.Code("helper", 0, 1500);
        assertEquals(1500, limited.length);
        assertEquals((byte) 1499, limited[1499]);
    }
}
