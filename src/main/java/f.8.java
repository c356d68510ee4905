import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class f extends GameCanvas implements Runnable {
    private static boolean Code;

    static Graphics Code_2;

    private static boolean StackMap = false;

    private static final int SLOT_COUNT = 16;

    private static int[] StackMap_2 = new int[SLOT_COUNT];

    static int StackMap_3;

    static int gc;
    static int run;

    private static int currentTimeMillis;

    private static final int SOFT_KEY_A = -6;

    private static int[] gc_2 = {SOFT_KEY_A, 9, -7, 11, -8, 13, -32, 12};

    private static boolean gc_3 = false;

    private static Context run_2;

    private static Node Code_8;

    private static Cursor Code_9;

    private static boolean run_3;

    static f Code_13;

    private static void run(Node node) {
        int x = node.startPos;
        int k;
        if ((k = node.fixedSize) == 0) {
            k = node.maxWidth;
        }
        // A nonzero maxWidth on the node returned by Code takes 6 pixels off both the start and
        // the width, the same 6 that Code_8 adds back for such a container.
        if (Code(node).maxWidth != 0) {
            x -= 6;
            k -= 6;
        }
        if (node.extra != null) {
            k -= 8;
        } else if ((node.attrs & 2) != 0) {
            // With attribute bit 2 and no extra value, the start is not inherited; it is placed
            // after the owner's offset plus its first-pass row height, or at 0 when there is no
            // owner.
            x = 0;
            Node owner;
            if ((owner = StackMap_3(node)) != null) {
                x = owner.box.offset + Code_9(owner, false);
            }
        }
        node.box.pos = x;
        if ((node.attrs & 1) != 0) {
            int cw = 0;
            for (Node c = Code_13(node); c != null; c = gc_2(c)) {
                if (c.kind == 5) {
                    // switch to the node's own font, if it has one
                    if (c.fontId >= 0) {
                        while (Fonts.activeFont != null) {
                            Fonts.pop(5);
                        }
                        Fonts.style = c.fontId & 0x1f;
                        // Bits 0 to 2 of the style pick the font style and bits 3 and 4 pick the
                        // size; face 0 is the system face.
                        Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                        if (Code_2 != null) {
                            Code_2.setFont(Fonts.activeFont);
                        }
                        if (Fonts.activeFont != null) {
                            Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                            Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                        } else {
                            // When no font is returned, the cached metrics for this style come
                            // from the base font, so the arrays are always filled.
                            Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                            Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                        }
                        Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                        if (Fonts.style == Fonts.primaryStyle) {
                            Fonts.primaryHeight = Fonts.heights[Fonts.style];
                            Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                        } else {
                            Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                            Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                        }
                    }
                    int w = c.offsets[0] + Fonts.stringWidth(c.labels[0], c.extra);
                    if (c != null && c.kind == 5 && c.hasIcon) {
                        w += (c.icon != null) ? c.icon.getWidth() >> 1 : 11;
                        if (c.trailer != null) {
                            w += 2;
                        }
                    }
                    // With shrink-to-fit the first line never counts as wider than its offset plus
                    // maxWidth, so a long label does not widen the parent.
                    if (c != null && c.kind == 5 && c.shrinkToFit && w > c.offsets[0] + c.maxWidth) {
                        w = c.offsets[0] + c.maxWidth;
                    }
                    if (cw < w) {
                        cw = w;
                    }
                    // Runs down to index 1 and skips index 0, because the first line was already
                    // measured above along with its icon and the shrink-to-fit limit.
                    for (int i = c.labels.length; --i > 0;) {
                        if (cw < c.offsets[i] + Fonts.stringWidth(c.labels[i], c.extra)) {
                            cw = c.offsets[i] + Fonts.stringWidth(c.labels[i], c.extra);
                        }
                    }
                    // back to the base font
                    if (Fonts.activeFont != null) {
                        Fonts.activeFont = null;
                        if (Code_2 != null) {
                            Code_2.setFont(Fonts.baseFont);
                        }
                    }
                } else if (cw < c.box.span + gc_3(c)) {
                    cw = c.box.span + gc_3(c);
                }
            }
            // The measured content width only narrows the box; it never widens it past k, and a
            // zero width (no measurable children) keeps k.
            if (cw < k && cw > 0) {
                k = cw;
            }
        }
        node.box.extent = k;
        Node p = node;
        for (Node c = Code_13(node); c != null; c = gc_2(c)) {
            Node start = c;
            int align;
            if (c == null) {
                align = 0;
            } else {
                // inherit the alignment from the nearest sibling in the same row that sets one
                Node prev = start;
                int weight;
                // Looks back through earlier siblings until one has a nonzero weight or carries
                // link flag 4, which marks a row break, so a row without its own alignment uses
                // its neighbours' value.
                for (weight = start.weight; weight == 0 && (prev = run_2(prev)) != null
                        && (prev.linkFlags & 4) == 0; weight = prev.weight) {}
                Node next = start;
                // Then looks forward, stopping at the first node with flag 4, so the inherited
                // value never comes from another row.
                for (; weight == 0 && (next.linkFlags & 4) == 0 && (next = gc_2(next)) != null; weight = next.weight) {}
                align = weight;
            }
            int w = align;
            int kk = StackMap(c, true);
            int maxLimit = Code_9(c, true);
            for (; c != null; c = gc_2(c)) {
                if (c.weight != 0) {
                    w = c.weight;
                }
                if (c.kind == 5 && c.labels.length > 1) {
                    if (c.fontId >= 0) {
                        while (Fonts.activeFont != null) {
                            Fonts.pop(5);
                        }
                        Fonts.style = c.fontId & 0x1f;
                        Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                        if (Code_2 != null) {
                            Code_2.setFont(Fonts.activeFont);
                        }
                        if (Fonts.activeFont != null) {
                            Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                            Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                        } else {
                            Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                            Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                        }
                        Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                        if (Fonts.style == Fonts.primaryStyle) {
                            Fonts.primaryHeight = Fonts.heights[Fonts.style];
                            Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                        } else {
                            Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                            Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                        }
                    }
                    switch (w) {

                        case 0:
                        case 1:
                            c.attrs = 0;
                            break;

                        case 2: {
                            // Centring halves the spare width, so extent 100 and row width 60
                            // gives a first-line offset of 20; lines 1 to length-2 are centred one
                            // by one and the last line keeps its offset.
                            c.attrs = (p.box.extent - kk) >> 1;
                            int kk2 = c.labels.length - 1;
                            while (--kk2 > 0) {
                                c.offsets[kk2] = (p.box.extent - Fonts.stringWidth(c.labels[kk2], c.extra)) >> 1;
                            }
                            break;
                        }

                        case 3: {
                            // Right alignment moves the first line by the whole spare width, so
                            // extent 100 and row width 60 gives 40; the last label line keeps its
                            // offset here too.
                            c.attrs = p.box.extent - kk;
                            int kk2 = c.labels.length - 1;
                            while (--kk2 > 0) {
                                c.offsets[kk2] = p.box.extent - Fonts.stringWidth(c.labels[kk2], c.extra);
                            }
                            break;
                        }

                        default:
                            break;
                    }
                    if (Fonts.activeFont != null) {
                        Fonts.activeFont = null;
                        if (Code_2 != null) {
                            Code_2.setFont(Fonts.baseFont);
                        }
                    }
                    // After a multi-line node the row width and height are measured again with
                    // first false, so the nodes after it are aligned against the following row
                    // segment.
                    kk = StackMap(c, false);
                    maxLimit = Code_9(c, false);
                }
                switch (w) {

                    case 0:
                    case 1:
                        c.offsetX = 0;
                        break;

                    case 2:
                        c.offsetX = (p.box.extent - kk) >> 1;
                        break;

                    case 3:
                        c.offsetX = p.box.extent - kk;
                        break;

                    default:
                        break;
                }
                // Centres the node vertically in the row height, so a row of 20 and a node of 12
                // gives an offset of 4; a node taller than the row gets a negative offset.
                c.offsetY = (maxLimit - run_3(c)) >> 1;
                if (c.lastInRow) {
                    break;
                }
            }
        }
    }

    /**
     * Returns the preferred width of a node by kind, or 0 for null and for kinds with no case.
     * Text widths are capped at the width of "abcdef" in the current font, so long labels never
     * make their row wider.
     */
    private static int Code_8(Node node) {
        if (node == null) {
            return 0;
        }
        int w = 0;
        switch (node.kind) {
            case 0:
                w = node.attrs;
                break;

            case 1:
                if (node.fontId >= 0) {
                    while (Fonts.activeFont != null) {
                        Fonts.pop(5);
                    }
                    Fonts.style = node.fontId & 0x1f;
                    Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.activeFont);
                    }
                    if (Fonts.activeFont != null) {
                        Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                    } else {
                        Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                    }
                    Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                    if (Fonts.style == Fonts.primaryStyle) {
                        Fonts.primaryHeight = Fonts.heights[Fonts.style];
                        Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                    } else {
                        Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                        Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                    }
                }
                w = Fonts.stringWidth(node.text, null);
                if (w > ((Fonts.activeFont != null) ? Fonts.activeFont.stringWidth("abcdef") : Fonts.baseFont.stringWidth("abcdef"))) {
                    w = (Fonts.activeFont != null) ? Fonts.activeFont.stringWidth("abcdef") : Fonts.baseFont.stringWidth("abcdef");
                }
                // Four pixels are added around a text node, plus 2 more when Code(node) has a
                // nonzero maxWidth.
                w += 4;
                if (Code(node).maxWidth != 0) {
                    w += 2;
                }
                if (Fonts.activeFont != null) {
                    Fonts.activeFont = null;
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.baseFont);
                    }
                }
                break;

            case 2:
                w = node.attrs;
                break;

            case 3:
                if (node.fontId >= 0) {
                    while (Fonts.activeFont != null) {
                        Fonts.pop(5);
                    }
                    Fonts.style = node.fontId & 0x1f;
                    Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.activeFont);
                    }
                    if (Fonts.activeFont != null) {
                        Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                    } else {
                        Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                    }
                    Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                    if (Fonts.style == Fonts.primaryStyle) {
                        Fonts.primaryHeight = Fonts.heights[Fonts.style];
                        Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                    } else {
                        Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                        Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                    }
                }
                if (node.labels != null) {
                    for (int i = node.labels.length; --i >= 0;) {
                        if (Fonts.stringWidth(node.labels[i], null) > w) {
                            w = Fonts.stringWidth(node.labels[i], null);
                        }
                    }
                    if (w > ((Fonts.activeFont != null) ? Fonts.activeFont.stringWidth("abcdef") : Fonts.baseFont.stringWidth("abcdef"))) {
                        w = (Fonts.activeFont != null) ? Fonts.activeFont.stringWidth("abcdef") : Fonts.baseFont.stringWidth("abcdef");
                    }
                } else {
                    w = (Fonts.activeFont != null) ? Fonts.activeFont.stringWidth("abcdef") : Fonts.baseFont.stringWidth("abcdef");
                }
                // A list node adds 13 pixels to its widest label, 2 more when Code(node) has a
                // nonzero maxWidth, and attrs plus 2 when attrs is positive.
                w += 13;
                if (Code(node).maxWidth != 0) {
                    w += 2;
                }
                w += (node.attrs > 0) ? node.attrs + 2 : 0;
                if (Fonts.activeFont != null) {
                    Fonts.activeFont = null;
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.baseFont);
                    }
                }
                break;

            case 4:
                // Scales attrs by 5/64, so 128 gives 10.
                w = (5 * node.attrs) >> 6;
                break;

            case 5:
                if (node.fontId >= 0) {
                    while (Fonts.activeFont != null) {
                        Fonts.pop(5);
                    }
                    Fonts.style = node.fontId & 0x1f;
                    Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.activeFont);
                    }
                    if (Fonts.activeFont != null) {
                        Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                    } else {
                        Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                    }
                    Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                    if (Fonts.style == Fonts.primaryStyle) {
                        Fonts.primaryHeight = Fonts.heights[Fonts.style];
                        Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                    } else {
                        Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                        Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                    }
                }
                // A node with an icon starts from half the icon width, or 11 without an image,
                // plus 2 when a trailer follows.
                if (node != null && node.kind == 5 && node.hasIcon) {
                    w = 11;
                    if (node.icon != null) {
                        w = node.icon.getWidth() >> 1;
                    }
                    if (node.trailer != null) {
                        w += 2;
                    }
                }
                w += (Fonts.stringWidth(node.trailer, node.extra) <
                        ((Fonts.activeFont != null) ? Fonts.activeFont.stringWidth("abcdef") : Fonts.baseFont.stringWidth("abcdef"))) ? Fonts.stringWidth(node.trailer, node.extra) : (Fonts.activeFont != null) ? Fonts.activeFont.stringWidth("abcdef") : Fonts.baseFont.stringWidth("abcdef");
                if (Fonts.activeFont != null) {
                    Fonts.activeFont = null;
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.baseFont);
                    }
                }
                break;

            case 7:
                // Four pixels per unit of fixedSize.
                w = node.fixedSize << 2;
                break;

            case 8:
            case 9: {
                if ((node.attrs & 1) == 0) {
                    w = node.maxWidth;
                    break;
                }
                // widest run of consecutive row/column children
                int rowWidth = 0;
                for (Node c = Code_13(node); c != null; c = gc_2(c)) {
                    rowWidth += Code_8(c);
                    if (w < rowWidth) {
                        w = rowWidth;
                    }
                    Node next;
                    if ((c.linkFlags & 4) != 0
                            || (next = gc_2(c)) != null && next.kind != 8 && next.kind != 9) {
                        rowWidth = 0;
                    }
                }
                if (Code(node).maxWidth != 0) {
                    w += 6;
                }
                break;
            }

            default:
                break;
        }
        return w;
    }

    /**
     * Returns the widest a node may be: its own maxWidth, or for kind 3 the measured label width
     * capped at maxWidth, then capped again by each ancestor's limit less 6 for an ancestor whose
     * Code has a nonzero maxWidth. The method recurses once per ancestor, so depth follows the
     * tree height.
     */
    private static int StackMap_2(Node node) {
        if (node == null) {
            return 0;
        }
        Node p = node.parent;
        int k = node.maxWidth;
        switch (node.kind) {
            case 3:
                if (node.fontId >= 0) {
                    while (Fonts.activeFont != null) {
                        Fonts.pop(5);
                    }
                    Fonts.style = node.fontId & 0x1f;
                    Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.activeFont);
                    }
                    if (Fonts.activeFont != null) {
                        Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                    } else {
                        Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                        Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                    }
                    Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                    if (Fonts.style == Fonts.primaryStyle) {
                        Fonts.primaryHeight = Fonts.heights[Fonts.style];
                        Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                    } else {
                        Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                        Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                    }
                }
                k = 0;
                if (node.labels != null) {
                    for (int i = node.labels.length; --i >= 0;) {
                        if (Fonts.stringWidth(node.labels[i], null) > k) {
                            k = Fonts.stringWidth(node.labels[i], null);
                        }
                    }
                }
                k += 13;
                if (Code(node).maxWidth != 0) {
                    k += 2;
                }
                k += (node.attrs > 0) ? node.attrs + 2 : 0;
                // This cap keeps a list node's measured width within its own maxWidth before the
                // parent limit is applied.
                if (k > node.maxWidth) {
                    k = node.maxWidth;
                }
                if (Fonts.activeFont != null) {
                    Fonts.activeFont = null;
                    if (Code_2 != null) {
                        Code_2.setFont(Fonts.baseFont);
                    }
                }
                break;

            default:
                break;
        }
        if (p != null) {
            int lim = StackMap_2(p);
            if (Code(p).maxWidth != 0) {
                lim -= 6;
            }
            if (lim < k) {
                k = lim;
            }
        }
        return k;
    }

    /**
     * Returns the height of the row containing node. With first true and a multi-line kind-5 node,
     * only its first line and icon count, and the nodes before it in the row are also taken into
     * account. With first false it measures from the node onward up to the next multi-line node or
     * the row end.
     */
    private static int Code_9(Node node, boolean first) {
        if (node == null) {
            return 0;
        }
        Node c = node;
        int h = run_3(node);
        if (c.kind == 5 && c.labels.length > 1 && first) {
            // Uses the icon height, or 11 without an image, raised to the line height below.
            h = (c.icon != null) ? c.icon.getHeight() : 11;
            if (c.fontId >= 0) {
                while (Fonts.activeFont != null) {
                    Fonts.pop(5);
                }
                Fonts.style = c.fontId & 0x1f;
                Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                if (Code_2 != null) {
                    Code_2.setFont(Fonts.activeFont);
                }
                if (Fonts.activeFont != null) {
                    Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                    Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                } else {
                    Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                    Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                }
                Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                if (Fonts.style == Fonts.primaryStyle) {
                    Fonts.primaryHeight = Fonts.heights[Fonts.style];
                    Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                } else {
                    Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                    Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                }
            }
            if (h < Fonts.lineHeight(c.extra)) {
                h = Fonts.lineHeight(c.extra);
            }
            if (Fonts.activeFont != null) {
                Fonts.activeFont = null;
                if (Code_2 != null) {
                    Code_2.setFont(Fonts.baseFont);
                }
            }
        }
        if (c.kind != 5 || c.labels.length == 1 || first) {
            // walk back through the row up to a multi-line node
            do {
                // The walk back stops at the start of the list, at a node that ends the previous
                // row, or after a multi-line node.
                if ((c = run_2(c)) == null || c.lastInRow) {
                    break;
                }
                if (h < run_3(c)) {
                    h = run_3(c);
                }
            } while (c.kind != 5 || c.labels.length <= 1);
        }
        c = node;
        if (node.kind != 5 || c.labels.length <= 1 || !first) {
            // The forward scan stops at the row end or at the next multi-line node. Only that
            // node's first line height and icon count, because its other lines belong to the
            // following row segment.
            while (!c.lastInRow && (c = gc_2(c)) != null) {
                if (c.kind == 5 && c.labels.length > 1) {
                    if (c.fontId >= 0) {
                        while (Fonts.activeFont != null) {
                            Fonts.pop(5);
                        }
                        Fonts.style = c.fontId & 0x1f;
                        Fonts.activeFont = Font.getFont(0, Fonts.style & 7, Fonts.style & 0x18);
                        if (Code_2 != null) {
                            Code_2.setFont(Fonts.activeFont);
                        }
                        if (Fonts.activeFont != null) {
                            Fonts.heights[Fonts.style] = Fonts.activeFont.getHeight();
                            Fonts.baselines[Fonts.style] = Fonts.activeFont.getBaselinePosition();
                        } else {
                            Fonts.heights[Fonts.style] = Fonts.baseFont.getHeight();
                            Fonts.baselines[Fonts.style] = Fonts.baseFont.getBaselinePosition();
                        }
                        Fonts.descents[Fonts.style] = Fonts.heights[Fonts.style] - Fonts.baselines[Fonts.style];
                        if (Fonts.style == Fonts.primaryStyle) {
                            Fonts.primaryHeight = Fonts.heights[Fonts.style];
                            Fonts.primaryAdvance = Fonts.advances[Fonts.style];
                        } else {
                            Fonts.secondaryHeight = Fonts.heights[Fonts.style];
                            Fonts.secondaryAdvance = Fonts.advances[Fonts.style];
                        }
                    }
                    if (h < Fonts.lineHeight(c.extra)) {
                        h = Fonts.lineHeight(c.extra);
                    }
                    if (c != null && c.kind == 5 && c.hasIcon &&
                            h < ((c.icon != null) ? c.icon.getHeight() : 11)) {
                        h = (c.icon != null) ? c.icon.getHeight() : 11;
                    }
                    if (Fonts.activeFont != null) {
                        Fonts.activeFont = null;
                        if (Code_2 != null) {
                            Code_2.setFont(Fonts.baseFont);
                        }
                    }
                    break;
                }
                if (h < run_3(c)) {
                    h = run_3(c);
                }
            }
        }
        return h;
    }
}
