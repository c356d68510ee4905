import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

final class Utils {

    // ------------------------------------------------------------------
    // Fonts
    // ------------------------------------------------------------------

    static Font defaultFont = Font.getFont(0, 0, 0);
    static Font font = null;

    static int defaultIndex;
    static int defaultHeight;
    static int defaultBaseline = 0;

    static int currentIndex;
    static int currentHeight;
    static int currentBaseline = 0;

    static int[] slotIndexes = new int[32];
    static int[] slotOffsets = new int[32];
    static int[] slotSizes = new int[32];
    static int[] slotKinds = new int[32];

    // ------------------------------------------------------------------
    // Glyph width cache, lazily grows per-index
    // ------------------------------------------------------------------

    private static byte[][] charWidthCache = new byte[32][0];

    // ------------------------------------------------------------------
    // Trig tables
    // ------------------------------------------------------------------

    static int[] sinTable = null;

    // ------------------------------------------------------------------
    // Clip stack
    // ------------------------------------------------------------------

    static Layout screen = new Layout();
    static {
        screen.capacity = 16;
        screen.clips = new Clip[16];
    }

    // ------------------------------------------------------------------
    // Misc
    // ------------------------------------------------------------------

    private static int[] decodeTable = new int[192];

    private static Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

    private static String replaceAll(String src, String find, String replacement) {
        int i = 0;
        while (true) {
            if ((i = src.indexOf(find, i)) >= 0) {
                src = new StringBuffer().append(src.substring(0, i)).append(replacement)
                        .append(src.substring(i + find.length())).toString();
                // Searching resumes one past the start of the inserted text, so a replacement that
                // contains the search string can be matched again.
                ++i;
            } else
                break;
        }
        return src;
    }

    static String format(String fmt, i map, int count, String[] params) {
        if (map != null) {
            // The format string is taken from the map's table, indexed by a base offset looked up
            // per active language plus count, so the fmt argument is ignored whenever a map is
            // given.
            fmt = map.Code_3[map.gc[f.Code_14.Code_5] + count];
        }
        if (params != null) {
            int j = params.length;
            // Placeholders are replaced from the highest index down, so "{1}" is substituted
            // before "{10}" could be partly matched by it; a null parameter removes its
            // placeholder.
            do {
                if (--j < 0) {
                    break;
                }
                if (params[j] != null) {
                    fmt = replaceAll(fmt,
                            new StringBuffer().append('{').append(j).append('}').toString(), params[j]);
                } else {
                    fmt = replaceAll(fmt,
                            new StringBuffer().append('{').append(j).append('}').toString(), "");
                }
            } while (true);
        }
        return fmt;
    }

    static int loadStrings(String[] out, String raw) {
        int max = -1;
        try {
            String s;
            for (; raw != null;) {
                if (raw.indexOf('\n') >= 0) {
                    // The line is cut one character before the newline, which drops a trailing
                    // carriage return from CRLF input.
                    s = raw.substring(0, raw.indexOf('\n') - 1);
                    raw = raw.substring(raw.indexOf('\n') + 1);
                } else {
                    s = raw;
                    raw = null;
                }
                int i;
                // Each line must begin with a three-digit index followed by one separator
                // character; "042 Hello" stores "Hello" in out[42].
                if ((i = Integer.parseInt(s.substring(0, 3))) > max) {
                    max = i;
                }
                out[i] = replaceAll(s.substring(4), "\\n",
                        new StringBuffer().append('\n').toString());
            }
        } catch (Exception _ex) {
        }
        // Returns one past the highest index seen, so 0 when nothing parsed.
        return max + 1;
    }

    static int textWidth(String text, Layout layout) {
        if (text == null) {
            return 0;
        }
        if (layout == null) {
            if (font != null) {
                return font.stringWidth(text);
            } else {
                return Utils.defaultFont.stringWidth(text);
            }
        }
        int width = 0;
        // Widths are cached per font slot as bytes, so a glyph wider than 127 pixels reads back
        // negative.
        int cache_len = (font != null ? Utils.charWidthCache[Utils.currentIndex]
                : Utils.charWidthCache[Utils.defaultIndex]).length;
        int j = text.length();
        do {
            if (--j < 0) {
                break;
            }
            char c = text.charAt(j);
            if (cache_len <= c) {
                if (font != null) {
                    byte[] old = Utils.charWidthCache[Utils.currentIndex];
                    // The cache grows to the next multiple of 256 covering the char; char 0x3A5
                    // gives a length of 0x400.
                    Utils.charWidthCache[Utils.currentIndex] = new byte[(c | 255) + 1];
                    System.arraycopy(old, 0, Utils.charWidthCache[Utils.currentIndex], 0, old.length);
                } else {
                    byte[] old = Utils.charWidthCache[Utils.defaultIndex];
                    Utils.charWidthCache[Utils.defaultIndex] = new byte[(c | 255) + 1];
                    System.arraycopy(old, 0, Utils.charWidthCache[Utils.defaultIndex], 0, old.length);
                }
                cache_len = (c | 255) + 1;
            }
            // A stored zero means not yet measured, so zero-width glyphs are queried every time.
            if ((font != null ? Utils.charWidthCache[Utils.currentIndex] : Utils.charWidthCache[Utils.defaultIndex])[c] == 0) {
                if (font != null) {
                    (font != null ? Utils.charWidthCache[Utils.currentIndex] : Utils.charWidthCache[Utils.defaultIndex])[c] = (byte) font
                            .charWidth(c);
                } else {
                    (font != null ? Utils.charWidthCache[Utils.currentIndex] : Utils.charWidthCache[Utils.defaultIndex])[c] = (byte) Utils.defaultFont
                            .charWidth(c);
                }
            }
            int advance = (font != null ? Utils.charWidthCache[Utils.currentIndex]
                    : Utils.charWidthCache[Utils.defaultIndex])[c];
            // Chars in the same 256-char block as tileBase are drawn as tiles and take the fixed
            // tile width instead of the font width.
            if (c >> 8 == layout.tileBase >> 8) {
                advance = layout.tileWidth;
            }
            width += advance;
        } while (true);
        return width;
    }

    static int lineHeight(Layout layout) {
        if (layout == null) {
            if (font != null) {
                return Utils.currentHeight;
            } else {
                return Utils.defaultHeight;
            }
        }
        return layout.tileHeight;
    }

    static String[] wrapText(String text, char nl_char, int first_width, int rest_width, boolean keep_empty_lines,
            Layout font_ctx) {
        if (text == null || text.length() == 0) {
            return new String[] { "" };
        }
        int max_w = 0;
        Layout box;
        Layout box0;
        box0 = box = new Layout();
        box.capacity = 16;
        box0.items = new String[16];
        int cache_len = (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                : Utils.charWidthCache[Utils.defaultIndex]).length;
        if (text != null) {
            int len = text.length();
            int last_space_pos = 0;
            // Each pass emits one line; leading spaces are skipped first and do not count toward
            // the width.
            for (; max_w < len; max_w = last_space_pos) {
                for (; last_space_pos < len && text.charAt(last_space_pos) == ' '; ++last_space_pos)
                    ;
                max_w = last_space_pos;
                int last_space_pos2 = -1;
                char base = 65535;
                do {
                    if (max_w >= len) {
                        break;
                    }
                    base = text.charAt(max_w);
                    if (base == ' ') {
                        last_space_pos2 = max_w;
                    }
                    if (base == '\n') {
                        break;
                    }
                    if (cache_len <= base) {
                        if (Utils.font != null) {
                            byte[] old = Utils.charWidthCache[Utils.currentIndex];
                            Utils.charWidthCache[Utils.currentIndex] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, Utils.charWidthCache[Utils.currentIndex], 0, old.length);
                        } else {
                            byte[] old = Utils.charWidthCache[Utils.defaultIndex];
                            Utils.charWidthCache[Utils.defaultIndex] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, Utils.charWidthCache[Utils.defaultIndex], 0, old.length);
                        }
                        cache_len = (base | 255) + 1;
                    }
                    if ((Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                            : Utils.charWidthCache[Utils.defaultIndex])[base] == 0) {
                        if (Utils.font != null) {
                            (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                                    : Utils.charWidthCache[Utils.defaultIndex])[base] = (byte) Utils.font
                                            .charWidth(base);
                        } else {
                            (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                                    : Utils.charWidthCache[Utils.defaultIndex])[base] = (byte) Utils.defaultFont
                                            .charWidth(base);
                        }
                    }
                    int w1 = (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                            : Utils.charWidthCache[Utils.defaultIndex])[base];
                    // A negative first_width means unlimited width, so the line runs to the
                    // newline or the end of text.
                    if (first_width < 0 || (first_width -= w1) >= 0) {
                        ++max_w;
                        continue;
                    }
                    if (last_space_pos2 >= 0) {
                        // On overflow the break moves back to the last space, trimming trailing
                        // spaces but leaving at least one char past the line start.
                        for (max_w = last_space_pos2; max_w > last_space_pos + 1
                                && text.charAt(max_w - 1) == ' '; --max_w)
                            ;
                    }
                    break;
                } while (true);
                if (box0.count == box0.capacity) {
                    String[] old = box0.items;
                    String[] arr = box0.items = new String[box0.capacity += 16];
                    System.arraycopy(old, 0, arr, 0, box0.count);
                }
                box0.items[box0.count++] = text.substring(last_space_pos, max_w);
                // The newline itself is consumed so it does not begin the next line.
                if (base == '\n') {
                    ++max_w;
                }
                first_width = rest_width;
                last_space_pos = max_w;
            }
        }
        // The result is trimmed to exactly the line count, so callers may rely on items.length.
        if (box.capacity > box.count) {
            String[] old = box.items;
            String[] arr = box.items = new String[box.count];
            System.arraycopy(old, 0, arr, 0, box.capacity = box.count);
        }
        return box.items;
    }

    static String[] splitText(String text, char nl_char, int first_width, int rest_width, boolean keep_empty_lines,
            Layout font_ctx) {
        if (text == null || text.length() == 0) {
            return new String[] { "" };
        }
        Layout box;
        Layout box0;
        box0 = box = new Layout();
        box.capacity = 16;
        box0.items = new String[16];
        int max_w = 0;
        int len = text.length();
        int last_space_pos = 0;
        int cache_len = (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                : Utils.charWidthCache[Utils.defaultIndex]).length;
        for (; max_w < len; last_space_pos = max_w) {
            char base = 65535;
            int last_space_pos2 = -1;
            for (; max_w < len; ++max_w) {
                base = text.charAt(max_w);
                if (base == ' ') {
                    last_space_pos2 = max_w;
                }
                // Unlike wrapText, this splits on the caller's nl_char and honours tile widths
                // from font_ctx.
                if (base != nl_char) {
                    if (cache_len <= base) {
                        if (Utils.font != null) {
                            byte[] old = Utils.charWidthCache[Utils.currentIndex];
                            Utils.charWidthCache[Utils.currentIndex] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, Utils.charWidthCache[Utils.currentIndex], 0, old.length);
                        } else {
                            byte[] old = Utils.charWidthCache[Utils.defaultIndex];
                            Utils.charWidthCache[Utils.defaultIndex] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, Utils.charWidthCache[Utils.defaultIndex], 0, old.length);
                        }
                        cache_len = (base | 255) + 1;
                    }
                    if ((Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                            : Utils.charWidthCache[Utils.defaultIndex])[base] == 0) {
                        if (Utils.font != null) {
                            (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                                    : Utils.charWidthCache[Utils.defaultIndex])[base] = (byte) Utils.font
                                            .charWidth(base);
                        } else {
                            (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                                    : Utils.charWidthCache[Utils.defaultIndex])[base] = (byte) Utils.defaultFont
                                            .charWidth(base);
                        }
                    }
                    int w1 = (Utils.font != null ? Utils.charWidthCache[Utils.currentIndex]
                            : Utils.charWidthCache[Utils.defaultIndex])[base];
                    int adv = (font_ctx == null || base >> 8 != font_ctx.tileBase >> 8) ? w1 : font_ctx.tileWidth;
                    if (first_width >= 0 && (first_width -= adv) < 0) {
                        // The break point is moved after the last space only when some non-space
                        // text precedes it, so a line of only spaces is cut at the overflow
                        // character instead.
                        if (last_space_pos2 > last_space_pos) {
                            boolean found = false;
                            for (int j = last_space_pos; j < last_space_pos2 && !found; ++j) {
                                found = text.charAt(j) != ' ';
                            }
                            if (found) {
                                max_w = last_space_pos2 + 1;
                            }
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
            if (box0.count == box0.capacity) {
                String[] old = box0.items;
                String[] arr = box0.items = new String[box0.capacity += 16];
                System.arraycopy(old, 0, arr, 0, box0.count);
            }
            box0.items[box0.count++] = text.substring(last_space_pos, max_w);
            if (base == nl_char) {
                ++max_w;
            }
            last_space_pos = max_w;
            // A trailing separator yields one extra empty line unless keep_empty_lines is set.
            if (!keep_empty_lines && base == nl_char && max_w == len) {
                if (box0.count == box0.capacity) {
                    String[] old = box0.items;
                    String[] arr = box0.items = new String[box0.capacity += 16];
                    System.arraycopy(old, 0, arr, 0, box0.count);
                }
                box0.items[box0.count++] = "";
            }
            first_width = rest_width;
        }
        if (box.capacity > box.count) {
            String[] old = box.items;
            String[] arr = box.items = new String[box.count];
            System.arraycopy(old, 0, arr, 0, box.capacity = box.count);
        }
        return box.items;
    }

    static void drawText(String text, int x, int y, Layout layout) {
        if (layout == null || layout.items == null
                || layout.tileMap == null) {
            // Without a tile layout the whole string is drawn with its vertical centre at y.
            f.Code_2.drawString(text, x,
                    y - ((Utils.font != null ? Utils.currentHeight : Utils.defaultHeight) >> 1)
                            + (font != null ? Utils.currentBaseline : Utils.defaultBaseline),
                    4 | 16);
            return;
        }
        int len = text.length();
        int i = 0;
        Image tiles = layout.tiles;
        int tw = layout.tileWidth;
        int th = layout.tileHeight;
        // Tiles are laid out row-major in the sheet; the low byte of the char selects the tile, so
        // with 8 tiles per row char low byte 10 picks column 2, row 1.
        int per_row = tiles.getWidth() / tw;
        tiles.getHeight();
        do {
            if (i >= len) {
                return;
            }
            int j = i;
            // Text alternates between font runs and tile runs; each run advances x by its own
            // width.
            for (; i < len && text.charAt(i) >> 8 != layout.tileBase >> 8; ++i)
                ;
            if (i > j) {
                String s = text.substring(j, i);
                f.Code_2.drawString(s, x,
                        y - ((Utils.font != null ? Utils.currentHeight : Utils.defaultHeight) >> 1)
                                + (font != null ? Utils.currentBaseline : Utils.defaultBaseline),
                        4 | 16);
                if (i >= len) {
                    return;
                }
                x += font != null ? font.stringWidth(text.substring(j, i))
                        : Utils.defaultFont.stringWidth(text.substring(j, i));
            }
            if (i >= len) {
                break;
            }
            int k = i;
            for (; i < len && text.charAt(i) >> 8 == layout.tileBase >> 8; ++i)
                ;
            while (k < i) {
                int tx = (text.charAt(k) & 255) % per_row * tw;
                int ty = (text.charAt(k) & 255) / per_row * th;
                int x1 = x;
                int y1 = y - (th >> 1);
                f.Code_2.drawRegion(tiles, tx, ty, tw, th, 0, x1, y1, 4 | 16);
                ++k;
                x += tw;
            }
        } while (true);
    }

    static Image rotateImage(int[] pixels, int w, int h, int angle) {
        if (pixels == null || sinTable == null) {
            return null;
        }
        // Bounding box of the rotated image: sinTable holds 16.16 fixed-point sines over 512 steps
        // per turn, and index 128 - angle gives the cosine.
        int new_w = (w * ((Utils.sinTable[angle & 511] < 0) ? -Utils.sinTable[angle & 511]
                : Utils.sinTable[angle & 511]))
                + (h * ((Utils.sinTable[128 - angle & 511] < 0) ? -Utils.sinTable[128 - angle & 511]
                        : Utils.sinTable[128 - angle & 511]))
                >> 16;
        int new_h = (w * ((Utils.sinTable[128 - angle & 511] < 0) ? -Utils.sinTable[128 - angle & 511]
                : Utils.sinTable[128 - angle & 511]))
                + (h * ((Utils.sinTable[angle & 511] < 0) ? -Utils.sinTable[angle & 511]
                        : Utils.sinTable[angle & 511]))
                >> 16;
        int[] buf = new int[new_w * new_h];
        int i = new_h;
        do {
            if (--i < 0) {
                break;
            }
            int j = new_w;
            do {
                if (--j < 0) {
                    break;
                }
                // Inverse mapping: each destination pixel is rotated back into the source,
                // centred, so no holes appear; pixels falling outside stay transparent.
                int px = (j - (new_w >> 1)) * Utils.sinTable[angle & 511]
                        - (i - (new_h >> 1)) * Utils.sinTable[128 - angle & 511] + (w << 15) >> 16;
                int py = (j - (new_w >> 1)) * Utils.sinTable[128 - angle & 511]
                        + (i - (new_h >> 1)) * Utils.sinTable[angle & 511] + (h << 15) >> 16;
                if (px >= 0 && px < w && py >= 0 && py < h) {
                    buf[j + i * new_w] = pixels[px + py * w];
                }
            } while (true);
        } while (true);
        return Image.createRGBImage(buf, new_w, new_h, true);
    }

    static Image scaleImage(int[] src_pixels, int src_w, int src_h, int dst_w, int dst_h) {
        if (src_pixels == null) {
            return null;
        }
        // A zero target size is raised to 1 to avoid division by zero and an empty image.
        int w = (dst_w == 0) ? 1 : dst_w;
        int h = (dst_h == 0) ? 1 : dst_h;
        int[] buf = new int[w * h];
        // 16.16 fixed-point step; scaling 100 to 50 gives a step of 2.0, sampling every second
        // source pixel.
        int dx = (src_w << 16) / w;
        int dy = (src_h << 16) / h;
        int sy = 0;
        int i = h;
        int di = 0;
        do {
            if (--i < 0) {
                break;
            }
            int j = w;
            int sx = 0;
            do {
                if (--j < 0) {
                    break;
                }
                buf[di] = src_pixels[(sy >> 16) * src_w + (sx >> 16)];
                ++di;
                sx += dx;
            } while (true);
            sy += dy;
        } while (true);
        return Image.createRGBImage(buf, w, h, true);
    }

    static Image fadeImage(int[] src_pixels, int w, int h, int fade_alpha) {
        if (src_pixels == null) {
            return null;
        }
        int[] out = new int[src_pixels.length];
        int i = src_pixels.length;
        do {
            if (--i < 0) {
                break;
            }
            int c = src_pixels[i];
            // Fully transparent pixels stay transparent; all others get the same alpha with their
            // colour kept.
            if (c >>> 24 != 0) {
                out[i] = (c & 16777215) + (fade_alpha << 24);
            }
        } while (true);
        return Image.createRGBImage(out, w, h, true);
    }

    static void pushClip(int x, int y, int w, int h) {
        // The new clip is the intersection with the current one, and the resulting clip is what
        // gets stacked.
        f.Code_2.clipRect(x, y, w, h);
        Clip c = new Clip();
        c.x = f.Code_2.getClipX();
        c.y = f.Code_2.getClipY();
        c.width = f.Code_2.getClipWidth();
        c.height = f.Code_2.getClipHeight();
        if (screen.count == screen.capacity) {
            Clip[] old = screen.clips;
            Clip[] arr = screen.clips = new Clip[screen.capacity += 16];
            System.arraycopy(old, 0, arr, 0, screen.count);
        }
        screen.clips[screen.count++] = c;
    }

    static void resetClip(int x, int y, int w, int h) {
        // Overwrites the top entry without pushing; the stack must not be empty.
        Clip c = screen.clips[screen.count - 1];
        c.x = 0;
        c.y = 0;
        c.width = w;
        c.height = h;
        f.Code_2.setClip(0, 0, w, h);
    }

    static void restoreClip() {
        if (screen.count > 0) {
            Clip c;
            c = screen.clips[screen.count - 1];
            f.Code_2.setClip(c.x, c.y, c.width, c.height);
            return;
        }
        // With an empty stack the full screen becomes the clip and is pushed as the base entry.
        f.Code_2.setClip(0, 0, f.size_3, f.paint_3);
        Clip c;
        c = new Clip();
        c.x = 0;
        c.y = 0;
        c.width = f.size_3;
        c.height = f.paint_3;
        if (screen.count == screen.capacity) {
            Clip[] old = screen.clips;
            Clip[] arr = screen.clips = new Clip[screen.capacity += 16];
            System.arraycopy(old, 0, arr, 0, screen.count);
        }
        screen.clips[screen.count++] = c;
    }

    static void popClip() {
        if (screen.count > 0 && screen.count >= 0) {
            // Copies zero elements, so this only drops the top entry before the previous clip is
            // reapplied.
            System.arraycopy(screen.clips, screen.count + 1, screen.clips, screen.count,
                    --screen.count - screen.count);
            screen.clips[screen.count] = null;
        }
        restoreClip();
    }

    static boolean clipIntersects(int x, int y, int w, int h) {
        int cx = f.Code_2.getClipX();
        int cy = f.Code_2.getClipY();
        int cw = f.Code_2.getClipWidth();
        int ch = f.Code_2.getClipHeight();
        // Zero sizes are raised to 1 so a point or line still tests as a visible area.
        if (w == 0) {
            ++w;
        }
        if (h == 0) {
            ++h;
        }
        f.Code_2.clipRect(x, y, w, h);
        int new_cw = f.Code_2.getClipWidth();
        int new_ch = f.Code_2.getClipHeight();
        // The caller's clip is restored before returning, so the test leaves no side effect.
        f.Code_2.setClip(cx, cy, cw, ch);
        if (new_cw > 0 && new_ch > 0) {
            return true;
        }
        return false;
    }

    static void sleep(int ms) {
        try {
            Thread.sleep(ms);
            return;
        } catch (Exception _ex) {
            return;
        }
    }

    static void closeQuietly(Object obj) {
        if (obj == null) {
            return;
        }
        try {
            if (obj instanceof InputStream) {
                InputStream _h = (InputStream) obj;
                _h.close();
            }
            if (obj instanceof OutputStream) {
                OutputStream _h = (OutputStream) obj;
                _h.close();
            }
            if (obj instanceof Connection) {
                Connection _h = (Connection) obj;
                _h.close();
                return;
            }
        } catch (Exception _ex) {
            return;
        }
    }

    static void initBase64() {
        int i = 26;
        do {
            if (--i < 0) {
                // Forward entries sit at 128 + value and reverse entries at the char code, which
                // is why the table is 192 long.
                Utils.decodeTable[190] = 43;
                Utils.decodeTable[43] = 62;
                Utils.decodeTable[191] = 47;
                Utils.decodeTable[47] = 63;
                return;
            }
            Utils.decodeTable[i + 128] = i + 65;
            Utils.decodeTable[i + 65] = i;
            Utils.decodeTable[i + 154] = i + 97;
            Utils.decodeTable[i + 97] = i + 26;
            if (i < 10) {
                Utils.decodeTable[i + 180] = i + 48;
                Utils.decodeTable[i + 48] = i + 52;
            }
        } while (true);
    }

    static String urlDecode(String encoded) {
        if (encoded == null) {
            return null;
        }
        StringBuffer out = new StringBuffer();
        int i = 0;
        do {
            if (i >= encoded.length()) {
                break;
            }
            char c = encoded.charAt(i);
            if (c == '%') {
                // A '%' must be followed by two hex digits; a short string throws here.
                char h = encoded.charAt(i + 1);
                char hi = (h >= 'A' && h <= 'Z') ? (char) (h + 32) : h;
                if (hi >= '0' && hi <= '9') {
                    h = (char) (hi - 48);
                } else {
                    h = (char) (hi - 87);
                }
                h = (char) (h << 4);
                char lo = encoded.charAt(i + 2);
                if (lo >= 'A' && lo <= 'Z') {
                    lo = (char) (lo + 32);
                }
                if (lo >= '0' && lo <= '9') {
                    lo = (char) (lo - 48);
                } else {
                    lo = (char) (lo - 87);
                }
                c = (char) (h | lo);
                i += 2;
            }
            out.append(c);
            ++i;
        } while (true);
        byte[] buf = new byte[out.length()];
        int j = out.length();
        do {
            if (--j < 0) {
                break;
            }
            // Each decoded char is taken as one byte and the bytes are read as UTF-8, so multibyte
            // escapes combine; on failure the raw chars are returned.
            buf[j] = (byte) out.charAt(j);
        } while (true);
        try {
            return new String(buf, "UTF-8");
        } catch (Exception _ex) {
            return out.toString();
        }
    }

    public static void openUrl(String url) {
        try {
            if (f.Code_11.platformRequest(url)) {
                // Waits until the shared state is free before starting the worker, then waits for
                // it to leave state 1.
                do {
                    if (f.open_3 < 0) {
                        break;
                    }
                    sleep(50);
                } while (true);
                f.open_3 = 1;
                f.read_3 = 7;
                new Thread(f.Code_13).start();
                do {
                    if (f.open_3 != 1) {
                        break;
                    }
                    sleep(10);
                } while (true);
            }
            return;
        } catch (Exception _ex) {
            return;
        }
    }

    static void resetToMidnight() {
        Utils.calendar.setTime(new Date(System.currentTimeMillis()));
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        Utils.calendar.set(11, 0);
        Utils.calendar.set(12, 0);
        Utils.calendar.set(13, 0);
        Utils.calendar.set(14, 0);
    }

    static void handleEvent(b event) {
    }

    static void reset(int value) {
    }
}
