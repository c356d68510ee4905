import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final class f extends GameCanvas implements Runnable {

    private static int close;
    private static boolean Code;

    private static String[] Code_3 = null;

    static Display Code_12;

    private static int sleep = -1;
    private static int start;
    private static int charAt;
    private static boolean StackMap = false;
    private static int[] Code_4 = new int[16];
    private static int[] StackMap_2 = new int[16];

    static int Code_5;
    private static int connection = (int) System.currentTimeMillis();
    static int StackMap_3;
    static int gc;
    static int run;

    private static int delete;
    private static int currentTimeMillis;
    private static int[] gc_2 = {-6, 9, -7, 11, -8, 13, -32, 12};
    private static String[] StackMap_4 = null;
    private static byte[][] Code_6 = null;
    private static boolean gc_3 = false;

    private static e Code_7;
    private static e run_2;
    private static e open;
    private static g Code_8;
    private static e read;
    private static e size;
    private static e paint;
    private static e close_2;
    private static e sleep_2;
    private static e start_2;
    static i Code_14;
    private static h Code_15;
    private static String Code_16;
    private static boolean run_3;
    static int size_3;
    static int paint_3;

    static Graphics Code_2;

    private static e Code(String items, int unused1, int unused2, g[] icons, int unused3, int selectedIndex, int unused4,
            int maxWidth, int panelOption, int flags, h style, e owner, b listener, Object userData) {

        // Only one menu can be under construction at a time, because sleep_2 marks a build in
        // progress; this call waits in 5-unit steps until it is cleared.
        while (sleep_2 != null) {
            a.Code(5);
        }
        e menu;
        sleep_2 = menu = new e();

        menu.Code = a.StackMap(items, '|', -1, -1, true, null);
        menu.Code_14 = icons;
        menu.append = 0;
        menu.start = 1;
        menu.sleep = 1;
        menu.close = 1;
        menu.read = flags;
        if (style == null) {
            style = Code_14.Code_6;
        }
        menu.Code_16 = style;
        menu.Code_7 = null;
        menu.Code_8 = null;
        menu.Code_11 = userData;

        h menuStyle;
        (menuStyle = h.Code(style)).Code = style.open.StackMap_4;

        int iconWidth = 0;
        int textWidth = 0;

        boolean hasSubMenu = false;
        boolean hasKeys = false;

        int index = menu.Code.length;
        while (--index >= 0) {
            // Each item string is read by position: char 1 holds flag bits (1 = separator before
            // the item, 2 = has a sub menu, 4 = tested in Code(g, int) before an item is acted
            // on), char 2 holds the shortcut key, and the label starts at char 3. Every entry must
            // therefore have at least 3 characters.
            if ((menu.Code[index].charAt(1) - '0' & 2) != 0) {
                hasSubMenu = true;
            }
            // The upper bound of 10 also admits ':' as a key character; in that case the default
            // case gives keyIndex 10, the same value as '#'.
            if ((menu.Code[index].charAt(2) - '0' >= 0 && menu.Code[index].charAt(2) - '0' <= 10) || (menu.Code[index].charAt(2) == '*') || (menu.Code[index].charAt(2) == '#')) {
                hasKeys = true;
            }
            int itemWidth = (a.StackMap != null ? a.StackMap.stringWidth(menu.Code[index].substring(3)) : a.Code.stringWidth(menu.Code[index].substring(3))) + 2;
            if (itemWidth > textWidth) {
                textWidth = (a.StackMap != null ? a.StackMap.stringWidth(menu.Code[index].substring(3)) : a.Code.stringWidth(menu.Code[index].substring(3))) + 2;
            }
            if (icons != null) {
                int iconSize = 0;
                if (icons[index] != null) {
                    iconSize = gc_3(icons[index]) + 2;
                }
                if (iconWidth < iconSize) {
                    iconWidth = iconSize;
                }
            }
        }
        // Width adds up the icon and text columns, 9 for the sub-menu arrow, a key column with 2
        // px padding, and style-dependent borders. For example, icon 18 + text 60 + arrow 9 - 2 +
        // 4 = 89 when no optional border is set. The result is then capped at maxWidth.
        int width = iconWidth + textWidth;
        if (hasSubMenu) {
            width += 9;
        }
        if (hasKeys) {
            width += Code_14.StackMap[3] + 2;
        }
        width -= 2;
        if (menuStyle.Code[9].append != 0) {
            width += 6;
        }
        width += 4;
        if (menuStyle.Code[8].append != 0) {
            width += 2;
        }
        if (width > maxWidth) {
            width = maxWidth;
        }

        menu.Code_15 = Code_8 = Code(8, 0xffffff, 5, 0, menuStyle != null ? menuStyle.Code[8] : null, null);
        Code_8.read = 0xffffff;
        Code_8.close = 3;
        Code_8.Code_12 = menuStyle;
        Code_8 = null;
        menu.Code_15.append = width;
        menu.Code_15.read = panelOption;
        menu.Code_15.close = 3;
        menu.Code_15.Code_2 = menu;
        menu.Code_15.gc = 3;

        // Arrow image for sub menus
        g arrow;
        {
            Image img = Image.createImage(7, 14);
            // Graphics are drawn through the shared Code_2, so the current context is saved here
            // and restored once the arrow has been drawn.
            Graphics graphics = Code_2;
            Code_2 = img.getGraphics();
            // The background colour is XORed away from both arrow colours so it differs from each
            // of them; every pixel that matches pixel 0 is later made transparent.
            Code_2.setColor(0xaaaaaa ^ menuStyle.Code[5].close ^ menuStyle.Code[5].read);
            Code_2.fillRect(0, 0, 7, 14);
            Code_2.setColor(menuStyle.Code[5].close);
            // Each loop draws a right-pointing triangle from three vertical lines of heights 1, 3
            // and 5. The top triangle is drawn in the normal colour and the bottom one in the
            // alternate colour, so the 14 px tall image holds two 7 px states.
            int step = 3;
            while (--step >= 0) {
                Code_2.drawLine(4 - step, 3 - step, 4 - step, 3 + step);
            }
            Code_2.setColor(menuStyle.Code[5].read);
            int step2 = 3;
            while (--step2 >= 0) {
                Code_2.drawLine(4 - step2, 10 - step2, 4 - step2, 10 + step2);
            }
            Code_2 = graphics;
            int[] p = new int[7 * 14];
            img.getRGB(p, 0, 7, 0, 0, 7, 14);
            int pixel = p.length;
            while (--pixel >= 0) {
                // Only RGB is compared, ignoring alpha, so the background colour is keyed out
                // whatever its alpha value.
                if ((p[pixel] & 0xffffff) == (p[0] & 0xffffff)) {
                    p[pixel] = 0;
                }
            }
            img = Image.createRGBImage(p, 7, 14, true);

            (arrow = Code_8 = Code(2, 7, 0, 3, null, img)).Code_10 = img;
            arrow.close = 7;
            arrow.paint = 7;
            arrow.size = 0;
            arrow.read = 1;
            StackMap(arrow);
            Code_8 = null;

            arrow.gc_4[arrow.charAt++] = 4;
        }

        g selected = null;
        int remaining = menu.Code.length;
        while (--remaining >= 0) {
            int item = (menu.Code.length - 1) - remaining;
            if ((menu.Code[item].charAt(1) - '0' & 1) != 0) {
                g separator;
                separator = Code(6, size_3, 4, 0, null, null);
                Code_8 = null;

                Code(menu.Code_15, separator, -1);
                Code(menu.Code_15, separator, true);
                if (menu.Code_15.Code_3 == null) {
                    paint(menu.Code_15);
                }
            }
            g line = Code_8 = Code(9, 0xffffff, 5, 1, null, item + "");
            Code_8.read = 0xffffff;
            Code_8.close = 3;
            Code_8 = null;
            line.append = 0xffffff;
            line.read = 0xffffff;
            line.close = 2;
            if (item == selectedIndex) {
                selected = line;
            }
            if ((menu.Code[item].charAt(2) - '0' >= 0 && menu.Code[item].charAt(2) - '0' <= 10) || (menu.Code[item].charAt(2) == '*') || (menu.Code[item].charAt(2) == '#')) {
                int keyIndex = 0;
                switch (menu.Code[item].charAt(2)) {
                    case '*':
                        keyIndex = 11;
                        break;
                    case '#':
                        keyIndex = 10;
                        break;
                    default:
                        keyIndex = menu.Code[item].charAt(2) - 48;
                        break;
                }
                // Stored with an offset of 2, so a row without a key keeps a distinct value; for
                // example, '*' gives 11 + 2 = 13.
                line.delete = keyIndex + 1 + 1;
            }
            line.gc_4[line.charAt++] = 3;
            int used = 4;
            if (menuStyle.Code[8].append != 0) {
                used += 2;
            }
            if (hasKeys) {
                if ((menu.Code[item].charAt(2) - '0' >= 0 && menu.Code[item].charAt(2) - '0' <= 10) || (menu.Code[item].charAt(2) == '*') || (menu.Code[item].charAt(2) == '#')) {
                    g cell;
                    // Undoes the offset of 2 to recover the frame index within the key strip.
                    int keyFrame = line.delete - 1 - 1;

                    // Key icon cut from the key strip
                    int[] p = new int[Code_14.Code_2[3] / 12 * Code_14.StackMap[3]];
                    Code_14.Code[3].getRGB(p, 0, Code_14.Code_2[3] / 12, (Code_14.Code_2[3] / 12) * keyFrame, 0, Code_14.Code_2[3] / 12, Code_14.StackMap[3]);
                    Image img = Image.createRGBImage(p, Code_14.Code_2[3] / 12, Code_14.StackMap[3], true);

                    (cell = Code_8 = Code(2, Code_14.StackMap[3], 0, 1, null, null)).Code_10 = img;
                    cell.close = Code_14.StackMap[3];
                    cell.paint = Code_14.StackMap[3];
                    cell.size = 0;
                    cell.read = 1;
                    StackMap(cell);
                    Code_8 = null;

                    Code(line, cell, -1);
                    Code(line, cell, true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                } else {
                    g cell;
                    cell = Code_8 = Code(0, Code_14.StackMap[3], 0, 0, null, null);
                    cell.close = Code_14.StackMap[3];
                    cell.paint = 0;
                    StackMap(cell);
                    Code_8 = null;

                    Code(line, cell, -1);
                    Code(line, cell, true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                }
                used += Code_14.StackMap[3];
            }
            if (iconWidth > 0) {
                int gap = iconWidth;
                // Gap is the padding that lines up text across rows that have different or missing
                // icons; it is the icon column width less this icon's width and its 2 px margin.
                if (icons[item] != null) {
                    Code(line, icons[item], -1);
                    Code(line, icons[item], true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                    gap -= gc_3(icons[item]) + 2;
                }
                // Another 2 px is taken from the gap, and no spacer is added unless some room is
                // left after that.
                if ((gap -= 2) > 0) {
                    g cell;
                    cell = Code_8 = Code(0, gap, 0, 0, null, null);
                    cell.close = gap;
                    cell.paint = 0;
                    StackMap(cell);
                    Code_8 = null;

                    Code(line, cell, -1);
                    Code(line, cell, true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                }

                used += iconWidth;
            }

            if (textWidth > 0) {
                if (hasSubMenu && (menu.Code[item].charAt(1) - '0' & 2) != 0) {
                    used += 9 + 2;
                }
                if (menuStyle.Code[9].append != 0) {
                    used += 4 + 2;
                }
                int itemWidth = a.StackMap != null ? a.StackMap.stringWidth(menu.Code[item].substring(3)) : a.Code.stringWidth(menu.Code[item].substring(3));
                // A label that does not fit is given the remaining width and registered in run_2's
                // list, which grows in steps of 16, so it can be animated from its start time. A
                // label that fits gets an effectively unbounded width.
                if (itemWidth > (width - used)) {
                    // Text wider than the row
                    g label;
                    (label = Code_8 = Code(5, width - used, 1, 1, null, null)).StackMap_6 = menu.Code[item].substring(3);
                    label.Code_9 = new String[]{menu.Code[item].substring(3)};
                    label.StackMap_4 = new int[1];
                    label.open_3 = false;
                    label.gc_5 = true;
                    label.size = (int) System.currentTimeMillis();
                    label.StackMap_5 = false;
                    label.read = 200;
                    if (run_2.start == run_2.append) {
                        g[] grown = new g[(run_2.append += 16)];
                        System.arraycopy(run_2.Code_14, 0, grown, 0, run_2.start);
                        run_2.Code_14 = grown;
                    }
                    run_2.Code_14[run_2.start++] = label;
                    label.gc_4[label.charAt++] = 2;
                    Code_8 = null;
                    Code(line, label, -1);
                    Code(line, label, true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                } else {
                    g label;
                    (label = Code_8 = Code(5, 0xffffff, 1, 1, null, null)).StackMap_6 = menu.Code[item].substring(3);
                    label.Code_9 = new String[]{menu.Code[item].substring(3)};
                    label.StackMap_4 = new int[1];
                    label.open_3 = false;
                    label.gc_5 = false;
                    Code_8 = null;
                    Code(line, label, -1);
                    Code(line, label, true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                }
            }

            if (hasSubMenu) {
                if ((menu.Code[item].charAt(1) - '0' & 2) != 0) {
                    Code(line, arrow, -1);
                    Code(line, arrow, true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                }
            }
            Code(menu.Code_15, line, -1);
            Code(menu.Code_15, line, true);
            if (menu.Code_15.Code_3 == null) {
                paint(menu.Code_15);
            }
        }
        // When the panel has a scroll part, 10 px are added to the width to make room for it.
        if (menu.Code_15.StackMap_2 != null) {
            menu.Code_15.append += 10;
            Code(menu.Code_15, null, true);
        }
        StackMap(menu.Code_15, selected, true);

        return menu;
    }

    private static d Code(d ld) {


        if (close_2.start > 0) {
            if (ld.run < 0) {
                if (ld.gc < 0) {
                    return ld;
                }
            }
            e menu;
            if ((menu = close_2.StackMap_4[close_2.start - 1]) == null) {
                return ld;
            }

            ld = StackMap(menu.Code_15, ld);
            // Accepts run values 17 to 27 plus 28. Values 17..26 map to key indexes 0..9, 28 maps
            // to 10 and 27 maps to 11, which matches the keyIndex numbering used when the rows are
            // built (digits, then '#' = 10, '*' = 11).
            if (ld.run >= 17 && ld.run <= 10 + 17
                    || ld.run == 28
                    || ld.run == 27) {
                int keyIndex = 0;
                switch (ld.run) {
                    case 27:
                        keyIndex = 11;
                        break;
                    case 28:
                        keyIndex = 10;
                        break;
                    default:
                        keyIndex = ld.run - 17;
                        break;
                }

                g item;
                // Rows store keyIndex + 2 in delete, so the lookup adds 2 here too; for example, a
                // '5' entry is stored and searched as 7.
                if ((item = Code(keyIndex + 1 + 1, menu.Code_15, (g) null)) != null) {
                    StackMap(menu.Code_15, item, false);
                    // Code_4 and StackMap_2 are 16-entry rings, and masking with 15 wraps the
                    // write index, so only the last 16 entries survive; the 17th write overwrites
                    // slot 0.
                    start = (start + 1) & 15;
                    Code_4[start] = 8;
                    Code_5 = 8;
                    connection = (int) System.currentTimeMillis();
                    if ((8) != gc) {
                        run = 0;
                        gc = -1;
                    }
                    if (run == 0) {
                        run = (int) System.currentTimeMillis();
                        gc = 8;
                    }
                    delete = (int) System.currentTimeMillis();
                    currentTimeMillis = 1;

                    if ((8) != sleep) {
                        // Same 16-slot ring wrap as above, applied to the second ring.
                        charAt = (charAt + 1) & 15;
                        StackMap_2[charAt] = 8;
                        if ((8) == Code_5) {
                            StackMap_3 = 0;
                            Code_5 = 0;
                        }
                        run = 0;
                        gc = -1;
                        delete = (int) System.currentTimeMillis();
                        currentTimeMillis = 1;
                    } else {
                        sleep = -1;
                    }
                }
            }

            // ld.run is tested as a bit index against masks: bit 6 triggers a repaint, and bit 1
            // moves the selection to the next selectable item.
            if ((1 << ld.run & 64) != 0) {
                paint(menu.Code_15);
            }
            if ((1 << ld.run & 2) != 0) {
                g next;
                if ((next = StackMap_3(menu.Code_15)) != null && (next.connection & 1) == 0) {
                    next = read(next);
                }
                StackMap(menu.Code_15, next, true);
            }
            // Which direction key opens a sub menu depends on which side the menu opens to (sleep
            // 1 or 2): bit 5 for side 1 and bit 2 for side 2.
            if ((menu.sleep == 2 && (1 << ld.run & 4) != 0) || (menu.sleep == 1 && (1 << ld.run & 32) != 0)) {
                Code(menu.Code_15.Code_3, 0x24);
            }

            // The back keys are likewise mirrored by side (masks 0x204 and 0x820). The event is
            // consumed so it does not reach the screen underneath.
            if ((menu.sleep == 1 && (1 << ld.run & 0x204) != 0) || (menu.sleep == 2 && (1 << ld.run & 0x820) != 0)) {
                if (read.start > 0) {
                    read.Code_12[read.start - 1].gc = ld.run;
                    close = 1;
                }
                ld.run = -1;
            }

            // A release of the back key closes the top menu: it restores the parent's style if
            // there is a parent, and removes the menu from the open stack.
            if ((menu.sleep == 1 && (1 << ld.gc & 0x204) != 0) || (menu.sleep == 2 && (1 << ld.gc & 0x820) != 0)) {
                e closing = menu;
                if (menu != null) {
                    Image img;
                    if ((img = Code(closing.Code_15, true)) != null) {
                        img.getWidth();
                        img.getHeight();
                    }
                    if (closing.Code_7 == null) {
                        if ((closing.read & 16) != 0) {
                            Code(2, closing);
                        } else {
                            Code(2, closing);
                        }
                    } else {
                        gc(closing);
                        close = 1;

                        h style;
                        (style = h.Code(closing.Code_16)).Code = closing.Code_16.open.StackMap_4;
                        closing.Code_7.Code_15.Code_12 = style;
                        closing.Code_7.Code_15.gc_2 = style.Code[8];

                    }
                    Code_12(closing.Code_15, false);

                    int index = close_2.start;
                    while (--index >= 0 && close_2.StackMap_4[index] != closing) {
                    }
                    if (index >= 0) {
                        // Closes the gap left by the removed menu and nulls the freed last slot,
                        // so the stack stays packed from index 0 to start - 1 with no stale
                        // reference above it.
                        System.arraycopy(close_2.StackMap_4, index + 1, close_2.StackMap_4, index, --close_2.start - index);
                        close_2.StackMap_4[close_2.start] = null;
                    }
                }
                ld.gc = -1;
            }
            ld.gc = -1;
            ld.run = -1;
        }

        return ld;
    }

    private static void StackMap_4(e le) {
        le.StackMap_5 = true;
        close = 1;
    }

    private static void gc(e le) {
        if (le.Code_7 == null) {
            Code_15(2, le.Code_8);
        }

        if (read.start > 0) {
            read.Code_12[read.start - 1].gc = 0;
            close = 1;
        }
        close = 1;
    }

    private static void Code(g item, int keyMask) {
        e menu = size(item).Code_2;
        int index = Integer.parseInt(((String) item.Code_4));

        // An item acts only if flag 4 is clear, and a direction key must not trigger an item that
        // has no sub menu.
        if ((menu.Code[index].charAt(1) - '0' & 4) == 0 && (((menu.Code[index].charAt(1) - '0' & 2) != 0 || (keyMask & 4) == 0 || menu.sleep != 2)) && ((menu.Code[index].charAt(1) - '0' & 2) != 0 || (keyMask & 32) == 0 || menu.sleep != 1)) {
            switch (menu.start) {
                case 1:
                    Code(0, menu, index, keyMask);
                    break;
            }
            // Choosing an item with no sub menu closes the whole menu chain.
            if ((menu.Code[index].charAt(1) - '0' & 2) == 0) {
                e top;
                while (close_2.start > 0) {
                    if ((top = close_2.StackMap_4[close_2.start - 1]) != null) {
                        Code_15(2, top.Code_8);
                        Code_12(top.Code_15, false);

                        // The top entry is normally found at start - 1 on the first step; the
                        // search still walks down so removal stays correct if the stack order
                        // differs.
                        int found = close_2.start;
                        while (--found >= 0 && close_2.StackMap_4[found] != top) {
                        }
                        if (found >= 0) {
                            // The same packing step as when a single menu closes; the outer loop
                            // keeps popping the top until the stack is empty, so choosing a leaf
                            // item closes every open menu level.
                            System.arraycopy(close_2.StackMap_4, found + 1, close_2.StackMap_4, found, --close_2.start - found);
                            close_2.StackMap_4[close_2.start] = null;
                        }
                        close = 1;
                    }
                }
            }
            switch (menu.start) {
                case 1:
                    Code(1, menu, index, keyMask);
                    break;
            }
        }
    }

    private static void Code(e menu, int x, int y) {

        if ((menu.read & 8) != 0) {
            x -= gc_3(menu.Code_15);
        }
        if ((menu.read & 1) != 0) {
            x -= gc_3(menu.Code_15) >> 1;
        }
        if ((menu.read & 32) != 0) {
            y -= run_3(menu.Code_15);
        }
        if ((menu.read & 2) != 0) {
            y -= run_3(menu.Code_15) >> 1;
        }
        // A sub menu is anchored to its parent: it overlaps 10 px into the parent on the side it
        // opens toward, and it is aligned with the parent's selected row after allowing for the
        // parent's scroll offset.
        if (menu.Code_7 != null) {
            int parentX = menu.Code_7.paint;
            if (menu.sleep == 2) {
                parentX = (parentX + 10) - gc_3(menu.Code_15);
            }
            if (menu.sleep == 1) {
                parentX += gc_3(menu.Code_7.Code_15) - 10;
            }
            int parentY = menu.Code_7.size;
            if (menu.Code_7.Code_15.StackMap_2 != null) {
                parentY -= menu.Code_7.Code_15.StackMap_2.append;
            }
            int rowY = parentY + menu.Code_7.Code_15.Code_3.sleep + menu.Code_7.Code_15.Code_3.Code_6.gc;
            x = parentX;
            y = rowY;
        }

        // Keep the menu inside the screen
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        // Clamp to the right and bottom edges after the left and top clamps, so a panel wider than
        // the screen ends up with a negative x rather than overflowing to the right.
        if ((x + gc_3(menu.Code_15)) > size_3) {
            x = size_3 - gc_3(menu.Code_15);
        }
        if ((y) > (paint_3 - run_3(menu.Code_15))) {
            y = paint_3 - run_3(menu.Code_15);
        }

        Code_6(menu.Code_15);

        menu.paint = x;
        menu.size = y;
    }

    private static void run(e menu) {
        g panel = menu.Code_15;

        Image image;
        if ((image = Code(panel, true)) != null) {
            image.getWidth();
            image.getHeight();
        }

        if (menu.Code_7 == null) {
            if ((menu.read & 16) != 0) {
                Code(1, menu);
            } else {
                Code(1, menu);
            }
        } else {
            StackMap_4(menu);
            close = 1;
        }

        // The open-menu stack grows in steps of 16 when it is full.
        if (close_2.start == close_2.append) {
            e[] grown = new e[(close_2.append += 16)];
            System.arraycopy(close_2.StackMap_4, 0, grown, 0, close_2.start);
            close_2.StackMap_4 = grown;
        }
        close_2.StackMap_4[close_2.start++] = menu;

        if (menu.sleep == 1) {
            d saved = Code_14(2, menu.Code_8);
            int selected = -1;
            Object data = null;
            if (saved != null) {
                selected = saved.StackMap;
                data = saved.Code_5;
            }
            Code(a.Code(null, Code_14, 10, null), null, menu.Code_8, menu.Code_16, 2, selected, data);

        }
        if (menu.sleep == 2) {
            d saved = Code_14(2, menu.Code_8);
            int selected = -1;
            Object data = null;
            if (saved != null) {
                selected = saved.StackMap;
                data = saved.Code_5;
            }
            Code(null, a.Code(null, Code_14, 10, null), menu.Code_8, menu.Code_16, 2, selected, data);

        }
    }

    private static int Code(int phase, e menu, int value, int keyMask) {

        g target;
        // Only in phase 1 and with key-mask bit 8 set is the user-data target's size updated, and
        // only when the value has changed.
        if (phase == 1 && (keyMask & 256) != 0 && (target = (g) menu.Code_11).size != value) {
            target.size = value;
        }

        return 0;
    }

    private static void open(e le) {
        le.Code_9 = true;
        le.run = (int) System.currentTimeMillis();
    }

    private static void read(e le) {
        if (le == null) {
            return;
        }

        Code_12(le.Code_15, false);

        int index = start_2.start;
        while (--index >= 0 && start_2.StackMap_4[index] != le) {
        }
        if (index >= 0) {
            System.arraycopy(start_2.StackMap_4, index + 1, start_2.StackMap_4, index, --start_2.start - index);
            start_2.StackMap_4[start_2.start] = null;
        }
    }

    private static d StackMap(d ld) {
        e menu;
        for (int index = start_2.start; --index >= 0; ) {
            if ((menu = start_2.StackMap_4[index]).Code_9) {
                // A timed menu expires once its duration in start has passed since run; a menu
                // flagged StackMap_5 instead closes on the next key release. The elapsed time is
                // computed on truncated int milliseconds, so the subtraction stays correct across
                // wraparound.
                if ((menu.start > 0) && ((int) System.currentTimeMillis() - menu.run) > menu.start || (ld.gc >= 0 && menu.StackMap_5)) {
                    menu.Code_9 = false;
                    Image image;
                    g panel = menu.Code_15;
                    image = Code(panel, true);
                    // Size selects the closing behaviour: 1 removes the menu at once, 2 hands it
                    // to Code(4, ...), and 3 removes it after checking the direction bits in
                    // paint.
                    switch (menu.size) {
                        case 1:
                            read(menu);
                            close = 1;
                            break;
                        case 2: {
                            image.getWidth();
                            image.getWidth();
                            image.getHeight();
                            image.getHeight();
                            image.getWidth();
                            image.getHeight();
                            Code(4, menu);
                            break;
                        }
                        case 3: {
                            if ((menu.paint & 4) != 0) {
                                image.getWidth();
                            } else if ((menu.paint & 8) != 0) {
                                image.getWidth();
                            }
                            if ((menu.paint & 16) != 0) {
                                image.getHeight();
                            } else if ((menu.paint & 32) != 0) {
                                image.getHeight();
                            }
                            read(menu);
                            close = 1;
                            break;
                        }
                    }
                }
            }
        }
        return ld;
    }

}
