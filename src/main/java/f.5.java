import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class f extends GameCanvas implements Runnable {

    private static int close;
    private static boolean Code;
    static Graphics Code_2;
    private static String[] Code_3 = null;
    private static int sleep = -1;
    private static int start;
    private static int charAt;
    private static boolean StackMap = false;
    private static int[] Code_4 = new int[16];	// key press history
    private static int[] StackMap_2 = new int[16];	// key release history
    static int Code_5;		// currently pressed key
    private static int connection = (int) System.currentTimeMillis(); // time of the last key press
    static int StackMap_3;
    static int gc;
    static int run;
    private static int currentTimeMillis;
    private static int delete;
    private static byte[][] Code_6 = null;
    private static boolean gc_3 = false;
    private static e Code_7;
    private static e gc_4;
    private static e run_2;
    private static e open;
    private static g Code_8;
    private static e read;
    private static int drawLine;		// time of the last handled input
    private static e size;
    private static e paint;
    private static e close_2;
    private static boolean run_3;
    private static boolean size_2;
    static Display Code_12;
    static i Code_14;
    private static h Code_15;
    static int size_3;
    static int paint_3;

    private static void Code(e dialog, g comp) {

        if (dialog == null || comp == null) {
            return;
        }

// minimum size of the box
        int minHeight = 0;
        int minWidth = 0;

        if (dialog.Code_16 != null && dialog.Code_16.StackMap.Code_3 != null) {
            minHeight += dialog.Code_16.StackMap.Code_3.getHeight() + 4;
            minWidth += dialog.Code_16.StackMap.Code_3.getWidth() + 2;
        }

        minWidth += 4;

        if (dialog.gc_2 != null) {
            if (dialog.close >= 0) {	// dialog has its own font
                // a.StackMap holds a font borrowed for measuring. This waits until another user
                // releases it before setting a new one.
                while (a.StackMap != null) {
                    a.Code(5);
                }

                // The low five bits index the metric tables, 0 to 31. Bits 0 to 2 are the style
                // and bits 3 to 4 the size, matching the Font style and size constants.
                a.run = dialog.close & 31;

                a.StackMap = Font.getFont(
                        0,				// system face
                        a.run & 7,	// font style
                        a.run & 24);	// font size

                if (Code_2 != null) { // set font
                    Code_2.setFont(a.StackMap);
                }

                if (a.StackMap != null) {
                    a.gc_2[a.run] = a.StackMap.getHeight();
                    a.Code_3[a.run] = a.StackMap.getBaselinePosition();
                } else {
                    a.gc_2[a.run] = a.Code.getHeight();
                    a.Code_3[a.run] = a.Code.getBaselinePosition();
                }

                // The descent is the font height minus its baseline.
                a.StackMap_3[a.run] = a.gc_2[a.run] - a.Code_3[a.run];

                // The metrics go to the default slots when this is the base font, otherwise to the
                // secondary slots.
                if (a.run == a.Code_2) {
                    a.StackMap_2 = a.gc_2[a.run];
                    a.gc = a.run_2[a.run];
                } else {
                    a.open = a.gc_2[a.run];
                    a.read = a.run_2[a.run];
                }
            }

            String[] lines;
            // Text is wrapped only when one line plus the margins is wider than the component. The
            // wrap width excludes those margins.
            if (a.Code(dialog.gc_2, null) + minWidth > comp.append) {
                lines = a.Code(dialog.gc_2, '\n', comp.append - minWidth, comp.append - minWidth, true, null);
            } else {
                lines = new String[1];
                lines[0] = dialog.gc_2;
            }

            // Each line takes the font height plus 2 pixels, plus 2 for the box. For example, 3
            // lines at height 14 need 2 + 3 × 16 = 50.
            if (minHeight < 2 + lines.length * (((a.StackMap != null) ? a.open : a.StackMap_2) + 2)) {
                minHeight = 2 + lines.length * (((a.StackMap != null) ? a.open : a.StackMap_2) + 2);
            }

            // Returns the borrowed font and restores the default font on the graphics, so later
            // callers may set their own.
            if (a.StackMap != null) {
                a.StackMap = null;
                if (Code_2 != null) { // set font
                    Code_2.setFont(a.Code);
                }
            }
        }

        // Code_9 gives the full screen minus the title area. Otherwise a 20 pixel margin is kept
        // as well.
        if (dialog.Code_9) {
            comp.append = size_3;
            comp.read = paint_3 - minHeight;
        } else {
            comp.append = size_3 - 20;
            comp.read = paint_3 - 20 - minHeight;
        }

        comp.Code_2 = dialog;
        comp.gc = 2;

        // A new component inherits the selection of the previous one only when it has none of its
        // own.
        if (comp.charAt == 0 && dialog.Code_15 != null && dialog.Code_15.charAt > 0) {
            comp.charAt = dialog.Code_15.charAt;
            comp.gc_4 = dialog.Code_15.gc_4;
        }

        Code(comp, null, true);

        Code_6(comp);

        int width = gc_3(comp);
        // Centres horizontally. For example, a 200 pixel wide component on a 240 pixel screen gets
        // x = 20.
        comp.Code_6.run = (size_3 - width) >> 1;

        int height = run_3(comp);
        // The vertical centre also counts the title height, so the content sits below it.
        comp.Code_6.gc = (paint_3 - height + minHeight) >> 1;

        // The previously shown component is released unless it is the same one, or read equals 2.
        if (dialog.read != 2 && dialog.Code_15 != comp) {
            Code_12(dialog.Code_15, false);
        }

        dialog.Code_15 = comp;
        size_2(dialog.Code_15);
    }

// finds the topmost dialog of type 204 that has no owner
    private static e Code(int type, b owner) {
        e dialog = null;

        // Searches from the top of the stack down, so the most recent match is found first.
        int index = gc_4.start;
        while (--index >= 0) {

            dialog = gc_4.StackMap_4[index];
            if (dialog == null) {
                continue;
            }

            if (dialog.append == 204
                    && dialog.Code_8 == null) {

                break;
            }

            dialog = null;
        }

        return dialog;
    }

// full screen when flag is set, otherwise with a 20 pixel margin
    private static g Code_3(int flag) {
        g comp = Code_8 = Code(8, 16777215, 5, 0, null, null);
        Code_8.read = 16777215;
        Code_8.close = 3;
        Code_8.Code_12 = null;

        // Clearing Code_8 lets the next component creation, which waits for null, proceed.
        Code_8 = null;

        if (flag != 0) {
            comp.append = size_3;
            comp.read = paint_3;
            comp.close = 0;
        } else {
            comp.append = size_3 - 20;
            comp.read = paint_3 - 20;
            comp.close = 3;
        }
        return comp;
    }

// shows a dialog and runs its loop until it is closed
    private static int Code_4(e dialog) {

        // Dialogs queued for closing are released and removed before the new one is pushed. Each
        // removal decrements close_2.start, so this loop always ends.
        while (close_2.start > 0) {
            e closing;
            if ((closing = close_2.StackMap_4[close_2.start - 1]) != null) {
                Code_15(2, closing.Code_8);
                Code_12(closing.Code_15, false);
                int index = close_2.start;
                while (--index >= 0) {
                    if (close_2.StackMap_4[index] == closing) {
                        break;
                    }
                }
                if (index >= 0) {
                    // Shifts the later entries down one slot to remove the found entry. The freed
                    // last slot is cleared so the stack keeps no stale reference.
                    System.arraycopy(close_2.StackMap_4, index + 1, close_2.StackMap_4, index, --close_2.start - index);
                    close_2.StackMap_4[close_2.start] = null;
                }
                close = 1;
            }
        }

        // Grows the dialog stack by 16 slots when it is full. For example, 16 entries become a
        // 32-slot array with the first 16 copied.
        if (gc_4.start == gc_4.append) {
            gc_4.append += 16;
            e grown[] = new e[gc_4.append];
            System.arraycopy(gc_4.StackMap_4, 0, grown, 0, gc_4.start);
            gc_4.StackMap_4 = grown;
        }

        gc_4.StackMap_4[gc_4.start++] = dialog;

        Code(dialog.StackMap_2, dialog.Code_4,
                dialog.Code_8, dialog.Code_16, dialog.paint, dialog.size, dialog);

        boolean flag = true;

        d keys;
        keys = new d();
        keys.gc = keys.run = -1;

        outer:
        while (flag) {

            for (;;) {

                keys.gc = keys.run = -1;

                while (keys.run < 0 && keys.gc < 0 && !dialog.StackMap_5) {

                    int frameStart = (int) System.currentTimeMillis();

                    StackMap(false);

                    keys = StackMap(dialog.Code_15, keys);

// close the dialog once its timeout has passed
                    if ((dialog.start > 0
                            && (int) System.currentTimeMillis() - drawLine >= dialog.start * 1000)
                            || (dialog.sleep > 0 && dialog.sleep == 0)) {
                        dialog.StackMap_5 = true;
                        break;
                    }

                    // Pads each frame to about 33 ms, roughly 30 frames per second. A frame that
                    // ran longer still sleeps 1 ms.
                    int delay = 33 - ((int) System.currentTimeMillis() - frameStart);
                    if (delay < 0) {
                        delay = 1;
                    }
                    a.Code(delay);

// only the topmost dialog reads the keys
                    if (dialog == gc_4.StackMap_4[gc_4.start - 1]) {
                        keys.run = Code();
                        keys.gc = StackMap();
                    }

                    StackMap(keys);

                    Code(keys.run >= 0);

                }

                keys = Code(keys);

                if (keys.run >= 0 || keys.gc >= 0) {
                    drawLine = (int) System.currentTimeMillis();
                    keys = StackMap(dialog.Code_15, keys);
                }

                // (1 << keys.run) & 0x200 is non-zero only for key 9, and 0x800 only for key 11.
                // Java masks the shift count to five bits, so the empty value -1 becomes 1 << 31
                // and matches neither.
                if ((((1 << keys.run) & 0x200) != 0
                        || ((1 << keys.run) & 0x800) != 0)
                        && read.start > 0) {
                    read.Code_12[read.start - 1].gc = keys.run;
                    close = 1;
                }

                if ((((1 << keys.gc) & 0x200) != 0
                        || ((1 << keys.gc) & 0x800) != 0)
                        && read.start > 0) {
                    read.Code_12[read.start - 1].gc = 0;
                    close = 1;
                }

                close = 1;

                d commands = Code_14(dialog.paint, dialog.Code_8);

                // The inner loop ends on a closed flag, a missing command set, or key 9 or 11
                // released while the matching command exists. Only dialogs with size 1 may keep
                // running, depending on StackMap(keys.gc).
                if (dialog.StackMap_5
                        || commands == null
                        || (commands.StackMap_2 != null && (((1 << keys.gc) & 0x200) != 0))
                        || (commands.Code_2 != null && (((1 << keys.gc) & 0x800) != 0))) {
                    if (!dialog.StackMap_5) {
                        if (commands != null) {
                            switch (dialog.size) {
                                case 1:
                                    flag = StackMap(keys.gc);
                                    break;

                                default:
                                    flag = false;
                                    break;
                            }
                        }
                        // The loop restarts with fresh keys when flag stays true. A false flag
                        // then ends the outer loop.
                        continue outer;
                    }
                    break;
                }
            }
            break;
        }

        Code_15(dialog.paint, dialog.Code_8);

        // Returns 0 when the dialog was closed by its own flag or timeout, 1 when key 9 ended it,
        // and -1 for any other exit.
        return (dialog.StackMap_5) ? 0 : (((1 << keys.gc) & 0x200) != 0) ? 1 : -1;
    }

// maps key 8 onto the dialog's key 9 or key 11
    private static d Code(int type,
            g comp, d keys) {

        // A key 8 press only arms the mapping and is consumed. The release then counts as a press
        // and release of key 9 or key 11.
        if ((((1 << keys.run) & 0x100) != 0)) {
            StackMap = true;
            keys.run = -1;
        }

        if (StackMap) {
            if (((1 << keys.gc) & 0x100) != 0) {
                e dialog;
                if ((dialog = comp.Code_2) == null) {
                    return keys;
                }

                d commands;
                if ((commands = Code_14(dialog.paint, dialog.Code_8)) == null) {
                    return keys;
                }

                // Key 9 is preferred when the dialog has both commands.
                if (commands.StackMap_2 != null) {
                    // The press and release histories are 16-entry rings. The index wraps through
                    // & 15, so after slot 15 comes slot 0.
                    Code_4[start = (++start) & 15] = 9;
                    Code_5 = 9;
                    connection = (int) System.currentTimeMillis();

                    // gc and run track which key is held and since when. A different key restarts
                    // the hold timer.
                    if (9 != gc) {
                        gc = -1;
                        run = 0;
                    }
                    if (run == 0) {
                        run = (int) System.currentTimeMillis();
                        gc = 9;
                    }
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;

                    // The synthetic release is recorded unless sleep already names this key. In
                    // that case sleep is cleared once instead.
                    if (9 != sleep) {
                        StackMap_2[charAt = (++charAt) & 15] = 9;
                        if (9 == Code_5) {
                            Code_5 = StackMap_3 = 0;
                        }
                        gc = -1;
                        run = 0;
                        delete = (int) System.currentTimeMillis();
                        currentTimeMillis = 1;
                    } else {
                        sleep = -1;
                    }

                } else if (commands.Code_2 != null) {
                    Code_4[start = (++start) & 15] = 11;
                    Code_5 = 11;
                    connection = (int) System.currentTimeMillis();

                    if (11 != gc) {
                        gc = -1;
                        run = 0;
                    }
                    if (run == 0) {
                        run = (int) System.currentTimeMillis();
                        gc = 11;
                    }
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;

                    if (11 != sleep) {
                        StackMap_2[charAt = (++charAt) & 15] = 11;
                        if (11 == Code_5) {
                            Code_5 = StackMap_3 = 0;
                        }
                        gc = -1;
                        run = 0;
                        delete = (int) System.currentTimeMillis();
                        currentTimeMillis = 1;
                    } else {
                        sleep = -1;
                    }

                }

                // Key processing is done, so initialize
                keys.gc = -1;
            }
        }

        return keys;
    }

// creates a component and computes its base size
    private static g Code(int type,
            int width, int value1, int value2,
            e source, Object data) {

        // Only one component can be under construction, because Code_8 is shared. This waits until
        // the previous creator sets it back to null.
        while (Code_8 != null) { // Wait until the last object generation is completed
            a.Code(5);
        }

        Code_8 = new g();

        Code_8.drawImage = type;
        Code_8.append = width;
        Code_8.connection = value1;
        Code_8.currentTimeMillis = value2;
        Code_8.gc_2 = source;

        Code_8.compareTo = -1;

        Code_8.Code_4 = data;

        Code_8.Code_6 = new d();

        Code_8.gc_4 = new int[16];

        StackMap(Code_8);

        return Code_8;
    }

// computes the base size of a component from its type
    private static void StackMap(g comp) {

        if (comp.compareTo >= 0) {
            while (a.StackMap != null) { // Wait until the processing of the last font is completed
                a.Code(5);
            }

            a.run = comp.compareTo & 31;

            a.StackMap = Font.getFont(
                    0,				// system face
                    a.run & 7,	// font style
                    a.run & 24);	// font size

            if (Code_2 != null) { // set font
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
        }

        switch (comp.drawImage) {
            case 0:
                comp.Code_6.StackMap = comp.close;
                comp.Code_6.Code = comp.paint;
                break;

            case 1:
            {
                // Lists take the full width, and each row is the font height plus 2. An extra 2
                // pixels are added when the style's append is set.
                comp.Code_6.StackMap = size_3;
                comp.Code_6.Code =
                        comp.close
                        * (2 + ((a.StackMap != null) ? a.open : a.StackMap_2));
                comp.Code_6.Code += 2;
                if (Code(comp).append != 0) {
                    comp.Code_6.Code += 2;
                }
            }
            break;

            case 2:
                comp.Code_6.StackMap = comp.close;
                comp.Code_6.Code = comp.paint;
                break;

            case 3:
                comp.Code_6.StackMap = size_3;
                comp.Code_6.Code = ((a.StackMap != null) ? a.open : a.StackMap_2) + 4;
                if (Code(comp).append != 0) {
                    comp.Code_6.Code += 2;
                }
                break;

            case 4: {
                comp.Code_6.StackMap = size_3;
                comp.Code_6.Code = comp.paint + 4 + 8;
            }
            break;

            case 5: {

                if (comp.StackMap_6 != null) {
                    comp.Code_6.StackMap = size_3;
                } else if (comp != null
                        && comp.drawImage == 5
                        && comp.open_3) {

                    // Without text, the width is half the image width plus 4, or 11 plus 4 when no
                    // image is set.
                    comp.Code_6.StackMap = 4
                            + ((comp.Code_10 != null)
                            ? (comp.Code_10.getWidth() >> 1) : 11);
                } else {
                    comp.Code_6.StackMap = 0;
                }

                comp.Code_6.Code = 0;
            }
            break;

            case 6: {
                comp.Code_6.StackMap = size_3;
                comp.Code_6.Code = 1;
            }
            break;

            case 7: {
                comp.Code_6.StackMap = size_3;
                comp.Code_6.Code = comp.size;
            }
            break;

            default:
                break;
        }

        if (a.StackMap != null) {
            a.StackMap = null;
            if (Code_2 != null) { // set font
                Code_2.setFont(a.Code);
            }
        }
    }

    static e Code(g comp) {
        return (comp.gc_2 != null)
                ? comp.gc_2
                : Code_5(comp).Code[comp.drawImage];
    }

// walks up the parents to the nearest root that has its own style
    static h Code_5(g comp) {

        h style = null;

        // Walks up the parents until a type 8 component with its own style is reached. A component
        // without a parent takes its owner's style or the global default.
        while (comp.drawImage != 8 || comp.Code_12 == null) {
            if (comp.open_2 == null) {
                style = null;

                switch (comp.gc) {
                    case 1:
                        style = Code_2(comp.Code_2);
                        break;
                    case 2:
                        style = comp.Code_2.Code_16;
                        break;
                    case 3:
                        style = comp.Code_2.Code_16;
                        break;
                    case 4:
                        style = comp.Code_2.Code_16;
                        break;
                }

                if (style != null) {
                    return style;
                }

                return Code_14.Code_6;
            }
            comp = comp.open_2;
        }
        return comp.Code_12;
    }

    static void Code_6(g comp) {
        comp = size(comp);
        if (comp != null) {
            comp.open_3 = true;
        }
    }

    private static boolean Code_7(g comp) {
        g parent;
        while ((parent = comp.open_2) != null
                || comp.drawImage != 8) {

            // True only when each step up reaches a type 9 parent or a parent whose Code_3 is this
            // component, ending at a type 8 root.
            if (parent == null
                    || (parent.drawImage != 9 && parent.Code_3 != comp)) {
                return false;
            }
            comp = parent;
        }

        return true;
    }

// scrolls the text of the visible components
    private static void size() {
        int now = (int) System.currentTimeMillis();
        int index = run_2.start;
        while (--index >= 0) {
            g comp;
            if ((comp = run_2.Code_14[index]) != null) {
                if ((comp.StackMap_5
                        || Code_7(comp))
                        && !comp.size_2) {
                    // A type 8 root without content and without run_3 is skipped.
                    if (comp.drawImage == 8
                            && comp.StackMap_3 == null && !comp.run_3) {
                        continue;
                    }

                    // Scrolling steps only after comp.read milliseconds have passed since the last
                    // step.
                    if (comp.Code_7
                            && (now - (comp.size)) >= comp.read) {

                        if (comp.compareTo >= 0) {
                            while (a.StackMap != null) {
                                a.Code(5);
                            }
                            a.run = comp.compareTo & 31;
                            a.StackMap = Font.getFont(
                                    0,				// system face
                                    a.run & 7,	// font style
                                    a.run & 24);	// font size
                            if (Code_2 != null) { // set font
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
                        }
                        int textWidth = a.Code(comp.StackMap_6, comp.StackMap_2);

                        if (a.StackMap != null) {
                            a.StackMap = null;
                            if (Code_2 != null) { // set font
                                Code_2.setFont(a.Code);
                            }
                        }

                        // move the text by 4 pixels and wrap around
                        comp.paint += 4;
                        // The offset wraps after the text width plus an 8 pixel gap. For example,
                        // with 100 pixel text it runs 0, 4, … 104 and then back to 0.
                        comp.paint %= textWidth + 8;
                        comp.size = now;
                        Code_6(comp);
                    }
                }
            }
        }
    }

// advances the frames of the animated components
    private static void paint() {

        int now = (int) System.currentTimeMillis();
        int index = open.start;

        while (--index >= 0) {
            g comp;
            if ((comp = open.Code_14[index]) != null) {
                if (!comp.size_2 && (comp.drawImage != 8 || comp.StackMap_3 != null || comp.run_3)) {
                    // A frame advances only once comp.run milliseconds have passed since the last
                    // one.
                    if ((now - (comp.open) >= comp.run)) {
                        // An even gc loops the frames. An odd gc plays back and forth, and its
                        // sign holds the direction.
                        if ((comp.gc & 1) == 0) {
                            // looping animation
                            comp.size++;
                            comp.size %= comp.read;
                        } // back and forth animation
                        else if ((comp.gc & 1) == 1) {
                            if (comp.gc >= 0) {
                                comp.size++;
                                if (comp.size >= comp.read) {
                                    // At the end the direction flips and the next frame is read -
                                    // 2. With read 4 this gives 0, 1, 2, 3, 2, 1, 0, 1 and so on.
                                    comp.size = comp.read - 2;
                                    comp.gc = -comp.gc;
                                }
                            } else {
                                comp.size--;
                                if (comp.size < 0) {
                                    comp.size = 1;
                                    comp.gc = -comp.gc;
                                }
                            }
                            // Clamps the frame to 0 to read - 1, which also covers animations with
                            // fewer than two frames.
                            if (comp.size < 0) {
                                comp.size = 0;
                            }
                            if (comp.size >= comp.read) {
                                comp.size = comp.read - 1;
                            }
                        }

                        comp.open = now;
                        Code_6(comp);

                    }
                }
            }
        }
    }
}
