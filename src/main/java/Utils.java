/*
 * Shared static helpers for a MIDP canvas: measuring, wrapping and drawing text with an optional
 * tile font, rotating, scaling and fading images, a clip-rectangle stack, and small utilities for
 * string tables, formatting, URL decoding, base64 tables, closing resources and opening URLs. Text
 * routines use overrideFont if it is set and defaultFont otherwise. They keep measured glyph
 * widths in charWidthCache, one row per font index, grown in 256-char blocks as needed. Drawing
 * and clip routines act on MainCanvas.currentGraphics, so they only work while that holds the
 * graphics being painted. pushClip and popClip keep clipStack in step with the live clip, and
 * restoreClip reseeds the stack with the full content area when it empties.
 */
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Utils {

    // ------------------------------------------------------------------
    // Fonts
    // ------------------------------------------------------------------

    static Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * When non-null, this font replaces defaultFont in every measuring and drawing routine here,
     * and the override index, height and Y offset fields are read instead of the default ones.
     */
    static Font overrideFont = null;

    /**
     * Selects the charWidthCache row used for defaultFont; widths cached under one index are
     * reused as they are, so each distinct font needs its own index below 32.
     */
    static int defaultFontIndex;
    /**
     * Returned by textHeight and halved in drawText to centre text on y.
     */
    static int defaultFontHeight;
    /**
     * Added to the computed top edge in drawText after centring on y.
     */
    static int defaultFontYOffset = 0;

    /**
     * Same roles as the default index, height and offset fields, read only while overrideFont is
     * set.
     */
    static int overrideFontIndex;
    static int overrideFontHeight;
    static int overrideFontYOffset = 0;

    static int[] fontBaselines = new int[32];
    static int[] fontDescents = new int[32];
    static int[] fontHeights = new int[32];
    static int[] fontYOffsets = new int[32];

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

    static Element clipStack = new Element();
    static {
        // capacity must equal rects.length, because the grow checks in pushClip and restoreClip
        // compare count with capacity rather than with the array length.
        clipStack.capacity = 16;
        clipStack.rects = new Rect[16];
    }

    // ------------------------------------------------------------------
    // Misc
    // ------------------------------------------------------------------

    private static int[] base64Table = new int[192];

    /**
     * A single shared instance in the device's default time zone; setCalendarToMidnight overwrites
     * it, so it holds whatever the last call left.
     */
    private static Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

    /**
     * Returns src with every non-overlapping occurrence of find replaced, scanning left to right
     * and building a new string per match. Example: src "aXaX", find "X", replacement "YY" gives
     * "aYYaYY".
     */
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

    /**
     * Fills numbered placeholders {0}, {1}, ... with params and removes any placeholder whose
     * param is null; placeholders at or beyond params.length stay in place. Example: fmt "{0} of
     * {1}" with params {"3", null} first loses "{1}", then becomes "3 of ".
     */
    static String format(String fmt, ResourcePack pack, int stringIndex, String[] params) {
        if (pack != null) {
            // The format string is taken from the pack's table, indexed by a base offset looked up
            // per active language plus stringIndex, so the fmt argument is ignored whenever a pack is
            // given.
            fmt = pack.strings[pack.groupOffsets[MainCanvas.resourcePack.currentGroup] + stringIndex];
        }
        if (params != null) {
            int j = params.length;
            // Indices run from the last down to 0, and each pass rescans the whole string.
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

    /**
     * Parses lines made of three decimal digits, one separator character and then text, storing
     * the text in out at that index and turning each literal backslash-n pair into a newline.
     * Returns the highest index seen plus one, or 0 for null or unparsable input. It stops
     * silently at the first malformed line or out-of-range index and keeps the entries already
     * stored.
     */
    static int parseStringTable(String[] out, String raw) {
        int max = -1;
        try {
            String line;
            for (; raw != null;) {
                if (raw.indexOf('\n') >= 0) {
                    // The line drops both the newline and the character before it, so lines are
                    // expected to end with a two-character terminator, while the final line
                    // without a newline is kept whole. Example: "005 A\r\n012 B" stores out[5] =
                    // "A" and out[12] = "B" and returns 13.
                    line = raw.substring(0, raw.indexOf('\n') - 1);
                    raw = raw.substring(raw.indexOf('\n') + 1);
                } else {
                    line = raw;
                    raw = null;
                }
                int i;
                // The separator at position 3 is skipped without being checked.
                if ((i = Integer.parseInt(line.substring(0, 3))) > max) {
                    max = i;
                }
                out[i] = replaceAll(line.substring(4), "\\n",
                        new StringBuffer().append('\n').toString());
            }
        } catch (Exception ignored) {
        }
        return max + 1;
    }

    /**
     * With a tile font, widths are summed per char from the cache. Without one, the whole string
     * is measured directly by the active font.
     */
    static int textWidth(String text, Element tileFont) {
        if (text == null) {
            return 0;
        }
        if (tileFont == null) {
            if (overrideFont != null) {
                return overrideFont.stringWidth(text);
            } else {
                return defaultFont.stringWidth(text);
            }
        }
        int width = 0;
        int cacheLength = (overrideFont != null ? charWidthCache[overrideFontIndex]
                : charWidthCache[defaultFontIndex]).length;
        int j = text.length();
        do {
            if (--j < 0) {
                break;
            }
            char c = text.charAt(j);
            // Rows grow to the next multiple of 256 that covers c and keep the old entries.
            // Example: c = 0x3A5 gives (0x3A5 | 0xFF) + 1 = 0x400, a 1024-entry row.
            if (cacheLength <= c) {
                if (overrideFont != null) {
                    byte[] old = charWidthCache[overrideFontIndex];
                    charWidthCache[overrideFontIndex] = new byte[(c | 255) + 1];
                    System.arraycopy(old, 0, charWidthCache[overrideFontIndex], 0, old.length);
                } else {
                    byte[] old = charWidthCache[defaultFontIndex];
                    charWidthCache[defaultFontIndex] = new byte[(c | 255) + 1];
                    System.arraycopy(old, 0, charWidthCache[defaultFontIndex], 0, old.length);
                }
                cacheLength = (c | 255) + 1;
            }
            // A zero entry means not yet measured, so a glyph whose real width is 0 is measured
            // again on every call; widths are stored as bytes.
            if ((overrideFont != null ? charWidthCache[overrideFontIndex] : charWidthCache[defaultFontIndex])[c] == 0) {
                if (overrideFont != null) {
                    (overrideFont != null ? charWidthCache[overrideFontIndex] : charWidthCache[defaultFontIndex])[c] = (byte) overrideFont
                            .charWidth(c);
                } else {
                    (overrideFont != null ? charWidthCache[overrideFontIndex] : charWidthCache[defaultFontIndex])[c] = (byte) defaultFont
                            .charWidth(c);
                }
            }
            int advance = (overrideFont != null ? charWidthCache[overrideFontIndex]
                    : charWidthCache[defaultFontIndex])[c];
            // Chars in the same 256-char block as tileFont.selectedIndex are drawn as tiles and
            // take the fixed tile width instead of the font width.
            if (c >> 8 == tileFont.selectedIndex >> 8) {
                advance = tileFont.tabHeight;
            }
            width += advance;
        } while (true);
        return width;
    }

    /**
     * The tile height wins whenever a tile font is given; otherwise the stored height of the
     * active font is returned, not a fresh Font query.
     */
    static int textHeight(Element tileFont) {
        if (tileFont == null) {
            if (overrideFont != null) {
                return overrideFontHeight;
            } else {
                return defaultFontHeight;
            }
        }
        return tileFont.tileHeight;
    }

    /**
     * Breaks text into lines at '\n' and wherever the next glyph would exceed the remaining width,
     * which starts at firstWidth for the first line and restWidth for later lines. Leading spaces
     * of every line are skipped, and a width break falls back to the last space, with the spaces
     * before it trimmed. Widths come from the same cache as textWidth, without tile widths.
     */
    static String[] wrapText(String text, char separator, int firstWidth, int restWidth, boolean ignoreTrailingSeparator,
            Element tileFont) {
        // Null or empty text still yields one empty line, so callers always get at least one
        // entry.
        if (text == null || text.length() == 0) {
            return new String[] { "" };
        }
        int end = 0;
        Element lines = new Element();
        lines.capacity = 16;
        lines.strings = new String[16];
        int cacheLength = (overrideFont != null ? charWidthCache[overrideFontIndex]
                : charWidthCache[defaultFontIndex]).length;
        if (text != null) {
            int len = text.length();
            int lineStart = 0;
            for (; end < len; end = lineStart) {
                for (; lineStart < len && text.charAt(lineStart) == ' '; ++lineStart)
                    ;
                end = lineStart;
                int lastSpace = -1;
                // 65535 marks that no char was read, so the newline check after the loop stays
                // false for an empty line.
                char ch = 65535;
                do {
                    if (end >= len) {
                        break;
                    }
                    ch = text.charAt(end);
                    if (ch == ' ') {
                        lastSpace = end;
                    }
                    if (ch == '\n') {
                        break;
                    }
                    if (cacheLength <= ch) {
                        if (overrideFont != null) {
                            byte[] old = charWidthCache[overrideFontIndex];
                            charWidthCache[overrideFontIndex] = new byte[(ch | 255) + 1];
                            System.arraycopy(old, 0, charWidthCache[overrideFontIndex], 0, old.length);
                        } else {
                            byte[] old = charWidthCache[defaultFontIndex];
                            charWidthCache[defaultFontIndex] = new byte[(ch | 255) + 1];
                            System.arraycopy(old, 0, charWidthCache[defaultFontIndex], 0, old.length);
                        }
                        cacheLength = (ch | 255) + 1;
                    }
                    if ((overrideFont != null ? charWidthCache[overrideFontIndex]
                            : charWidthCache[defaultFontIndex])[ch] == 0) {
                        if (overrideFont != null) {
                            (overrideFont != null ? charWidthCache[overrideFontIndex]
                                    : charWidthCache[defaultFontIndex])[ch] = (byte) overrideFont
                                            .charWidth(ch);
                        } else {
                            (overrideFont != null ? charWidthCache[overrideFontIndex]
                                    : charWidthCache[defaultFontIndex])[ch] = (byte) defaultFont
                                            .charWidth(ch);
                        }
                    }
                    int glyphWidth = (overrideFont != null ? charWidthCache[overrideFontIndex]
                            : charWidthCache[defaultFontIndex])[ch];
                    // A negative firstWidth means unlimited width, so the line runs to the
                    // newline or the end of text.
                    if (firstWidth < 0 || (firstWidth -= glyphWidth) >= 0) {
                        ++end;
                        continue;
                    }
                    // Example with 6-pixel glyphs and firstWidth 20 on "ab cd": a and b leave 8,
                    // the space leaves 2 and is recorded, and c overflows. end moves back to the
                    // space, so the line is "ab", and the next line skips the space and is "cd".
                    if (lastSpace >= 0) {
                        for (end = lastSpace; end > lineStart + 1
                                && text.charAt(end - 1) == ' '; --end)
                            ;
                    } else if (end == lineStart) {
                        // A glyph wider than the whole line takes a line of its own.
                        ++end;
                    }
                    break;
                } while (true);
                if (lines.count == lines.capacity) {
                    String[] old = lines.strings;
                    String[] resized = lines.strings = new String[lines.capacity += 16];
                    System.arraycopy(old, 0, resized, 0, lines.count);
                }
                // The newline itself is left out of the line and consumed just below.
                lines.strings[lines.count++] = text.substring(lineStart, end);
                if (ch == '\n') {
                    ++end;
                }
                // firstWidth serves as the running budget, so each later line starts with the full
                // restWidth.
                firstWidth = restWidth;
                lineStart = end;
            }
        }
        // The result is trimmed to exactly the line count, so callers may rely on strings.length.
        if (lines.capacity > lines.count) {
            String[] old = lines.strings;
            String[] resized = lines.strings = new String[lines.count];
            System.arraycopy(old, 0, resized, 0, lines.capacity = lines.count);
        }
        return lines.strings;
    }

    /**
     * Leading spaces are kept here. A width break at a space keeps that space at the end of the
     * line instead of trimming it.
     */
    static String[] splitLines(String text, char separator, int firstWidth, int restWidth, boolean ignoreTrailingSeparator,
            Element tileFont) {
        if (text == null || text.length() == 0) {
            return new String[] { "" };
        }
        Element lines = new Element();
        lines.capacity = 16;
        lines.strings = new String[16];
        int end = 0;
        int len = text.length();
        int lineStart = 0;
        int cacheLength = (overrideFont != null ? charWidthCache[overrideFontIndex]
                : charWidthCache[defaultFontIndex]).length;
        for (; end < len; lineStart = end) {
            char ch = 65535;
            int lastSpace = -1;
            for (; end < len; ++end) {
                ch = text.charAt(end);
                if (ch == ' ') {
                    lastSpace = end;
                }
                // Unlike wrapText, this splits on the caller's separator and honours tile widths
                // from tileFont.
                if (ch != separator) {
                    if (cacheLength <= ch) {
                        if (overrideFont != null) {
                            byte[] old = charWidthCache[overrideFontIndex];
                            charWidthCache[overrideFontIndex] = new byte[(ch | 255) + 1];
                            System.arraycopy(old, 0, charWidthCache[overrideFontIndex], 0, old.length);
                        } else {
                            byte[] old = charWidthCache[defaultFontIndex];
                            charWidthCache[defaultFontIndex] = new byte[(ch | 255) + 1];
                            System.arraycopy(old, 0, charWidthCache[defaultFontIndex], 0, old.length);
                        }
                        cacheLength = (ch | 255) + 1;
                    }
                    if ((overrideFont != null ? charWidthCache[overrideFontIndex]
                            : charWidthCache[defaultFontIndex])[ch] == 0) {
                        if (overrideFont != null) {
                            (overrideFont != null ? charWidthCache[overrideFontIndex]
                                    : charWidthCache[defaultFontIndex])[ch] = (byte) overrideFont
                                            .charWidth(ch);
                        } else {
                            (overrideFont != null ? charWidthCache[overrideFontIndex]
                                    : charWidthCache[defaultFontIndex])[ch] = (byte) defaultFont
                                            .charWidth(ch);
                        }
                    }
                    int glyphWidth = (overrideFont != null ? charWidthCache[overrideFontIndex]
                            : charWidthCache[defaultFontIndex])[ch];
                    int advance = (tileFont == null || ch >> 8 != tileFont.selectedIndex >> 8) ? glyphWidth : tileFont.tabHeight;
                    // A negative starting budget disables width breaks. The overflowing char is
                    // not included, so it begins the next line.
                    if (firstWidth >= 0 && (firstWidth -= advance) < 0) {
                        // A space only counts as a break point if some non-space char comes before
                        // it on the line; a line of only leading spaces is cut at the overflowing
                        // char instead.
                        if (lastSpace > lineStart) {
                            boolean found = false;
                            for (int j = lineStart; j < lastSpace && !found; ++j) {
                                found = text.charAt(j) != ' ';
                            }
                            if (found) {
                                end = lastSpace + 1;
                            }
                        }
                        // A glyph wider than the whole line takes a line of its own.
                        if (end == lineStart) {
                            ++end;
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
            if (lines.count == lines.capacity) {
                String[] old = lines.strings;
                String[] resized = lines.strings = new String[lines.capacity += 16];
                System.arraycopy(old, 0, resized, 0, lines.count);
            }
            lines.strings[lines.count++] = text.substring(lineStart, end);
            // Example with separator '|' and no width limit: "a|b|" gives "a", "b" and a trailing
            // "", or just "a" and "b" when ignoreTrailingSeparator is true.
            if (ch == separator) {
                ++end;
            }
            lineStart = end;
            // A trailing separator yields one extra empty line unless ignoreTrailingSeparator is set.
            if (!ignoreTrailingSeparator && ch == separator && end == len) {
                if (lines.count == lines.capacity) {
                    String[] old = lines.strings;
                    String[] resized = lines.strings = new String[lines.capacity += 16];
                    System.arraycopy(old, 0, resized, 0, lines.count);
                }
                lines.strings[lines.count++] = "";
            }
            firstWidth = restWidth;
        }
        if (lines.capacity > lines.count) {
            String[] old = lines.strings;
            String[] resized = lines.strings = new String[lines.count];
            System.arraycopy(old, 0, resized, 0, lines.capacity = lines.count);
        }
        return lines.strings;
    }

    /**
     * Draws text with y as its vertical centre. Without a usable tile font the whole string goes
     * through drawString. Otherwise it alternates runs of normal chars, drawn with the active font
     * and advanced by their measured width, with runs of tile-block chars, each drawn as one tile
     * from tileFont.image.
     */
    static void drawText(String text, int x, int y, Element tileFont) {
        if (tileFont == null || tileFont.strings == null
                || tileFont.pixels == null) {
            MainCanvas.currentGraphics.drawString(text, x,
                    y - ((overrideFont != null ? overrideFontHeight : defaultFontHeight) >> 1)
                            + (overrideFont != null ? overrideFontYOffset : defaultFontYOffset),
                    Graphics.TOP | Graphics.LEFT);
            return;
        }
        int len = text.length();
        int i = 0;
        Image tiles = tileFont.image;
        int tileWidth = tileFont.tabHeight;
        int tileHeight = tileFont.tileHeight;
        // Tiles are laid out row-major in the image, tilesPerRow to a row, with tabHeight serving
        // as the tile width.
        int tilesPerRow = tiles.getWidth() / tileWidth;
        tiles.getHeight();
        do {
            if (i >= len) {
                return;
            }
            int runStart = i;
            for (; i < len && text.charAt(i) >> 8 != tileFont.selectedIndex >> 8; ++i)
                ;
            if (i > runStart) {
                String segment = text.substring(runStart, i);
                MainCanvas.currentGraphics.drawString(segment, x,
                        y - ((overrideFont != null ? overrideFontHeight : defaultFontHeight) >> 1)
                                + (overrideFont != null ? overrideFontYOffset : defaultFontYOffset),
                        Graphics.TOP | Graphics.LEFT);
                // Returning here skips the width measurement when the text ends in a normal run.
                if (i >= len) {
                    return;
                }
                x += overrideFont != null ? overrideFont.stringWidth(text.substring(runStart, i))
                        : defaultFont.stringWidth(text.substring(runStart, i));
            }
            if (i >= len) {
                break;
            }
            int k = i;
            for (; i < len && text.charAt(i) >> 8 == tileFont.selectedIndex >> 8; ++i)
                ;
            while (k < i) {
                // The low byte of the char picks the tile. Example: with 8 tiles per row, 0x13
                // (19) lands in column 3, row 2.
                int tileX = (text.charAt(k) & 255) % tilesPerRow * tileWidth;
                int tileY = (text.charAt(k) & 255) / tilesPerRow * tileHeight;
                // Each tile is centred on y by its own height, without the font's Y offset.
                int drawY = y - (tileHeight >> 1);
                MainCanvas.currentGraphics.drawRegion(tiles, tileX, tileY, tileWidth, tileHeight, 0, x, drawY, Graphics.TOP | Graphics.LEFT);
                ++k;
                x += tileWidth;
            }
        } while (true);
    }

    /**
     * Rotates an ARGB pixel array by angle table steps and returns a new image sized to the
     * rotated bounding box, or null when pixels or sinTable is missing. The table is indexed
     * modulo 512 at angle and at 128 - angle, and products are shifted right by 16 to get back to
     * pixel units.
     */
    static Image rotateImage(int[] pixels, int w, int h, int angle) {
        if (pixels == null || sinTable == null) {
            return null;
        }
        // Each output dimension adds both source dimensions weighted by absolute table values, so
        // the box holds the whole rotated source.
        int newWidth = (w * ((sinTable[angle & 511] < 0) ? -sinTable[angle & 511]
                : sinTable[angle & 511]))
                + (h * ((sinTable[128 - angle & 511] < 0) ? -sinTable[128 - angle & 511]
                        : sinTable[128 - angle & 511]))
                >> 16;
        int newHeight = (w * ((sinTable[128 - angle & 511] < 0) ? -sinTable[128 - angle & 511]
                : sinTable[128 - angle & 511]))
                + (h * ((sinTable[angle & 511] < 0) ? -sinTable[angle & 511]
                        : sinTable[angle & 511]))
                >> 16;
        int[] buf = new int[newWidth * newHeight];
        int i = newHeight;
        do {
            if (--i < 0) {
                break;
            }
            int j = newWidth;
            do {
                if (--j < 0) {
                    break;
                }
                // Inverse mapping: each destination pixel, taken relative to the destination
                // centre, is rotated back into source space and offset by half the source size ((w
                // << 15) is w/2 before the final >> 16). Pixels that land outside the source stay
                // 0, which is fully transparent.
                int px = (j - (newWidth >> 1)) * sinTable[angle & 511]
                        - (i - (newHeight >> 1)) * sinTable[128 - angle & 511] + (w << 15) >> 16;
                int py = (j - (newWidth >> 1)) * sinTable[128 - angle & 511]
                        + (i - (newHeight >> 1)) * sinTable[angle & 511] + (h << 15) >> 16;
                if (px >= 0 && px < w && py >= 0 && py < h) {
                    buf[j + i * newWidth] = pixels[px + py * w];
                }
            } while (true);
        } while (true);
        return Image.createRGBImage(buf, newWidth, newHeight, true);
    }

    /**
     * Nearest-neighbour resize using 16.16 fixed-point steps, with a zero target dimension treated
     * as 1. Example: scaling 100 columns to 50 gives dx = (100 << 16) / 50 = 2 << 16, so every
     * second source column is sampled, starting at column 0.
     */
    static Image scaleImage(int[] sourcePixels, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        if (sourcePixels == null) {
            return null;
        }
        int w = (targetWidth == 0) ? 1 : targetWidth;
        int h = (targetHeight == 0) ? 1 : targetHeight;
        int[] buf = new int[w * h];
        int dx = (sourceWidth << 16) / w;
        int dy = (sourceHeight << 16) / h;
        int sy = 0;
        int i = h;
        int outIndex = 0;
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
                buf[outIndex] = sourcePixels[(sy >> 16) * sourceWidth + (sx >> 16)];
                ++outIndex;
                sx += dx;
            } while (true);
            sy += dy;
        } while (true);
        return Image.createRGBImage(buf, w, h, true);
    }

    /**
     * Returns a copy in which every pixel that is not fully transparent gets alpha as its alpha,
     * while pixels with alpha 0 stay 0. Example: 0x80FF0000 with alpha 0x40 becomes 0x40FF0000.
     * alpha is expected in 0..255.
     */
    static Image applyAlpha(int[] pixels, int w, int h, int alpha) {
        if (pixels == null) {
            return null;
        }
        int[] out = new int[pixels.length];
        int i = pixels.length;
        do {
            if (--i < 0) {
                break;
            }
            int pixel = pixels[i];
            if (pixel >>> 24 != 0) {
                out[i] = (pixel & 16777215) + (alpha << 24);
            }
        } while (true);
        return Image.createRGBImage(out, w, h, true);
    }

    /**
     * Narrows the current clip to its intersection with the rectangle and pushes the resulting
     * clip, so each stack entry holds the effective clip after all enclosing pushes. Pair each
     * call with popClip.
     */
    static void pushClip(int x, int y, int w, int h) {
        MainCanvas.currentGraphics.clipRect(x, y, w, h);
        Rect clip = new Rect();
        clip.x = MainCanvas.currentGraphics.getClipX();
        clip.y = MainCanvas.currentGraphics.getClipY();
        clip.width = MainCanvas.currentGraphics.getClipWidth();
        clip.height = MainCanvas.currentGraphics.getClipHeight();
        if (clipStack.count == clipStack.capacity) {
            Rect[] old = clipStack.rects;
            Rect[] resized = clipStack.rects = new Rect[clipStack.capacity += 16];
            System.arraycopy(old, 0, resized, 0, clipStack.count);
        }
        clipStack.rects[clipStack.count++] = clip;
    }

    /**
     * Overwrites the top entry and the live clip with a w by h rectangle at the origin. The stack
     * must not be empty, or indexing count - 1 throws.
     */
    static void resetClip(int x, int y, int w, int h) {
        Rect clip = clipStack.rects[clipStack.count - 1];
        clip.x = 0;
        clip.y = 0;
        clip.width = w;
        clip.height = h;
        MainCanvas.currentGraphics.setClip(0, 0, w, h);
    }

    /**
     * Applies the top entry to the graphics. With an empty stack it applies the full screenWidth
     * by contentAreaHeight instead and pushes that as a new base entry, so the stack is never
     * empty after this call.
     */
    static void restoreClip() {
        if (clipStack.count > 0) {
            Rect clip;
            clip = clipStack.rects[clipStack.count - 1];
            MainCanvas.currentGraphics.setClip(clip.x, clip.y, clip.width, clip.height);
            return;
        }
        MainCanvas.currentGraphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.contentAreaHeight);
        Rect clip;
        clip = new Rect();
        clip.x = 0;
        clip.y = 0;
        clip.width = MainCanvas.screenWidth;
        clip.height = MainCanvas.contentAreaHeight;
        if (clipStack.count == clipStack.capacity) {
            Rect[] old = clipStack.rects;
            Rect[] resized = clipStack.rects = new Rect[clipStack.capacity += 16];
            System.arraycopy(old, 0, resized, 0, clipStack.count);
        }
        clipStack.rects[clipStack.count++] = clip;
    }

    /**
     * Net effect: count drops by one and the vacated slot is cleared, while the arraycopy moves no
     * elements because its length evaluates to zero. restoreClip then makes the entry below
     * active.
     */
    static void popClip() {
        if (clipStack.count > 0 && clipStack.count >= 0) {
            System.arraycopy(clipStack.rects, clipStack.count, clipStack.rects, clipStack.count,
                    --clipStack.count - clipStack.count);
            clipStack.rects[clipStack.count] = null;
        }
        restoreClip();
    }

    /**
     * Tests whether a rectangle would be visible by intersecting it with the current clip, reading
     * the result and then restoring the clip exactly. Zero width or height counts as 1, so points
     * and lines can still test visible.
     */
    static boolean intersectsClip(int x, int y, int w, int h) {
        int cx = MainCanvas.currentGraphics.getClipX();
        int cy = MainCanvas.currentGraphics.getClipY();
        int cw = MainCanvas.currentGraphics.getClipWidth();
        int ch = MainCanvas.currentGraphics.getClipHeight();
        if (w == 0) {
            ++w;
        }
        if (h == 0) {
            ++h;
        }
        MainCanvas.currentGraphics.clipRect(x, y, w, h);
        int newClipWidth = MainCanvas.currentGraphics.getClipWidth();
        int newClipHeight = MainCanvas.currentGraphics.getClipHeight();
        MainCanvas.currentGraphics.setClip(cx, cy, cw, ch);
        if (newClipWidth > 0 && newClipHeight > 0) {
            return true;
        }
        return false;
    }

    /**
     * Interruption and any other exception end the sleep early without being reported.
     */
    static void sleep(int ms) {
        try {
            Thread.sleep(ms);
            return;
        } catch (Exception ignored) {
            return;
        }
    }

    /**
     * Closes an InputStream, OutputStream or Connection, checking each type in turn. Other objects
     * are ignored, and any exception from close is swallowed.
     */
    static void closeQuietly(Object resource) {
        if (resource == null) {
            return;
        }
        try {
            if (resource instanceof InputStream) {
                InputStream closeable = (InputStream) resource;
                closeable.close();
            }
            if (resource instanceof OutputStream) {
                OutputStream closeable = (OutputStream) resource;
                closeable.close();
            }
            if (resource instanceof Connection) {
                Connection closeable = (Connection) resource;
                closeable.close();
                return;
            }
        } catch (Exception ignored) {
            return;
        }
    }

    /**
     * Fills base64Table in both directions: entries 128..191 map a 6-bit value to its ASCII code
     * at index value + 128, and entries below 128 map an ASCII code back to its value. Example:
     * base64Table[128] = 65 for 'A' and base64Table[65] = 0, while '+' and '/' take values 62 and
     * 63. All entries are 0 until this runs.
     */
    static void initBase64Table() {
        int i = 26;
        do {
            if (--i < 0) {
                base64Table[190] = 43;
                base64Table[43] = 62;
                base64Table[191] = 47;
                base64Table[47] = 63;
                return;
            }
            base64Table[i + 128] = i + 65;
            base64Table[i + 65] = i;
            base64Table[i + 154] = i + 97;
            base64Table[i + 97] = i + 26;
            if (i < 10) {
                base64Table[i + 180] = i + 48;
                base64Table[i + 48] = i + 52;
            }
        } while (true);
    }

    /**
     * Decodes %XX escapes in either letter case into single bytes, leaves other chars as they are,
     * then decodes the bytes as UTF-8, returning the byte-level string if that fails. Each '%'
     * must be followed by two more chars, or charAt throws, and '+' is not turned into a space.
     * Example: "%C3%A9" gives the bytes C3 A9, which decode to U+00E9.
     */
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
                char high = encoded.charAt(i + 1);
                char highLower = (high >= 'A' && high <= 'Z') ? (char) (high + 32) : high;
                if (highLower >= '0' && highLower <= '9') {
                    high = (char) (highLower - 48);
                } else {
                    high = (char) (highLower - 87);
                }
                high = (char) (high << 4);
                char low = encoded.charAt(i + 2);
                if (low >= 'A' && low <= 'Z') {
                    low = (char) (low + 32);
                }
                if (low >= '0' && low <= '9') {
                    low = (char) (low - 48);
                } else {
                    low = (char) (low - 87);
                }
                c = (char) (high | low);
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
            // Chars above 255 keep only their low byte here.
            buf[j] = (byte) out.charAt(j);
        } while (true);
        try {
            return new String(buf, "UTF-8");
        } catch (Exception ignored) {
            return out.toString();
        }
    }

    /**
     * Hands url to the platform. If platformRequest returns true, the MIDlet must exit before the
     * request is served. In that case it waits until workerTask is negative, sets task 1 at step
     * 7, starts a thread on MainCanvas.canvas and blocks until that thread moves workerTask off 1.
     * Any exception is swallowed.
     */
    public static void openUrl(String url) {
        try {
            if (MainCanvas.midlet.platformRequest(url)) {
                do {
                    if (MainCanvas.workerTask < 0) {
                        break;
                    }
                    sleep(50);
                } while (true);
                MainCanvas.workerTask = 1;
                MainCanvas.workerStep = 7;
                new Thread(MainCanvas.canvas).start();
                do {
                    if (MainCanvas.workerTask != 1) {
                        break;
                    }
                    sleep(10);
                } while (true);
            }
            return;
        } catch (Exception ignored) {
            return;
        }
    }

    /**
     * Sets the shared calendar to 00:00:00.000 of the current day in the default time zone; the
     * result stays in calendar rather than being returned.
     */
    static void setCalendarToMidnight() {
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    static void handleEvent(Owner owner) {
    }

    static void reset(int value) {
    }
}
