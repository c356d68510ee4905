import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CacheTest {
    private static final Class<?>[] PUT = {String.class, byte[].class, int.class, int.class, int.class, int.class,
            Object.class};
    private static final Class<?>[] NONE = {};
    private static final String INDEX = "Cache/IT5CacheInfo";

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Before
    public void pauseLoopAndEmptyLists() throws Exception {
        Host.pause();
        for (String name : new String[] {"append_2", "charAt_2"}) {
            e list = (e) Host.get(name);
            list.start = 0;
            Arrays.fill(list.StackMap_4, null);
        }
        Host.set("currentTimeMillis", 0);
    }

    private static e queue(String key, byte[] data, int state) throws Exception {
        Host.call("Code", PUT, key, data, 1, 10, 0, 0, null);
        e pending = (e) Host.get("append_2");
        int index = pending.start;
        while (!pending.StackMap_4[--index].gc_2.equals(key)) {}
        pending.StackMap_4[index].sleep = state;
        return pending.StackMap_4[index];
    }

    private static byte[] indexRecord(e saved) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(saved.gc_2.length());
        out.write(saved.gc_2.getBytes(), 0, saved.gc_2.length());
        out.write(saved.StackMap_2.length());
        out.write(saved.StackMap_2.getBytes(), 0, saved.StackMap_2.length());
        out.write(saved.append);
        return out.toByteArray();
    }

    @Test
    public void quietFrameLoopFlushesAPendingWriteToANewStoreAndTheIndex() throws Exception {
        byte[] data = {4, 5, 6};
        queue("news", data, 1);
        Host.set("Code_10", 0L);
        ((IT5) f.Code_11).startApp();
        e saved = (e) Host.get("charAt_2");
        assertTrue(Host.waitFor(() -> saved.start == 1 && !(Boolean) Host.get("run_3"), 3000));

        e record = saved.StackMap_4[0];
        assertEquals("news", record.gc_2);
        assertTrue(record.StackMap_2.startsWith("FWCache_"));
        assertEquals(1, record.append);
        assertEquals(0, ((e) Host.get("append_2")).start);
        assertArrayEquals(data, (byte[]) Host.call("Code_17", new Class<?>[] {String.class}, record.StackMap_2));
        assertArrayEquals(indexRecord(record), f.Code(INDEX, 0, -1));
    }

    @Test
    public void flushGivesEachNewKeyItsOwnStoreAndDropsAndRewritesKeepOneRecord() throws Exception {
        queue("a", new byte[] {1}, 1);
        queue("b", new byte[] {2}, 1);
        Host.call("start", NONE);
        e saved = (e) Host.get("charAt_2");
        assertEquals(2, saved.start);
        e a = saved.StackMap_4[0].gc_2.equals("a") ? saved.StackMap_4[0] : saved.StackMap_4[1];
        e b = a == saved.StackMap_4[0] ? saved.StackMap_4[1] : saved.StackMap_4[0];
        Class<?>[] read = {String.class};
        assertArrayEquals(new byte[] {1}, (byte[]) Host.call("Code_17", read, a.StackMap_2));
        assertArrayEquals(new byte[] {2}, (byte[]) Host.call("Code_17", read, b.StackMap_2));

        queue("a", new byte[0], 0);
        queue("b", new byte[] {3}, 1);
        Host.call("start", NONE);
        assertEquals(1, saved.start);
        assertEquals("b", saved.StackMap_4[0].gc_2);
        assertFalse(f.Code("Cache/" + a.StackMap_2, false));
        assertArrayEquals(new byte[] {3}, (byte[]) Host.call("Code_17", read, b.StackMap_2));
        assertArrayEquals(indexRecord(b), f.Code(INDEX, 0, -1));
    }

    @Test
    public void putKeepsOneEntryPerKeyAndFlushWaitsWhileKeysAreActive() throws Exception {
        queue("k", new byte[] {1}, 0);
        e entry = queue("k", new byte[] {2}, 1);
        e pending = (e) Host.get("append_2");
        assertEquals(1, pending.start);

        Host.set("currentTimeMillis", 1);
        Host.call("start", NONE);
        assertEquals(1, pending.start);
        assertEquals(0, ((e) Host.get("charAt_2")).start);
        assertFalse((Boolean) Host.get("run_3"));

        Host.set("currentTimeMillis", 0);
        Host.call("start", NONE);
        assertEquals(0, pending.start);
        e saved = ((e) Host.get("charAt_2")).StackMap_4[0];
        assertEquals(entry.StackMap_2, saved.StackMap_2);
        assertArrayEquals(new byte[] {2},
                (byte[]) Host.call("Code_17", new Class<?>[] {String.class}, saved.StackMap_2));
    }

    @Test
    public void initWipesStaleCacheStoresOnlyWithoutIndexAndQueuesDropsOfUnflaggedKeys() throws Exception {
        RecordStore.deleteRecordStore(INDEX);
        f.Code("Cache/FWCache_1", true);
        f.Code("Other", true);
        Host.call("sleep", NONE);
        assertFalse(f.Code("Cache/FWCache_1", false));
        assertTrue(f.Code("Other", false));
        assertTrue(f.Code(INDEX, false));
        assertEquals(0, f.Code(INDEX, 0, -1).length);

        f.Code("Cache/FWCache_2", true);
        e saved = (e) Host.get("charAt_2");
        for (int flags = 0; flags < 2; flags++) {
            e record = new e();
            record.gc_2 = "key" + flags;
            record.StackMap_2 = "FWCache_" + flags;
            record.append = flags;
            saved.StackMap_4[saved.start++] = record;
        }
        Host.call("sleep", NONE);
        assertTrue(f.Code("Cache/FWCache_2", false));
        e pending = (e) Host.get("append_2");
        assertEquals(1, pending.start);
        assertEquals("key0", pending.StackMap_4[0].gc_2);
        assertEquals(0, pending.StackMap_4[0].sleep);
        assertEquals(0, pending.StackMap_4[0].Code_10.length);
    }
}
