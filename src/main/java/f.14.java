import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

final class f extends GameCanvas implements Runnable {
    private static int close;
    private static boolean Code;
    static Graphics Code_2;
    private static String[] Code_3 = null;
    private static int sleep = -1;
    private static int start;
    private static int append;
    private static boolean StackMap = false;
    private static int[] Code_4 = new int[16];
    private static int[] StackMap_2 = new int[16];
    static int StackMap_3;
    static int gc;
    static int run;
    private static int currentTimeMillis;
    private static int[] gc_2 = { -6, 9, -7, 11, -8, 13, -32, 12 };
    private static String[] StackMap_4 = null;
    private static e Code_7;
    private static e StackMap_5;
    private static e gc_4;
    private static e run_2;
    private static e open;
    private static g Code_8;
    private static e read;
    private static e paint;
    private static e close_2;
    private static long Code_10;
    private static e append_2;
    private static e charAt_2;
    private static boolean run_3;
    private static e compareTo_2;
    private static boolean open_2;
    private static boolean read_2;
    private static boolean size_2;
    static MIDlet Code_11;
    static Display Code_12;
    static volatile int open_3;
    static int read_3;
    private static int equals;
    static f Code_13;
    private static int fillRect;
    static i Code_14;
    static i StackMap_6;
    private static h gc_5;
    private static String Code_16;
    static int size_3;
    static int paint_3;

    public static void Code(MIDlet midletIn) {
        Code_11 = midletIn;
        open_2 = true;

        if (Code_13 == null) {
            Code_13 = new f();

            size_3 = Code_13.getWidth();
            paint_3 = Code_13.getHeight();

            a.Code = Font.getFont(0, 0, 0);
            a.Code_2 = (a.Code.getFace() | a.Code.getStyle() | a.Code.getSize())
                    & 0x1f;

            if (null != a.StackMap) {
                a.gc_2[a.Code_2] = a.StackMap.getHeight();
                a.Code_3[a.Code_2] = a.StackMap.getBaselinePosition();
            } else {
                a.gc_2[a.Code_2] = a.Code.getHeight();
                a.Code_3[a.Code_2] = a.Code.getBaselinePosition();
            }

            a.StackMap_3[a.Code_2] = a.gc_2[a.Code_2] - a.Code_3[a.Code_2];

            if (a.Code_2 == a.Code_2) {
                a.StackMap_2 = a.gc_2[a.Code_2];
                a.gc = a.run_2[a.Code_2];
            } else {
                a.open = a.gc_2[a.Code_2];
                a.read = a.run_2[a.Code_2];
            }

            a.gc();
            a.run();

            fillRect = 0;

            StackMap_5.append = 16;
            StackMap_5.StackMap_4 = new e[StackMap_5.append];
            run_2.append = 16;
            run_2.Code_14 = new g[run_2.append];
            open.append = 16;
            open.Code_14 = new g[open.append];
            gc_4.append = 16;
            gc_4.StackMap_4 = new e[gc_4.append];
            close_2.append = 16;
            close_2.StackMap_4 = new e[close_2.append];
            Code_7.append = 16;
            Code_7.StackMap_4 = new e[Code_7.append];
            paint.append = 16;
            paint.StackMap_4 = new e[paint.append];

            // Each background task waits for open_3 to go negative, sets its code, starts the
            // thread, then waits until the thread changes open_3, so only one task runs at a time.
            while (open_3 >= 0) {
                a.Code(50);
            }
            open_3 = 1;
            read_3 = 0;
            new Thread(Code_13).start();
            while (open_3 == 1) {
                a.Code(10);
            }
        }

        if (!read_2) {
            while (open_3 >= 0) {
                a.Code(50);
            }
            open_3 = 4;
            read_3 = 0;
            new Thread(Code_13).start();
            while (open_3 == 4) {
                a.Code(10);
            }
        }

        read_2 = false;
    }

    public static void Code_18() {
        open_2 = false;
        read_2 = false;
    }

    public static void StackMap_6() {
        read_2 = true;
    }

    /**
     * Frame loop: runs at a 33 ms period, or 264 ms when size_2 is set, subtracting the time
     * spent; the delay is never below 1 ms.
     */
    private static void append() {
        try {
            int nextDelay;
            while (open_2) {
                while (read_2) {
                    a.Code(20);
                }

                int startTime = (int) System.currentTimeMillis();

                if (0 == gc_4.start)
                    StackMap(size_2 ? false : true);

                nextDelay = (33 << (size_2 ? 3 : 0))
                        - ((int) System.currentTimeMillis() - startTime);

                if (nextDelay < 0)
                    nextDelay = 1;

                a.Code(nextDelay);
            }
        } catch (Throwable t) {
            // On any uncaught error, an error screen is built and shown, and its entry is removed
            // from gc_4 before quitting.
            g oldGame = Code_3(0);

            g errorGame = Code_8 = Code(5, 16777215, 4, 2, null, null);

            Code_8.StackMap_6 = a.Code(null, Code_14, 31, null);
            Code_8.Code_9 = new String[] { a.Code(null, Code_14, 31,
                    null) };
            Code_8.StackMap_4 = new int[1];
            Code_8.open_3 = false;
            Code_8.gc_5 = false;
            Code_8 = null;

            Code(oldGame, errorGame, -1);
            Code(oldGame, errorGame, true);

            if (null == oldGame.Code_3)
                paint(oldGame);
            e newEntry = Code(0, 0, oldGame, 0, 2, 2, a.Code(null, Code_14,
                    25, new String[] { null }), gc_5, null, null, 0, 0,
                    null, null);
            Code_4(newEntry);

            if (null != newEntry) {
                Code_12(newEntry.Code_15, false);

                int index = gc_4.start;

                while (--index >= 0)
                    if (gc_4.StackMap_4[index] == newEntry)
                        break;

                if (index >= 0) {
                    System.arraycopy(gc_4.StackMap_4, index + 1,
                            gc_4.StackMap_4, index, --gc_4.start
                                    - index);
                    gc_4.StackMap_4[gc_4.start] = null;
                }

                close = 1;
            }
        }

        int startTime = (int) System.currentTimeMillis();

        // Waits up to 5000 ms for equals to become 1 before the MIDlet is destroyed.
        do {
            a.Code(100);
        } while ((int) System.currentTimeMillis() - startTime <= 5000
                && equals != 1);

        Code_13 = null;
        Code_11.notifyDestroyed();
    }

    /**
     * Returns true only if the store already existed and closed cleanly; when create is set and it
     * had to be made, it returns false even though it now exists.
     */
    static boolean Code(String storeName, boolean create) {
        boolean opened = true;
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, false);
        } catch (Exception ex) {
            if (!create)
                return false;
        }

        if (null == store && create) {
            try {
                opened = false;
                store = RecordStore.openRecordStore(storeName, true);
            } catch (Exception ex2) {
                return false;
            }
        }

        if (null == store)
            return false;

        try {
            store.closeRecordStore();
        } catch (Exception ex3) {
            opened = false;
        }
        return opened;
    }

    /**
     * Reads the first record of the store, in chunks of 1024 bytes, into a growing array; count
     * below 0 means no limit. Returns an empty array when there are no records and null on any
     * error; offset is not used.
     */
    static byte[] Code(String storeName, int offset, int count) {
        RecordStore store = null;
        ByteArrayInputStream bais = null;
        byte[] result = new byte[0];
        byte[] temp = new byte[1024];
        int bytesRead;
        try {
            store = RecordStore.openRecordStore(storeName, false);
            if (0 < store.enumerateRecords(null, null, false).numRecords()) {
                if (null != store.enumerateRecords(null, null, false)
                        .nextRecord()) {
                    bais = new ByteArrayInputStream(store.enumerateRecords(null, null, false)
                            .nextRecord());
                    bais.skip(0);
                    do {
                        bytesRead = bais.read(temp, 0, 1024);
                        if (bytesRead > 0) {
                            // Trims the last chunk so the result never grows past count; for count
                            // 1500 and chunks of 1024, the second chunk is cut to 476.
                            if (count >= 0
                                    && result.length + bytesRead > count)
                                bytesRead = count - result.length;
                            System.arraycopy(result, 0, result = new byte[result.length
                                    + bytesRead], 0, result.length - bytesRead);
                            System.arraycopy(temp, 0, result, result.length
                                    - bytesRead, bytesRead);
                        }
                    } while (bytesRead > 0 || count >= 0
                            && result.length < count);
                }
            }
        } catch (Exception ex) {
            result = null;
        } finally {
            try {
                if (null != bais)
                    bais.close();
            } catch (Exception ex2) {
            }
            try {
                if (null != store)
                    store.closeRecordStore();
            } catch (Exception ex2) {
            }
        }
        return result;
    }

    /**
     * Replaces the store's content with one record holding data, deleting the first existing
     * record first; returns false on any error.
     */
    private static boolean Code(String storeName, byte[] data,
            int offset) {
        RecordStore store = null;
        boolean completed = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            store = RecordStore.openRecordStore(storeName, true);
            if (0 < store.enumerateRecords(null, null, false).numRecords())
                store.deleteRecord(store.enumerateRecords(null, null, false).nextRecordId());
            baos.write(data);
            byte[] temp = baos.toByteArray();
            store.addRecord(temp, 0, temp.length);
            completed = true;
        } catch (Exception ex) {
            completed = false;
        } finally {
            try {
                if (null != baos)
                    baos.close();
            } catch (Exception ex2) {
            }
            try {
                if (null != store)
                    store.closeRecordStore();
            } catch (Exception ex2) {
            }
        }
        return completed;
    }

    private static boolean Code(String storeName, String unused) {
        try {
            if (Code(storeName, false))
                RecordStore.deleteRecordStore(storeName);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Deletes every record store whose name begins with p; returns true only when the whole list
     * was walked without an exception.
     */
    private static boolean Code(String p) {
        int i = 0;
        try {
            String[] rnames = RecordStore.listRecordStores();
            i = rnames.length;
            while (--i >= 0) {
                if (0 == rnames[i].indexOf(p))
                    RecordStore.deleteRecordStore(rnames[i]);
            }
        } catch (Exception ex) {
        }
        if (-1 == i)
            return true;
        return false;
    }

    private static boolean StackMap(String name) {
        int index = compareTo_2.start;
        while (--index >= 0)
            if (name.equals(compareTo_2.Code[index]))
                return true;
        return false;
    }

    /**
     * Removes the last matching name from the list, keeping the rest in order and clearing the
     * freed tail slot.
     */
    private static void Code_16(String name) {
        int index = compareTo_2.start;

        while (--index >= 0) {
            if (!name.equals(compareTo_2.Code[index]))
                continue;
            if (index >= 0) {
                System.arraycopy(compareTo_2.Code, index + 1, compareTo_2.Code,
                        index, --compareTo_2.start - index);
                compareTo_2.Code[compareTo_2.start] = null;
            }
            return;
        }
    }

    /**
     * A flush starts only after 30 s since the last write, with pending entries, and when no flush
     * is already running.
     */
    private static void close() {
        if (System.currentTimeMillis() - Code_10 > 30000
                && append_2.start > 0 && !run_3) {
            while (open_3 >= 0)
                a.Code(50);
            open_3 = 2;
            new Thread(Code_13).start();
            while (open_3 == 2)
                a.Code(10);
        }
    }

    private static void Code(String key, byte[] data, int flags,
            int priority, int refresh, int state, Object extra) {
        e entry = null;

        // the marker name acts as a lock on the pending entry queue
        while (StackMap("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__"))
            a.Code(100);
        // The name list grows by 16 slots only when full, so start never exceeds append and the
        // append at start++ stays in bounds.
        if (compareTo_2.start == compareTo_2.append)
            System.arraycopy(compareTo_2.Code, 0,
                    compareTo_2.Code = new String[compareTo_2.append += 16], 0,
                    compareTo_2.start);
        compareTo_2.Code[compareTo_2.start++] = "__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__";

        int index = append_2.start;

        // An existing entry with the same key is pulled out of the queue and reused, so a key
        // appears at most once in the pending queue; its data is replaced and its counters reset.
        while (--index >= 0) {
            entry = append_2.StackMap_4[index];
            if (!entry.gc_2.equals(key))
                continue;

            if (index >= 0) {
                System.arraycopy(append_2.StackMap_4, index + 1,
                        append_2.StackMap_4, index, --append_2.start - index);
                append_2.StackMap_4[append_2.start] = null;
            }
            entry.Code_10 = data;
            entry.sleep = 0;
            entry.start = 10;
            entry.close = 0;
            entry.Code_11 = null;
            break;
        }

        // index is -1 only when no entry with this key was found, so a fresh entry is built with
        // append set to 1.
        if (index < 0) {
            entry = new e();
            entry.gc_2 = key;
            entry.sleep = 0;
            entry.Code_10 = data;
            entry.append = 1;
            entry.start = 10;
            entry.close = 0;
            entry.Code_11 = null;
        }

        index = append_2.start;

        // Finds the highest slot whose start is below the new entry's start; entries with an equal
        // or larger start stay after it, keeping the queue ordered by start.
        while (--index >= 0) {
            if (append_2.StackMap_4[index].start >= entry.start)
                continue;
            break;
        }

        // When the insertion point is the end, the entry is simply appended; otherwise a slot is
        // first opened at the end and the tail shifted right by one.
        if (++index == append_2.start) {
            if (append_2.start == append_2.append)
                System.arraycopy(append_2.StackMap_4, 0,
                        append_2.StackMap_4 = new e[append_2.append += 16], 0,
                        append_2.start);
            append_2.StackMap_4[append_2.start++] = entry;
        } else {
            if (append_2.start == append_2.append) {
                System.arraycopy(append_2.StackMap_4, 0,
                        append_2.StackMap_4 = new e[append_2.append += 16], 0,
                        append_2.start);
            }
            append_2.StackMap_4[append_2.start++] = entry;
            if (index >= 0) {
                // Copies start - index - 1 elements, which moves everything from index up one
                // place; the duplicate written at the end is then overwritten by the shift.
                System.arraycopy(append_2.StackMap_4, index, append_2.StackMap_4,
                        index + 1, append_2.start - index - 1);
                append_2.StackMap_4[index] = entry;
            }
        }

        Code_16("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__");
    }

    private static void sleep() {
        String indexFile = new StringBuffer().append("Cache/").append(
                "IT5CacheInfo").toString();
        // Same name-lock pattern as the queue marker, here guarding the index store while it is
        // checked or created.
        while (StackMap(indexFile))
            a.Code(100);
        if (compareTo_2.start == compareTo_2.append)
            System.arraycopy(compareTo_2.Code, 0,
                    compareTo_2.Code = new String[compareTo_2.append += 16], 0,
                    compareTo_2.start);
        compareTo_2.Code[compareTo_2.start++] = indexFile;
        // With no index store, every store whose name starts with FWCache_ is deleted and an empty
        // index is created.
        if (!Code(indexFile, false)) {
            new StringBuffer().append("").append("Cache/");
            Code("FWCache_");
            Code(indexFile, true);
        }
        Code_16(indexFile);

        int index = charAt_2.start;

        while (--index >= 0) {
            e entry = charAt_2.StackMap_4[index];
            // Saved entries whose append is 0 are queued with empty data and sleep 0, which makes
            // the next flush delete them.
            if (0 == entry.append)
                Code(entry.gc_2, new byte[0], 1, 10, 0, 0, null);
        }
    }

    private static byte[] Code_17(String name) {
        byte[] data = null;
        String filename = new StringBuffer().append("Cache/").append(name)
                .toString();

        while (StackMap(filename))
            a.Code(100);
        if (compareTo_2.start == compareTo_2.append)
            System.arraycopy(compareTo_2.Code, 0,
                    compareTo_2.Code = new String[compareTo_2.append += 16], 0,
                    compareTo_2.start);
        compareTo_2.Code[compareTo_2.start++] = filename;

        if (Code(filename, false))
            data = Code(filename, 0, -1);
        Code_16(filename);

        return data;
    }

    private static void StackMap_5(String name) {
        int index = charAt_2.start;

        while (--index >= 0) {
            e entry = charAt_2.StackMap_4[index];
            if (entry.gc_2.equals(name)) {
                if (index >= 0) {
                    System.arraycopy(charAt_2.StackMap_4, index + 1,
                            charAt_2.StackMap_4, index, --charAt_2.start
                                    - index);
                    charAt_2.StackMap_4[charAt_2.start] = null;
                }
                return;
            }
        }
    }

    private static void start() {
        run_3 = true;
        while (StackMap("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__"))
            a.Code(100);
        if (compareTo_2.start == compareTo_2.append)
            System.arraycopy(compareTo_2.Code, 0,
                    compareTo_2.Code = new String[compareTo_2.append += 16], 0,
                    compareTo_2.start);
        compareTo_2.Code[compareTo_2.start++] = "__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__";

        int index = append_2.start;

        // Walks the pending queue from the end and stops early as soon as currentTimeMillis
        // becomes nonzero; each handled entry is removed from the queue below.
        while (--index >= 0 && 0 == currentTimeMillis) {
            e entry = append_2.StackMap_4[index];
            if (null != entry) {
                String name = entry.gc_2;
                String filename = null;
                int i = charAt_2.start;
                while (--i >= 0) {
                    e saved = charAt_2.StackMap_4[i];
                    if (saved.gc_2.equals(name)) {
                        filename = saved.StackMap_2;
                        break;
                    }
                }
                // An entry with sleep 1 whose key already has a saved store is promoted to 2, so
                // it is written again without a second index record being added.
                if (null != filename && 1 == entry.sleep)
                    entry.sleep = 2;

                // A key with no saved store gets a fresh store name from the clock; the 1 ms pause
                // keeps two names made back to back from being equal.
                if (null == filename) {
                    entry.StackMap_2 = new StringBuffer().append("FWCache_")
                            .append(System.currentTimeMillis()).toString();
                    a.Code(1);
                }

                String storeName = new StringBuffer().append("Cache/").append(
                        entry.StackMap_2).toString();
                while (StackMap(storeName))
                    a.Code(100);
                if (compareTo_2.start == compareTo_2.append)
                    System.arraycopy(compareTo_2.Code, 0,
                            compareTo_2.Code = new String[compareTo_2.append += 16], 0,
                            compareTo_2.start);
                compareTo_2.Code[compareTo_2.start++] = storeName;
                // The old store is deleted before any rewrite, so a store is either absent or
                // holds exactly the latest record.
                Code(storeName, (String) null);
                // sleep 0 means the key is dropped: its index record is removed and no store is
                // written.
                if (0 == entry.sleep)
                    StackMap_5(entry.gc_2);
                // Code(storeName, true) returns false when it had to create the store, which after
                // the delete above is the normal case, so the write happens then.
                if (0 != entry.sleep && !Code(storeName, true)) {
                    if (1 == entry.sleep) {
                        e cacheEntry = new e();
                        cacheEntry.gc_2 = entry.gc_2;
                        cacheEntry.StackMap_2 = entry.StackMap_2;
                        cacheEntry.append = entry.append;
                        if (charAt_2.start == charAt_2.append)
                            System.arraycopy(charAt_2.StackMap_4, 0,
                                    charAt_2.StackMap_4 = new e[charAt_2.append += 16],
                                    0, charAt_2.start);
                        charAt_2.StackMap_4[charAt_2.start++] = cacheEntry;
                    }
                    Code(storeName, entry.Code_10, 0);
                }
                Code_16(storeName);
            }
            // index is never negative inside the loop, so the handled entry is always removed and
            // start drops by one.
            if (index >= 0) {
                System.arraycopy(append_2.StackMap_4, index + 1,
                        append_2.StackMap_4, index, --append_2.start - index);
                append_2.StackMap_4[append_2.start] = null;
            }

            // Records the time of the last write; close() only triggers a flush when more than
            // 30000 ms have passed since then.
            Code_10 = System.currentTimeMillis();
        }

        String indexFile = new StringBuffer().append("Cache/").append(
                "IT5CacheInfo").toString();
        while (StackMap(indexFile))
            a.Code(100);
        if (compareTo_2.start == compareTo_2.append)
            System.arraycopy(compareTo_2.Code, 0,
                    compareTo_2.Code = new String[compareTo_2.append += 16], 0,
                    compareTo_2.start);
        compareTo_2.Code[compareTo_2.start++] = indexFile;

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            index = charAt_2.start;

            // per entry: key length, key, store name length, store name, flags
            while (--index >= 0) {
                e entry = charAt_2.StackMap_4[index];

                byte[] temp = entry.gc_2.getBytes();
                baos.write(temp.length);
                baos.write(temp, 0, temp.length);

                temp = entry.StackMap_2.getBytes();
                baos.write(temp.length);
                baos.write(temp, 0, temp.length);

                baos.write(entry.append);
            }
            baos.flush();

            // Write errors are swallowed; the finally block always frees the index and marker
            // names and clears run_3, so waiters are never left blocked.
            Code(indexFile, baos.toByteArray(), 0);
        } catch (Exception ex) {
        } finally {
            try {
                if (null != baos) {
                    baos.flush();
                    baos.close();
                }
            } catch (Exception ex2) {
            }
            Code_16(indexFile);
            Code_16("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__");
            run_3 = false;
        }
    }
}
