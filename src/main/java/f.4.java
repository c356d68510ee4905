import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class f extends GameCanvas implements Runnable {
    private static int close;
    private static boolean Code;
    static Graphics Code_2;
    private static String[] Code_3 = null;
    private static int sleep = -1;
    private static int start;
    private static int append;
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
    // pairs of raw key code and mapped key
    private static int[] gc_2 = {-6, 9, -7, 11, -8, 13, -32, 12};
    private static String[] StackMap_4 = null;
    private static byte[][] Code_6 = null;
    private static boolean gc_3 = false;
    private static e Code_7;
    private static e open;
    private static e read;
    private static boolean size_2;
    static MIDlet Code_11;
    static int read_3;
    static f Code_13;
    static i Code_14;
    static int size_3;
    static int paint_3;

    // renders the tab strip of a tab bar into its cached image
    private static void Code(e bar) {
        int width;
        // The width clamp is plain arithmetic on bar.open. For example, with size_3 = 240 and
        // bar.open = 16777215 + 10, width becomes 240 - 10 = 230. A bar.open of 240 or less is
        // used unchanged.
        if ((width = bar.open) > size_3) {
            width = size_3 - (bar.open - 16777215);
        }
        int top = bar.size;
        e selected = bar != null && bar.StackMap >= 0 && bar.StackMap < ((e) bar.Code_11).start
                ? ((e) bar.Code_11).StackMap_4[bar.StackMap] : null;
        Image image = Image.createImage(width, bar.size + 2 + bar.run);
        // The shared Graphics is pointed at the off-screen image while the strip is drawn, so
        // every helper that paints through Code_2 lands in the image. It is put back before
        // returning, and the recursive call further down relies on that.
        Graphics saved = Code_2;
        (Code_2 = image.getGraphics()).setFont(a.Code);
        // Pending font states are popped first so the font reset below starts from a clean state.
        while (a.StackMap != null) {
            a.Code(5);
        }
        a.run = 0;
        // With run = 0, both style and size masks give 0, so this picks the default plain, medium
        // font. Its height and baseline are cached per style slot.
        a.StackMap = Font.getFont(0, a.run & 7, a.run & 0x18);
        if (Code_2 != null) {
            Code_2.setFont(a.StackMap);
        }
        if (a.StackMap != null) {
            a.gc_2[a.run] = a.StackMap.getHeight();
            a.Code_3[a.run] = a.StackMap.getBaselinePosition();
        } else {
            a.gc_2[a.run] = a.Code.getHeight();
            a.Code_3[a.run] = a.Code.getBaselinePosition();
        }
        a.StackMap_3[a.run] = a.gc_2[a.run] - a.Code_3[a.run];
        if (a.run == a.Code_2) {
            a.StackMap_2 = a.gc_2[a.run];
            a.gc = a.run_2[a.run];
        } else {
            a.open = a.gc_2[a.run];
            a.read = a.run_2[a.run];
        }
        h theme;
        // The strip background is filled only when the bar's theme enables it (a nonzero
        // gc.start). Otherwise the image keeps its initial contents.
        if ((theme = StackMap(bar)).gc.start != 0) {
            Code_2.setColor(theme.gc.paint);
            Code_2.fillRect(0, 0, image.getWidth(), image.getHeight());
        }
        int visibleWidth = width;
        int lineColor = -1;
        if (selected != null && bar.start == 0) {
            // keep the selected tab inside the visible area
            if (selected.start < 5) {
                bar.Code_2 += selected.start - 5;
            }
            if (selected.start + selected.sleep > visibleWidth - 5) {
                bar.Code_2 += selected.start + selected.sleep - (visibleWidth - 5);
            }
            h selectedTheme;
            if ((selectedTheme = Code_2(selected)).gc.append != 0) {
                Code_2.setColor(lineColor = selectedTheme.gc.size);
                // The baseline runs from the left edge up to the scrolled start of the strip, in
                // the selected tab's line colour. lineColor also records that the rest of the
                // baseline must be drawn.
                Code_2.drawLine(0, top + bar.run + 1, 0 + (0 - bar.Code_2) - 1, top + bar.run + 1);
            }
        }
        if (bar.start == 0) {
            // tab.start is rewritten on every pass, so positions always reflect the current scroll
            // offset. Tabs that are not visible (StackMap_5 false) take no space.
            int x = 0 - bar.Code_2;
            int count = ((e) bar.Code_11).start;
            a.Code(0, 0, visibleWidth, paint_3);
            for (int index = 0; index < count; index++) {
                e tab;
                if ((tab = bar != null && index >= 0 && index < ((e) bar.Code_11).start ? ((e) bar.Code_11).StackMap_4[index] : null)
                        != null && tab.StackMap_5) {
                    h tabTheme = Code_2(tab);
                    tab.start = x;
                    // Tabs entirely outside 0..visibleWidth are not painted, but they still
                    // advance x so later tabs stay in place.
                    if (x <= visibleWidth + 0 && x + tab.sleep >= 0) {
                        // unselected tabs are drawn one pixel lower
                        int offset = index == bar.StackMap ? 0 : 1;
                        if (tabTheme.gc.start != 0) {
                            Code_2.setColor(tabTheme.gc.paint);
                            if (tab == selected) {
                                Code_2.setColor(tabTheme.gc.open);
                            }
                            Code_2.fillRect(x + 1, top + 1 + offset, tab.sleep - 2, bar.run + 1);
                        }
                        a.Code(x + 3, top + 1 + offset, tab.sleep - 6, bar.run);
                        if (tab.gc_2 != null) {
                            Code_2.setColor(tabTheme.gc.close);
                            if (tab == selected) {
                                Code_2.setColor(tabTheme.gc.read);
                            }
                            a.Code(tab.gc_2, x + 1 + 2, top + 1 + offset + (bar.run >> 1), null);
                        }
                        a.StackMap();
                        if (tabTheme.gc.append != 0) {
                            Code_2.setColor(tabTheme.gc.sleep);
                            if (tab == selected) {
                                Code_2.setColor(tabTheme.gc.size);
                            }
                            // The eight lines draw a rounded outline: four edges with their
                            // corners cut, then single-pixel corner dots. bar.run + 5 is the tab's
                            // drawn height.
                            Code_2.drawLine(x + 2, top + offset + bar.run + 5 - 1, x + tab.sleep - 3,
                                    top + offset + bar.run + 5 - 1);
                            Code_2.drawLine(x + tab.sleep - 1, top + offset + 2, x + tab.sleep - 1,
                                    top + offset + bar.run + 5 - 3);
                            Code_2.drawLine(x, top + offset + 2, x, top + offset + bar.run + 5 - 3);
                            Code_2.drawLine(x + 2, top + offset, x + tab.sleep - 3, top + offset);
                            Code_2.drawLine(x + 1, top + offset + 1, x + 1, top + offset + 1);
                            Code_2.drawLine(x + tab.sleep - 2, top + offset + bar.run + 5 - 2, x + tab.sleep - 2,
                                    top + offset + bar.run + 5 - 2);
                            Code_2.drawLine(x + 1, top + offset + bar.run + 5 - 2, x + 1, top + offset + bar.run + 5 - 2);
                            Code_2.drawLine(x + tab.sleep - 2, top + offset + 1, x + tab.sleep - 2, top + offset + 1);
                        }
                        // Unselected tabs get the baseline under them, which leaves the selected
                        // tab visually open toward the content.
                        if (index != bar.StackMap && lineColor >= 0) {
                            Code_2.setColor(lineColor);
                            Code_2.drawLine(x, top + 1 + bar.run, x + tab.sleep - 1, top + 1 + bar.run);
                        }
                        x += tab.sleep;
                    } else {
                        x += tab.sleep;
                    }
                }
            }
            a.StackMap();
            // x is capped at the visible width, so the trailing baseline never starts beyond the
            // image.
            if (visibleWidth + 0 < x) {
                x = visibleWidth + 0;
            }
            if (lineColor > 0 && x < size_3) {
                Code_2.setColor(lineColor);
                Code_2.drawLine(x, top + 1 + bar.run, x + (size_3 - x) - 1, top + 1 + bar.run);
            }
        }
        // Mode 1 bars draw their content at the strip's top instead of tabs.
        if (bar.start == 1 && bar.Code_15 != null) {
            Code(bar.Code_15, true, 0, top, true);
        }
        if (a.StackMap != null) {
            a.StackMap = null;
            if (Code_2 != null) {
                Code_2.setFont(a.Code);
            }
        }
        Code_2 = saved;
        bar.Code_3 = image;
        // If the selected tab still ends past the right margin after drawing, the offset and its
        // start are corrected and the strip is rendered once more. The recursion stops when the
        // tab fits.
        if (selected != null && selected.start + selected.sleep > visibleWidth - 5) {
            bar.Code_2 += visibleWidth - 5 - (selected.start + selected.sleep);
            selected.start -= visibleWidth - 5 - (selected.start + selected.sleep);
            Code(bar);
        }
        // The bar is flagged after the image is stored, so a reader never sees the flag with a
        // stale image.
        bar.Code_9 = true;
    }

    // fills the {n} placeholders of the key help text from the MIYO-KeyMap property
    private static void gc() {
        String text = Code_14.Code_3[Code_14.gc[Code_14.Code_5] + 5];
        String[] keys;
        // The entries of the property are separated by '|'. The loop runs from the highest index
        // down, replacing each "{n}" with entry n.
        int index = (keys = a.StackMap(a.Code(Code_11.getAppProperty("MIYO-KeyMap")), '|', -1, -1, false, null)).length;
        while (--index >= 0) {
            int at;
            while ((at = text.indexOf("{" + index + "}")) >= 0) {
                // at + 3 skips exactly three characters, the braces and one digit.
                text = text.substring(0, at) + keys[index] + text.substring(at + 3);
            }
        }
        // The finished text is split on '|' again into separate help lines.
        Code_3 = a.StackMap(text, '|', -1, -1, false, null);
    }

    // next pressed key from the queue, -1 when empty
    private static int Code() {
        if (start == append) {
            return -1;
        }
        append = append + 1 & 0xf;
        return Code_4[append];
    }

    // next released key from the queue, -1 when empty
    private static int StackMap() {
        if (charAt == compareTo) {
            return -1;
        }
        compareTo = compareTo + 1 & 0xf;
        return StackMap_2[compareTo];
    }

    /**
     * Mapping order matters. The explicit table is checked first, scanning pairs from the end.
     * Then negative codes go through getGameAction. Digits '0'..'9' (48..57) become 17..26, for
     * example '5' (53) gives 22. '*' (42) becomes 27, '#' (35) becomes 28, and anything else is
     * returned unchanged.
     */
    private static int Code(int keyCode) {
        int index = gc_2.length;
        while (true) {
            index -= 2;
            if (index < 0) {
                break;
            }
            if (gc_2[index] == keyCode) {
                return gc_2[index + 1];
            }
        }
        int key = keyCode;
        if (keyCode < 0) {
            return ((Canvas) Code_13).getGameAction(key);
        }
        if (key >= 48 && key <= 57) {
            return key + 17 - 48;
        }
        if (key == 42) {
            return 27;
        }
        if (key == 35) {
            return 28;
        }
        return key;
    }

    public final void keyPressed(int keyCode) {
        int key = Code(keyCode);
        start = start + 1 & 0xf;
        Code_4[start] = key;
        Code_5 = key;
        connection = (int) System.currentTimeMillis();
        // run keeps the time the current key was first pressed, for hold detection. Pressing a
        // different key restarts it.
        if (key != gc) {
            run = 0;
            gc = -1;
        }
        if (run == 0) {
            run = (int) System.currentTimeMillis();
            gc = key;
        }
        delete = (int) System.currentTimeMillis();
        currentTimeMillis = 1;
    }

    public final void keyReleased(int keyCode) {
        int key;
        // A release of the key stored in sleep is swallowed once and sleep goes back to -1. Any
        // other release is queued and cancels hold tracking.
        if ((key = Code(keyCode)) != sleep) {
            charAt = charAt + 1 & 0xf;
            StackMap_2[charAt] = key;
            // Clearing Code_5 only when it matches means releasing an older key does not cancel
            // the held state of a newer one.
            if (key == Code_5) {
                StackMap_3 = 0;
                Code_5 = 0;
            }
            run = 0;
            gc = -1;
            delete = (int) System.currentTimeMillis();
            currentTimeMillis = 1;
            return;
        }
        sleep = -1;
    }

    // loads the stored records from IT5.dat
    private static void open() {
        int pos = 0;
        Code("IT5.dat", true);
        byte[] data;
        if ((data = Code("IT5.dat", 0, -1)) == null) {
            return;
        }
        while (pos < data.length) {
            int nameLength = (short) data[pos++] & 0xff | ((short) data[pos++] & 0xff) << 8;
            byte[] nameBytes = new byte[nameLength];
            System.arraycopy(data, pos, nameBytes, 0, nameLength);
            String name;
            try {
                name = new String(nameBytes, "UTF-8");
            } catch (Exception ex) {
                return;
            }
            pos += nameLength;
            int valueLength = data[pos++] & 0xff | (data[pos++] & 0xff) << 8 | (data[pos++] & 0xff) << 16 | (data[pos++] & 0xff) << 24;
            byte[] value = new byte[valueLength];
            System.arraycopy(data, pos, value, 0, valueLength);
            Code(name, value);
            pos += valueLength;
        }
    }

    // writes all records back to IT5.dat
    private static void read() {
        if (StackMap_4 == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (int index = 0; index < StackMap_4.length; index++) {
            if (StackMap_4[index] != null) {
                byte[] nameBytes = null;
                try {
                    nameBytes = StackMap_4[index].getBytes("UTF-8");
                } catch (Exception ex) {}
                if (nameBytes != null) {
                    stream.write(nameBytes.length & 0xff);
                    stream.write(nameBytes.length >> 8 & 0xff);
                    stream.write(nameBytes, 0, nameBytes.length);
                    stream.write(Code_6[index].length & 0xff);
                    stream.write(Code_6[index].length >> 8 & 0xff);
                    stream.write(Code_6[index].length >> 16 & 0xff);
                    // >>> makes the top byte an unsigned shift. write() keeps only the low 8 bits
                    // in any case.
                    stream.write(Code_6[index].length >>> 24);
                    stream.write(Code_6[index], 0, Code_6[index].length);
                }
            }
        }
        Code("IT5.dat", stream.toByteArray(), 0);
    }

    // stores a record under the given name, replacing an existing one
    private static void Code(String name, byte[] value) {
        if (StackMap_4 == null) {
            StackMap_4 = new String[0];
        }
        if (Code_6 == null) {
            Code_6 = new byte[0][];
        }
        int index = StackMap_4.length;
        while (--index >= 0 && (StackMap_4[index] == null || !StackMap_4[index].equals(name))) {}
        if (index < 0) {
            String[] names = new String[StackMap_4.length + 1];
            System.arraycopy(StackMap_4, 0, names, 0, StackMap_4.length);
            StackMap_4 = names;
            byte[][] values = new byte[Code_6.length + 1][];
            System.arraycopy(Code_6, 0, values, 0, Code_6.length);
            Code_6 = values;
            index = StackMap_4.length - 1;
        }
        StackMap_4[index] = name;
        Code_6[index] = value;
    }

    // reads a stored int record; a missing one is created with the default value
    private static int Code(String name, int def) {
        byte[] defaultBytes = new byte[4];
        for (int index = 0; index < defaultBytes.length; index++) {
            defaultBytes[index] = (byte) (def >> (index << 3));
        }
        byte[] data = null;
        boolean found = false;
        if (StackMap_4 != null) {
            int index = StackMap_4.length;
            while (--index >= 0 && (StackMap_4[index] == null || !StackMap_4[index].equals(name))) {}
            if (index >= 0) {
                data = Code_6[index];
                found = true;
            }
        }
        if (!found) {
            Code(name, defaultBytes);
            gc_3 = true;
            data = defaultBytes;
        }
        // The read assumes the stored value has at least 4 bytes.
        return data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
    }

    /**
     * Without an explicit parent, the new window hangs under the root held by the current theme.
     */
    static e Code(g content, e parent) {
        e window = new e();
        if (parent != null) {
            window.Code_7 = parent;
        } else {
            window.Code_7 = Code_14.Code_6.run;
        }
        window.Code_15 = content;
        return window;
    }

    // advances the running animations and finishes the expired ones
    private static void Code(boolean z) {
        int count = Code_7.start;
        while (--count >= 0) {
            e anim;
            if ((anim = Code_7.StackMap_4[count]) != null) {
                int elapsed = (int) System.currentTimeMillis() - anim.run;
                // When z is set, animations flagged StackMap_5 are finished at once instead of
                // advancing.
                if ((anim.StackMap_5 && !z || !anim.StackMap_5) && elapsed < anim.open) {
                    ((int[]) null)[2] = (((int[]) null)[1] - ((int[]) null)[0]) * elapsed / anim.open + ((int[]) null)[0];
                    switch (anim.append) {
                        case 0:
                            anim.Code_3 = a.Code(anim.StackMap_3, anim.sleep, anim.close, ((int[]) null)[2]);
                            continue;
                        case 1:
                            anim.Code_3 = a.StackMap(anim.StackMap_3, anim.sleep, anim.close, ((int[]) null)[2]);
                            continue;
                        case 2:
                            ((int[]) null)[5] = (((int[]) null)[4] - ((int[]) null)[3]) * elapsed / anim.open
                                    + ((int[]) null)[3];
                            anim.Code_3 = a.Code(anim.StackMap_3, anim.sleep, anim.close, ((int[]) null)[2], ((int[]) null)[5]);
                            continue;
                        case 3:
                            ((int[]) null)[6] = (((int[]) null)[5] - ((int[]) null)[4]) * elapsed / anim.open
                                    + ((int[]) null)[4];
                            anim.paint = ((int[]) null)[3] + ((int[]) null)[2];
                            anim.size = ((int[]) null)[7] + ((int[]) null)[6];
                            continue;
                        default:
                            continue;
                    }
                }
                switch (anim.start) {
                    case 1:
                        StackMap_4(anim.Code_7);
                        break;
                    case 2:
                        gc(anim.Code_7);
                        break;
                    case 3:
                        open(anim.Code_7);
                        break;
                    case 4:
                        read(anim.Code_7);
                        break;
                    default:
                        break;
                }
                close = 1;
                if (anim != null) {
                    anim.StackMap_3 = null;
                    anim.Code_5 = null;
                    anim.Code_13 = null;
                    int index = Code_7.start;
                    while (--index >= 0 && Code_7.StackMap_4[index] != anim) {}
                    if (index >= 0) {
                        // After removal the freed last slot is cleared, so start always counts the
                        // live entries.
                        Code_7.start--;
                        System.arraycopy(Code_7.StackMap_4, index + 1, Code_7.StackMap_4, index,
                                Code_7.start - index);
                        Code_7.StackMap_4[Code_7.start] = null;
                    }
                }
            }
        }
    }

    /**
     * The same end actions as the animation list, for immediate use. It always returns null and
     * requests a repaint through close.
     */
    private static e Code(int action, e window) {
        switch (action) {
            case 1:
                StackMap_4(window);
                break;
            case 2:
                gc(window);
                break;
            case 3:
                open(window);
                break;
            case 4:
                read(window);
                break;
            default:
                break;
        }
        close = 1;
        return null;
    }

    /**
     * A window's own theme wins over its parent's. The parent falls back to the global theme.
     */
    private static h Code_2(e window) {
        h theme = StackMap(window.Code_7);
        if (window.Code_16 != null) {
            theme = window.Code_16;
        }
        return theme;
    }

    private static h StackMap(e window) {
        if (window != null && window.Code_16 != null) {
            return window.Code_16;
        }
        return Code_14.Code_6;
    }

    // moves the tab selection of a tab bar according to a navigation event
    private static d Code(e bar, d event) {
        if (bar != null && bar.StackMap_5) {
            e selected;
            if ((selected = bar != null && bar.StackMap >= 0 && bar.StackMap < ((e) bar.Code_11).start
                    ? ((e) bar.Code_11).StackMap_4[bar.StackMap] : null) != null) {
                event = StackMap(selected.Code_15, event);
            }
            if ((1 << event.gc & 0x400000a4) != 0) {
                if (bar.start == 1) {
                    event = StackMap(bar.Code_15, event);
                    bar.StackMap = Code(102, bar.Code_15, (g) null).size;
                }
                int index = bar.StackMap;
                // previous visible tab
                if ((1 << event.gc & 4) != 0 && index > 0) {
                    e tab;
                    do {
                        index--;
                        if ((tab = bar != null && index >= 0 && index < ((e) bar.Code_11).start
                                ? ((e) bar.Code_11).StackMap_4[index] : null) == null) {
                            index = bar.StackMap;
                            break;
                        }
                    } while (!tab.StackMap_5);
                }
                // first visible tab
                if ((1 << event.gc & 0x40000000) != 0) {
                    index = 0;
                    while (true) {
                        e tab;
                        if ((tab = bar != null && index >= 0 && index < ((e) bar.Code_11).start
                                ? ((e) bar.Code_11).StackMap_4[index] : null) == null) {
                            index = bar.StackMap;
                            break;
                        }
                        if (tab.StackMap_5) {
                            break;
                        }
                        index++;
                    }
                }
                // next visible tab
                if ((1 << event.gc & 0x20) != 0) {
                    e tab;
                    do {
                        index++;
                        if ((tab = bar != null && index >= 0 && index < ((e) bar.Code_11).start
                                ? ((e) bar.Code_11).StackMap_4[index] : null) == null) {
                            index = bar.StackMap;
                            break;
                        }
                    } while (!tab.StackMap_5);
                }
                // last visible tab
                if ((1 << event.gc & 0x80) != 0) {
                    int last = ((e) bar.Code_11).start - 1;
                    e tab;
                    while (true) {
                        if ((tab = bar != null && last >= 0 && last < ((e) bar.Code_11).start
                                ? ((e) bar.Code_11).StackMap_4[last] : null) == null) {
                            last = bar.StackMap;
                            break;
                        }
                        if (tab.StackMap_5) {
                            break;
                        }
                        last--;
                    }
                    // event.gc briefly carries the target index, which is then copied into index.
                    event.gc = last;
                    int barWidth;
                    if ((barWidth = bar.open) > size_3) {
                        barWidth = size_3 - (bar.open - 16777215);
                    }
                    int visibleWidth = barWidth;
                    // A last tab beyond the visible width scrolls the strip so that its right edge
                    // meets the right border.
                    if (tab.start > visibleWidth) {
                        bar.Code_2 += tab.start + tab.sleep - visibleWidth;
                        tab.start = visibleWidth - tab.sleep;
                    }
                    index = event.gc;
                }
                e tab;
                if ((tab = bar != null && index >= 0 && index < ((e) bar.Code_11).start ? ((e) bar.Code_11).StackMap_4[index] : null)
                        != null && tab != selected) {
                    bar.StackMap = index;
                    if (selected != null) {
                        read_3(selected.Code_15);
                    }
                    if (tab != null) {
                        size_2(tab.Code_15);
                    }
                    Code(bar);
                }
                event.gc = -1;
            }
            return event;
        }
        return event;
    }

    private static e Code(int kind, int style, g content, int height, int x, int width, String title, h theme,
            String text, String tooltip, int minWidth, int minHeight, b listener, Object data) {
        e window;
        (window = new e()).read = 0;
        window.Code_16 = theme;
        window.Code_8 = null;
        window.size = 0;
        // The creation stamp is masked to stay non-negative even after the millisecond counter
        // wraps past the int range.
        window.paint = (int) System.currentTimeMillis() & 0x7fffffff;
        window.close = -1;
        a.Code(1);
        window.start = x;
        window.sleep = width;
        window.gc_2 = title;
        window.StackMap_2 = text;
        window.Code_4 = tooltip;
        // Content already tagged with the current paint_3 pass marks the window as up to date.
        if (content != null && content.read == paint_3) {
            window.Code_9 = true;
        }
        Code(window, content);
        close = 1;
        return window;
    }
}
