import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class f extends GameCanvas implements Runnable {
    private static boolean Code;
    static Graphics Code_2;
    private static int append;
    private static int[] StackMap_2 = new int[16];
    static int Code_5;
    static int StackMap_3;
    static int gc;
    static int run;
    private static int currentTimeMillis;
    private static int[] gc_2 = {-6, 9, -7, 11, -8, 13, -32, 12};
    private static byte[][] Code_6 = null;
    private static boolean gc_3 = false;
    private static e run_2;
    private static g Code_8;
    private static e read;
    private static d Code_9;
    private static boolean run_3;
    static f Code_13;

    // Lays out the children of a container, starting at the given child (or at the first one).
    static void Code(g container, g node, boolean propagate) {
        if (container == null) {
            return;
        }
        g box = container;
        int size;
        // A size of zero means no width was assigned, so box.append is used instead.
        if ((size = container.size) == 0) {
            size = box.append;
        }
        if (box.StackMap_2 != null) {
            // A vertical scrollbar takes 8 pixels of width from the content area.
            size -= 8;
        }
        if (Code(box).append != 0) {
            // A nonzero frame from Code(box) takes 6 pixels of width, 3 per side.
            size -= 6;
        }
        int availWidth = size;
        int rowWidth = size;
        int fixedHeight = 0;
        int hasFlex = 0;
        g child = Code_13(container);
        if (node == null) {
            node = child;
        } else {
            // A starting node that only closes a row is skipped, so layout resumes at the child
            // after it.
            if (node.size_2 || node.drawImage == 8 && node.StackMap_3 == null && !node.run_3) {
                node = gc_2(node);
            }
            if (node != null) {
                // Rows above the starting node are not re-laid out, but their heights still count
                // toward fixedHeight, so the flex share further down stays correct.
                for (; child != node && child != null; child = gc_2(child)) {
                    if (child.drawImage == 8 && child.run_3) {
                        node = child;
                        break;
                    }
                    if (child.read_2) {
                        fixedHeight += Code_9(child, false) + 2;
                    }
                }
                g before;
                // The child just before the resume point is laid out again, so its row height is
                // taken back out to avoid counting it twice.
                if (child != null && (before = run_2(child)) != null && before.read_2) {
                    fixedHeight -= Code_9(before, false) + 2;
                }
            } else {
                node = child;
            }
        }
        g prev = run_2(node);
        int posX = 0;
        int posY = 0;
        int itemW = 0;
        int itemH = 0;
        for (; node != null; node = gc_2(node)) {
            placed: {
                if (prev != null) {
                    // Each node is placed 2 pixels to the right of the previous node's right edge,
                    // on the previous node's row.
                    posX = prev.Code_6.run + gc_3(prev) + 2;
                    posY = prev.Code_6.gc;
                    int remaining = availWidth - posX;
                    g scan = node;
                    int shrinkable = 0;
                    // The count starts at -2 because only the gaps between items count, not one
                    // before the first.
                    int used = -2;
                    int preferred;
                    int fitted;
                    // When the node wants less than its maximum, or more than the row has left,
                    // the nodes that can share this row are scanned to decide how much width each
                    // gets.
                    if ((preferred = Code_8(scan)) < StackMap_2(scan) || preferred > remaining) {
                        while (true) {
                            if (scan != null) {
                                int scanWidth = Code_8(scan);
                                // If the chain of nodes overflows the space left, fitted becomes
                                // -1, which makes any width check below fail and forces a new row.
                                if ((used += scanWidth + 2) > remaining) {
                                    fitted = -1;
                                    break;
                                }
                                if (scanWidth < StackMap_2(scan)) {
                                    shrinkable++;
                                }
                                g next;
                                if ((scan.connection & 4) == 0
                                        && ((next = gc_2(scan)) == null || next.drawImage == 8 || next.drawImage == 9)) {
                                    scan = next;
                                    continue;
                                }
                            }
                            // Spare width is split evenly among the shrinkable nodes. For example,
                            // with 100 left, 70 used, preferred 20 and 2 shrinkable nodes, the
                            // width is 20 + 30/2 = 35. With no shrinkable nodes the node takes the
                            // whole remainder.
                            fitted = shrinkable == 0 ? remaining : preferred + (remaining - used) / shrinkable;
                            break;
                        }
                    } else {
                        fitted = preferred;
                    }
                    rowWidth = fitted;
                    wrap: {
                        // The node may join the previous row only when the previous node allows
                        // it; otherwise it falls through to a row break.
                        if (prev.size_2 || prev.drawImage == 8 && prev.StackMap_3 == null && !prev.run_3
                                || (prev.connection & 4) == 0) {
                            sameRow: {
                                if (!node.size_2 && (node.drawImage != 8 || node.StackMap_3 != null || node.run_3)) {
                                    if (node.drawImage != 6) {
                                        g walker = node;
                                        int stamp = node.currentTimeMillis;
                                        while (true) {
                                            int fits;
                                            // Walks back along the current row. A sibling with a
                                            // higher nonzero stamp than this node's forces a
                                            // break, and reaching the row start or a row-ending
                                            // sibling allows the node to stay.
                                            if ((walker = run_2(walker)) != null && !walker.read_2) {
                                                if (stamp == 0) {
                                                    stamp = walker.currentTimeMillis;
                                                }
                                                if (walker.currentTimeMillis == 0
                                                        || walker.currentTimeMillis <= stamp) {
                                                    continue;
                                                }
                                                fits = 0;
                                            } else {
                                                fits = 1;
                                            }
                                            // Type 0 nodes always stay on the row; other types
                                            // stay only if their preferred width fits the width
                                            // computed for this row.
                                            if (fits != 0 && (node.drawImage == 0 || Code_8(node) <= rowWidth)) {
                                                break sameRow;
                                            }
                                            break;
                                        }
                                    }
                                    break wrap;
                                }
                            }
                            prev.read_2 = false;
                            break placed;
                        }
                    }
                    // The node starts a new row below the previous one.
                    prev.read_2 = true;
                    rowWidth = availWidth;
                    int gap = Code_9(prev, false) + 2;
                    // Rows ended by a flex container are left out of fixedHeight, because their
                    // height comes from the spare-space share.
                    if (prev.drawImage != 8 || !prev.run_3) {
                        fixedHeight += gap;
                    }
                    posY = prev.Code_6.gc + gap;
                    posX = 0;
                }
            }
            if (node.drawImage == 8 || node.drawImage == 9) {
                if (node.open > 0) {
                    // open is a percentage of the row width; for example, open 50 on a row 200
                    // wide gives 100.
                    node.append = rowWidth * node.open / 100;
                } else if ((node.close & 1) != 0) {
                    // Setting bit 0 of close makes the node take an unbounded width, which is then
                    // limited by StackMap_2(node) below.
                    node.append = 16777215;
                }
                if (node.run_3) {
                    hasFlex = 1;
                    // Each flex child adds a 2-pixel gap to the fixed height, but not its own
                    // height.
                    fixedHeight += 2;
                }
            }
            if (rowWidth > StackMap_2(node)) {
                rowWidth = StackMap_2(node);
            }
            switch (node.drawImage) {
                case 0:
                    itemW = node.close;
                    itemH = node.paint;
                    break;
                case 1:
                    {
                        if (node.compareTo >= 0) {
                            // Pending font states are popped until none remain, so the font for
                            // this node is set from a clean base. The same pattern appears for
                            // types 3 and 5.
                            while (a.StackMap != null) {
                                a.Code(5);
                            }
                            // The low 5 bits of compareTo choose the font: bits 0-2 give the style
                            // and bits 3-4 give the size passed to Font.getFont.
                            a.run = node.compareTo & 0x1f;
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
                        }
                        g scan = node;
                        // A multi-line text node gives up width to the following fixed-width
                        // siblings on its row, 2 pixels of gap each.
                        while (!scan.read_2 && (scan = gc_2(scan)) != null && Code_8(scan) == StackMap_2(scan)) {
                            rowWidth -= Code_8(scan) + 2;
                        }
                        itemW = rowWidth;
                        // close is the number of visible lines; each line takes the font height
                        // plus 2, with 2 more pixels for the whole box.
                        itemH = node.close * ((a.StackMap != null ? a.open : a.StackMap_2) + 2) + 2;
                        if (Code(node).append != 0) {
                            itemH += 2;
                        }
                        if (node != null && node.drawImage == 1 && node.close > 1) {
                            int textWidth = itemW - 4 - (Code(node).append != 0 ? 2 : 0);
                            node.Code_9 = a.StackMap(node.Code_8, '\n', textWidth, textWidth, false, null);
                            // If the wrapped text has more lines than are visible, it is wrapped
                            // again 8 pixels narrower to leave room for a scrollbar.
                            if (node.Code_9.length > node.close) {
                                textWidth -= 8;
                                node.Code_9 = a.StackMap(node.Code_8, '\n', textWidth, textWidth, false, null);
                                node.StackMap_2 = Code(node, Code_5(node).run);
                                if (node.StackMap_2 != null) {
                                    // The scrollbar is kept only while the text overflows; its
                                    // offset is clamped to the range 0 to lines minus visible
                                    // lines.
                                    if (node.close <= node.Code_9.length && node.Code_9.length != 0) {
                                        node.StackMap_2.start = node.Code_9.length;
                                        node.StackMap_2.sleep = node.close;
                                        if (node.StackMap_2.append < 0) {
                                            node.StackMap_2.append = 0;
                                        }
                                        if (node.StackMap_2.append + node.close > node.Code_9.length) {
                                            node.StackMap_2.append = node.Code_9.length - node.close;
                                        }
                                        Code_6(node.StackMap_2.Code_15);
                                    } else {
                                        g owner = node.StackMap_2.Code_15;
                                        node.StackMap_2 = null;
                                        if (owner.drawImage == 1) {
                                            owner.StackMap_4 = new int[owner.Code_8.length() + 1];
                                            owner.Code_5 = new int[owner.Code_8.length() + 1];
                                            // For each character index, StackMap_4 holds its line
                                            // and Code_5 holds its column. A new line starts after
                                            // a '\n' or when the current line's length is reached.
                                            for (int k = 1; k < owner.StackMap_4.length; k++) {
                                                owner.Code_5[k] = owner.Code_5[k - 1] + 1;
                                                owner.StackMap_4[k] = owner.StackMap_4[k - 1];
                                                if (k < owner.Code_8.length()
                                                        && owner.Code_5[k] >= owner.Code_9[owner.StackMap_4[k]].length()
                                                        && owner.Code_8.charAt(k) != '\n'
                                                        || k > 0 && owner.Code_8.charAt(k - 1) == '\n') {
                                                    owner.StackMap_4[k]++;
                                                    owner.Code_5[k] = 0;
                                                }
                                            }
                                        } else {
                                            Code(owner, null, false);
                                        }
                                    }
                                }
                            }
                            // Rebuild the character-to-line and column tables for the wrapped text.
                            node.StackMap_4 = new int[node.Code_8.length() + 1];
                            node.Code_5 = new int[node.Code_8.length() + 1];
                            for (int k = 1; k < node.StackMap_4.length; k++) {
                                node.Code_5[k] = node.Code_5[k - 1] + 1;
                                node.StackMap_4[k] = node.StackMap_4[k - 1];
                                if (k < node.Code_8.length()
                                        && node.Code_5[k] >= node.Code_9[node.StackMap_4[k]].length()
                                        && node.Code_8.charAt(k) != '\n'
                                        || k > 0 && node.Code_8.charAt(k - 1) == '\n') {
                                    node.StackMap_4[k]++;
                                    node.Code_5[k] = 0;
                                }
                            }
                        }
                        // The default font is restored so that the next node and any later drawing
                        // are not affected by this node's font.
                        if (a.StackMap != null) {
                            a.StackMap = null;
                            if (Code_2 != null) {
                                Code_2.setFont(a.Code);
                            }
                        }
                        break;
                    }
                case 2:
                    itemW = node.close;
                    itemH = node.paint;
                    break;
                case 3:
                    if (node.compareTo >= 0) {
                        while (a.StackMap != null) {
                            a.Code(5);
                        }
                        a.run = node.compareTo & 0x1f;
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
                    }
                    itemW = rowWidth;
                    itemH = a.StackMap != null ? a.open : a.StackMap_2;
                    if (node.Code_11 != null && itemH < node.paint) {
                        itemH = node.paint;
                    }
                    itemH += 4;
                    if (Code(node).append != 0) {
                        itemH += 2;
                    }
                    if (a.StackMap != null) {
                        a.StackMap = null;
                        if (Code_2 != null) {
                            Code_2.setFont(a.Code);
                        }
                    }
                    break;
                case 4:
                    itemW = rowWidth;
                    itemH = node.paint + 4 + 8;
                    break;
                case 5:
                    if (node.compareTo >= 0) {
                        while (a.StackMap != null) {
                            a.Code(5);
                        }
                        a.run = node.compareTo & 0x1f;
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
                    }
                    itemW = rowWidth;
                    itemH = 0;
                    if (node != null && node.drawImage == 5 && node.open_3) {
                        // Half the icon width is reserved, or 11 pixels when there is no image,
                        // plus 2 more when there is a label.
                        itemW -= node.Code_10 != null ? node.Code_10.getWidth() >> 1 : 11;
                        if (node.StackMap_6 != null) {
                            itemW -= 2;
                        }
                        itemH = node.Code_10 != null ? node.Code_10.getHeight() : 11;
                    }
                    if (a.Code(node.StackMap_2) > itemH) {
                        itemH = a.Code(node.StackMap_2);
                    }
                    node.Code_9 = new String[]{node.StackMap_6};
                    node.StackMap_4 = new int[1];
                    // Text is wrapped unless gc_5 asks for a single unwrapped line.
                    if (node == null || node.drawImage != 5 || !node.gc_5) {
                        node.Code_9 = a.StackMap(node.StackMap_6, '\n', itemW, availWidth, false, node.StackMap_2);
                        node.StackMap_4 = new int[node.Code_9.length];
                    }
                    // Only the first line starts at the current x; the lines after it start at x
                    // 0.
                    node.StackMap_4[0] = posX;
                    if (node.Code_9.length > 1) {
                        posX = 0;
                        // For multi-line text, y moves past the first line and all middle lines,
                        // so the node's box covers only its last line.
                        posY += itemH + 2 + (node.Code_9.length - 2) * (a.Code(node.StackMap_2) + 2);
                        itemH = a.Code(node.StackMap_2);
                    }
                    // A single line that does not fit is marked with Code_7 instead of being
                    // narrowed.
                    if (node != null && node.drawImage == 5 && node.gc_5
                            && a.Code(node.Code_9[node.Code_9.length - 1], node.StackMap_2) > itemW) {
                        node.Code_7 = true;
                    } else {
                        itemW = a.Code(node.Code_9[node.Code_9.length - 1], node.StackMap_2);
                        node.Code_7 = false;
                    }
                    if (node != null && node.drawImage == 5 && node.open_3 && node.Code_9.length <= 1) {
                        itemW += node.Code_10 != null ? node.Code_10.getWidth() >> 1 : 11;
                        if (node.StackMap_6 != null) {
                            itemW += 2;
                        }
                    }
                    if (a.StackMap != null) {
                        a.StackMap = null;
                        if (Code_2 != null) {
                            Code_2.setFont(a.Code);
                        }
                    }
                    break;
                case 6:
                    itemW = rowWidth;
                    itemH = 1;
                    break;
                case 7:
                    itemW = rowWidth;
                    itemH = node.size;
                    break;
                case 8:
                case 9:
                    // A nested container gets the row width and is laid out recursively before it
                    // is placed.
                    node.size = rowWidth;
                    Code(node, null, false);
                    node.Code_6.run = posX;
                    node.Code_6.gc = posY;
                    itemW = gc_3(node);
                    itemH = run_3(node);
                    break;
                default:
                    break;
            }
            if (node.drawImage != 8 && node.drawImage != 9) {
                node.Code_6.run = posX;
                node.Code_6.gc = posY;
                node.Code_6.StackMap = itemW;
                node.Code_6.Code = itemH;
            }
            prev = node;
        }
        if (prev != null && (prev.drawImage != 8 || !prev.run_3)) {
            fixedHeight += Code_9(prev, false) + 2;
        }
        // If non-flex content overflows the container's height and scrolling is allowed, a
        // scrollbar is added and layout restarts, since the bar reduces the width available.
        if (hasFlex == 0 && posY + itemH > container.read && container.StackMap_2 == null
                && (container == null || container.drawImage != 9)
                && (container.run_3 || container != null && container.open_2 == null && container.Code_2 != null)) {
            container.StackMap_2 = Code(container, Code_5(container).run);
            Code(container, null, propagate);
            gc(container);
            return;
        }
        if (hasFlex != 0) {
            // Share the height left over by fixed rows among the percentage-sized children.
            int spare = container.read - fixedHeight;
            g flex = Code_13(container);
            int shift = 0;
            for (; flex != null; flex = gc_2(flex)) {
                flex.Code_6.gc = flex.Code_6.gc + shift;
                if (flex.drawImage == 8 && flex.run_3) {
                    int oldHeight;
                    if ((oldHeight = run_3(flex)) != spare * flex.run / 100) {
                        flex.read = spare * flex.run / 100;
                        Code(flex, null, false);
                    }
                    shift += spare * flex.run / 100 - oldHeight;
                }
            }
        }
        run(container);
        gc(container);
        // Changes propagate to the parent: layout resumes after this container when it has a
        // following sibling; otherwise the parent is re-laid out only when it overflows without a
        // scrollbar.
        if (propagate && container.open_2 != null) {
            if (gc_2(container) != null) {
                Code(container.open_2, gc_2(container), false);
            } else {
                run(container.open_2);
                int parentHeight = container.open_2.read;
                if (Code(container.open_2).append != 0) {
                    // The parent's frame takes 6 pixels from its usable height.
                    parentHeight -= 6;
                }
                if (container.open_2.StackMap_2 == null && parentHeight < container.open_2.Code_6.Code) {
                    Code(container.open_2, container, false);
                }
            }
            gc(container.open_2);
        }
    }

    // Refreshes the node's scroll state after layout, or removes it when the content fits.
    private static void gc(g node) {
        if (node != null && node.StackMap_2 != null) {
            int contentHeight = 0;
            int offset = node.StackMap_2.append;
            g last;
            if ((last = StackMap_3(node)) != null) {
                contentHeight = last.Code_6.gc + Code_9(last, false);
            }
            int viewHeight = run_3(node);
            e frame;
            if ((frame = Code(node)).append != 0) {
                viewHeight -= 6;
            }
            if (node.StackMap_2 != null) {
                // The scroll state is kept only while the content is taller than the view. The
                // offset is clamped so that the view never goes past the end of the content.
                if (viewHeight <= contentHeight && contentHeight != 0) {
                    node.StackMap_2.append = offset;
                    node.StackMap_2.start = contentHeight;
                    node.StackMap_2.sleep = viewHeight;
                    if (node.StackMap_2.append < 0) {
                        node.StackMap_2.append = 0;
                    }
                    if (node.StackMap_2.append + viewHeight > contentHeight) {
                        node.StackMap_2.append = contentHeight - viewHeight;
                    }
                    Code_6(node.StackMap_2.Code_15);
                } else {
                    // Once the content fits, the scrollbar is removed and its owner is laid out
                    // again, or its text tables are rebuilt, at full width.
                    g owner = node.StackMap_2.Code_15;
                    node.StackMap_2 = null;
                    if (owner.drawImage != 1) {
                        Code(owner, null, false);
                        return;
                    }
                    owner.StackMap_4 = new int[owner.Code_8.length() + 1];
                    owner.Code_5 = new int[owner.Code_8.length() + 1];
                    for (int k = 1; k < owner.StackMap_4.length; k++) {
                        owner.Code_5[k] = owner.Code_5[k - 1] + 1;
                        owner.StackMap_4[k] = owner.StackMap_4[k - 1];
                        if ((k < owner.Code_8.length() && owner.Code_5[k] >= owner.Code_9[owner.StackMap_4[k]].length() && owner.Code_8.charAt(k) != '\n') || (k > 0 && owner.Code_8.charAt(k - 1) == '\n')) {
                            owner.StackMap_4[k]++;
                            owner.Code_5[k] = 0;
                        }
                    }
                }
            }
            return;
        }
    }

}
