import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

final class a {

    // ------------------------------------------------------------------
    // Fonts
    // ------------------------------------------------------------------

    static Font Code = Font.getFont(0, 0, 0);
    static Font StackMap = null;

    static int Code_2;
    static int StackMap_2;
    static int gc = 0;

    static int run;
    static int open;
    static int read = 0;

    static int[] Code_3 = new int[32];
    static int[] StackMap_3 = new int[32];
    static int[] gc_2 = new int[32];
    static int[] run_2 = new int[32];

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

    static e Code_5 = new e();
    static {
        Code_5.append = 16;
        Code_5.Code_12 = new d[16];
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
                // Searching resumes past the inserted text, so a replacement is never searched again.
                i += replacement.length();
            } else
                break;
        }
        return src;
    }

    static String Code(String fmt, i map, int count, String[] params) {
        if (map != null) {
            // The format string is taken from the map's table, indexed by a base offset looked up
            // per active language plus count, so the fmt argument is ignored whenever a map is
            // given.
            fmt = map.strings[map.groupOffsets[f.Code_14.currentGroup] + count];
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

    static int Code(String[] out, String raw) {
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

    static int Code(String text, e layout) {
        if (text == null) {
            return 0;
        }
        if (layout == null) {
            if (StackMap != null) {
                return StackMap.stringWidth(text);
            } else {
                return a.Code.stringWidth(text);
            }
        }
        int width = 0;
        // Widths are cached per font slot as bytes, so a glyph wider than 127 pixels reads back
        // negative.
        int cache_len = (StackMap != null ? a.charWidthCache[a.run]
                : a.charWidthCache[a.Code_2]).length;
        int j = text.length();
        do {
            if (--j < 0) {
                break;
            }
            char c = text.charAt(j);
            if (cache_len <= c) {
                if (StackMap != null) {
                    byte[] old = a.charWidthCache[a.run];
                    // The cache grows to the next multiple of 256 covering the char; char 0x3A5
                    // gives a length of 0x400.
                    a.charWidthCache[a.run] = new byte[(c | 255) + 1];
                    System.arraycopy(old, 0, a.charWidthCache[a.run], 0, old.length);
                } else {
                    byte[] old = a.charWidthCache[a.Code_2];
                    a.charWidthCache[a.Code_2] = new byte[(c | 255) + 1];
                    System.arraycopy(old, 0, a.charWidthCache[a.Code_2], 0, old.length);
                }
                cache_len = (c | 255) + 1;
            }
            // A stored zero means not yet measured, so zero-width glyphs are queried every time.
            if ((StackMap != null ? a.charWidthCache[a.run] : a.charWidthCache[a.Code_2])[c] == 0) {
                if (StackMap != null) {
                    (StackMap != null ? a.charWidthCache[a.run] : a.charWidthCache[a.Code_2])[c] = (byte) StackMap
                            .charWidth(c);
                } else {
                    (StackMap != null ? a.charWidthCache[a.run] : a.charWidthCache[a.Code_2])[c] = (byte) a.Code
                            .charWidth(c);
                }
            }
            int advance = (StackMap != null ? a.charWidthCache[a.run]
                    : a.charWidthCache[a.Code_2])[c];
            // Chars in the same 256-char block as tileBase are drawn as tiles and take the fixed
            // tile width instead of the font width.
            if (c >> 8 == layout.StackMap >> 8) {
                advance = layout.run;
            }
            width += advance;
        } while (true);
        return width;
    }

    static int Code(e layout) {
        if (layout == null) {
            if (StackMap != null) {
                return a.open;
            } else {
                return a.StackMap_2;
            }
        }
        return layout.gc;
    }

    static String[] Code(String text, char nl_char, int first_width, int rest_width, boolean keep_empty_lines,
            e font_ctx) {
        if (text == null || text.length() == 0) {
            return new String[] { "" };
        }
        int max_w = 0;
        e box;
        e box0;
        box0 = box = new e();
        box.append = 16;
        box0.Code = new String[16];
        int cache_len = (a.StackMap != null ? a.charWidthCache[a.run]
                : a.charWidthCache[a.Code_2]).length;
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
                        if (a.StackMap != null) {
                            byte[] old = a.charWidthCache[a.run];
                            a.charWidthCache[a.run] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, a.charWidthCache[a.run], 0, old.length);
                        } else {
                            byte[] old = a.charWidthCache[a.Code_2];
                            a.charWidthCache[a.Code_2] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, a.charWidthCache[a.Code_2], 0, old.length);
                        }
                        cache_len = (base | 255) + 1;
                    }
                    if ((a.StackMap != null ? a.charWidthCache[a.run]
                            : a.charWidthCache[a.Code_2])[base] == 0) {
                        if (a.StackMap != null) {
                            (a.StackMap != null ? a.charWidthCache[a.run]
                                    : a.charWidthCache[a.Code_2])[base] = (byte) a.StackMap
                                            .charWidth(base);
                        } else {
                            (a.StackMap != null ? a.charWidthCache[a.run]
                                    : a.charWidthCache[a.Code_2])[base] = (byte) a.Code
                                            .charWidth(base);
                        }
                    }
                    int w1 = (a.StackMap != null ? a.charWidthCache[a.run]
                            : a.charWidthCache[a.Code_2])[base];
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
                    } else if (max_w == last_space_pos) {
                        // A glyph wider than the whole line takes a line of its own.
                        ++max_w;
                    }
                    break;
                } while (true);
                if (box0.start == box0.append) {
                    String[] old = box0.Code;
                    String[] arr = box0.Code = new String[box0.append += 16];
                    System.arraycopy(old, 0, arr, 0, box0.start);
                }
                box0.Code[box0.start++] = text.substring(last_space_pos, max_w);
                // The newline itself is consumed so it does not begin the next line.
                if (base == '\n') {
                    ++max_w;
                }
                first_width = rest_width;
                last_space_pos = max_w;
            }
        }
        // The result is trimmed to exactly the line count, so callers may rely on items.length.
        if (box.append > box.start) {
            String[] old = box.Code;
            String[] arr = box.Code = new String[box.start];
            System.arraycopy(old, 0, arr, 0, box.append = box.start);
        }
        return box.Code;
    }

    static String[] StackMap(String text, char nl_char, int first_width, int rest_width, boolean keep_empty_lines,
            e font_ctx) {
        if (text == null || text.length() == 0) {
            return new String[] { "" };
        }
        e box;
        e box0;
        box0 = box = new e();
        box.append = 16;
        box0.Code = new String[16];
        int max_w = 0;
        int len = text.length();
        int last_space_pos = 0;
        int cache_len = (a.StackMap != null ? a.charWidthCache[a.run]
                : a.charWidthCache[a.Code_2]).length;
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
                        if (a.StackMap != null) {
                            byte[] old = a.charWidthCache[a.run];
                            a.charWidthCache[a.run] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, a.charWidthCache[a.run], 0, old.length);
                        } else {
                            byte[] old = a.charWidthCache[a.Code_2];
                            a.charWidthCache[a.Code_2] = new byte[(base | 255) + 1];
                            System.arraycopy(old, 0, a.charWidthCache[a.Code_2], 0, old.length);
                        }
                        cache_len = (base | 255) + 1;
                    }
                    if ((a.StackMap != null ? a.charWidthCache[a.run]
                            : a.charWidthCache[a.Code_2])[base] == 0) {
                        if (a.StackMap != null) {
                            (a.StackMap != null ? a.charWidthCache[a.run]
                                    : a.charWidthCache[a.Code_2])[base] = (byte) a.StackMap
                                            .charWidth(base);
                        } else {
                            (a.StackMap != null ? a.charWidthCache[a.run]
                                    : a.charWidthCache[a.Code_2])[base] = (byte) a.Code
                                            .charWidth(base);
                        }
                    }
                    int w1 = (a.StackMap != null ? a.charWidthCache[a.run]
                            : a.charWidthCache[a.Code_2])[base];
                    int adv = (font_ctx == null || base >> 8 != font_ctx.StackMap >> 8) ? w1 : font_ctx.run;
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
                        // A glyph wider than the whole line takes a line of its own.
                        if (max_w == last_space_pos) {
                            ++max_w;
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
            if (box0.start == box0.append) {
                String[] old = box0.Code;
                String[] arr = box0.Code = new String[box0.append += 16];
                System.arraycopy(old, 0, arr, 0, box0.start);
            }
            box0.Code[box0.start++] = text.substring(last_space_pos, max_w);
            if (base == nl_char) {
                ++max_w;
            }
            last_space_pos = max_w;
            // A trailing separator yields one extra empty line unless keep_empty_lines is set.
            if (!keep_empty_lines && base == nl_char && max_w == len) {
                if (box0.start == box0.append) {
                    String[] old = box0.Code;
                    String[] arr = box0.Code = new String[box0.append += 16];
                    System.arraycopy(old, 0, arr, 0, box0.start);
                }
                box0.Code[box0.start++] = "";
            }
            first_width = rest_width;
        }
        if (box.append > box.start) {
            String[] old = box.Code;
            String[] arr = box.Code = new String[box.start];
            System.arraycopy(old, 0, arr, 0, box.append = box.start);
        }
        return box.Code;
    }

    static void Code(String text, int x, int y, e layout) {
        if (layout == null || layout.Code == null
                || layout.StackMap_3 == null) {
            // Without a tile layout the whole string is drawn with its vertical centre at y.
            f.Code_2.drawString(text, x,
                    y - ((a.StackMap != null ? a.open : a.StackMap_2) >> 1)
                            + (StackMap != null ? a.read : a.gc),
                    4 | 16);
            return;
        }
        int len = text.length();
        int i = 0;
        Image tiles = layout.Code_3;
        int tw = layout.run;
        int th = layout.gc;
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
            for (; i < len && text.charAt(i) >> 8 != layout.StackMap >> 8; ++i)
                ;
            if (i > j) {
                String s = text.substring(j, i);
                f.Code_2.drawString(s, x,
                        y - ((a.StackMap != null ? a.open : a.StackMap_2) >> 1)
                                + (StackMap != null ? a.read : a.gc),
                        4 | 16);
                if (i >= len) {
                    return;
                }
                x += StackMap != null ? StackMap.stringWidth(text.substring(j, i))
                        : a.Code.stringWidth(text.substring(j, i));
            }
            if (i >= len) {
                break;
            }
            int k = i;
            for (; i < len && text.charAt(i) >> 8 == layout.StackMap >> 8; ++i)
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

    static Image Code(int[] pixels, int w, int h, int angle) {
        if (pixels == null || sinTable == null) {
            return null;
        }
        // Bounding box of the rotated image: sinTable holds 16.16 fixed-point sines over 512 steps
        // per turn, and index 128 - angle gives the cosine.
        int new_w = (w * ((a.sinTable[angle & 511] < 0) ? -a.sinTable[angle & 511]
                : a.sinTable[angle & 511]))
                + (h * ((a.sinTable[128 - angle & 511] < 0) ? -a.sinTable[128 - angle & 511]
                        : a.sinTable[128 - angle & 511]))
                >> 16;
        int new_h = (w * ((a.sinTable[128 - angle & 511] < 0) ? -a.sinTable[128 - angle & 511]
                : a.sinTable[128 - angle & 511]))
                + (h * ((a.sinTable[angle & 511] < 0) ? -a.sinTable[angle & 511]
                        : a.sinTable[angle & 511]))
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
                int px = (j - (new_w >> 1)) * a.sinTable[angle & 511]
                        - (i - (new_h >> 1)) * a.sinTable[128 - angle & 511] + (w << 15) >> 16;
                int py = (j - (new_w >> 1)) * a.sinTable[128 - angle & 511]
                        + (i - (new_h >> 1)) * a.sinTable[angle & 511] + (h << 15) >> 16;
                if (px >= 0 && px < w && py >= 0 && py < h) {
                    buf[j + i * new_w] = pixels[px + py * w];
                }
            } while (true);
        } while (true);
        return Image.createRGBImage(buf, new_w, new_h, true);
    }

    static Image Code(int[] src_pixels, int src_w, int src_h, int dst_w, int dst_h) {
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

    static Image StackMap(int[] src_pixels, int w, int h, int fade_alpha) {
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

    static void Code(int x, int y, int w, int h) {
        // The new clip is the intersection with the current one, and the resulting clip is what
        // gets stacked.
        f.Code_2.clipRect(x, y, w, h);
        d c = new d();
        c.run = f.Code_2.getClipX();
        c.gc = f.Code_2.getClipY();
        c.StackMap = f.Code_2.getClipWidth();
        c.Code = f.Code_2.getClipHeight();
        if (Code_5.start == Code_5.append) {
            d[] old = Code_5.Code_12;
            d[] arr = Code_5.Code_12 = new d[Code_5.append += 16];
            System.arraycopy(old, 0, arr, 0, Code_5.start);
        }
        Code_5.Code_12[Code_5.start++] = c;
    }

    static void StackMap(int x, int y, int w, int h) {
        // Overwrites the top entry without pushing; the stack must not be empty.
        d c = Code_5.Code_12[Code_5.start - 1];
        c.run = 0;
        c.gc = 0;
        c.StackMap = w;
        c.Code = h;
        f.Code_2.setClip(0, 0, w, h);
    }

    static void Code() {
        if (Code_5.start > 0) {
            d c;
            c = Code_5.Code_12[Code_5.start - 1];
            f.Code_2.setClip(c.run, c.gc, c.StackMap, c.Code);
            return;
        }
        // With an empty stack the full screen becomes the clip and is pushed as the base entry.
        f.Code_2.setClip(0, 0, f.size_3, f.paint_3);
        d c;
        c = new d();
        c.run = 0;
        c.gc = 0;
        c.StackMap = f.size_3;
        c.Code = f.paint_3;
        if (Code_5.start == Code_5.append) {
            d[] old = Code_5.Code_12;
            d[] arr = Code_5.Code_12 = new d[Code_5.append += 16];
            System.arraycopy(old, 0, arr, 0, Code_5.start);
        }
        Code_5.Code_12[Code_5.start++] = c;
    }

    static void StackMap() {
        if (Code_5.start > 0 && Code_5.start >= 0) {
            // Copies zero elements, so this only drops the top entry before the previous clip is
            // reapplied.
            System.arraycopy(Code_5.Code_12, Code_5.start, Code_5.Code_12, Code_5.start,
                    --Code_5.start - Code_5.start);
            Code_5.Code_12[Code_5.start] = null;
        }
        Code();
    }

    static boolean Code_2(int x, int y, int w, int h) {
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

    static void Code(int ms) {
        try {
            Thread.sleep(ms);
            return;
        } catch (Exception _ex) {
            return;
        }
    }

    static void Code(Object obj) {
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

    static void gc() {
        int i = 26;
        do {
            if (--i < 0) {
                // Forward entries sit at 128 + value and reverse entries at the char code, which
                // is why the table is 192 long.
                a.decodeTable[190] = 43;
                a.decodeTable[43] = 62;
                a.decodeTable[191] = 47;
                a.decodeTable[47] = 63;
                return;
            }
            a.decodeTable[i + 128] = i + 65;
            a.decodeTable[i + 65] = i;
            a.decodeTable[i + 154] = i + 97;
            a.decodeTable[i + 97] = i + 26;
            if (i < 10) {
                a.decodeTable[i + 180] = i + 48;
                a.decodeTable[i + 48] = i + 52;
            }
        } while (true);
    }

    static String Code(String encoded) {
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
                    Code(50);
                } while (true);
                f.open_3 = 1;
                f.read_3 = 7;
                new Thread(f.Code_13).start();
                do {
                    if (f.open_3 != 1) {
                        break;
                    }
                    Code(10);
                } while (true);
            }
            return;
        } catch (Exception _ex) {
            return;
        }
    }

    static void run() {
        a.calendar.setTime(new Date(System.currentTimeMillis()));
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        a.calendar.set(11, 0);
        a.calendar.set(12, 0);
        a.calendar.set(13, 0);
        a.calendar.set(14, 0);
    }

    static void handleEvent(b event) {
    }

    static void reset(int value) {
    }
}
