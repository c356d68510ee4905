import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class f extends GameCanvas implements Runnable {
    private static int close;
    private static boolean Code;
    static Graphics Code_2;
    private static int sleep = -1;
    private static int start;
    private static int charAt;
    private static int compareTo;
    private static boolean StackMap = false;
    private static int[] Code_4 = new int[16];
    private static int[] StackMap_2 = new int[16];
    static int Code_5;
    private static int connection = (int) System.currentTimeMillis();
    static int StackMap_3;
    static int gc;
    static int run;
    private static int currentTimeMillis;
    private static int delete;
    private static String[] StackMap_4 = null;
    private static boolean gc_3 = false;
    private static e Code_7;
    private static e StackMap_5;
    private static e gc_4;
    private static e read;
    private static int drawImage;
    private static int drawLine;
    private static int drawString;
    private static d Code_9;
    private static e size;
    private static e paint;
    private static e close_2;
    private static e start_2;
    static MIDlet Code_11;
    static Display Code_12;
    static volatile int open_3;
    static int read_3;
    static f Code_13;
    private static int fillRect;
    private static boolean paint_2;
    private static h Code_15;

    /**
     * Runs one pass of the main loop; returns at once while Code_2 is non-null. Code is true for
     * the whole pass and cleared just before the repaint check at the end.
     */
    private static void StackMap(boolean runKeys) {
        if (Code_2 != null) {
            return;
        }
        Code = true;
        while (size.start > 0) {
            System.arraycopy(size.Code_17, 1, size.Code_17, 0, --size.start);
            size.Code_17[size.start] = null;
        }
        // When fillRect is 0 the thread is first started with open_3 = 3. While paint_2 is false,
        // fillRect is then raised and the thread runs again with read_3 set to that new value,
        // until fillRect reaches 6.
        if (fillRect != 6) {
            if (fillRect == 0) {
                Object o = null;
                while (open_3 >= 0) a.Code(50);
                open_3 = 3;
                new Thread(Code_13).start();
                while (open_3 == 3) a.Code(10);
            }
            if (!paint_2) {
                while (open_3 >= 0) a.Code(50);
                open_3 = 1;
                read_3 = ++fillRect;
                new Thread(Code_13).start();
                while (open_3 == 1) a.Code(10);
            }
        }

        drawImage++;

        // key repeat: first repeat after 250 ms, further repeats every 100 ms
        if (Code_5 != 0 && (1 << Code_5 & 0x66) != 0) {
            int now = (int) System.currentTimeMillis();
            // StackMap_3 counts repeats. At 0 the 250 ms first-repeat delay applies; once raised,
            // the 100 ms branch below takes over for later passes.
            if (StackMap_3 == 0) {
                if (now - connection > 250) {
                    // Code_4 is a 16-slot ring: the index is pre-incremented and masked with 0xf,
                    // so the 17th entry overwrites the first. Example: start 15 becomes 16 & 0xf =
                    // 0.
                    Code_4[f.start = ++f.start & 0xf] = Code_5;
                    connection = (int) System.currentTimeMillis();
                    if (Code_5 != gc) { run = 0; gc = -1; }
                    if (run == 0) { run = (int) System.currentTimeMillis(); gc = Code_5; }
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                    StackMap_3++;
                    connection = now;
                }
            }
            if (StackMap_3 != 0) {
                if (now - connection > 100) {
                    Code_4[f.start = ++f.start & 0xf] = Code_5;
                    connection = (int) System.currentTimeMillis();
                    if (Code_5 != gc) { run = 0; gc = -1; }
                    if (run == 0) { run = (int) System.currentTimeMillis(); gc = Code_5; }
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                    connection = now;
                }
            }
        }

        // long press (over 750 ms) turns the held key into an alternate key code
        if (run != 0 && (int) System.currentTimeMillis() - run > 750) {
            if (gc == 13) {
                Code_4[f.start = ++f.start & 0xf] = 29;
                connection = (int) System.currentTimeMillis();
                if ((Code_5 = 29) != gc) { run = 0; gc = -1; }
                if (run == 0) { run = (int) System.currentTimeMillis(); gc = 29; }
                delete = (int) System.currentTimeMillis();
                currentTimeMillis = 1;
                // The long-press code is also pushed into the 16-slot StackMap_2 ring, unless
                // sleep already holds it. In that case sleep is consumed (reset to -1) instead.
                if (29 != sleep) {
                    StackMap_2[charAt = ++charAt & 0xf] = 29;
                    if (29 == Code_5) { StackMap_3 = 0; Code_5 = 0; }
                    run = 0; gc = -1;
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                } else sleep = -1;
            }
            if (gc == 2) {
                Code_4[f.start = ++f.start & 0xf] = 30;
                connection = (int) System.currentTimeMillis();
                if ((Code_5 = 30) != gc) { run = 0; gc = -1; }
                if (run == 0) { run = (int) System.currentTimeMillis(); gc = 30; }
                delete = (int) System.currentTimeMillis();
                currentTimeMillis = 1;
                if (30 != sleep) {
                    StackMap_2[charAt = ++charAt & 0xf] = 30;
                    if (30 == Code_5) { StackMap_3 = 0; Code_5 = 0; }
                    run = 0; gc = -1;
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                } else sleep = -1;
            }
            if (gc == 5) {
                Code_4[f.start = ++f.start & 0xf] = 7;
                connection = (int) System.currentTimeMillis();
                if ((Code_5 = 7) != gc) { run = 0; gc = -1; }
                if (run == 0) { run = (int) System.currentTimeMillis(); gc = 7; }
                delete = (int) System.currentTimeMillis();
                currentTimeMillis = 1;
                if (7 != sleep) {
                    StackMap_2[charAt = ++charAt & 0xf] = 7;
                    if (7 == Code_5) { StackMap_3 = 0; Code_5 = 0; }
                    run = 0; gc = -1;
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                } else sleep = -1;
            }
            if (gc == 1) {
                Code_4[f.start = ++f.start & 0xf] = 3;
                connection = (int) System.currentTimeMillis();
                if ((Code_5 = 3) != gc) { run = 0; gc = -1; }
                if (run == 0) { run = (int) System.currentTimeMillis(); gc = 3; }
                delete = (int) System.currentTimeMillis();
                currentTimeMillis = 1;
                if (3 != sleep) {
                    StackMap_2[charAt = ++charAt & 0xf] = 3;
                    if (3 == Code_5) { StackMap_3 = 0; Code_5 = 0; }
                    run = 0; gc = -1;
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                } else sleep = -1;
            }
            if (gc == 6) {
                Code_4[f.start = ++f.start & 0xf] = 4;
                connection = (int) System.currentTimeMillis();
                if ((Code_5 = 4) != gc) { run = 0; gc = -1; }
                if (run == 0) { run = (int) System.currentTimeMillis(); gc = 4; }
                delete = (int) System.currentTimeMillis();
                currentTimeMillis = 1;
                if (4 != sleep) {
                    StackMap_2[charAt = ++charAt & 0xf] = 4;
                    if (4 == Code_5) { StackMap_3 = 0; Code_5 = 0; }
                    run = 0; gc = -1;
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                } else sleep = -1;
            }
            if (gc >= 17 && gc <= 26) {
                // Maps codes 17..26 to 48..57. Example: gc 20 gives 48 + 20 - 17 = 51.
                int longKey = 48 + gc - 17;
                Code_4[f.start = ++f.start & 0xf] = longKey;
                connection = (int) System.currentTimeMillis();
                // Because Code_5 is set to the new code, which never equals the old gc, the hold
                // timer always resets here.
                if ((Code_5 = longKey) != gc) { run = 0; gc = -1; }
                if (run == 0) { run = (int) System.currentTimeMillis(); gc = longKey; }
                delete = (int) System.currentTimeMillis();
                currentTimeMillis = 1;
                if (longKey != sleep) {
                    StackMap_2[charAt = ++charAt & 0xf] = longKey;
                    if (longKey == Code_5) { StackMap_3 = 0; Code_5 = 0; }
                    run = 0; gc = -1;
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;
                } else sleep = -1;
            }
            // The long press fires only once: the held-key state is cleared whether or not gc
            // matched a mapping.
            gc = -1;
            run = 0;
        }

        // Clears the currentTimeMillis flag 750 ms after the last key event, so close() below runs
        // only when keys have been quiet that long.
        if (currentTimeMillis != 0 && delete != 0 && (int) System.currentTimeMillis() - delete > 750) {
            currentTimeMillis = 0;
        }

        // -1 marks "no event" before the pending key codes are read. The drain loop below stops
        // only when both run and gc are negative.
        Code_9.run = -1;
        Code_9.gc = -1;
        size();
        paint();

        if (gc_3) { read(); gc_3 = false; }

        if (runKeys) {
            Code_9.run = Code();
            Code_9.gc = StackMap();
        }

        if (currentTimeMillis == 0) close();

        if (runKeys) {
            Code(Code_9.run >= 0);
            Code_9 = StackMap(Code_9);
            do {
                Code_9 = Code(Code_9);
                drawLine = (int) System.currentTimeMillis();

                // Only the topmost entry of paint is consulted, and only when its StackMap_5 flag
                // is true.
                if (paint.start > 0) {
                    e top = paint.StackMap_4[paint.start - 1];
                    d current = Code_9;
                    if (top != null && top.StackMap_5) {
                        Code_9 = (StackMap(top.Code_15, current));
                    } else {
                        Code_9 = current;
                    }
                }

                if (StackMap_5.start > 0) {
                    Code_9 = Code(StackMap_5.StackMap_4[StackMap_5.start - 1], Code_9);
                }

                d ld = null;
                if (read.start > 0) ld = read.Code_12[read.start - 1];

                // Bits 9 and 11: codes 9 and 11 reach the top read entry only if it has the
                // matching handler field (StackMap_2 or Code_2) set.
                if (ld != null && ((1 << Code_9.run & 0x200) != 0 && ld.StackMap_2 != null
                        || (1 << Code_9.run & 0x800) != 0 && ld.Code_2 != null)) {
                    if (read.start > 0) {
                        read.Code_12[read.start - 1].gc = Code_9.run;
                        close = 1;
                    }
                }

                if (ld != null && ((1 << Code_9.gc & 0x200) != 0 && ld.StackMap_2 != null
                        || (1 << Code_9.gc & 0x800) != 0 && ld.Code_2 != null)) {
                    switch (ld.StackMap) {
                        case 1:
                            StackMap(Code_9.gc);
                            break;
                    }
                }

                Code_9.run = Code();
                Code_9.gc = StackMap();
            } while (Code_9.run >= 0 || Code_9.gc >= 0);
        }

        // idle for 18 minutes
        if ((int) System.currentTimeMillis() - connection > 1080000) {
            if (null == Code(204, (b) null)) {
                drawString = connection = (int) System.currentTimeMillis();
                compareTo();
            }
        }

        // 120000 ms (2 minutes) after the idle action, the worker thread is run with read_3 = 7.
        // drawString is zeroed first so this happens only once per idle event.
        if (drawString != 0 && (int) System.currentTimeMillis() - drawString > 120000) {
            drawString = 0;
            connection = (int) System.currentTimeMillis();
            while (open_3 >= 0) a.Code(50);
            open_3 = 1;
            read_3 = 7;
            new Thread(Code_13).start();
            while (open_3 == 1) a.Code(10);
        }

        int i = gc_4.start;
        while (--i >= 0) { e item; if ((item = gc_4.StackMap_4[i]).Code_15 != null) { if (item.Code_15.open_3) { close = 1; break; } } }
        i = close_2.start;
        while (--i >= 0) { e item; if ((item = close_2.StackMap_4[i]).Code_15 != null) { if (item.Code_15.open_3) { close = 1; break; } } }
        i = Code_7.start;
        // Any entry in Code_7 forces a repaint.
        if (--i >= 0) close = 1;
        i = StackMap_5.start;
        while (--i >= 0) { e item; if ((item = StackMap_5.StackMap_4[i]) != null) { if (item.Code_9 && item.StackMap_5) { close = 1; break; } } }
        e selected;
        // Takes the selected child of the top StackMap_5 entry, found through its StackMap index
        // into the Code_11 list. It is used only when that index is within 0..start-1; otherwise
        // the result is null.
        if (StackMap_5.start > 0 && (selected = StackMap_5.StackMap_4[StackMap_5.start - 1] != null && StackMap_5.StackMap_4[StackMap_5.start - 1].StackMap >= 0 && StackMap_5.StackMap_4[StackMap_5.start - 1].StackMap < ((e) StackMap_5.StackMap_4[StackMap_5.start - 1].Code_11).start ? ((e) StackMap_5.StackMap_4[StackMap_5.start - 1].Code_11).StackMap_4[StackMap_5.StackMap_4[StackMap_5.start - 1].StackMap] : null) != null) {
            if (selected.Code_15.open_3) close = 1;
        }
        e first;
        if (paint.start > 0 && (first = paint.StackMap_4[0]) != null && first.Code_15 != null && first.Code_15.open_3 && first.StackMap_5) close = 1;
        i = start_2.start;
        while (--i >= 0) { e item; if ((item = start_2.StackMap_4[i]) != null) { if (item.Code_9 && item.Code_15.open_3) { close = 1; break; } } }

        Code = false;
        // A repaint happens only if some check above set close. serviceRepaints blocks until paint
        // finishes, so close can be cleared afterwards.
        if (close != 0) { ((Canvas) Code_13).repaint(); ((Canvas) Code_13).serviceRepaints(); close = 0; }
    }
}
