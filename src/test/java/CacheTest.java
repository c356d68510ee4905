/*
 * Exercises the MainCanvas cache through Host's reflection. Writes are queued into the pending
 * list. flushCache or the running frame loop then moves them into one record store per key plus an
 * index store, and initCache rebuilds the cache at start. Each test begins with the frame loop
 * paused and both lists emptied, so only the writes that test queues are in play. The loop is
 * resumed with startApp only where a test needs it.
 */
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
    /**
     * Parameter types of queueCacheWrite, matched by reflection in this order: key, data, four
     * ints and a trailing object.
     */
    private static final Class<?>[] PUT = {String.class, byte[].class, int.class, int.class, int.class, int.class,
            Object.class};
    private static final Class<?>[] NONE = {};
    /**
     * Name of the record store that holds one index record per saved key.
     */
    private static final String INDEX = "Cache/IT5CacheInfo";

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Before
    public void pauseLoopAndEmptyLists() throws Exception {
        Host.pause();
        for (String name : new String[] {"pendingCacheWrites", "savedCacheEntries"}) {
            Element list = (Element) Host.get(name);
            list.count = 0;
            Arrays.fill(list.elements, null);
        }
        Host.set("keysActive", 0);
    }

    private static Element queue(String key, byte[] data, int state) throws Exception {
        Host.call("queueCacheWrite", PUT, key, data, 1, 10, 0, 0, null);
        Element pending = (Element) Host.get("pendingCacheWrites");
        int index = pending.count;
        // Scans backwards from the end for the entry with this key. The loop has no lower bound,
        // so the key must already be in the list.
        while (!pending.elements[--index].title.equals(key)) {}
        // The tests treat borderColor as the entry's state: 1 writes the data and 0 drops the key,
        // as the later assertions on the stores show.
        pending.elements[index].borderColor = state;
        return pending.elements[index];
    }

    /**
     * Builds the index bytes expected for a saved entry: key length and key, store name length and
     * name, then the flag byte. Each length is a single byte and counts chars, which equal bytes
     * for the ASCII keys used here.
     */
    private static byte[] indexRecord(Element saved) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(saved.title.length());
        out.write(saved.title.getBytes(), 0, saved.title.length());
        out.write(saved.leftLabel.length());
        out.write(saved.leftLabel.getBytes(), 0, saved.leftLabel.length());
        out.write(saved.capacity);
        return out.toByteArray();
    }

    @Test
    public void quietFrameLoopFlushesAPendingWriteToANewStoreAndTheIndex() throws Exception {
        byte[] data = {4, 5, 6};
        queue("news", data, 1);
        // Zero puts the last cache write far in the past before the loop resumes.
        Host.set("lastCacheWriteTime", 0L);
        ((IT5) MainCanvas.midlet).startApp();
        Element saved = (Element) Host.get("savedCacheEntries");
        // Also waiting for cacheFlushing to turn false makes sure the store and the index are
        // complete before they are read.
        assertTrue(Host.waitFor(() -> saved.count == 1 && !(Boolean) Host.get("cacheFlushing"), 3000));

        Element record = saved.elements[0];
        assertEquals("news", record.title);
        assertTrue(record.leftLabel.startsWith("FWCache_"));
        assertEquals(1, record.capacity);
        assertEquals(0, ((Element) Host.get("pendingCacheWrites")).count);
        assertArrayEquals(data, (byte[]) Host.call("readCache", new Class<?>[] {String.class}, record.leftLabel));
        assertArrayEquals(indexRecord(record), MainCanvas.readStore(INDEX, 0, -1));
    }

    @Test
    public void flushGivesEachNewKeyItsOwnStoreAndDropsAndRewritesKeepOneRecord() throws Exception {
        queue("a", new byte[] {1}, 1);
        queue("b", new byte[] {2}, 1);
        Host.call("flushCache", NONE);
        Element saved = (Element) Host.get("savedCacheEntries");
        assertEquals(2, saved.count);
        // The order of saved entries is not fixed, so a is picked by its title and b is the other
        // one.
        Element a = saved.elements[0].title.equals("a") ? saved.elements[0] : saved.elements[1];
        Element b = a == saved.elements[0] ? saved.elements[1] : saved.elements[0];
        Class<?>[] read = {String.class};
        assertArrayEquals(new byte[] {1}, (byte[]) Host.call("readCache", read, a.leftLabel));
        assertArrayEquals(new byte[] {2}, (byte[]) Host.call("readCache", read, b.leftLabel));

        // An empty array with state 0 queues a drop of a, while b is rewritten in the same flush.
        queue("a", new byte[0], 0);
        queue("b", new byte[] {3}, 1);
        Host.call("flushCache", NONE);
        assertEquals(1, saved.count);
        assertEquals("b", saved.elements[0].title);
        // The dropped key's store, under the Cache/ prefix, is deleted together with its saved
        // entry.
        assertFalse(MainCanvas.storeExists("Cache/" + a.leftLabel, false));
        assertArrayEquals(new byte[] {3}, (byte[]) Host.call("readCache", read, b.leftLabel));
        assertArrayEquals(indexRecord(b), MainCanvas.readStore(INDEX, 0, -1));
    }

    @Test
    public void putKeepsOneEntryPerKeyAndFlushWaitsWhileKeysAreActive() throws Exception {
        queue("k", new byte[] {1}, 0);
        // Queuing the same key again updates the one pending entry, and that entry's store name is
        // the one the saved entry later keeps.
        Element entry = queue("k", new byte[] {2}, 1);
        Element pending = (Element) Host.get("pendingCacheWrites");
        assertEquals(1, pending.count);

        Host.set("keysActive", 1);
        // While a key is active, the flush leaves the pending entry in place and does not stay
        // marked as flushing.
        Host.call("flushCache", NONE);
        assertEquals(1, pending.count);
        assertEquals(0, ((Element) Host.get("savedCacheEntries")).count);
        assertFalse((Boolean) Host.get("cacheFlushing"));

        Host.set("keysActive", 0);
        Host.call("flushCache", NONE);
        assertEquals(0, pending.count);
        Element saved = ((Element) Host.get("savedCacheEntries")).elements[0];
        assertEquals(entry.leftLabel, saved.leftLabel);
        assertArrayEquals(new byte[] {2},
                (byte[]) Host.call("readCache", new Class<?>[] {String.class}, saved.leftLabel));
    }

    @Test
    public void initWipesStaleCacheStoresOnlyWithoutIndexAndQueuesDropsOfUnflaggedKeys() throws Exception {
        // With no index store, initCache removes only the stores under Cache/ and creates an empty
        // index.
        RecordStore.deleteRecordStore(INDEX);
        MainCanvas.storeExists("Cache/FWCache_1", true);
        MainCanvas.storeExists("Other", true);
        Host.call("initCache", NONE);
        assertFalse(MainCanvas.storeExists("Cache/FWCache_1", false));
        assertTrue(MainCanvas.storeExists("Other", false));
        assertTrue(MainCanvas.storeExists(INDEX, false));
        assertEquals(0, MainCanvas.readStore(INDEX, 0, -1).length);

        // The index now exists, so this store is kept. The two saved entries differ only in their
        // flag, and only the unflagged key0 gets a drop queued, with state 0 and empty data.
        MainCanvas.storeExists("Cache/FWCache_2", true);
        Element saved = (Element) Host.get("savedCacheEntries");
        for (int flags = 0; flags < 2; flags++) {
            Element record = new Element();
            record.title = "key" + flags;
            record.leftLabel = "FWCache_" + flags;
            record.capacity = flags;
            saved.elements[saved.count++] = record;
        }
        Host.call("initCache", NONE);
        assertTrue(MainCanvas.storeExists("Cache/FWCache_2", false));
        Element pending = (Element) Host.get("pendingCacheWrites");
        assertEquals(1, pending.count);
        assertEquals("key0", pending.elements[0].title);
        assertEquals(0, pending.elements[0].borderColor);
        assertEquals(0, pending.elements[0].data.length);
    }
}
