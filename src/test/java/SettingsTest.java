/*
 * Tests the settings store, which MainCanvas keeps as parallel name and value arrays and saves as
 * a record in the IT5.dat record store, along with the record-store helpers it uses. Clearing both
 * arrays before loadSettings or a read stands for a fresh start.
 */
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
        Host.set("settingNames", null);
        Host.set("settingValues", null);
        // A missing int setting yields the default and is created, which marks the settings dirty
        // until the running frame pass saves them.
        assertEquals(0x1280A0B0, Host.call("readIntSetting", GET_INT, "volume", 0x1280A0B0));
        assertTrue(Host.waitFor(() -> !(Boolean) Host.get("settingsDirty"), 2000));
        byte[] saved = MainCanvas.readStore("IT5.dat", 0, -1);
        // Expected record: name length 6 in two bytes low first, the name, the bytes 4, 0, 0, 0,
        // then the int low byte first.
        assertArrayEquals(new byte[] {6, 0, 'v', 'o', 'l', 'u', 'm', 'e', 4, 0, 0, 0,
                (byte) 0xB0, (byte) 0xA0, (byte) 0x80, 0x12}, saved);

        Host.set("settingNames", null);
        Host.set("settingValues", null);
        Host.call("loadSettings", NONE);
        assertEquals(0x1280A0B0, Host.call("readIntSetting", GET_INT, "volume", 5));
        // Loading from the store does not mark the settings dirty.
        assertFalse((Boolean) Host.get("settingsDirty"));
    }

    @Test
    public void storeRoundTripsUtf8NamesLongValuesAndReplacesByName() throws Exception {
        RecordStore.deleteRecordStore("IT5.dat");
        Host.set("settingNames", null);
        Host.set("settingValues", null);
        // Loading a missing store creates it empty and leaves no names.
        Host.call("loadSettings", NONE);
        assertTrue(MainCanvas.storeExists("IT5.dat", false));
        assertNull(Host.get("settingNames"));

        byte[] longValue = new byte[2000];
        for (int index = 0; index < longValue.length; index++) {
            // 2000 bytes, too many for a one-byte length, with values wrapping past 255.
            longValue[index] = (byte) (index * 7);
        }
        Host.call("putSetting", PUT, "a", new byte[] {1});
        Host.call("putSetting", PUT, "\u00fcn\u00ef", longValue);
        // Putting a again replaces its value by name, so two names remain, in first-put order.
        Host.call("putSetting", PUT, "a", new byte[] {2, 3});
        Host.call("saveSettings", NONE);

        Host.set("settingNames", null);
        Host.set("settingValues", null);
        Host.call("loadSettings", NONE);
        assertArrayEquals(new String[] {"a", "\u00fcn\u00ef"}, (String[]) Host.get("settingNames"));
        byte[][] values = (byte[][]) Host.get("settingValues");
        assertArrayEquals(new byte[] {2, 3}, values[0]);
        assertArrayEquals(longValue, values[1]);
    }

    @Test
    public void recordStoreHelpersReportCreationReplaceAndReadLimits() throws Exception {
        assertFalse(MainCanvas.storeExists("helper", false));
        assertNull(MainCanvas.readStore("helper", 0, -1));
        // Creating returns false because the store did not exist before the call.
        assertFalse(MainCanvas.storeExists("helper", true));
        assertTrue(MainCanvas.storeExists("helper", false));
        assertEquals(0, MainCanvas.readStore("helper", 0, -1).length);

        Class<?>[] write = {String.class, byte[].class, int.class};
        byte[] data = new byte[2000];
        for (int index = 0; index < data.length; index++) {
            data[index] = (byte) index;
        }
        assertTrue((Boolean) Host.call("writeStore", write, "helper", new byte[] {9, 9, 9}, 0));
        // Writing again replaces the store's single record instead of adding one.
        assertTrue((Boolean) Host.call("writeStore", write, "helper", data, 0));
        RecordStore store = RecordStore.openRecordStore("helper", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
        assertArrayEquals(data, MainCanvas.readStore("helper", 0, -1));
        // A limit of 1500 returns only the first 1500 bytes, while -1 reads everything.
        byte[] limited = MainCanvas.readStore("helper", 0, 1500);
        assertEquals(1500, limited.length);
        assertEquals((byte) 1499, limited[1499]);
    }
}
