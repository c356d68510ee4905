import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import java.io.ByteArrayOutputStream;
import javax.microedition.lcdui.Canvas;
import java.io.ByteArrayInputStream;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordEnumeration;

/**
 * Every field is static, so all instances of this canvas share one set of state.
 */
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
    /**
     * The long-to-int cast keeps only the low 32 bits of the clock, so this starting value can be
     * negative.
     */
    private static int connection = ((int)System.currentTimeMillis());
    static int StackMap_3;
    static int gc;
    static int run;
    private static int currentTimeMillis;
    private static int delete;
    private static int[] gc_2 = new int[]{-6, 9, -7, 11, -8, 13, -32, 12};
    private static String[] StackMap_4 = null;
    private static byte[][] Code_6 = null;
    private static boolean gc_3 = false;
    private static e Code_7 = new e();
    private static e StackMap_5 = new e();
    private static e gc_4 = new e();
    private static e run_2 = new e();
    private static e open = new e();
    private static g Code_8 = null;
    private static e read = new e();
    private static int drawImage;
    private static int drawLine;
    private static int drawRect;
    private static int drawString;
    private static d Code_9;
    private static e size = new e();
    private static e paint = new e();
    private static e close_2 = new e();
    private static e sleep_2;
    private static e start_2 = new e();
    private static long Code_10;
    private static e append_2 = new e();
    private static e charAt_2 = new e();
    private static boolean run_3;
    private static e compareTo_2 = new e();
    private static boolean open_2;
    private static boolean read_2;
    private static boolean size_2;
    static MIDlet Code_11;
    static Display Code_12;
    /**
     * Volatile, so a value written by one thread is seen by the others without extra locking; it
     * starts at -1 and the static block sets it to -1 again.
     */
    static volatile int open_3 = -1;
    static int read_3;
    private static int equals;
    static f Code_13;
    private static int fillRect;
    private static boolean paint_2;
    static i Code_14;
    static i StackMap_6;
    private static h Code_15;
    private static h StackMap_7;
    private static h gc_5;
    private static String Code_16;
    static int size_3;
    static int paint_3;
    private static String[] gc_6;
    private static boolean close_3;

    static {
        // each list starts with room for 16 entries
        e eVar = Code_7;
        // The count in append is set to the same 16 as the array allocated next; keep the two
        // equal if either size changes.
        Code_7.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = StackMap_5;
        StackMap_5.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = gc_4;
        gc_4.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = run_2;
        run_2.append = 16;
        // run_2 and open get their 16 slots in Code_14, typed g, rather than in StackMap_4.
        eVar.Code_14 = new g[16];
        eVar = open;
        open.append = 16;
        eVar.Code_14 = new g[16];
        Code_8 = null;
        eVar = read;
        read.append = 16;
        // read gets its slots in Code_12, typed d.
        eVar.Code_12 = new d[16];
        drawImage = 0;
        drawLine = -1;
        drawRect = 0;
        drawString = 0;
        Code_9 = new d();
        eVar = size;
        size.append = 16;
        // size gets its slots in Code_17, typed c.
        eVar.Code_17 = new c[16];
        eVar = paint;
        paint.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = close_2;
        close_2.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = start_2;
        start_2.append = 16;
        eVar.StackMap_4 = new e[16];
        Code_10 = 0;
        eVar = append_2;
        append_2.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = charAt_2;
        charAt_2.append = 16;
        eVar.StackMap_4 = new e[16];
        run_3 = false;
        eVar = compareTo_2;
        compareTo_2.append = 16;
        // compareTo_2 gets 16 String slots in Code, all null at first.
        eVar.Code = new String[16];
        open_3 = -1;
        equals = 0;
        Code_16 = "SmartIcon";
        // Holds 21 slots, every one null until something fills it.
        gc_6 = new String[21];
        close_3 = false;
    }














   /**
    * Draws one node of type g and its children, returning the node that should show a popup hint,
    * or null. The return is null when the node is null, lies wholly outside the clip, or draws no
    * popup. Type 5 skips the early clip test because its text may extend above its own box.
    */
   private static g Code(g node, boolean focused, int originX, int originY, boolean active) {
      if (node == null) {
         return null;
      }

      g popup = null;
      int width = gc_3(node);
      int height = run_3(node);
      int x = originX + (node.start + node.Code_6.run);
      int y = originY + (node.sleep + node.Code_6.gc);
      if (node.drawImage != 5 && !a.Code_2(x, y, width, height)) {
         return null;
      }

      e style = Code(node);
      switch (node.drawImage) {
         case 1: {
            // With a border, the content shrinks by one pixel on each side, so the border drawn at
            // x-1 and y-1 sits on the original box edge.
            if (style.append != 0) {
               x++;
               y++;
               width -= 2;
               height -= 2;
            }

            if (style.start != 0 && (style.append != 0 || focused)) {
               // keep the current clip stack aside and paint with the parent's clip
               d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
               e saved = new e();
               saved.append = 16;
               saved.Code_12 = new d[16];
               saved.start = a.Code_5.start;
               saved.append = a.Code_5.append;
               saved.Code_12 = new d[a.Code_5.append];
               System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
               // Emptying the live stack lets the fill reach past the node's own clip. The clip is
               // then widened by 2 pixels on every side of the last run, so a 10x10 run becomes
               // 14x14 starting at run-2, gc-2.
               a.Code_5.start = 0;
               a.Code_5.append = 16;
               a.Code_5.Code_12 = new d[16];
               a.StackMap();
               if (clipRun != null) {
                  a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
               }

               Code_2.setColor(style.paint);
               if (focused) {
                  Code_2.setColor(style.open);
               }

               Code_2.fillRect(x, y, width, height);
               // The saved stack must be put back, and a.Code() called, before any further
               // drawing. Otherwise later siblings paint under the widened clip.
               a.Code_5 = saved;
               a.Code();
            }

            if (style.append != 0) {
               Code_2.setColor(style.sleep);
               if (focused) {
                  Code_2.setColor(style.size);
               }

               switch (style.append) {
                  case 1:
                     Code_2.drawRect(x - 1, y - 1, width + 2 - 1, height + 2 - 1);
                     break;
                  case 2:
                     // Style 2 draws a rounded frame: four edges inset by 2 at their ends, then
                     // four single-pixel corner dots one pixel in from each corner.
                     Code_2.drawLine(x - 1 + 2, y - 1 + height + 2 - 1, x - 1 + width + 2 - 3, y - 1 + height + 2 - 1);
                     Code_2.drawLine(x - 1 + width + 2 - 1, y - 1 + 2, x - 1 + width + 2 - 1, y - 1 + height + 2 - 3);
                     Code_2.drawLine(x - 1, y - 1 + 2, x - 1, y - 1 + height + 2 - 3);
                     Code_2.drawLine(x - 1 + 2, y - 1, x - 1 + width + 2 - 3, y - 1);
                     Code_2.drawLine(x - 1 + 1, y - 1 + 1, x - 1 + 1, y - 1 + 1);
                     Code_2.drawLine(
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2,
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2
                     );
                     Code_2.drawLine(x - 1 + 1, y - 1 + height + 2 - 2, x - 1 + 1, y - 1 + height + 2 - 2);
                     Code_2.drawLine(x - 1 + width + 2 - 2, y - 1 + 1, x - 1 + width + 2 - 2, y - 1 + 1);
                     break;
                  default:
                     break;
               }
            }

            // This inset leaves a 2-pixel padding between the frame and the text. For example, a
            // 40-pixel-wide box with a border gives 40-2-4 = 34 pixels for text.
            x += 2;
            y += 2;
            width -= 4;
            height -= 4;
            a.Code(x, y, width, height);
            if (active && (node.connection & 1) != 0 && !node.size_2
               && (node.drawImage != 8 || node.StackMap_3 != null || node.run_3) && node.size != 0) {
               e saved = new e();
               saved.append = 16;
               saved.Code_12 = new d[16];
               saved.start = a.Code_5.start;
               saved.append = a.Code_5.append;
               saved.Code_12 = new d[a.Code_5.append];
               System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
               a.Code_5.start = 0;
               a.Code_5.append = 16;
               a.Code_5.Code_12 = new d[16];
               a.StackMap();
               a.StackMap(0, 0, size_3, paint_3);
               a.Code_5 = saved;
               a.Code();
            }

            int firstLine = node.open;
            // By default the text is a single line, starting at character offset node.open. In
            // multi-line mode, open is instead the index of the first visible wrapped line.
            String[] lines = new String[]{node.Code_8.substring(firstLine)};
            if (node != null && node.drawImage == 1 && node.close > 1) {
               // Code_9 must hold at least firstLine + 1 lines, or the copy length is zero or
               // negative. A negative length throws NegativeArraySizeException.
               lines = new String[node.Code_9.length - firstLine];
               System.arraycopy(node.Code_9, firstLine, lines, 0, node.Code_9.length - firstLine);
               if (node.size != 0) {
                  Code(node.StackMap_2, x + width - 8, y, height);
               }
            }

            // The substring from node.open applies to the value returned by Code_10(node), not to
            // Code_8. That value must be at least open characters long.
            if (node != null && node.drawImage == 1 && node.open_3 && lines[0].length() > 0) {
               lines = new String[]{Code_10(node).substring(node.open)};
            }

            if (node.compareTo >= 0) {
               // Pops any earlier font override first, so that exactly one font is active while
               // this node is drawn.
               while (a.StackMap != null) {
                  a.Code(5);
               }

               // The low 5 bits of compareTo select the font. Bits 0 to 2 are passed as the style
               // and bits 3 to 4 as the size, which covers the MIDP STYLE and SIZE constants. For
               // example, 0x09 gives style 1 with size 8.
               a.run = node.compareTo & 0x1f;
               // When no font is returned, the measurements fall back to a.Code. a.StackMap stays
               // null in that case, so the reset further down is skipped.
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

               // StackMap_3 stores the descent, computed as height minus baseline.
               a.StackMap_3[a.run] = a.gc_2[a.run] - a.Code_3[a.run];
               if (a.run == a.Code_2) {
                  a.StackMap_2 = a.gc_2[a.run];
                  a.gc = a.run_2[a.run];
               } else {
                  a.open = a.gc_2[a.run];
                  a.read = a.run_2[a.run];
               }
            }

            // caret
            if (node.size != 0 && node.run == 0) {
               // The caret colour is the average of the fill and text colours. The shift binds
               // after the addition, so this is (paint + close) / 2.
               Code_2.setColor(style.paint + style.close >> 1);
               if (node != null && node.drawImage == 1 && node.close > 1) {
                  // In multi-line mode, StackMap_4 maps the caret index to its line and Code_5
                  // gives the column within that line. Each line is one font height plus 2 pixels
                  // tall.
                  Code_2.fillRect(
                     x + a.Code(node.Code_9[node.StackMap_4[node.read]].substring(0, node.Code_5[node.read]), null),
                     y + ((a.StackMap != null ? a.open : a.StackMap_2) + 2) * (node.StackMap_4[node.read] - node.open),
                     2,
                     (a.StackMap != null ? a.open : a.StackMap_2) + 2
                  );
               } else {
                  // In single-line mode the caret column is read - open, so read must be at least
                  // open and no greater than open plus the line length.
                  Code_2.fillRect(
                     x + a.Code(lines[0].substring(0, node.read - node.open), null),
                     y,
                     2,
                     (a.StackMap != null ? a.open : a.StackMap_2) + 2
                  );
               }
            }

            Code_2.setColor(style.close);
            if (focused) {
               Code_2.setColor(style.read);
            }

            // No more than node.close lines are drawn, even when more lines are available.
            for (int line = 0; line < lines.length && line < node.close; line++) {
               a.Code(lines[line], x, y + ((a.StackMap != null ? a.open : a.StackMap_2) >> 1), null);
               y += (a.StackMap != null ? a.open : a.StackMap_2) + 2;
            }

            // This pops the text clip before the font is reset.
            a.StackMap();
            if (a.StackMap != null) {
               a.StackMap = null;
               if (Code_2 != null) {
                  Code_2.setFont(a.Code);
               }
            }

            // Only a text node with nonzero size offers itself as the popup candidate.
            if (node.size != 0) {
               return node;
            }
            break;
         }
         case 2:
            if (node.Code_10 != null) {
               // Frame number size is located in a sprite sheet of cells close wide by paint tall.
               // For example, with a 48-wide sheet and close = 16, frame 4 is at column 1, row 1.
               // The sheet must be at least close pixels wide, or the division by zero throws.
               Code_2.drawRegion(
                  node.Code_10,
                  node.size % (node.Code_10.getWidth() / node.close) * node.close,
                  node.size / (node.Code_10.getWidth() / node.close) * node.paint,
                  node.close,
                  node.paint,
                  0,
                  x,
                  y,
                  20
               );
            }

            if (focused && style.append != 0) {
               d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
               e saved = new e();
               saved.append = 16;
               saved.Code_12 = new d[16];
               saved.start = a.Code_5.start;
               saved.append = a.Code_5.append;
               saved.Code_12 = new d[a.Code_5.append];
               System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
               a.Code_5.start = 0;
               a.Code_5.append = 16;
               a.Code_5.Code_12 = new d[16];
               a.StackMap();
               if (clipRun != null) {
                  a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
               }

               Code_2.setColor(style.size);
               // Two nested rectangles give a focus frame 2 pixels thick outside the image.
               Code_2.drawRect(x - 2, y - 2, node.close + 4 - 1, node.paint + 4 - 1);
               Code_2.drawRect(x - 1, y - 1, node.close + 2 - 1, node.paint + 2 - 1);
               a.Code_5 = saved;
               a.Code();
            }

            if (active && (node.connection & 1) != 0 && !node.size_2 && node.drawImage == 8 && node.StackMap_3 == null
               && node.run_3) {
            }
            break;
         case 3: {
            if (style.append != 0) {
               x++;
               y++;
               width -= 2;
               height -= 2;
            }

            if (style.start != 0 && (style.append != 0 || focused)) {
               d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
               e saved = new e();
               saved.append = 16;
               saved.Code_12 = new d[16];
               saved.start = a.Code_5.start;
               saved.append = a.Code_5.append;
               saved.Code_12 = new d[a.Code_5.append];
               System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
               a.Code_5.start = 0;
               a.Code_5.append = 16;
               a.Code_5.Code_12 = new d[16];
               a.StackMap();
               if (clipRun != null) {
                  a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
               }

               Code_2.setColor(style.paint);
               if (focused) {
                  Code_2.setColor(style.open);
               }

               Code_2.fillRect(x, y, width, height);
               a.Code_5 = saved;
               a.Code();
            }

            if (style.append != 0) {
               Code_2.setColor(style.sleep);
               if (focused) {
                  Code_2.setColor(style.size);
               }

               switch (style.append) {
                  case 1:
                     Code_2.drawRect(x - 1, y - 1, width + 2 - 1, height + 2 - 1);
                     break;
                  case 2:
                     Code_2.drawLine(x - 1 + 2, y - 1 + height + 2 - 1, x - 1 + width + 2 - 3, y - 1 + height + 2 - 1);
                     Code_2.drawLine(x - 1 + width + 2 - 1, y - 1 + 2, x - 1 + width + 2 - 1, y - 1 + height + 2 - 3);
                     Code_2.drawLine(x - 1, y - 1 + 2, x - 1, y - 1 + height + 2 - 3);
                     Code_2.drawLine(x - 1 + 2, y - 1, x - 1 + width + 2 - 3, y - 1);
                     Code_2.drawLine(x - 1 + 1, y - 1 + 1, x - 1 + 1, y - 1 + 1);
                     Code_2.drawLine(
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2,
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2
                     );
                     Code_2.drawLine(x - 1 + 1, y - 1 + height + 2 - 2, x - 1 + 1, y - 1 + height + 2 - 2);
                     Code_2.drawLine(x - 1 + width + 2 - 2, y - 1 + 1, x - 1 + width + 2 - 2, y - 1 + 1);
                     break;
                  default:
                     break;
               }

               // drop-down button with a downward arrow
               Code_2.fillRect(x + width - 9, y, 9, height);
               Code_2.setColor(style.close);
               if (focused) {
                  Code_2.setColor(style.read);
               }

               int arrow = 4;

               // This draws 4 rows, with widths of 7, 5, 3 and 1 pixels, centred 5 pixels in from
               // the right edge, forming a downward triangle.
               while (--arrow >= 0) {
                  Code_2.drawLine(
                     x + width - 5 - arrow, (height >> 1) + y - 1 + 2 - arrow, x + width - 5 + arrow, (height >> 1) + y - 1 + 2 - arrow
                  );
               }
            }

            x += 2;
            y += 2;
            width -= 4;
            height -= 4;
            a.Code(x, y, width, height);
            int index = node.size;
            // When StackMap_4 is present it maps the visible position to the item index used for
            // the icon. The label, however, is still indexed by size directly.
            if (node.StackMap_4 != null) {
               index = node.StackMap_4[index];
            }

            if (node.Code_11 != null && node.Code_11[index] != null) {
               Code_2.drawImage(node.Code_11[index], x, y + (height - node.paint >> 1), 20);
               // After an icon, the text starts 2 pixels past the icon width (close).
               x += node.close + 2;
            }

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

            if (node.Code_9 != null && node.Code_9[node.size] != null) {
               a.Code(node.Code_9[node.size], x, y + (height >> 1), null);
            }

            if (a.StackMap != null) {
               a.StackMap = null;
               if (Code_2 != null) {
                  Code_2.setFont(a.Code);
               }
            }

            a.StackMap();
            break;
         }
         case 4: {
            if (style.start != 0 && (style.append != 0 || focused)) {
               d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
               e saved = new e();
               saved.append = 16;
               saved.Code_12 = new d[16];
               saved.start = a.Code_5.start;
               saved.append = a.Code_5.append;
               saved.Code_12 = new d[a.Code_5.append];
               System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
               a.Code_5.start = 0;
               a.Code_5.append = 16;
               a.Code_5.Code_12 = new d[16];
               a.StackMap();
               if (clipRun != null) {
                  a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
               }

               Code_2.setColor(style.paint);
               if (focused) {
                  Code_2.setColor(style.open);
               }

               Code_2.fillRect(x, y, width, height);
               a.Code_5 = saved;
               a.Code();
            }

            Code_2.setColor(style.close);
            if (focused) {
               Code_2.setColor(style.read);
            }

            if (style.append != 0) {
               Code_2.setColor(style.sleep);
               if (focused) {
                  Code_2.setColor(style.size);
               }

               switch (style.append) {
                  case 1:
                     Code_2.drawRect(x, y, width - 1, height - 1);
                     break;
                  case 2:
                     Code_2.drawLine(x + 2, y + height - 1, x + width - 3, y + height - 1);
                     Code_2.drawLine(x + width - 1, y + 2, x + width - 1, y + height - 3);
                     Code_2.drawLine(x, y + 2, x, y + height - 3);
                     Code_2.drawLine(x + 2, y, x + width - 3, y);
                     Code_2.drawLine(x + 1, y + 1, x + 1, y + 1);
                     Code_2.drawLine(x + width - 2, y + height - 2, x + width - 2, y + height - 2);
                     Code_2.drawLine(x + 1, y + height - 2, x + 1, y + height - 2);
                     Code_2.drawLine(x + width - 2, y + 1, x + width - 2, y + 1);
                     break;
                  default:
                     break;
               }
            }

            // up and down arrows
            int upArrow = 4;

            // The up triangle narrows toward the top and the down triangle narrows toward the
            // bottom. Each is 4 rows tall and sits 2 pixels in from its edge.
            while (--upArrow >= 0) {
               Code_2.drawLine(x + (width >> 1) - upArrow, y + 2 + 2 - upArrow, x + (width >> 1) + upArrow, y + 2 + 2 - upArrow);
            }

            int downArrow = 4;

            while (--downArrow >= 0) {
               Code_2.drawLine(
                  x + (width >> 1) - downArrow, y + height - 3 - 2 + downArrow, x + (width >> 1) + downArrow, y + height - 3 - 2 + downArrow
               );
            }

            // The clip is inset by one pixel horizontally so the image strip does not cover the
            // frame.
            a.Code(x + 1, y, width - 2, height);
            y += 6;
            int index = node.size;
            int shown = index;
            if (node.StackMap_4 != null) {
               shown = node.StackMap_4[index];
            }

            Code_2.drawImage(node.Code_11[shown], node.run + x + (width - node.close >> 1), y, 20);
            if (node.open == 0) {
               // Neighbours are tiled to the right in steps of icon width plus 2 pixels. When read
               // == 1 the index wraps around; otherwise the walk stops past the last item.
               for (int nextX = node.run + x + (width + node.close >> 1) + 2; nextX < x + width; nextX += node.close + 2) {
                  index++;
                  if (node.read == 1) {
                     if (node.StackMap_4 != null) {
                        index %= node.StackMap_4.length;
                     } else {
                        index %= node.Code_11.length;
                     }
                  }

                  // The end test is made on the position index before it is mapped through
                  // StackMap_4, so the mapped value is never range-checked here.
                  if (node.StackMap_4 != null ? index >= node.StackMap_4.length : index >= node.Code_11.length) {
                     break;
                  }

                  shown = index;
                  if (node.StackMap_4 != null) {
                     shown = node.StackMap_4[index];
                  }

                  Code_2.drawImage(node.Code_11[shown], nextX, y, 20);
               }

               int prevX = node.run + x + (width - node.close >> 1) - 2;
               int prevIndex = node.size;

               // This mirrors the rightward walk. Adding the length before the modulo keeps the
               // wrapped index non-negative, for example (-1 + 5) % 5 = 4.
               for (; prevX > x; prevX -= node.close + 2) {
                  prevIndex--;
                  if (node.read == 1) {
                     if (node.StackMap_4 != null) {
                        prevIndex = (prevIndex + node.StackMap_4.length) % node.StackMap_4.length;
                     } else {
                        prevIndex = (prevIndex + node.Code_11.length) % node.Code_11.length;
                     }
                  }

                  if (prevIndex < 0) {
                     break;
                  }

                  shown = prevIndex;
                  if (node.StackMap_4 != null) {
                     shown = node.StackMap_4[prevIndex];
                  }

                  // Each image is drawn at its left edge, which is prevX minus the icon width.
                  Code_2.drawImage(node.Code_11[shown], prevX - node.close, y, 20);
               }
            }

            a.StackMap();
            break;
         }
         case 5: {
            // baseX removes the node's own offset, leaving the origin from which StackMap_4 line
            // offsets are measured.
            int baseX = x - (node.start + node.Code_6.run);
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

            // For wrapped text, the first line starts after StackMap_4[0] plus close. The block is
            // then shifted up so that its last line sits at the node's position.
            if (node.Code_9.length > 1) {
               x = baseX + node.StackMap_4[0] + node.close;
               if (node != null && node.drawImage == 5 && node.open_3) {
                  // The check box image holds two states side by side, so its height sets the row
                  // height. Without an image, a fixed 11-pixel box is used.
                  height = node.Code_10 != null ? node.Code_10.getHeight() : 11;
               }

               if (a.Code(node.StackMap_2) > height) {
                  height = a.Code(node.StackMap_2);
               }

               // Each extra line adds font height plus 2. For example, 3 lines with a 12-pixel
               // font move y up by height + 2 + 14.
               y -= height + 2 + (node.Code_9.length - 2) * (a.Code(node.StackMap_2) + 2);
               // The whole raised block is tested against the clip. If it is hidden, the font
               // override is reset before the early return, so the font does not leak into later
               // nodes.
               if (!a.Code_2(baseX, y, width, height + 2 + (node.Code_9.length - 2) * (a.Code(node.StackMap_2) + 2))) {
                  if (a.StackMap != null) {
                     a.StackMap = null;
                     if (Code_2 != null) {
                        Code_2.setFont(a.Code);
                     }
                  }

                  return null;
               }
            }

            if (focused && style.start != 0) {
               Code_2.setColor(style.open);
            }

            if (node != null && node.drawImage == 5 && node.open_3) {
               if (focused && style.start != 0) {
                  Code_2.fillRect(x - 2, y - 2, (node.Code_10 != null ? node.Code_10.getWidth() >> 1 : 11) + 4, height + 4);
               }

               if (node.Code_10 != null) {
                  Code_2.drawRegion(
                     node.Code_10,
                     node.run_3 ? node.Code_10.getWidth() >> 1 : 0,
                     0,
                     node.Code_10.getWidth() >> 1,
                     node.Code_10.getHeight(),
                     0,
                     x,
                     y + (height - node.Code_10.getHeight() >> 1),
                     20
                  );
                  if (active && (node.connection & 1) != 0 && !node.size_2 && node.drawImage == 8 && node.StackMap_3 == null
                     && node.run_3) {
                  }
               } else {
                  Code_2.setColor(style.size);
                  if (node.run_3) {
                     // Without an image, the checked state is a 9x9 fill inside the 11x11 box.
                     Code_2.fillRect(x + 1, y + (height - 11 >> 1) + 1, 9, 9);
                  }

                  if (style.append != 0) {
                     Code_2.setColor(style.sleep);
                     switch (style.append) {
                        case 1:
                           Code_2.drawRect(x, y + (height - 11 >> 1), 10, 10);
                           break;
                        case 2:
                           Code_2.drawLine(x + 2, y + (height - 11 >> 1) + 11 - 1, x + 11 - 3, y + (height - 11 >> 1) + 11 - 1);
                           Code_2.drawLine(x + 11 - 1, y + (height - 11 >> 1) + 2, x + 11 - 1, y + (height - 11 >> 1) + 11 - 3);
                           Code_2.drawLine(x, y + (height - 11 >> 1) + 2, x, y + (height - 11 >> 1) + 11 - 3);
                           Code_2.drawLine(x + 2, y + (height - 11 >> 1), x + 11 - 3, y + (height - 11 >> 1));
                           Code_2.drawLine(x + 1, y + (height - 11 >> 1) + 1, x + 1, y + (height - 11 >> 1) + 1);
                           Code_2.drawLine(
                              x + 11 - 2,
                              y + (height - 11 >> 1) + 11 - 2,
                              x + 11 - 2,
                              y + (height - 11 >> 1) + 11 - 2
                           );
                           Code_2.drawLine(
                              x + 1,
                              y + (height - 11 >> 1) + 11 - 2,
                              x + 1,
                              y + (height - 11 >> 1) + 11 - 2
                           );
                           Code_2.drawLine(x + 11 - 2, y + (height - 11 >> 1) + 1, x + 11 - 2, y + (height - 11 >> 1) + 1);
                           break;
                        default:
                           break;
                     }
                  }
               }

               // Text starts after the box, plus 2 more pixels when scrolling text is present.
               x += node.Code_10 != null ? node.Code_10.getWidth() >> 1 : 11;
               width -= node.Code_10 != null ? node.Code_10.getWidth() >> 1 : 11;
               if (node.StackMap_6 != null) {
                  x += 2;
                  width -= 2;
               }

               if (focused && style.start != 0) {
                  Code_2.setColor(style.open);
               }
            }

            if (node != null && node.drawImage == 5 && node.gc_5) {
               if (focused && style.start != 0) {
                  d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
                  e saved = new e();
                  saved.append = 16;
                  saved.Code_12 = new d[16];
                  saved.start = a.Code_5.start;
                  saved.append = a.Code_5.append;
                  saved.Code_12 = new d[a.Code_5.append];
                  System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
                  a.Code_5.start = 0;
                  a.Code_5.append = 16;
                  a.Code_5.Code_12 = new d[16];
                  a.StackMap();
                  if (clipRun != null) {
                     a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
                  }

                  Code_2.fillRect(x - 2, y - 2, width + 4, height + 4);
                  a.Code_5 = saved;
                  a.Code();
               }

               a.Code(x, y, width, height);
               Code_2.setColor(style.close);
               if (focused) {
                  Code_2.setColor(style.read);
               }

               // Scrolling text is shifted left by paint pixels.
               a.Code(node.StackMap_6, x - node.paint, y + (height >> 1), node.StackMap_2);
               // second copy of the scrolling text so that it wraps around
               if ((a.StackMap != null ? a.StackMap.stringWidth(node.StackMap_6) : a.Code.stringWidth(node.StackMap_6))
                     + 8
                     - node.paint
                  < width
                  && (a.StackMap != null ? a.StackMap.stringWidth(node.StackMap_6) : a.Code.stringWidth(node.StackMap_6)) > width) {
                  a.Code(
                     node.StackMap_6,
                     x - node.paint + a.Code(node.StackMap_6, node.StackMap_2) + 8,
                     y + (height >> 1),
                     node.StackMap_2
                  );
               }

               a.StackMap();
            } else {
               if (focused && style.start != 0) {
                  Code_2.fillRect(
                     x - 2,
                     y - 2,
                     (a.StackMap != null ? a.StackMap.stringWidth(node.Code_9[0]) : a.Code.stringWidth(node.Code_9[0])) + 4,
                     height + 4
                  );
               }

               Code_2.setColor(style.close);
               if (focused) {
                  Code_2.setColor(style.read);
               }

               a.Code(node.Code_9[0], x, y + (height >> 1), node.StackMap_2);
               int lineY = y + (height + 2);
               int lineHeight = a.Code(node.StackMap_2);

               // The middle lines are drawn at their own StackMap_4 offsets. The first line and
               // the last line are handled separately.
               for (int line = 1; line < node.Code_9.length - 1; line++) {
                  if (focused && style.start != 0) {
                     d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
                     e saved = new e();
                     saved.append = 16;
                     saved.Code_12 = new d[16];
                     saved.start = a.Code_5.start;
                     saved.append = a.Code_5.append;
                     saved.Code_12 = new d[a.Code_5.append];
                     System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
                     a.Code_5.start = 0;
                     a.Code_5.append = 16;
                     a.Code_5.Code_12 = new d[16];
                     a.StackMap();
                     if (clipRun != null) {
                        a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
                     }

                     Code_2.setColor(style.open);
                     Code_2.fillRect(
                        baseX + node.StackMap_4[line] - 2,
                        lineY - 2,
                        (a.StackMap != null ? a.StackMap.stringWidth(node.Code_9[line]) : a.Code.stringWidth(node.Code_9[line]))
                           + 4,
                        lineHeight + 4
                     );
                     Code_2.setColor(style.read);
                     a.Code_5 = saved;
                     a.Code();
                  }

                  a.Code(node.Code_9[line], baseX + node.StackMap_4[line], lineY + (lineHeight >> 1), node.StackMap_2);
                  lineY += lineHeight + 2;
               }

               if (node.Code_9.length > 1) {
                  if (focused && style.start != 0) {
                     d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
                     e saved = new e();
                     saved.append = 16;
                     saved.Code_12 = new d[16];
                     saved.start = a.Code_5.start;
                     saved.append = a.Code_5.append;
                     saved.Code_12 = new d[a.Code_5.append];
                     System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
                     a.Code_5.start = 0;
                     a.Code_5.append = 16;
                     a.Code_5.Code_12 = new d[16];
                     a.StackMap();
                     if (clipRun != null) {
                        a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
                     }

                     Code_2.setColor(style.open);
                     // Only the last line adds node.start on top of its StackMap_4 offset.
                     Code_2.fillRect(
                        baseX
                           + node.StackMap_4[node.Code_9.length - 1]
                           + node.start
                           - 2,
                        lineY - 2,
                        (
                              a.StackMap != null
                                 ? a.StackMap.stringWidth(node.Code_9[node.Code_9.length - 1])
                                 : a.Code.stringWidth(node.Code_9[node.Code_9.length - 1])
                           )
                           + 4,
                        lineHeight + 4
                     );
                     Code_2.setColor(style.read);
                     a.Code_5 = saved;
                     a.Code();
                  }

                  a.Code(
                     node.Code_9[node.Code_9.length - 1],
                     baseX + node.StackMap_4[node.Code_9.length - 1] + node.start,
                     lineY + (lineHeight >> 1),
                     node.StackMap_2
                  );
               }
            }

            if (a.StackMap != null) {
               a.StackMap = null;
               if (Code_2 != null) {
                  Code_2.setFont(a.Code);
               }
            }
            break;
         }
         case 6:
            Code_2.setColor(style.sleep);
            Code_2.fillRect(x - 2, y, width + 4, 1);
            break;
         case 7:
            if (style.start != 0) {
               Code_2.setColor(style.paint);
               if (focused) {
                  Code_2.setColor(style.open);
               }

               Code_2.fillRect(x + 1, y + 1, width - 2, height - 2);
            }

            // progress bar filled in proportion
            if (node.close > 0) {
               Code_2.setColor(style.close);
               if (focused) {
                  Code_2.setColor(style.read);
               }

               // The fill width is (width - 2) * paint / close. For example, width 52 with paint 3
               // and close 10 gives 15 pixels. close must be positive, which the guard ensures.
               Code_2.fillRect(x + 1, y + 1, (width - 2) * node.paint / node.close, height - 2);
            }

            switch (style.append) {
               case 1:
                  Code_2.setColor(style.sleep);
                  Code_2.drawRect(x, y, width - 1, height - 1);
                  break;
               case 2:
                  Code_2.setColor(style.sleep);
                  Code_2.drawLine(x + 2, y + height - 1, x + width - 3, y + height - 1);
                  Code_2.drawLine(x + width - 1, y + 2, x + width - 1, y + height - 3);
                  Code_2.drawLine(x, y + 2, x, y + height - 3);
                  Code_2.drawLine(x + 2, y, x + width - 3, y);
                  Code_2.drawLine(x + 1, y + 1, x + 1, y + 1);
                  Code_2.drawLine(x + width - 2, y + height - 2, x + width - 2, y + height - 2);
                  Code_2.drawLine(x + 1, y + height - 2, x + 1, y + height - 2);
                  Code_2.drawLine(x + width - 2, y + 1, x + width - 2, y + 1);
                  break;
               default:
                  break;
            }
            break;
         case 8:
         case 9:
            // The open_3 flag of the container is cleared on every draw.
            node.open_3 = false;
            if (style.append != 0) {
               x++;
               y++;
               width -= 2;
               height -= 2;
            } else {
               // Without a border the background extends 2 pixels beyond the box. With a border it
               // shrinks by one pixel so the frame fits inside.
               x -= 2;
               y -= 2;
               width += 4;
               height += 4;
            }

            if (style.start != 0 && (style.append != 0 || focused)) {
               d clipRun = a.Code_5.Code_12[a.Code_5.start - 1];
               e saved = new e();
               saved.append = 16;
               saved.Code_12 = new d[16];
               saved.start = a.Code_5.start;
               saved.append = a.Code_5.append;
               saved.Code_12 = new d[a.Code_5.append];
               System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
               a.Code_5.start = 0;
               a.Code_5.append = 16;
               a.Code_5.Code_12 = new d[16];
               a.StackMap();
               if (clipRun != null) {
                  a.Code(clipRun.run - 2, clipRun.gc - 2, clipRun.StackMap + 4, clipRun.Code + 4);
               }

               Code_2.setColor(style.paint);
               if (focused) {
                  Code_2.setColor(style.open);
               }

               Code_2.fillRect(x, y, width, height);
               a.Code_5 = saved;
               a.Code();
            }

            y += 2;
            height -= 4;
            if (node.StackMap_2 != null) {
               // When a scroll bar is present it takes 8 pixels on the right, and the content is
               // shifted up by its scroll offset, StackMap_2.append.
               width -= 8;
               Code(node.StackMap_2, x + width, y, height);
            }

            a.Code(x, y, width, height);
            if (node.StackMap_2 != null) {
               y -= node.StackMap_2.append;
            }

            // children; the last one that asks for a popup wins
            for (g child = Code_13(node); child != null; child = gc_2(child)) {
               g hit;
               // A child is drawn focused only when its bit 1 is set and either the container is
               // of type 9 or the child is the container's current child, Code_3.
               if ((hit = Code(
                     child,
                     focused && (child.connection & 1) != 0 && (node != null && node.drawImage == 9 || child == node.Code_3),
                     x + 2,
                     y + node.paint,
                     active
                  ))
                  != null) {
                  popup = hit;
               }
            }

            a.StackMap();
            if (style.append != 0) {
               Code_2.setColor(style.sleep);
               if (focused) {
                  Code_2.setColor(style.size);
               }

               // The scroll shift and width are restored so the frame surrounds the full box,
               // scroll bar included.
               if (node.StackMap_2 != null) {
                  y += node.StackMap_2.append;
                  width += 8;
               }

               y -= 2;
               height += 4;
               switch (style.append) {
                  case 1:
                     Code_2.drawRect(x - 1, y - 1, width + 2 - 1, height + 2 - 1);
                     break;
                  case 2:
                     Code_2.drawLine(x - 1 + 2, y - 1 + height + 2 - 1, x - 1 + width + 2 - 3, y - 1 + height + 2 - 1);
                     Code_2.drawLine(x - 1 + width + 2 - 1, y - 1 + 2, x - 1 + width + 2 - 1, y - 1 + height + 2 - 3);
                     Code_2.drawLine(x - 1, y - 1 + 2, x - 1, y - 1 + height + 2 - 3);
                     Code_2.drawLine(x - 1 + 2, y - 1, x - 1 + width + 2 - 3, y - 1);
                     Code_2.drawLine(x - 1 + 1, y - 1 + 1, x - 1 + 1, y - 1 + 1);
                     Code_2.drawLine(
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2,
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2
                     );
                     Code_2.drawLine(x - 1 + 1, y - 1 + height + 2 - 2, x - 1 + 1, y - 1 + height + 2 - 2);
                     Code_2.drawLine(x - 1 + width + 2 - 2, y - 1 + 1, x - 1 + width + 2 - 2, y - 1 + 1);
                     break;
                  default:
                     break;
               }
            }
            break;
         default:
            break;
      }

      // A popup label is drawn here only when the node has no open_2; once drawn, popup is
      // cleared, so the parent receives null and does not draw the same label again.
      if (popup != null && node.open_2 == null) {
         h hint = Code_5(popup);
         // Labels are grouped in blocks of 12 starting at index 4, one block per value of
         // popup.Code. For example, Code 1 uses entries 16 to 27.
         int labelBase = 4 + popup.Code * 12;
         // choose the label set by whether the caret follows the end of a sentence
         if (popup.Code == 3) {
            int afterSentence = 0;
            int end;
            // The caret position is clamped to the text length before trailing spaces are skipped.
            if ((end = popup.read) >= popup.Code_8.length()) {
               end = popup.Code_8.length();
            }

            while (end > 0 && popup.Code_8.charAt(end - 1) == ' ') {
               end--;
            }

            // Empty text, or text ending in '.', '?', '!' or a newline, selects the second block
            // (afterSentence 1). Otherwise the first block is used.
            if (end <= 0 || new StringBuffer().append(".?!").append('\n').toString().indexOf(popup.Code_8.charAt(end - 1)) >= 0) {
               afterSentence = 1;
            }

            labelBase = 4 + afterSentence * 12;
         }

         e saved = new e();
         saved.append = 16;
         saved.Code_12 = new d[16];
         saved.start = a.Code_5.start;
         saved.append = a.Code_5.append;
         saved.Code_12 = new d[a.Code_5.append];
         System.arraycopy(a.Code_5.Code_12, 0, saved.Code_12, 0, a.Code_5.start);
         // The label is drawn with an empty clip stack so it can extend beyond the node's clip.
         a.Code_5.start = 0;
         a.Code_5.append = 16;
         a.Code_5.Code_12 = new d[16];
         a.StackMap();
         if (popup.compareTo >= 0) {
            while (a.StackMap != null) {
               a.Code(5);
            }

            a.run = popup.compareTo & 0x1f;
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

         int nodeY = read_2(popup);
         int nodeX = open_3(popup);
         // above the node when there is room, otherwise below it
         int boxY;
         // The label goes above the node when there is at least 6 pixels plus one line height of
         // room above it. Otherwise it goes just below the node.
         if (nodeY < 6 + (a.StackMap != null ? a.open : a.StackMap_2)) {
            boxY = nodeY + run_3(popup);
         } else {
            boxY = nodeY - (6 + (a.StackMap != null ? a.open : a.StackMap_2));
         }

         if (hint.Code_2.start != 0) {
            Code_2.setColor(hint.Code_2.paint);
            // The right label box is right-aligned 6 pixels inside the node's right edge and sized
            // to the text plus 4 pixels.
            Code_2.fillRect(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 1,
               boxY + 1,
               (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 4,
               (a.StackMap != null ? a.open : a.StackMap_2) + 4
            );
         }

         if (hint.Code_2.append != 0) {
            Code_2.setColor(hint.Code_2.sleep);
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 2,
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 1,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 3,
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 1
            );
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 1,
               boxY + 2,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 1,
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 3
            );
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code])),
               boxY + 2,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code])),
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 3
            );
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 2,
               boxY,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 3,
               boxY
            );
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 1,
               boxY + 1,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 1,
               boxY + 1
            );
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 2,
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 2,
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2
            );
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 1,
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 1,
               boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2
            );
            Code_2.drawLine(
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 2,
               boxY + 1,
               nodeX
                  + gc_3(popup)
                  - 6
                  - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code]))
                  + 6
                  - 2,
               boxY + 1
            );
         }

         Code_2.setColor(hint.Code_2.close);
         a.Code(
            Code_3[popup.Code],
            nodeX
               + gc_3(popup)
               - 2
               - (a.StackMap != null ? a.StackMap.stringWidth(Code_3[popup.Code]) : a.Code.stringWidth(Code_3[popup.Code])),
            boxY + ((a.StackMap != null ? a.open : a.StackMap_2) >> 1) + 3,
            null
         );
         // The left label is shown only when popup.run is nonzero and popup.Code is not 2.
         // popup.StackMap selects the entry within the block.
         if (popup.run != 0 && popup.Code != 2) {
            if (hint.Code_2.start != 0) {
               Code_2.setColor(hint.Code_2.paint);
               Code_2.fillRect(
                  nodeX + 1,
                  boxY + 1,
                  (
                        a.StackMap != null
                           ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                           : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                     )
                     + 4,
                  (a.StackMap != null ? a.open : a.StackMap_2) + 4
               );
            }

            if (hint.Code_2.append != 0) {
               Code_2.setColor(hint.Code_2.sleep);
               Code_2.drawLine(
                  nodeX + 2,
                  boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 1,
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 3,
                  boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 1
               );
               Code_2.drawLine(
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 1,
                  boxY + 2,
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 1,
                  boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 3
               );
               Code_2.drawLine(nodeX, boxY + 2, nodeX, boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 3);
               Code_2.drawLine(
                  nodeX + 2,
                  boxY,
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 3,
                  boxY
               );
               Code_2.drawLine(nodeX + 1, boxY + 1, nodeX + 1, boxY + 1);
               Code_2.drawLine(
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 2,
                  boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2,
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 2,
                  boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2
               );
               Code_2.drawLine(
                  nodeX + 1,
                  boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2,
                  nodeX + 1,
                  boxY + (a.StackMap != null ? a.open : a.StackMap_2) + 6 - 2
               );
               Code_2.drawLine(
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 2,
                  boxY + 1,
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap])
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap])
                        )
                     + 6
                     - 2,
                  boxY + 1
               );
            }

            Code_2.setColor(hint.Code_2.close);
            a.Code(
               Code_3[labelBase + popup.StackMap],
               nodeX + 3,
               boxY + ((a.StackMap != null ? a.open : a.StackMap_2) >> 1) + 3,
               null
            );
            // highlight the current character of the label
            if (hint.Code_2.start != 0) {
               Code_2.setColor(hint.Code_2.open);
               // popup.gc is the index of the highlighted character, so it must be less than the
               // label's length.
               Code_2.fillRect(
                  nodeX
                     + (
                           a.StackMap != null
                              ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap].substring(0, popup.gc))
                              : a.Code.stringWidth(Code_3[labelBase + popup.StackMap].substring(0, popup.gc))
                        )
                     + 2,
                  boxY + 2,
                  (
                        a.StackMap != null
                           ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap].substring(popup.gc, popup.gc + 1))
                           : a.Code.stringWidth(Code_3[labelBase + popup.StackMap].substring(popup.gc, popup.gc + 1))
                     )
                     + 1,
                  (a.StackMap != null ? a.open : a.StackMap_2) + 2
               );
            }

            Code_2.setColor(hint.Code_2.read);
            a.Code(
               new StringBuffer().append(Code_3[labelBase + popup.StackMap].charAt(popup.gc)).toString(),
               nodeX
                  + (
                        a.StackMap != null
                           ? a.StackMap.stringWidth(Code_3[labelBase + popup.StackMap].substring(0, popup.gc))
                           : a.Code.stringWidth(Code_3[labelBase + popup.StackMap].substring(0, popup.gc))
                     )
                  + 3,
               boxY + ((a.StackMap != null ? a.open : a.StackMap_2) >> 1) + 3,
               null
            );
         }

         // The clip stack is restored and the font reset so the callers' drawing is unaffected.
         a.Code_5 = saved;
         a.Code();
         if (a.StackMap != null) {
            a.StackMap = null;
            if (Code_2 != null) {
               Code_2.setFont(a.Code);
            }
         }

         popup = null;
      }

      return popup;
   }
	private static Image Code (g n, boolean includeProgress)
	{
		if (n == null)
			return null;
		// The offsets are the negated far corner of the node's box, the node's position plus its
		// box size. For example, x=10 with width 30 gives -40.
		int w = gc_3 (n), h = run_3 (n), x = -(n.start + n.Code_6.run), y = -(n.sleep + n.Code_6.gc);
		e set = Code (n);
		Image img = Image.createImage (w, h);
		// The shared Graphics is saved here and swapped for the offscreen one. Every helper then
		// draws into the image, and the saved value is put back right after drawing, before the
		// pixel pass.
		Graphics sg = Code_2;
		Code_2 = img.getGraphics ();
		Code_2.setFont (a.Code);
		// magenta marks the pixels that become transparent
		if (set.start == 0)
		{
			Code_2.setColor (0xFF00FF);
			Code_2.fillRect (0, 0, w, h);
		}
		Code (n, true, x, y, false);
		Code_2 = sg;
		if (set.start == 0)
		{
			int[] data = new int[w * h];
			img.getRGB (data, 0, w, 0, 0, w, h);
			// Walks the buffer backwards from the last pixel down to index 0. The alpha byte is
			// masked off before testing, so any pixel whose colour bits equal 0xFF00FF becomes
			// fully transparent, whatever alpha getRGB reported.
			for (int i = w * h; --i >= 0;)
				if ((data[i] & 0x00FFFFFF) == 0xFF00FF)
					data[i] = 0;
			// The mutable image cannot carry per-pixel alpha. It is rebuilt from the edited ARGB
			// buffer with processAlpha set to true, so the zeroed pixels stay transparent.
			img = Image.createRGBImage (data, w, h, true);
		}
		return img;
	}
	public final void paint (Graphics g)
	{
		// Drawing is skipped while either flag is set or another paint already holds Code_2.
		// Code_2 is non-null only during a paint or an offscreen render, so this also blocks
		// re-entry.
		if (size_2 || Code || Code_2 != null)
			return;
		Code_2 = g;
		g.setFont (a.Code);
		// The shared draw list is cleared and reallocated at 16 slots before each frame. Buttons
		// recorded by the previous paint do not carry over.
		a.Code_5.start = 0;
		a.Code_5.append = 16;
		a.Code_5.Code_12 = new d[16];
		a.StackMap ();
		try
		{
			Code_2.setColor (0xFFFFFF);
			Code_2.fillRect (0, 0, size_3, paint_3);
			e cell;
			if (paint.start > 0 &&
				(cell = paint.StackMap_4[paint.start - 1]) != null &&
				cell.Code_15 != null && cell.StackMap_5)
			{
				Code_2.drawImage (cell.Code_3, 0, 0, Graphics.TOP | Graphics.LEFT);
				Code (cell.Code_15, true, 0, 0, true);
			}
			for (int i = 0; i < StackMap_5.start; i++)
				if ((cell = StackMap_5.StackMap_4[i]) != null && cell.StackMap_5 && cell.Code_3 != null)
				{
					Code_2.drawImage (cell.Code_3, cell.close, cell.paint, Graphics.TOP | Graphics.LEFT);
					e parentCell = cell != null && cell.StackMap >= 0 && cell.StackMap < ((e) cell.Code_11).start
						? ((e) cell.Code_11).StackMap_4[cell.StackMap] : null;
					if (parentCell != null && parentCell.StackMap_5)
						Code (parentCell.Code_15, true, 0, 0, true);
					cell.Code_9 = false;
				}
			int idx = gc_4.start;
			int maxIndex = gc_4.start;
			if (maxIndex > 0)
			{
				while (--idx >= 0 && (gc_4.StackMap_4[idx].Code_15.append != size_3 || gc_4.StackMap_4[idx].Code_15.read != paint_3));
				if (idx < 0) idx = 0;
				for (; idx < maxIndex; idx++)
				{
					e item = gc_4.StackMap_4[idx];
					// Only the topmost entry, the last index, gets the alternate colours.
					boolean selected = idx == maxIndex - 1;
					if (item == null || item.Code_15 == null) continue;
					if (item.close >= 0)
					{
						// Waits until no custom font is active before switching. Ui.pump is
						// expected to clear Ui.currentFont.
						while (a.StackMap != null)
							a.Code (5);
						// The low 5 bits select a font slot. Bits 0-2 become the style and bits
						// 3-4 the size passed to Font.getFont. For example, imageX=10 gives slot
						// 10, style 2, size 8.
						a.run = item.close & 31;
						Font f = Font.getFont (Font.FACE_SYSTEM, a.run & 0x07, a.run & 24);
						a.StackMap = f;
						if (Code_2 != null)
							Code_2.setFont (f);
						if (a.StackMap != null)
						{
							a.gc_2[a.run] = a.StackMap.getHeight ();
							a.Code_3[a.run] = a.StackMap.getBaselinePosition ();
						}
						else
						{
							a.gc_2[a.run] = a.Code.getHeight ();
							a.Code_3[a.run] = a.Code.getBaselinePosition ();
						}
						a.StackMap_3[a.run] = a.gc_2[a.run] - a.Code_3[a.run];
						if (a.run == a.Code_2)
						{
							a.StackMap_2 = a.gc_2[a.run];
							a.gc = a.run_2[a.run];
						}
						else
						{
							a.open = a.gc_2[a.run];
							a.read = a.run_2[a.run];
						}
					}
					h theme = (item.Code_16 != null ? item.Code_16 : Code_14.helper);
					int h = 0, w = 0, iconH = 0, iconW = 0;
					if (item.Code_16 != null && item.Code_16.StackMap.Code_3 != null)
					{
						iconH = item.Code_16.StackMap.Code_3.getHeight () + 4;
						iconW = item.Code_16.StackMap.Code_3.getWidth () + 2;
						w += iconW;
					}
					w += 4;
					String[] lines = null;
					if (item.gc_2 != null)
					{
						// Text wider than the anchor width minus the padding is wrapped and takes
						// the full anchor width. Shorter text stays on one line, with 2 extra
						// pixels of padding.
						if (a.Code (item.gc_2, null) + w > item.Code_15.append)
						{
							lines = a.Code (item.gc_2, '\n', item.Code_15.append - w, item.Code_15.append - w, true, null);
							w = item.Code_15.append;
						}
						else
						{
							lines = new String[] {item.gc_2};
							w += a.Code (item.gc_2, null) + 2;
						}
						// The content height is at least 2 plus each line's height plus 2. For
						// example, 3 lines at height 12 give 2 + 3*14 = 44.
						if (iconH < (2 + lines.length * ((a.StackMap != null ? a.open : a.StackMap_2) + 2)))
							iconH = (2 + lines.length * ((a.StackMap != null ? a.open : a.StackMap_2) + 2));
					}
					// Centres the box horizontally, then clamps it so it starts no further right
					// than the node's right edge.
					int x = (size_3 - w) >> 1;
					int maxX = item.Code_15.start + item.Code_15.Code_6.run;
					if (Code (item.Code_15).append == 0)
						maxX -= 2;
					if (x > maxX)
						x = maxX;
					int children = gc_3 (item.Code_15);
					if (Code (item.Code_15).append == 0)
						children += 4;
					if (w < children)
						w = children;
					h = run_3 (item.Code_15) + iconH;
					if (Code (item.Code_15).append == 0)
						h += 4;
					int y = (paint_3 - h) >> 1;
					Code_2.setColor (theme.StackMap.paint);
					if (selected)
						Code_2.setColor (theme.StackMap.open);
					Code_2.fillRect (x, y, w, h);
					a.Code (x + 2, y + 2, w - 4, h - 4);
					int cx = x + 2;
					if (theme.StackMap.Code_3 != null)
					{
						Code_2.drawImage (theme.StackMap.Code_3, cx, y + ((iconH - theme.StackMap.Code_3.getHeight ()) >> 1), Graphics.TOP | Graphics.LEFT);
						cx += theme.StackMap.Code_3.getWidth ();
					}
					Code_2.setColor (theme.StackMap.close);
					if (selected)
						Code_2.setColor (theme.StackMap.read);
					int extraW = w - ((cx - x) + 2);
					if (lines != null)
					{
						// The first baseline is lifted by half the total line spacing, so the
						// block of lines is vertically centred on iconH/2.
						int dy = y + (iconH >> 1) - (lines.length - 1) * (((a.StackMap != null ? a.open : a.StackMap_2) + 2) >> 1);
						for (int i = 0; i < lines.length; i++)
						{
							a.Code (lines[i], cx + (extraW >> 1) - ((a.StackMap != null ? a.StackMap.stringWidth (lines[i]) : a.Code.stringWidth (lines[i])) >> 1), dy, null);
							dy += (a.StackMap != null ? a.open : a.StackMap_2) + 2;
						}
					}
					// Reads the last button recorded by Ui.drawText. This assumes at least one
					// button was added since the list was reset, because an empty list makes index
					// -1 throw. Such an exception ends the whole paint through the catch below.
					d btn = a.Code_5.Code_12[a.Code_5.start - 1];
					// The batch and the custom font are reset before the node is drawn, so its
					// contents use the default font.
					a.StackMap ();
					if (a.StackMap != null)
					{
						a.StackMap = null;
						if (Code_2 != null)
							Code_2.setFont (a.Code);
					}
					Code (item.Code_15, true, 0, 0, true);
					if (theme.StackMap.append != 0)
					{
						Code_2.setColor (theme.StackMap.sleep);
						if (selected)
							Code_2.setColor (theme.StackMap.size);
						switch (theme.StackMap.append)
						{
							case 1: // rectangle
								// The border sits 3 pixels outside the recorded button. drawRect
								// spans width+1 pixels, hence the -1.
								Code_2.drawRect (btn.run - 3, btn.gc - 3, (btn.StackMap + 6) - 1, (btn.Code + 6) - 1);
								break;
							case 2: // rounded
								// The rounded style draws four edges inset by 2 from each corner,
								// then a single pixel diagonally inside each corner.
								Code_2.drawLine (btn.run - 3 + 2, btn.gc - 3 + (btn.Code + 6) - 1, btn.run - 3 + (btn.StackMap + 6) - 3, btn.gc - 3 + (btn.Code + 6) - 1);
								Code_2.drawLine (btn.run - 3 + (btn.StackMap + 6) - 1, btn.gc - 3 + 2, btn.run - 3 + (btn.StackMap + 6) - 1, btn.gc - 3 + (btn.Code + 6) - 3);
								Code_2.drawLine (btn.run - 3, btn.gc - 3 + 2, btn.run - 3, btn.gc - 3 + (btn.Code + 6) - 3);
								Code_2.drawLine (btn.run - 3 + 2, btn.gc - 3, btn.run - 3 + (btn.StackMap + 6) - 3, btn.gc - 3);
								Code_2.drawLine (btn.run - 3 + 1, btn.gc - 3 + 1, btn.run - 3 + 1, btn.gc - 3 + 1);
								Code_2.drawLine (btn.run - 3 + (btn.StackMap + 6) - 2, btn.gc - 3 + (btn.Code + 6) - 2, btn.run - 3 + (btn.StackMap + 6) - 2, btn.gc - 3 + (btn.Code + 6) - 2);
								Code_2.drawLine (btn.run - 3 + 1, btn.gc - 3 + (btn.Code + 6) - 2, btn.run - 3 + 1, btn.gc - 3 + (btn.Code + 6) - 2);
								Code_2.drawLine (btn.run - 3 + (btn.StackMap + 6) - 2, btn.gc - 3 + 1, btn.run - 3 + (btn.StackMap + 6) - 2, btn.gc - 3 + 1);
								break;
						}
					}
				}
			}
			if (start_2.start > 0)
				for (int i = 0; i < start_2.start; i++)
					if ((cell = start_2.StackMap_4[i]).Code_9)
						Code (cell.Code_15, true, cell.read, cell.gc, false);
			d btn = null;
			h theme = null;
			if (read.start > 0 && (btn = read.Code_12[read.start - 1]).run != 1 && gc_4.start > 0)
				btn = Code_14 (gc_4.StackMap_4[gc_4.start - 1].paint, gc_4.StackMap_4[gc_4.start - 1].Code_8);
			if (btn != null)
				theme = btn.Code_3;
			if (theme == null)
				theme = Code_14.helper;
			// The current draw list is snapshotted before the screen bar is drawn into a fresh
			// list. It is restored just before Ui.commit, so only the saved buttons are committed.
			e oldDrawList = new e ();
			oldDrawList.append = 16;
			oldDrawList.Code_12 = new d[16];
			oldDrawList.start = a.Code_5.start;
			oldDrawList.append = a.Code_5.append;
			System.arraycopy (a.Code_5.Code_12, 0, oldDrawList.Code_12 = new d[a.Code_5.append], 0, a.Code_5.start);
			a.Code_5.start = 0;
			a.Code_5.append = 16;
			a.Code_5.Code_12 = new d[16];
			a.StackMap ();
			a.StackMap (0, 0, size_3, Code_13.getHeight ());
			if (theme.open.start != 0)
			{
				Code_2.setColor (theme.open.paint);
				Code_2.fillRect (0, paint_3, size_3, Code_13.getHeight () - paint_3);
			}
			if (theme.open.Code_3 != null)
				Code_2.drawImage (theme.open.Code_3, (size_3 - theme.open.Code_3.getWidth ()) >> 1, paint_3, Graphics.TOP | Graphics.LEFT);
			if (theme.open.append != 0)
			{
				Code_2.setColor (theme.open.sleep);
				switch (theme.open.append)
				{
					case 1: // rectangle
						Code_2.drawRect (0, paint_3, size_3 - 1, (Code_13.getHeight () - paint_3) - 1);
						break;
					case 2: // rounded
						Code_2.drawLine (0 + 2, paint_3 + (Code_13.getHeight () - paint_3) - 1, 0 + size_3 - 3, paint_3 + (Code_13.getHeight () - paint_3) - 1);
						Code_2.drawLine (0 + size_3 - 1, paint_3 + 2, 0 + size_3 - 1, paint_3 + (Code_13.getHeight () - paint_3) - 3);
						Code_2.drawLine (0, paint_3 + 2, 0, paint_3 + (Code_13.getHeight () - paint_3) - 3);
						Code_2.drawLine (0 + 2, paint_3, 0 + size_3 - 3, paint_3);
						Code_2.drawLine (0 + 1, paint_3 + 1, 0 + 1, paint_3 + 1);
						Code_2.drawLine (0 + size_3 - 2, paint_3 + (Code_13.getHeight () - paint_3) - 2, 0 + size_3 - 2, paint_3 + (Code_13.getHeight () - paint_3) - 2);
						Code_2.drawLine (0 + 1, paint_3 + (Code_13.getHeight () - paint_3) - 2, 0 + 1, paint_3 + (Code_13.getHeight () - paint_3) - 2);
						Code_2.drawLine (0 + size_3 - 2, paint_3 + 1, 0 + size_3 - 2, paint_3 + 1);
						break;
				}
			}
			if (btn != null)
			{
				if (btn.StackMap_2 != null)
				{
					Code_2.setColor (theme.open.close);
					// Bit 9 of the mask means the button's y selects the left soft label for the
					// alternate text colour. Bit 11 does the same for the right label.
					if (((1 << btn.gc) & 0x200) != 0)
						Code_2.setColor (theme.open.read);
					a.Code (btn.StackMap_2, 1, paint_3 + ((Code_13.getHeight () - paint_3) >> 1), null);
				}
				if (btn.Code_2 != null)
				{
					Code_2.setColor (theme.open.close);
					if (((1 << btn.gc) & 0x800) != 0)
						Code_2.setColor (theme.open.read);
					a.Code (btn.Code_2, size_3 - (a.StackMap != null ? a.StackMap.stringWidth (btn.Code_2) : a.Code.stringWidth (btn.Code_2)) - 1, paint_3 + ((Code_13.getHeight () - paint_3) >> 1), null);
				}
			}
			a.Code_5 = oldDrawList;
			a.Code ();
			if (close_2.start > 0)
				for (int i = 0; i < close_2.start; i++)
					if ((cell = close_2.StackMap_4[i]).StackMap_5)
						Code (cell.Code_15, true, cell.paint, cell.size, true);
			// Overlay images are drawn from last to first, so the lower indices end up on top.
			for (int i = Code_7.start - 1; i >= 0; i--)
				if ((cell = Code_7.StackMap_4[i]) != null && cell.Code_3 != null)
					Code_2.drawImage (cell.Code_3, cell.paint, cell.size, cell.read);
		}
		catch (Exception ex)    {}
		catch (Error er)        {}
		Code_2 = null;
	}
	private static void Code (e container, int x, int y, int h)
	{
		if (container == null)
			return;
		int sx = x, sy = y, sh = h;
		final int sw = 6;
		if (container.Code_7.start != 0)
		{
			Code_2.setColor (container.Code_7.paint);
			Code_2.fillRect (sx, sy, 6, sh);
		}
		if (container.Code_7.append != 0)
		{
			Code_2.setColor (container.Code_7.sleep);
			switch (container.Code_7.append)
			{
				case 1: // rectangle
					Code_2.drawRect (sx, sy, sw - 1, sh - 1);
					break;
				case 2: // rounded
					Code_2.drawLine (sx + 2, sy + sh - 1, sx + sw - 3, sy + sh - 1);
					Code_2.drawLine (sx + sw - 1, sy + 2, sx + sw - 1, sy + sh - 3);
					Code_2.drawLine (sx, sy + 2, sx, sy + sh - 3);
					Code_2.drawLine (sx + 2, sy, sx + sw - 3, sy);
					Code_2.drawLine (sx + 1, sy + 1, sx + 1, sy + 1);
					Code_2.drawLine (sx + sw - 2, sy + sh - 2, sx + sw - 2, sy + sh - 2);
					Code_2.drawLine (sx + 1, sy + sh - 2, sx + 1, sy + sh - 2);
					Code_2.drawLine (sx + sw - 2, sy + 1, sx + sw - 2, sy + 1);
					break;
			}
		}
		int offset = 0;
		// The thumb length is scrollPos scaled to the track height of sh-2, with a minimum of 1
		// pixel. container.count must be non-zero or the division throws.
		if ((offset = (container.sleep * (sh - 2) / container.start)) == 0)
			offset = 1;
		// The thumb start is capacity scaled to the same track, plus 1 for the top border. For
		// example, capacity 5, count 20 and sh 42 give 11.
		int height = (container.append * (sh - 2) / container.start) + 1;
		Code_2.setColor (container.Code_7.read);
		Code_2.fillRect (sx + 1, sy + height, sw - 2, offset);
		Code_2.setColor (container.Code_7.size);
		// A light top and left edge plus a dark bottom and right edge give the 6-pixel-wide thumb
		// a bevel.
		Code_2.drawLine (sx + 1, sy + height, sx + 1 + sw - 3, sy + height);
		Code_2.drawLine (sx + 1, sy + height, sx + 1, sy + height + 1 + offset - 3);
		Code_2.setColor (container.Code_7.open);
		Code_2.drawLine (sx + 1, sy + height + offset - 1, sx + 1 + sw - 3, sy + height + offset - 1);
		Code_2.drawLine (sx + 4, sy + height + 1, sx + 4, sy + height + 1 + offset - 2);
	}
    // pairs of raw key code and mapped key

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
            if (lineColor >= 0 && x < size_3) {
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
        String text = Code_14.strings[Code_14.groupOffsets[Code_14.currentGroup] + 5];
        String[] keys;
        // The entries of the property are separated by '|'. The loop runs from the highest index
        // down, replacing each "{n}" with entry n.
        int index = (keys = a.StackMap(a.Code(Code_11.getAppProperty("MIYO-KeyMap")), '|', -1, -1, false, null)).length;
        while (--index >= 0) {
            int at;
            String mark = "{" + index + "}";
            while ((at = text.indexOf(mark)) >= 0) {
                // The placeholder is skipped whole, braces and all its digits.
                text = text.substring(0, at) + keys[index] + text.substring(at + mark.length());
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
            window.Code_7 = Code_14.helper.run;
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
                    anim.Code_5[2] = (anim.Code_5[1] - anim.Code_5[0]) * elapsed / anim.open + anim.Code_5[0];
                    switch (anim.append) {
                        case 0:
                            anim.Code_3 = a.Code(anim.StackMap_3, anim.sleep, anim.close, anim.Code_5[2]);
                            continue;
                        case 1:
                            anim.Code_3 = a.StackMap(anim.StackMap_3, anim.sleep, anim.close, anim.Code_5[2]);
                            continue;
                        case 2:
                            anim.Code_5[5] = (anim.Code_5[4] - anim.Code_5[3]) * elapsed / anim.open
                                    + anim.Code_5[3];
                            anim.Code_3 = a.Code(anim.StackMap_3, anim.sleep, anim.close, anim.Code_5[2], anim.Code_5[5]);
                            continue;
                        case 3:
                            anim.Code_5[6] = (anim.Code_5[5] - anim.Code_5[4]) * elapsed / anim.open
                                    + anim.Code_5[4];
                            anim.paint = anim.Code_5[3] + anim.Code_5[2];
                            anim.size = anim.Code_5[7] + anim.Code_5[6];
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
        return Code_14.helper;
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
                    if (tab != null && tab.start > visibleWidth) {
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
        window.append = kind;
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

                return Code_14.helper;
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



	// Appends node as the last child of parent; a node that already has a parent is copied first.
	private static void Code(g parent, g node, int flags) {
		if (parent == null || node == null) {
			return;
		}

		// A node already linked under another parent is never moved; the copy is linked instead,
		// and types 8 and 9 yield null so nothing is appended.
		if (node.open_2 != null) {
			g copy = copyNode(node);
			if ((node = copy) == null) {
				return;
			}
		}

		int index = 0;

		g current = parent.StackMap_3;
		g last = null;

		// The index counter never reaches -1 in practice, so the loop only stops at the end of the
		// sibling chain; current is therefore always null afterwards and node becomes the last
		// child.
		while (current != null && index++ != -1) {
			last = current;
			current = current.gc_3;
		}
		// An empty child list makes node the first child; otherwise the previous tail is linked to
		// node below.
		if (last == null) {
			parent.StackMap_3 = node;
		}
		node.open_2 = parent;

		node.gc_3 = current;

		node.run_2 = last;

		if (current != null) {
			current.run_2 = node;
		}

		if (last != null) {
			last.gc_3 = node;
		}
	}

	// Returns a copy of orig according to its type, or null for types 8 and 9.
	private static g copyNode(g orig) {
		g clone = new g();

		g copy = clone;
		copy.delete = orig.delete;

		copy.drawImage = orig.drawImage;
		copy.append = orig.append;
		copy.connection = orig.connection;
		copy.currentTimeMillis = orig.currentTimeMillis;
		copy.gc_2 = orig.gc_2;
		copy.compareTo = orig.compareTo;
		copy.Code_4 = orig.Code_4;
		copy.Code_6 = new d();
		copy.charAt = orig.charAt;
		// Slot array has a fixed length of 16; charAt is copied as the fill count, so a further
		// append in case 5 fails with an index exception once charAt reaches 16.
		copy.gc_4 = new int[16];
		System.arraycopy(orig.gc_4, 0, copy.gc_4, 0, 16);

		switch (orig.drawImage) {
			case 0:
				copy.close = orig.close;
				copy.paint = orig.paint;
				break;

			case 1:
				copy.close = orig.close;
				copy.open_3 = orig.open_3;
				copy.paint = orig.paint;
				copy.StackMap_6 = orig.StackMap_6;
				copy.Code_8 = orig.Code_8;
				copy.Code_9 = null;
				copy.StackMap_2 = null;
				copy.size = 0;
				copy.StackMap = 0;
				copy.gc = 0;
				copy.run = 0;
				copy.open = 0;
				copy.read = 0;
				// Both fields share one empty array, so the copy starts with no entries until
				// Code_6 fills it.
				copy.StackMap_4 = copy.Code_5 = new int[0];
				Code_6(copy);
				break;

			case 2:
				copy.Code_10 = orig.Code_10;
				copy.close = orig.close;
				copy.paint = orig.paint;
				copy.size = orig.size;
				copy.read = orig.read;
				copy.gc = orig.gc;
				copy.run = orig.run;
				if (copy.read > 1) {
					// Registry grows by 16 slots when full; start counts used slots and append
					// holds the capacity.
					if (open.start == open.append) {
						System.arraycopy(open.Code_14, 0, open.Code_14 = new g[open.append += 16], 0, open.start);
					}

					open.Code_14[open.start++] = copy;
				}
				break;

			case 3:
				if (orig.Code_9 != null) {
					System.arraycopy(orig.Code_9, 0, copy.Code_9 = new String[orig.Code_9.length], 0, orig.Code_9.length);
				}

				if (orig.Code_11 != null) {
					System.arraycopy(orig.Code_11, 0, copy.Code_11 = new Image[orig.Code_11.length], 0, orig.Code_11.length);
				}

				if (orig.StackMap_4 != null) {
					System.arraycopy(orig.StackMap_4, 0, copy.StackMap_4 = new int[orig.StackMap_4.length], 0, orig.StackMap_4.length);
				}

				copy.size = orig.size;
				copy.close = orig.close;
				copy.paint = orig.paint;
				break;

			case 4:
				copy.read = orig.read;
				copy.open = orig.open;

				if (orig.Code_11 != null) {
					System.arraycopy(orig.Code_11, 0, copy.Code_11 = new Image[orig.Code_11.length], 0, orig.Code_11.length);
				}

				if (orig.StackMap_4 != null) {
					System.arraycopy(orig.StackMap_4, 0, copy.StackMap_4 = new int[orig.StackMap_4.length], 0, orig.StackMap_4.length);
				}

				copy.size = orig.size;
				copy.close = orig.close;
				copy.paint = orig.paint;
				break;

			case 5:
				copy.StackMap_6 = orig.StackMap_6;
				copy.Code_9 = new String[] {copy.StackMap_6};
				copy.StackMap_4 = new int[1];
				copy.open_3 = orig.open_3;
				copy.run_3 = orig.run_3;
				copy.Code_10 = orig.Code_10;
				copy.gc_5 = orig.gc_5;
				// Truncating the millisecond clock to int can give a negative value.
				copy.size = (int)System.currentTimeMillis();
				copy.StackMap_5 = orig.StackMap_5;
				copy.read = orig.read;

				// Only copies with gc_5 set are registered in run_2 and get a 2 appended to gc_4.
				if (orig.gc_5) {
					if (run_2.start == run_2.append) {
						System.arraycopy(run_2.Code_14, 0, run_2.Code_14 = new g[run_2.append += 16], 0, run_2.start);
					}

					run_2.Code_14[run_2.start++] = copy;
					copy.gc_4[(copy.charAt++)] = 2;
				}
				break;

			case 7:
				copy.close = orig.close;
				copy.paint = orig.paint;
				copy.size = orig.size;
				break;

			case 8:
			case 9:
				clone = null;
				break;

			default:
				break;
		}

		return clone;
	}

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

















    private static void run(g node) {
        int x = node.read;
        int k;
        if ((k = node.size) == 0) {
            k = node.append;
        }
        // A nonzero maxWidth on the node returned by Code takes 6 pixels off both the start and
        // the width, the same 6 that Code_8 adds back for such a container.
        if (Code(node).append != 0) {
            x -= 6;
            k -= 6;
        }
        if (node.StackMap_2 != null) {
            k -= 8;
        } else if ((node.close & 2) != 0) {
            // With attribute bit 2 and no extra value, the start is not inherited; it is placed
            // after the owner's offset plus its first-pass row height, or at 0 when there is no
            // owner.
            x = 0;
            g owner;
            if ((owner = StackMap_3(node)) != null) {
                x = owner.Code_6.gc + Code_9(owner, false);
            }
        }
        node.Code_6.Code = x;
        if ((node.close & 1) != 0) {
            int cw = 0;
            for (g c = Code_13(node); c != null; c = gc_2(c)) {
                if (c.drawImage == 5) {
                    // switch to the node's own font, if it has one
                    if (c.compareTo >= 0) {
                        while (a.StackMap != null) {
                            a.Code(5);
                        }
                        a.run = c.compareTo & 0x1f;
                        // Bits 0 to 2 of the style pick the font style and bits 3 and 4 pick the
                        // size; face 0 is the system face.
                        a.StackMap = Font.getFont(0, a.run & 7, a.run & 0x18);
                        if (Code_2 != null) {
                            Code_2.setFont(a.StackMap);
                        }
                        if (a.StackMap != null) {
                            a.gc_2[a.run] = a.StackMap.getHeight();
                            a.Code_3[a.run] = a.StackMap.getBaselinePosition();
                        } else {
                            // When no font is returned, the cached metrics for this style come
                            // from the base font, so the arrays are always filled.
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
                    int w = c.StackMap_4[0] + a.Code(c.Code_9[0], c.StackMap_2);
                    if (c != null && c.drawImage == 5 && c.open_3) {
                        w += (c.Code_10 != null) ? c.Code_10.getWidth() >> 1 : 11;
                        if (c.StackMap_6 != null) {
                            w += 2;
                        }
                    }
                    // With shrink-to-fit the first line never counts as wider than its offset plus
                    // maxWidth, so a long label does not widen the parent.
                    if (c != null && c.drawImage == 5 && c.gc_5 && w > c.StackMap_4[0] + c.append) {
                        w = c.StackMap_4[0] + c.append;
                    }
                    if (cw < w) {
                        cw = w;
                    }
                    // Runs down to index 1 and skips index 0, because the first line was already
                    // measured above along with its icon and the shrink-to-fit limit.
                    for (int i = c.Code_9.length; --i > 0;) {
                        if (cw < c.StackMap_4[i] + a.Code(c.Code_9[i], c.StackMap_2)) {
                            cw = c.StackMap_4[i] + a.Code(c.Code_9[i], c.StackMap_2);
                        }
                    }
                    // back to the base font
                    if (a.StackMap != null) {
                        a.StackMap = null;
                        if (Code_2 != null) {
                            Code_2.setFont(a.Code);
                        }
                    }
                } else if (cw < c.Code_6.run + gc_3(c)) {
                    cw = c.Code_6.run + gc_3(c);
                }
            }
            // The measured content width only narrows the box; it never widens it past k, and a
            // zero width (no measurable children) keeps k.
            if (cw < k && cw > 0) {
                k = cw;
            }
        }
        node.Code_6.StackMap = k;
        g p = node;
        for (g c = Code_13(node); c != null; c = gc_2(c)) {
            g start = c;
            int align;
            if (c == null) {
                align = 0;
            } else {
                // inherit the alignment from the nearest sibling in the same row that sets one
                g prev = start;
                int weight;
                // Looks back through earlier siblings until one has a nonzero weight or carries
                // link flag 4, which marks a row break, so a row without its own alignment uses
                // its neighbours' value.
                for (weight = start.currentTimeMillis; weight == 0 && (prev = run_2(prev)) != null
                        && (prev.connection & 4) == 0; weight = prev.currentTimeMillis) {}
                g next = start;
                // Then looks forward, stopping at the first node with flag 4, so the inherited
                // value never comes from another row.
                for (; weight == 0 && (next.connection & 4) == 0 && (next = gc_2(next)) != null; weight = next.currentTimeMillis) {}
                align = weight;
            }
            int w = align;
            int kk = StackMap(c, true);
            int maxLimit = Code_9(c, true);
            for (; c != null; c = gc_2(c)) {
                if (c.currentTimeMillis != 0) {
                    w = c.currentTimeMillis;
                }
                if (c.drawImage == 5 && c.Code_9.length > 1) {
                    if (c.compareTo >= 0) {
                        while (a.StackMap != null) {
                            a.Code(5);
                        }
                        a.run = c.compareTo & 0x1f;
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
                    switch (w) {

                        case 0:
                        case 1:
                            c.close = 0;
                            break;

                        case 2: {
                            // Centring halves the spare width, so extent 100 and row width 60
                            // gives a first-line offset of 20; lines 1 to length-2 are centred one
                            // by one and the last line keeps its offset.
                            c.close = (p.Code_6.StackMap - kk) >> 1;
                            int kk2 = c.Code_9.length - 1;
                            while (--kk2 > 0) {
                                c.StackMap_4[kk2] = (p.Code_6.StackMap - a.Code(c.Code_9[kk2], c.StackMap_2)) >> 1;
                            }
                            break;
                        }

                        case 3: {
                            // Right alignment moves the first line by the whole spare width, so
                            // extent 100 and row width 60 gives 40; the last label line keeps its
                            // offset here too.
                            c.close = p.Code_6.StackMap - kk;
                            int kk2 = c.Code_9.length - 1;
                            while (--kk2 > 0) {
                                c.StackMap_4[kk2] = p.Code_6.StackMap - a.Code(c.Code_9[kk2], c.StackMap_2);
                            }
                            break;
                        }

                        default:
                            break;
                    }
                    if (a.StackMap != null) {
                        a.StackMap = null;
                        if (Code_2 != null) {
                            Code_2.setFont(a.Code);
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
                        c.start = 0;
                        break;

                    case 2:
                        c.start = (p.Code_6.StackMap - kk) >> 1;
                        break;

                    case 3:
                        c.start = p.Code_6.StackMap - kk;
                        break;

                    default:
                        break;
                }
                // Centres the node vertically in the row height, so a row of 20 and a node of 12
                // gives an offset of 4; a node taller than the row gets a negative offset.
                c.sleep = (maxLimit - run_3(c)) >> 1;
                if (c.read_2) {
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
    private static int Code_8(g node) {
        if (node == null) {
            return 0;
        }
        int w = 0;
        switch (node.drawImage) {
            case 0:
                w = node.close;
                break;

            case 1:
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
                w = a.Code(node.Code_8, null);
                if (w > ((a.StackMap != null) ? a.StackMap.stringWidth("abcdef") : a.Code.stringWidth("abcdef"))) {
                    w = (a.StackMap != null) ? a.StackMap.stringWidth("abcdef") : a.Code.stringWidth("abcdef");
                }
                // Four pixels are added around a text node, plus 2 more when Code(node) has a
                // nonzero maxWidth.
                w += 4;
                if (Code(node).append != 0) {
                    w += 2;
                }
                if (a.StackMap != null) {
                    a.StackMap = null;
                    if (Code_2 != null) {
                        Code_2.setFont(a.Code);
                    }
                }
                break;

            case 2:
                w = node.close;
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
                if (node.Code_9 != null) {
                    for (int i = node.Code_9.length; --i >= 0;) {
                        if (a.Code(node.Code_9[i], null) > w) {
                            w = a.Code(node.Code_9[i], null);
                        }
                    }
                    if (w > ((a.StackMap != null) ? a.StackMap.stringWidth("abcdef") : a.Code.stringWidth("abcdef"))) {
                        w = (a.StackMap != null) ? a.StackMap.stringWidth("abcdef") : a.Code.stringWidth("abcdef");
                    }
                } else {
                    w = (a.StackMap != null) ? a.StackMap.stringWidth("abcdef") : a.Code.stringWidth("abcdef");
                }
                // A list node adds 13 pixels to its widest label, 2 more when Code(node) has a
                // nonzero maxWidth, and attrs plus 2 when attrs is positive.
                w += 13;
                if (Code(node).append != 0) {
                    w += 2;
                }
                w += (node.close > 0) ? node.close + 2 : 0;
                if (a.StackMap != null) {
                    a.StackMap = null;
                    if (Code_2 != null) {
                        Code_2.setFont(a.Code);
                    }
                }
                break;

            case 4:
                // Scales attrs by 5/64, so 128 gives 10.
                w = (5 * node.close) >> 6;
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
                // A node with an icon starts from half the icon width, or 11 without an image,
                // plus 2 when a trailer follows.
                if (node != null && node.drawImage == 5 && node.open_3) {
                    w = 11;
                    if (node.Code_10 != null) {
                        w = node.Code_10.getWidth() >> 1;
                    }
                    if (node.StackMap_6 != null) {
                        w += 2;
                    }
                }
                w += (a.Code(node.StackMap_6, node.StackMap_2) <
                        ((a.StackMap != null) ? a.StackMap.stringWidth("abcdef") : a.Code.stringWidth("abcdef"))) ? a.Code(node.StackMap_6, node.StackMap_2) : (a.StackMap != null) ? a.StackMap.stringWidth("abcdef") : a.Code.stringWidth("abcdef");
                if (a.StackMap != null) {
                    a.StackMap = null;
                    if (Code_2 != null) {
                        Code_2.setFont(a.Code);
                    }
                }
                break;

            case 7:
                // Four pixels per unit of fixedSize.
                w = node.size << 2;
                break;

            case 8:
            case 9: {
                if ((node.close & 1) == 0) {
                    w = node.append;
                    break;
                }
                // widest run of consecutive row/column children
                int rowWidth = 0;
                for (g c = Code_13(node); c != null; c = gc_2(c)) {
                    rowWidth += Code_8(c);
                    if (w < rowWidth) {
                        w = rowWidth;
                    }
                    g next;
                    if ((c.connection & 4) != 0
                            || (next = gc_2(c)) != null && next.drawImage != 8 && next.drawImage != 9) {
                        rowWidth = 0;
                    }
                }
                if (Code(node).append != 0) {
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
    private static int StackMap_2(g node) {
        if (node == null) {
            return 0;
        }
        g p = node.open_2;
        int k = node.append;
        switch (node.drawImage) {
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
                k = 0;
                if (node.Code_9 != null) {
                    for (int i = node.Code_9.length; --i >= 0;) {
                        if (a.Code(node.Code_9[i], null) > k) {
                            k = a.Code(node.Code_9[i], null);
                        }
                    }
                }
                k += 13;
                if (Code(node).append != 0) {
                    k += 2;
                }
                k += (node.close > 0) ? node.close + 2 : 0;
                // This cap keeps a list node's measured width within its own maxWidth before the
                // parent limit is applied.
                if (k > node.append) {
                    k = node.append;
                }
                if (a.StackMap != null) {
                    a.StackMap = null;
                    if (Code_2 != null) {
                        Code_2.setFont(a.Code);
                    }
                }
                break;

            default:
                break;
        }
        if (p != null) {
            int lim = StackMap_2(p);
            if (Code(p).append != 0) {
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
    private static int Code_9(g node, boolean first) {
        if (node == null) {
            return 0;
        }
        g c = node;
        int h = run_3(node);
        if (c.drawImage == 5 && c.Code_9.length > 1 && first) {
            // Uses the icon height, or 11 without an image, raised to the line height below.
            h = (c.Code_10 != null) ? c.Code_10.getHeight() : 11;
            if (c.compareTo >= 0) {
                while (a.StackMap != null) {
                    a.Code(5);
                }
                a.run = c.compareTo & 0x1f;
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
            if (h < a.Code(c.StackMap_2)) {
                h = a.Code(c.StackMap_2);
            }
            if (a.StackMap != null) {
                a.StackMap = null;
                if (Code_2 != null) {
                    Code_2.setFont(a.Code);
                }
            }
        }
        if (c.drawImage != 5 || c.Code_9.length == 1 || first) {
            // walk back through the row up to a multi-line node
            do {
                // The walk back stops at the start of the list, at a node that ends the previous
                // row, or after a multi-line node.
                if ((c = run_2(c)) == null || c.read_2) {
                    break;
                }
                if (h < run_3(c)) {
                    h = run_3(c);
                }
            } while (c.drawImage != 5 || c.Code_9.length <= 1);
        }
        c = node;
        if (node.drawImage != 5 || c.Code_9.length <= 1 || !first) {
            // The forward scan stops at the row end or at the next multi-line node. Only that
            // node's first line height and icon count, because its other lines belong to the
            // following row segment.
            while (!c.read_2 && (c = gc_2(c)) != null) {
                if (c.drawImage == 5 && c.Code_9.length > 1) {
                    if (c.compareTo >= 0) {
                        while (a.StackMap != null) {
                            a.Code(5);
                        }
                        a.run = c.compareTo & 0x1f;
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
                    if (h < a.Code(c.StackMap_2)) {
                        h = a.Code(c.StackMap_2);
                    }
                    if (c != null && c.drawImage == 5 && c.open_3 &&
                            h < ((c.Code_10 != null) ? c.Code_10.getHeight() : 11)) {
                        h = (c.Code_10 != null) ? c.Code_10.getHeight() : 11;
                    }
                    if (a.StackMap != null) {
                        a.StackMap = null;
                        if (Code_2 != null) {
                            Code_2.setFont(a.Code);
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
	



	
	
	
	

	
	
	
	

	
	

	













	






	static private int StackMap(g line, boolean justify) {
		if (line == null)
			return 0;
		g current = line;
		// Width of the widest line from this one up to the first following line of kind 5 with
		// more than one wrapped row. A line of kind 5 starts with its own text width only when
		// justify is set; other kinds contribute their stored offset plus gc_3.
		int best = line.Code_6.run + gc_3(current);
		if (current.drawImage == 5 && justify) {

			// A non-negative compareTo selects a font: its low 5 bits index the metric tables,
			// bits 0 to 2 give the style and bits 3 to 4 the size passed to Font.getFont. This
			// waits until no other temporary font is in use before taking a.StackMap.
			if (current.compareTo >= 0) {
				while (a.StackMap != null)
					a.Code(5);
				a.run = current.compareTo & 31;
				a.StackMap = Font.getFont(Font.FACE_SYSTEM, a.run & 7,
						a.run & 24);
				if (Code_2 != null)
					Code_2.setFont(a.StackMap);
				if (a.StackMap != null) {
					a.gc_2[a.run] = a.StackMap.getHeight();
					a.Code_3[a.run] = a.StackMap.getBaselinePosition();
				} else {
					a.gc_2[a.run] = a.Code.getHeight();
					a.Code_3[a.run] = a.Code.getBaselinePosition();
				}
				// Descent is stored as height minus baseline, so later drawing can place text
				// below the baseline.
				a.StackMap_3[a.run] = a.gc_2[a.run] - a.Code_3[a.run];
				if (a.run == a.Code_2) {
					a.StackMap_2 = a.gc_2[a.run];
					a.gc = a.run_2[a.run];
				} else {
					a.open = a.gc_2[a.run];
					a.read = a.run_2[a.run];
				}
			}
		

			// The width is measured while the selected font is active, so the font is reset only
			// after measuring.
			int x = a.Code(current.Code_9[0], current.StackMap_2);

			if (a.StackMap != null) {

				a.StackMap = null;
				if (Code_2 != null)
					Code_2.setFont(a.Code);
			}
			// An open line of kind 5 reserves half its image width, or 11 pixels without an image,
			// plus 2 more when StackMap_6 is set.
			if (current != null && current.drawImage == 5 && current.open_3)
				x += (current.Code_10 != null ? current.Code_10.getWidth() >> 1
						: 11)
						+ (current.StackMap_6 != null ? 2 : 0);

			// With gc_5 set the width is capped at append before the StackMap_4[0] offset is
			// added.
			if (current != null && current.drawImage == 5 && current.gc_5
					&& x > current.append) {
				x = current.append;
			}
			x += current.StackMap_4[0];	
			// A line that wraps to more than one row returns its own width at once and ignores the
			// running maximum.
			if (current.Code_9.length > 1) {
				return x;

			}
			else if (best < x) {
				best = x;
			}
		}
		// The walk stops at a line with read_2 set, at the end of the chain, or after a multi-row
		// kind 5 line has been counted.
		while ((current.read_2 == false)
				&& ((current = gc_2(current)) != null)) {

			if (current.drawImage != 5) {
				if (best < current.Code_6.run + gc_3(current))
					best = current.Code_6.run + gc_3(current);
				continue;
			}

			if (current.compareTo >= 0) {
				while (a.StackMap != null)
					a.Code(5);
				a.run = current.compareTo & 31;
				a.StackMap = Font.getFont(Font.FACE_SYSTEM, a.run & 7,
						a.run & 24);
				if (Code_2 != null)
					Code_2.setFont(a.StackMap);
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
		

			int x = a.Code(current.Code_9[0], current.StackMap_2);

			if (a.StackMap != null) {

				a.StackMap = null;
				if (Code_2 != null)
					Code_2.setFont(a.Code);
			}
			if (current != null && current.drawImage == 5 && current.open_3)
				x += (current.Code_10 != null ? current.Code_10.getWidth() >> 1
						: 11)
						+ (current.StackMap_6 != null ? 2 : 0);

			if (current != null && current.drawImage == 5 && current.gc_5
					&& x > current.append) {
				x = current.append;
			}
			x += current.StackMap_4[0];

			if (best < x)
				best = x;

			if (current.Code_9.length > 1)
				break;
		}
		return best;
	}

	/**
	 * Applies one key event to the edit line and returns the event, with each consumed code set to
	 * -1 so later handlers skip it. ke.run carries a key or character code and ke.gc a second code
	 * tested against the same bit masks. An inactive line (size 0) leaves the event as it is.
	 */
	static private d Code(g line, d ke) {

		boolean text_edit = false;

		if (line.size == 0)
			return ke;

		b box = Code_11(line);

		// a pending multi-tap character is committed after one second
		if (line.run != 0
				&& ((int) System.currentTimeMillis() - line.run >= 1000)) {

			// Committing moves the cursor past the pending character, but never past the end of
			// the text.
			if (line.read < line.Code_8.length())
				line.read++;
			line.run = 0;
			Code_6(line);
		}

		// Codes above 31 are literal characters. A pending multi-tap character is overwritten,
		// anything else is inserted. Nothing is added once the text reaches the paint length
		// limit.
		if (ke.run > 31) {
			StringBuffer modified_text = new StringBuffer().append(line.Code_8);
			if (line.Code_8.length() < line.paint) {
				if (line.run != 0)
					modified_text.setCharAt(line.read, (char) ke.run);
				else
					modified_text.insert(line.read, (char) ke.run);
				line.read++;
				line.Code_8 = modified_text.toString();
				text_edit = true;
			}
			line.run = 0;
			ke.run = -1;
		}
		// Codes 17 to 28 become key indexes 0 to 11 into the Code_3 tables, 12 entries per input
		// mode starting at index 4.
		if (ke.run >= 17 && ke.run <= 28 ) {
			
			ke.run -= 17;
			// Pressing a different key while a character is pending commits it first, unless that
			// key's table entry is the mode-switch marker.
			if (line.run != 0
					&& (line.Code_8.length() < line.paint)
					&& (ke.run != line.StackMap)
					&& (Code_3[4 + ke.run].length() > 0 && Code_3[4 + ke.run]
							.charAt(0) != '\30')) {
				line.run = 0;

				if (line.read < line.Code_8.length()) {
					line.read++;

				}

				Code_6(line);
		    }

			int base = 4 + line.Code * 12;
			// Mode 3 is automatic case. It uses table 1 at the start of the text or after '.',
			// '?', '!' or a newline, skipping trailing spaces, and table 0 elsewhere. For example,
			// "Hi. |" selects table 1.
			if (line.Code == 3) {
				int pos;
				if ((pos = line.read) >= line.Code_8.length())
					pos = line.Code_8.length();
				while ((pos > 0)
						&& (line.Code_8.charAt(pos - 1) == ' '))
					pos--;
				base = 4
						+ ( (pos <= 0) || (new StringBuffer().append(
								".?!").append('\n').toString().indexOf(line.Code_8.charAt(pos - 1)) >= 0) ? 1: 0) * 12;
			}

			if (Code_3[base + ke.run].length() > 0) {
				
				// Entry '\30' cycles the input mode through 0 to 3. Mode 3 is skipped for open
				// lines of kind 1.
				if (Code_3[base + ke.run].charAt(0) == '\30') {

					line.Code++;

					if (line.Code == 3) 
						if ((line != null && line.drawImage == 1 && line.open_3)) 
							line.Code++;

					line.Code %= 4;
					Code_6(line);
				} else {
					StringBuffer modified_text = new StringBuffer().append(
							line.Code_8);
					// Repeating the same key while its character is pending steps to the next
					// character in the entry and wraps round. For example, an entry of 3
					// characters goes 0, 1, 2, 0.
					if (line.run != 0 && ke.run == line.StackMap) {
						line.gc = (line.gc + 1)
								% Code_3[base + ke.run].length();
						modified_text.setCharAt(line.read,
								Code_3[base + ke.run].charAt(line.gc));
					} else if (line.Code_8.length() < line.paint) {
						line.StackMap = ke.run;
						line.gc = 0;
						modified_text.insert(line.read, Code_3[base + ke.run]
								.charAt(0));
					}
					// Only a real change starts the one-second commit timer. In mode 2 the timer
					// is started 1000 ms back, so the next event commits the character straight
					// away.
					if (!line.Code_8.equals(modified_text.toString())) {
						line.run = (int) System.currentTimeMillis();
						if (line.Code == 2)
							line.run -= 1000;
					}
					line.Code_8 = modified_text.toString();
					text_edit = true;
				}
			}
			ke.run = -1;
		}
		// Bit 12 restores StackMap_6 as the text and resets the line's cursor, scroll and layout
		// state.
		if (((1 << ke.run) & 4096) != 0) { 
			
			line.Code_8 = line.StackMap_6;
			text_edit = true;
			Code_15(1, box);
			line.size = 0;
			line.StackMap = 0;
			line.gc = 0;
			line.run = 0;
			line.open = 0;
			line.read = 0;
			line.StackMap_4 = line.Code_5 = new int[0];
			Code_6(line);
			open(line); 
			ke.run = -1;
		}
		if (((1 << ke.run) & 2560) != 0) { 
			if (f.read.start > 0) {
				f.read.Code_12[f.read.start - 1].gc = ke.run;
				close = 1;
			}
			ke.run = -1;
		}
		if (((1 << ke.gc) & 2560) != 0) { 
			d result;
			switch ((result = Code_14(1, box)).StackMap) {
			
			case 1:
				StackMap(ke.gc); 
			}
			
			if (((result.StackMap_2 == null) && (((1 << ke.gc) & 512) != 0))
					|| ((result.Code_2 == null) && (((1 << ke.gc) & 2048) != 0)))
				ke.gc = -1; 
		}
		// Bit 13 of ke.run, or bit 11 of ke.gc, deletes the character before the cursor, or the
		// first character when the cursor is at 0.
		if ((((1 << ke.run) & 8192) != 0) || (((1 << ke.gc) & 2048) != 0)) { 
			if (line.Code_8.length() > 0) {
				StringBuffer modified_text = new StringBuffer().append(
						line.Code_8);
				if (line.run != 0)
					line.read++;
				line.run = 0;
				if (line.read > 0) {
					line.read--;
					modified_text.delete(line.read, line.read + 1);
				} else if (line.Code_8.length() > 0) {
					modified_text.delete(0, 1);
				}
				line.Code_8 = modified_text.toString();
				int maxWidth = gc_3(line);
				e edit;
				if ((edit = Code(line)).append != 0)
					maxWidth -= 2;
				maxWidth -= 4;

				if (!((line != null && line.drawImage == 1 && line.close > 1))) {

					// On single-row lines, scrolls one character back when the text from there to
					// the cursor still fits the width.
					if (((line.open) > 0)
							&& ((line.open) < line.read)
							&& a.Code(line.Code_8.substring(line.open - 1,
									line.read), null) < maxWidth)
						line.open--;
				}
				text_edit = true;
				ke.run = -1;
			}
			if ((((1 << ke.gc) & 2048) != 0)) { 
				Code_6(line);
				if (f.read.start > 0) {
					f.read.Code_12[f.read.start - 1].gc = 0;
					close = 1;
				}
				ke.gc = -1;
			}
		}
		
		if ((((1 << ke.run) & 0x20000000) != 0)) {
			ke.run = -1;
		}
		if (((1 << ke.run) & 4) != 0) { 
			if (line.run != 0) {
				line.read++;
				line.run = 0;

			}
			if (line.read > 0) {
				line.read--;
			}
			Code_6(line);
			ke.run = -1;
		}

		if (((1 << ke.run) & 32) != 0) { 
			if (line.run != 0) {
				line.read++;
				line.run = 0;

			} else if (line.read < line.Code_8.length()) {
				line.read++;
			}
			Code_6(line);
			ke.run = -1;
		}

		if (((1 << ke.run) & 1073741832) != 0) { 
			line.run = 0;
			line.read = 0;
			Code_6(line);
			ke.run = -1;
		}

		if (((1 << ke.run) & (16 | 128)) != 0) { 
			line.run = 0;
			line.read = line.Code_8.length();
			Code_6(line);
			ke.run = -1;
		}
		

		if (((1 << ke.gc) & 512) != 0) { 
			line.run = 0;
			// Drains pending events both before and after the native editor runs, so that no stale
			// key leaks across the screen switch.
			while (Code() >= 0)
				;
			Code_12.setCurrent(new j(line));
			// Waits for the editor to appear and then for the canvas to return. Full-screen mode
			// is set again after that.
			while (Code_12.getCurrent() == Code_13)
				a.Code(100);
			while (Code_12.getCurrent() != Code_13)
				a.Code(100);
			((Canvas) Code_13).setFullScreenMode(true);
			while (Code() >= 0)
				;
			if (j.cancelled == false)
				text_edit = true;
			Code_6(line);
			if (f.read.start > 0) {
				f.read.Code_12[f.read.start - 1].gc = 0;
				close = 1;
			}
			ke.gc = -1;
		}
		

		int maxWidth = gc_3(line);
		e edit;
		if ((edit = Code(line)).append != 0)
			maxWidth -= 2;

		maxWidth -= 4;
		if (line.StackMap_2 != null)
			maxWidth -= 8;

		// Multi-row lines (close > 1) are rewrapped after an edit. If the wrapped text has more
		// rows than close, it is wrapped again 8 pixels narrower to leave room for the scroll bar
		// in StackMap_2.
		if ((line != null && line.drawImage == 1 && line.close > 1)) {
			if (text_edit) {
				if (line.StackMap_2 != null) {
					line.StackMap_2 = null;
					maxWidth += 8;
				}

				int x = maxWidth;
				line.Code_9 = a.StackMap(line.Code_8, '\n', x, x, false, null);
				if (line.Code_9.length > line.close) {
					x -= 8;
					line.Code_9 = a.StackMap(line.Code_8, '\n', x, x, false, null);
					line.StackMap_2 = Code(line, Code_5(line).run);
					if (line.StackMap_2 != null) {
						if (line.close <= line.Code_9.length
								&& line.Code_9.length != 0) {
							line.StackMap_2.start = line.Code_9.length;
							line.StackMap_2.sleep = line.close;
							if (line.StackMap_2.append < 0)
								line.StackMap_2.append = 0;
							if (line.StackMap_2.append + line.close > line.Code_9.length)
								line.StackMap_2.append = line.Code_9.length
										- line.close;

							Code_6(line.StackMap_2.Code_15);
						} else {
							g other = line.StackMap_2.Code_15;
							line.StackMap_2 = null;

							if (other.drawImage == 1) {
								other.StackMap_4 = new int[other.Code_8
										.length() + 1];
								other.Code_5 = new int[other.Code_8.length() + 1];
								for (int i = 1; i < other.StackMap_4.length; i++) {
									other.Code_5[i] = other.Code_5[i - 1] + 1;
									other.StackMap_4[i] = other.StackMap_4[i - 1];
									if ((i < other.Code_8.length()
											&& other.Code_5[i] >= other.Code_9[other.StackMap_4[i]]
													.length() && other.Code_8
											.charAt(i) != '\n')
											|| (i > 0 && other.Code_8
													.charAt(i - 1) == '\n')) {
										other.StackMap_4[i]++;
										other.Code_5[i] = 0;
									}
								}
							} else
								Code(other, null, false);
						}
					}
				}

				// Builds the position tables for every character offset. StackMap_4[i] is the row
				// and Code_5[i] the column. A new row starts after a newline or when the column
				// reaches the length of the wrapped row.
				line.StackMap_4 = new int[line.Code_8.length() + 1];
				line.Code_5 = new int[line.Code_8.length() + 1];
				for (int i = 1; i < line.StackMap_4.length; i++) {
					line.Code_5[i] = line.Code_5[i - 1] + 1;
					line.StackMap_4[i] = line.StackMap_4[i - 1];
					if ((i < line.Code_8.length()
							&& line.Code_5[i] >= line.Code_9[line.StackMap_4[i]]
									.length() && line.Code_8.charAt(i) != '\n')
							|| (i > 0 && line.Code_8.charAt(i - 1) == '\n')) {
						line.StackMap_4[i]++;
						line.Code_5[i] = 0;
					}
				}

			}

			// Bit 1 moves the cursor up one row to the same column, or to the end of the previous
			// row if that row is shorter. On the first row it goes to 0.
			if (((1 << ke.run) & 2) != 0) { 
				if (line.run != 0) {
					line.read++;
					line.run = 0;

				}
				if (line.StackMap_4[line.read] != 0) {
					for (int i = 0; ; i++) {
						if (i >= line.StackMap_4.length || line.StackMap_4[i] > line.StackMap_4[line.read] - 1) {
							line.read = i - 1;
							break;
						}
						if (line.StackMap_4[i] == line.StackMap_4[line.read] - 1 && line.Code_5[i] == line.Code_5[line.read]) {
							line.read = i;
							break;
						}
					}

				} else
					line.read = 0;

				ke.run = -1;
				Code_6(line);
			}
			if (((1 << ke.run) & 64) != 0) { 
				if (line.run != 0) {
					line.read++;
					line.run = 0;

				}
				// On the last row, moving down appends a newline, but only if the current row is
				// not blank and there is room in the text. Then the text is wrapped again and the
				// cursor is put at the end.
				if (line.StackMap_4[line.read] != line.Code_9.length - 1) {
					for (int i = 0; ; i++)
						if (i >= line.StackMap_4.length || line.StackMap_4[i] > line.StackMap_4[line.read] + 1) {
							line.read = i - 1;
							break;
						} else if (line.StackMap_4[i] == line.StackMap_4[line.read] + 1 && line.Code_5[i] == line.Code_5[line.read]) {
							line.read = i;
							break;
						}
				} else {
					if (line.Code_8.length() < line.paint
							&& line.Code_9[line.StackMap_4[line.read]].trim()
									.length() > 0)
						line.Code_8 = new StringBuffer().append(line.Code_8)
								.append('\n').toString();
					if (line.StackMap_2 != null) {
						line.StackMap_2 = null;
						maxWidth += 8;
					}

					int x = maxWidth;
					line.Code_9 = a.StackMap(line.Code_8, '\n', x, x,
							false, null);
					if (line.Code_9.length > line.close) {
						x -= 8;
						line.Code_9 = a.StackMap(line.Code_8,
								'\n', x, x, false, null);
						line.StackMap_2 = Code(line, Code_5(
								line).run);
						if (line.StackMap_2 != null) {
							if (line.close <= line.Code_9.length 
									&& line.Code_9.length != 0) {
								line.StackMap_2.start = line.Code_9.length;
								line.StackMap_2.sleep = line.close;
								if (line.StackMap_2.append < 0)
									line.StackMap_2.append = 0;
								if (line.StackMap_2.append + line.close > line.Code_9.length)
									line.StackMap_2.append = line.Code_9.length
											- line.close;
								Code_6(line.StackMap_2.Code_15);
							} else {
								g other = line.StackMap_2.Code_15;
								line.StackMap_2 = null;
								if (other.drawImage == 1) {
									other.StackMap_4 = new int[other.Code_8
											.length() + 1];
									other.Code_5 = new int[other.Code_8
											.length() + 1];
									for (int i = 1; i < other.StackMap_4.length; i++) {
										other.Code_5[i] = other.Code_5[i - 1] + 1;
										other.StackMap_4[i] = other.StackMap_4[i - 1];
										if ((i < other.Code_8.length()
												&& other.Code_5[i] >= other.Code_9[other.StackMap_4[i]]
														.length() && other.Code_8
												.charAt(i) != '\n')
												|| (i > 0 && other.Code_8
														.charAt(i - 1) == '\n')) {
											other.StackMap_4[i]++;
											other.Code_5[i] = 0;
										}
									}
								} else
									Code(other, null, false);
							}
						}
					}
					line.read = line.Code_8.length();
				}

				line.StackMap_4 = new int[line.Code_8
						.length() + 1];
				line.Code_5 = new int[line.Code_8.length() + 1];
				for (int i = 1; i < line.StackMap_4.length; i++) {
					line.Code_5[i] = line.Code_5[i - 1] + 1;
					line.StackMap_4[i] = line.StackMap_4[i - 1];
					if ((i < line.Code_8.length()
							&& line.Code_5[i] >= line.Code_9[line.StackMap_4[i]]
									.length() && line.Code_8.charAt(i) != '\n')
							|| (i > 0 && line.Code_8.charAt(i - 1) == '\n')) {
						line.StackMap_4[i]++;
						line.Code_5[i] = 0;
					}
				}
				ke.run = -1;
				Code_6(line);
			}
			// Keeps the cursor row inside the close visible rows that start at open, and keeps the
			// scroll bar in step with it.
			if (line.read < line.StackMap_4.length) {
				if (line.StackMap_4[line.read] > ((line.open + line.close) - 1))
					line.open = line.StackMap_4[line.read] - line.close + 1;
				if (line.StackMap_4[line.read] < (line.open))
					line.open = line.StackMap_4[line.read];
				if (line.StackMap_2 != null)
					line.StackMap_2.append = line.open;
			}
		} else { 
			// Single-row lines scroll horizontally. Open lines of kind 1 measure the text from
			// Code_10 instead of the raw text. A pending character is counted as already past the
			// cursor.
			if (line.open > line.read)
				line.open = line.read; 
			StringBuffer X = new StringBuffer(line.Code_8);
			
			if ((line != null && line.drawImage == 1 && line.open_3))
				X = new StringBuffer(Code_10(line));

			int read = line.read;
			if (line.run != 0)
				read++;
			if (read > X.toString().length())
				read = X.toString().length();

			if (line.compareTo >= 0) {
				while (a.StackMap != null)
					a.Code(5);
				a.run = line.compareTo & 31;
				a.StackMap = Font.getFont(Font.FACE_SYSTEM, a.run & 7,
						a.run & 24);
				if (Code_2 != null)
					Code_2.setFont(a.StackMap); 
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

			// scroll horizontally until the text up to the cursor fits
			while (a.Code(X.toString()
					.substring(line.open, read), null) > maxWidth)
				line.open++; 

			if (a.StackMap != null) { 
				a.StackMap = null;
				if (Code_2 != null)
					Code_2.setFont(a.Code);
			}
		}
		

		if (text_edit)
			Code_6(line);
		ke.gc = -1;

		return ke;
	}

	/**
	 * Passes an event to an item and returns the event, which may be changed or replaced. Nothing
	 * happens unless bit 0 of connection is set and size_2 is false. A drawImage 8 item also needs
	 * a StackMap_3 or run_3. Otherwise the event comes back as it was.
	 */
	private static d StackMap(g item, d event) {
		if (item != null && (item.connection & 1) != 0 && !item.size_2
				&& (item.drawImage != 8 || item.StackMap_3 != null || item.run_3)) {
			if (event.run > 0) {
				int index = item.charAt;
				// gc_4 is read backwards from charAt, so the newest entries come first. Only
				// entries equal to 6 affect the run code.
				while (--index >= 0) {
					switch (item.gc_4[index]) {
						case 6:
							event = Code(6, item, event);
							continue;
						default:
							continue;
					}
				}
			}
			// Entries 6 and 7 pass the event along, and each result feeds the next entry. Other
			// entries leave the event alone.
			if (event.gc > 0) {
				int index = item.charAt;
				while (--index >= 0) {
					d result;
					switch (item.gc_4[index]) {
						case 6:
							result = Code(6, item, event);
							break;
						case 7:
							{
								g target;
								if ((target = size(item)) == null) {
									result = event;
									break;
								}
								e menu;
								if ((menu = target.Code_2) == null) {
									result = event;
									break;
								}
								// Mask 0xa00 covers gc codes 9 and 11 only. Any other code goes
								// through this entry unchanged.
								if ((1 << event.gc & 0xa00) == 0) {
									result = event;
									break;
								}
								// Step back to the previous entry of the navigation stack
								if ((1 << event.gc & 0x800) != 0) {
									// At depth 1 only the root is left, so nothing is popped. The
									// event becomes gc 1 instead.
									if (menu.Code_7.start == 1) {
										event.gc = 1;
										result = event;
										break;
									}
									menu.Code_7.start--;
									target = menu.Code_7.Code_14[menu.Code_7.start - 1];
									Code(menu, target);
									if (read.start > 0) {
										read.Code_12[read.start - 1].gc = 0;
										close = 1;
									}
								}
								// Push the target onto the navigation stack, growing it when full
								if ((1 << event.gc & 0x200) != 0) {
									if (target.Code_4 == null) {
										event.gc = 1;
										result = event;
										break;
									}
									target.gc_4[target.charAt++] = 7;
									// The stack is full when start equals append. Capacity then
									// grows by 16, for example from 16 to 32, and the first start
									// entries are copied across.
									if (menu.Code_7.start == menu.Code_7.append) {
										System.arraycopy(menu.Code_7.Code_14, 0,
												menu.Code_7.Code_14 = new g[menu.Code_7.append += 16], 0, menu.Code_7.start);
									}
									menu.Code_7.Code_14[menu.Code_7.start++] = target;
									Code(menu, target);
									if (read.start > 0) {
										read.Code_12[read.start - 1].gc = 0;
										close = 1;
									}
								}
								// This is read after the push or pop, so it describes the entry
								// now shown.
								int hasChildren = target.Code_4 != null ? 1 : 0;
								menu.StackMap_2 = null;
								menu.Code_4 = null;
								// Labels 17 and 16 depend on whether there is an entry to go back
								// to.
								if (menu.Code_7.start > 1) {
									menu.Code_4 = a.Code(null, Code_14, 17, null);
								} else {
									menu.Code_4 = a.Code(null, Code_14, 16, null);
								}
								if (hasChildren == 0) {
									menu.StackMap_2 = a.Code(null, Code_14, 15, null);
								} else {
									menu.StackMap_2 = a.Code(null, Code_14, 18, null);
								}
								d entry = Code_14(menu.paint, menu.Code_8);
								int entryId = -1;
								Object entryData = null;
								if (entry != null) {
									entryId = entry.StackMap;
									entryData = entry.Code_5;
								}
								Code(menu.StackMap_2, menu.Code_4, menu.Code_8, menu.Code_16, menu.paint, entryId, entryData);
								result = event;
								break;
							}
						default:
							continue;
					}
					event = result;
				}
			}
			int i = 0;
			int offset = 0;
			switch (item.drawImage) {
				case 1:
					try {
						b box = Code_11(item);
						if (item.size == 0) {
							item.Code = 3;
							// Mask 0x7fe0100 covers run codes 8 and 17 to 26.
							if ((1 << event.run & 0x7fe0100) != 0) {
								Code_11(item);
								item.size = 0;
								item.StackMap = 0;
								item.gc = 0;
								item.run = 0;
								item.open = 0;
								item.read = 0;
								item.StackMap_4 = item.Code_5 = new int[0];
								Code_6(item);
								item.StackMap_6 = item.Code_8;
								if (item != null && item.drawImage == 1 && item.open_3) {
									item.Code = 0;
									item.Code_8 = "";
								}
								// Map each character position to its line and column
								if (item != null && item.drawImage == 1 && item.close > 1) {
									item.StackMap_4 = new int[item.Code_8.length() + 1];
									item.Code_5 = new int[item.Code_8.length() + 1];
									// This builds a line index (StackMap_4) and a column index
									// (Code_5) for every position, plus one slot for the end. A
									// new line starts after a '\n', or when the column reaches the
									// length of the current Code_9 line at a character that is not
									// '\n'.
									for (int pos = 1; pos < item.StackMap_4.length; pos++) {
										item.Code_5[pos] = item.Code_5[pos - 1] + 1;
										item.StackMap_4[pos] = item.StackMap_4[pos - 1];
										if (pos < item.Code_8.length()
												&& item.Code_5[pos] >= item.Code_9[item.StackMap_4[pos]].length()
												&& item.Code_8.charAt(pos) != '\n'
												|| pos > 0 && item.Code_8.charAt(pos - 1) == '\n') {
											item.StackMap_4[pos]++;
											item.Code_5[pos] = 0;
										}
									}
								}
								item.size = 1;
								if ((item == null || item.drawImage != 1 || item.close <= 1) && item.Code_8 != null) {
									item.read = item.Code_8.length();
									if (item.open > item.read) {
										item.open = item.read;
									}
									StringBuffer text = new StringBuffer(item.Code_8);
									// The usable width is the item width minus 4, and minus 2 more
									// when the style has a nonzero append. For example, 100
									// becomes 96, or 94.
									int maxWidth = gc_3(item);
									if (Code(item).append != 0) {
										maxWidth -= 2;
									}
									maxWidth -= 4;
									// Apply the item's own font while measuring
									if (item.compareTo >= 0) {
										// Any font still set is cleared first, so the measurement
										// below uses only this item's font.
										while (a.StackMap != null) {
											a.Code(5);
										}
										a.run = item.compareTo & 0x1f;
										// The low 5 bits of compareTo hold a Font style in bits 0
										// to 2 and a Font size in bits 3 and 4. Face 0 is
										// FACE_SYSTEM.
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
										// This stores the part of the font height that lies below
										// the baseline.
										a.StackMap_3[a.run] = a.gc_2[a.run] - a.Code_3[a.run];
										if (a.run == a.Code_2) {
											a.StackMap_2 = a.gc_2[a.run];
											a.gc = a.run_2[a.run];
										} else {
											a.open = a.gc_2[a.run];
											a.read = a.run_2[a.run];
										}
									}
									// Scroll the visible start until the rest of the text fits; it
									// stops at the text end, as below zero nothing fits
									while (item.open < item.read
											&& a.Code(text.toString().substring(item.open, item.read), null) > maxWidth) {
										item.open++;
									}
									// Restore the default font
									if (a.StackMap != null) {
										a.StackMap = null;
										if (Code_2 != null) {
											Code_2.setFont(a.Code);
										}
									}
								}
								Code(a.Code(null, Code_14, 8, null), a.Code(null, Code_14, 9, null), box, Code_5(item), 1,
										-1, null);
								Code_6(item);
							}
							// Run code 8 is consumed here once the item has been set up.
							if ((1 << event.run & 0x100) != 0) {
								event.run = -1;
							}
						}
						if (item.size != 0) {
							event = Code(item, event);
							// Run codes 1, 6 and 8 end the session. All indices reset, and then
							// the item is refreshed. Only code 8 is remembered in sleep.
							if ((1 << event.run & 0x142) != 0) {
								item.size = 0;
								item.StackMap = 0;
								item.gc = 0;
								item.run = 0;
								item.open = 0;
								item.read = 0;
								item.StackMap_4 = item.Code_5 = new int[0];
								Code_6(item);
								Code_15(1, box);
								open(item);
								Code_6(item);
								if ((1 << event.run & 0x100) != 0) {
									sleep = event.run;
									event.run = -1;
								}
							}
						}
						break;
					} catch (Exception ex) {
						ex.printStackTrace();
						break;
					}
				case 3:
					if ((1 << event.gc & 0x100) != 0) {
						g[] options = null;
						h style = Code_5(item);
						String labels = "";
						if (item.Code_9 != null) {
							for (i = 0; i < item.Code_9.length; i++) {
								labels = new StringBuffer().append(labels).append(" 0 ").append(item.Code_9[i]).append("|")
										.toString();
							}
						} else if (item.Code_11 != null) {
							for (i = 0; i < item.Code_11.length; i++) {
								labels = new StringBuffer().append(labels).append(" 0 |").toString();
							}
						}
						if (item.Code_11 != null) {
							options = new g[item.Code_11.length];
							for (i = 0; i < item.Code_11.length; i++) {
								options[i] = Code_8 = Code(2, item.close, 0, 0, null, null);
								Code_8.Code_10 = item.Code_11[i];
								Code_8.close = item.close;
								Code_8.paint = item.paint;
								Code_8.size = 0;
								Code_8.read = 1;
								StackMap(Code_8);
								Code_8 = null;
							}
						}
						int rowHeight = run_3(item);
						if (style.Code[3].append != 0) {
							rowHeight -= 6;
						}
						if (style.open.StackMap_4[9].append != 0) {
							rowHeight += 6;
						}
						// i still holds the count from the label loops. The height is i rows plus
						// a 2 px gap around each row. For example, 3 rows of 20 give 60 + 8 = 68.
						int listHeight = i * rowHeight + (i + 1 << 1);
						if (style.open.StackMap_4[8].append != 0) {
							listHeight += 2;
						}
						// Open the list above the item when there is not enough room below it
						int top;
						// The list opens above only when there is more room above than below and
						// the room below is less than listHeight. Anchor 33 is BOTTOM|HCENTER,
						// placed at top. Anchor 17 is TOP|HCENTER, placed under the item.
						if ((top = read_2(item)) > paint_3 - (top + run_3(item))
								&& paint_3 - (top + run_3(item)) < listHeight) {
							Code(sleep_2 = Code(labels, 1, 1, options, 0, item.size, 1, size_3, top, 33, style, null, null, item),
									open_3(item) + (gc_3(item) >> 1), top);
							run(sleep_2);
							sleep_2 = null;
						} else {
							Code(sleep_2 = Code(labels, 1, 1, options, 0, item.size, 1, size_3, paint_3 - (top + run_3(item)), 17,
									style, null, null, item), open_3(item) + (gc_3(item) >> 1), top + run_3(item));
							run(sleep_2);
							sleep_2 = null;
						}
						event.gc = -1;
					}
					break;
				case 4:
					// Mask 0x24 covers gc codes 2 and 5. Code 2 moves back and code 5 moves
					// forward.
					if ((1 << event.gc & 0x24) != 0) {
						int length = item.Code_11.length;
						// When StackMap_4 is set, its length is the count, not the length of
						// Code_11.
						if (item.StackMap_4 != null) {
							length = item.StackMap_4.length;
						}
						if ((1 << event.gc & 4) != 0) {
							// With read 0 the index is clamped at the ends.
							if (--item.size < 0 && item.read == 0) {
								item.size = 0;
							}
							event.gc = -1;
						} else {
							if (++item.size >= length && item.read == 0) {
								item.size = length - 1;
							}
							event.gc = -1;
						}
						if (event.gc < 0) {
							// Wrap around when cycling is enabled
							if (item.read == 1) {
								// With read 1 it wraps instead. For example, -1 in a list of 5
								// becomes 4.
								item.size = (item.size + length) % length;
							}
							Code_6(item);
						}
					}
					break;
				case 5:
					if (item != null && item.drawImage == 5 && item.open_3 && (1 << event.run & 0x100) != 0) {
						item.run_3 = !item.run_3;
						Code_6(item);
						event.run = -1;
					}
					break;
				case 7:
					if ((1 << event.gc & 0x24) != 0) {
						if ((1 << event.gc & 4) != 0) {
							// paint stays within 0 to close-1. The event is consumed only if paint
							// actually moved, so at an end it passes on.
							if (--item.paint < 0) {
								item.paint = 0;
							} else {
								event.gc = -1;
							}
						} else if (++item.paint >= item.close) {
							item.paint = item.close - 1;
						} else {
							event.gc = -1;
						}
						if (event.gc < 0) {
							Code_6(item);
						}
					}
					break;
				case 8:
				case 9:
					{
						g content = item.Code_3;
						g scroller;
						// Walk up to the enclosing scroll container, summing offsets
						for (scroller = item; scroller != null && scroller.StackMap_2 == null; scroller = scroller.open_2) {
							offset += scroller.sleep + scroller.Code_6.gc;
						}
						if (item == null || item.drawImage != 9) {
							event = StackMap(content, event);
						}
						if ((1 << event.run & 8) != 0) {
							Code_5 = 1;
							connection = (int) System.currentTimeMillis();
							// connection ends up as the current time minus 65535 ms.
							connection = (int) System.currentTimeMillis() - 65535;
							event.run = 1;
						}
						if ((1 << event.run & 0x10) != 0) {
							Code_5 = 6;
							connection = (int) System.currentTimeMillis();
							connection = (int) System.currentTimeMillis() - 65535;
							event.run = 6;
						}
						// Run code 1 moves focus to the previous item and scrolls up as needed.
						// Scrolling goes in steps of half the view height (sleep >> 1).
						if ((1 << event.run & 2) != 0) {
							g next;
							if ((next = read(content)) != null) {
								for (; next.drawImage == 8 && next.Code_3 != null; next = next.Code_3) {
									offset += next.sleep + next.Code_6.gc;
								}
								if (scroller != null && scroller.StackMap_2 != null) {
									// bottom is the lower edge of the target in scroll
									// coordinates.
									int bottom = offset + (next.sleep + next.Code_6.gc) + run_3(next);
									if (scroller.StackMap_2.append > bottom) {
										int shift = 0;
										// For a drawImage 5 item with more than one Code_9 entry,
										// shift moves the target up to allow for its extra lines.
										// For example, with shift 11, 4 entries and a height of
										// 10, shift is -(11 + 2 * 12) = -35.
										if (next.drawImage == 5 && next.Code_9.length > 1) {
											if (next != null && next.drawImage == 5 && next.open_3) {
												shift = next.Code_10 != null ? next.Code_10.getHeight() : 11;
											}
											if (next.compareTo >= 0) {
												while (a.StackMap != null) {
													a.Code(5);
												}
												a.run = next.compareTo & 0x1f;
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
											if (a.Code(next.StackMap_2) > shift) {
												shift = a.Code(next.StackMap_2);
											}
											shift = -(shift + (next.Code_9.length - 2) * (a.Code(next.StackMap_2) + 2));
											if (a.StackMap != null) {
												a.StackMap = null;
												if (Code_2 != null) {
													Code_2.setFont(a.Code);
												}
											}
										}
										int targetTop = shift + (next.sleep + next.Code_6.gc) + offset;
										// If the target is within half a view above, scrolling
										// snaps to it. Otherwise it scrolls half a view. It never
										// goes below 0.
										if (scroller.StackMap_2.append - targetTop < scroller.StackMap_2.sleep >> 1) {
											scroller.StackMap_2.append = targetTop;
										} else {
											scroller.StackMap_2.append -= scroller.StackMap_2.sleep >> 1;
										}
										if (scroller.StackMap_2.append < 0) {
											scroller.StackMap_2.append = 0;
										}
										Code_6(scroller);
									}
									// If the item is still above the view, the scroll alone uses
									// up the event and focus does not move.
									if (scroller.StackMap_2.append > bottom) {
										event.run = -1;
										return event;
									}
									int shift = 0;
									if (next.drawImage == 5 && next.Code_9.length > 1) {
										if (next != null && next.drawImage == 5 && next.open_3) {
											shift = next.Code_10 != null ? next.Code_10.getHeight() : 11;
										}
										if (next.compareTo >= 0) {
											while (a.StackMap != null) {
												a.Code(5);
											}
											a.run = next.compareTo & 0x1f;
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
										if (a.Code(next.StackMap_2) > shift) {
											shift = a.Code(next.StackMap_2);
										}
										shift = -(shift + (next.Code_9.length - 2) * (a.Code(next.StackMap_2) + 2));
										if (a.StackMap != null) {
											a.StackMap = null;
											if (Code_2 != null) {
												Code_2.setFont(a.Code);
											}
										}
									}
									int targetTop;
									// This snaps to the target top when it lies less than half a
									// view above the current position.
									if ((targetTop = shift + (next.sleep + next.Code_6.gc) + offset) < scroller.StackMap_2.append
											&& targetTop > scroller.StackMap_2.append - (scroller.StackMap_2.sleep >> 1)) {
										scroller.StackMap_2.append = targetTop;
										if (scroller.StackMap_2.append < 0) {
											scroller.StackMap_2.append = 0;
										}
									}
								}
								// Leaving the parent calls read_3 on this item before focus moves.
								if (next.open_2 != item) {
									read_3(item);
								}
								StackMap(next.open_2, next, false);
								Code_6(item);
								event.run = -1;
							} else if (item.StackMap_2 != null && item.StackMap_2.append != 0) {
								item.StackMap_2.append -= item.StackMap_2.sleep >> 1;
								if (item.StackMap_2.append < 0) {
									item.StackMap_2.append = 0;
								}
								Code_6(item);
								event.run = -1;
								return event;
							}
						}
						// Run code 6 mirrors code 1 downward. The position is capped so that
						// append + sleep never goes past start.
						if ((1 << event.run & 0x40) != 0) {
							g next;
							if ((next = open_2(content)) != null) {
								for (; next.drawImage == 8 && next.Code_3 != null; next = next.Code_3) {
									offset += next.sleep + next.Code_6.gc;
								}
								if (scroller != null && scroller.StackMap_2 != null && next.drawImage != 8) {
									int shift = 0;
									if (next.drawImage == 5 && next.Code_9.length > 1) {
										if (next != null && next.drawImage == 5 && next.open_3) {
											shift = next.Code_10 != null ? next.Code_10.getHeight() : 11;
										}
										if (next.compareTo >= 0) {
											while (a.StackMap != null) {
												a.Code(5);
											}
											a.run = next.compareTo & 0x1f;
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
										if (a.Code(next.StackMap_2) > shift) {
											shift = a.Code(next.StackMap_2);
										}
										shift = -(shift + (next.Code_9.length - 2) * (a.Code(next.StackMap_2) + 2));
										if (a.StackMap != null) {
											a.StackMap = null;
											if (Code_2 != null) {
												Code_2.setFont(a.Code);
											}
										}
									}
									int itemTop;
									if ((itemTop = shift + (next.sleep + next.Code_6.gc) + offset)
											> scroller.StackMap_2.append + scroller.StackMap_2.sleep) {
										if (offset + (next.sleep + next.Code_6.gc) + run_3(next) - scroller.StackMap_2.sleep
												- scroller.StackMap_2.append < scroller.StackMap_2.sleep >> 1) {
											scroller.StackMap_2.append = offset + (next.sleep + next.Code_6.gc) + run_3(next)
													- scroller.StackMap_2.sleep;
										} else {
											scroller.StackMap_2.append += scroller.StackMap_2.sleep >> 1;
										}
										if (scroller.StackMap_2.append + scroller.StackMap_2.sleep > scroller.StackMap_2.start) {
											scroller.StackMap_2.append = scroller.StackMap_2.start - scroller.StackMap_2.sleep;
										}
										Code_6(scroller);
									}
									// If the item is still below the view, only the scroll takes
									// effect and focus stays.
									if (itemTop > scroller.StackMap_2.append + scroller.StackMap_2.sleep) {
										event.run = -1;
										return event;
									}
									int itemBottom;
									// This snaps when the bottom of the item lies less than half a
									// view below.
									if ((itemBottom = offset + (next.sleep + next.Code_6.gc) + run_3(next))
											> scroller.StackMap_2.append + scroller.StackMap_2.sleep && itemBottom
											< scroller.StackMap_2.append + scroller.StackMap_2.sleep + (scroller.StackMap_2.sleep >> 1)) {
										scroller.StackMap_2.append = itemBottom - scroller.StackMap_2.sleep;
										if (scroller.StackMap_2.append + scroller.StackMap_2.sleep > scroller.StackMap_2.start) {
											scroller.StackMap_2.append = scroller.StackMap_2.start - scroller.StackMap_2.sleep;
										}
									}
								}
								if (next.open_2 != item) {
									read_3(item);
								}
								StackMap(next.open_2, next, false);
								Code_6(item);
								event.run = -1;
							} else if (item.StackMap_2 != null
									&& item.StackMap_2.append != item.StackMap_2.start - item.StackMap_2.sleep) {
								item.StackMap_2.append += item.StackMap_2.sleep >> 1;
								if (item.StackMap_2.append > item.StackMap_2.start - item.StackMap_2.sleep) {
									item.StackMap_2.append = item.StackMap_2.start - item.StackMap_2.sleep;
								}
								Code_6(item);
								event.run = -1;
								return event;
							}
						}
						// Run codes 30 and 7 move focus to the neighbouring container. If that
						// container lacks bit 0 of connection, it steps once more in the same
						// direction.
						if ((1 << event.run & 0x40000000) != 0) {
							g next;
							if ((next = Code_13(item)) != null && (next.connection & 1) == 0) {
								next = open_2(next);
							}
							StackMap(item, next, true);
							event.run = -1;
						}
						if ((1 << event.run & 0x80) != 0) {
							g next;
							if ((next = StackMap_3(item)) != null && (next.connection & 1) == 0) {
								next = read(next);
							}
							StackMap(item, next, true);
							event.run = -1;
						}
						break;
					}
				default:
					break;
			}
			// gc code 8 calls open on the item and consumes the event, whatever drawImage handled
			// before.
			if ((1 << event.gc & 0x100) != 0) {
				open(item);
				Code_6(item);
				event.gc = -1;
			}
			return event;
		}
		return event;
	}

  // Masked text: one asterisk per character, with the character at "read" shown while "run" is set.
  private static String Code_10(g piece)
  {
    String s;
    if (piece.size == 0) {
      s = "******";
    } else {
      StringBuffer buffer = new StringBuffer();
      int length = piece.Code_8.length();
      while (--length >= 0) {
        buffer.append('*');
      }
      if (piece.run != 0) {
        buffer.setCharAt(piece.read, piece.Code_8.charAt(piece.read));
      }
      s = buffer.toString();
    }
    return s;
  }

  private static void open(g piece)
  {
    int i = piece.charAt;

    while (--i >= 0)
    {
      switch (piece.gc_4[i])
      {
      case 3:
        Code(piece, 256);
      }
    }
  }

  private static b Code_11(g piece)
  {
    g p = size(piece);
    if (p.gc == 1)
      return p.Code_2.Code_8;
    if (p.gc == 2)
      return p.Code_2.Code_8;
    if (p.gc == 3) {
      return p.Code_2.Code_8;
    }
    return null;
  }

  private static g Code(int id, g root, g other)
  {
    g found = root;

    if ((found == null) || (found.delete == id))
    {
      // A null root, or a root that already carries the id, is returned as is; the third argument
      // is never read.
      return found;
    }

    for (g child = root.StackMap_3; child != null; child = child.gc_3)
    {
      if (child.delete == id) {
        return child;
      }

      // Only kinds 8 and 9 are descended into, so matches inside other kinds of children are not
      // found.
      if ((child.drawImage == 8) || (child.drawImage == 9))
      {
        g deeper = Code(id, child, (g) null);
        if (deeper != null)
        {
          return deeper;
        }
      }
    }
    return null;
  }

  private static void Code_12(g root, boolean includeRoot)
  {
    if (root == null)
      return;
    for (g child = root.StackMap_3; child != null; child = child.gc_3)
    {
      if ((child.drawImage == 8) || (child.drawImage == 9)) {
        // Nested containers are cleared first, passing false so the root flag plays no part.
        Code_12(child, false);
      }
      if ((child.drawImage == 1) && (child.size != 0))
      {
        // The entry for this piece is removed before its state is reset, while Code_11 can still
        // reach the tile it was registered under.
        Code_15(1, Code_11(child));

        child.size = 0;
        child.StackMap = 0;
        child.gc = 0;
        child.run = 0;
        child.open = 0;
        child.read = 0;

        child.StackMap_4 = (child.Code_5 = new int[0]);
        Code_6(child);
      }

      if ((child != null) && (child.drawImage == 5) && (child.gc_5))
      {
        int idx = run_2.start;
        while ((--idx >= 0) &&
          (run_2.Code_14[idx] != child));
        if (idx >= 0)
        {
          // Closes the gap by shifting later entries down one and shrinking the count. For
          // example, with start 5 and idx 2, entries 3 and 4 move to 2 and 3, and slot 4 is nulled
          // so the list holds no stale reference.
          System.arraycopy(run_2.Code_14, idx + 1, run_2.Code_14, idx, --run_2.start - idx);

          run_2.Code_14[run_2.start] = null;
        }
      }

      if ((child != null) && (child.drawImage == 2))
      {
        if (child.read > 1)
        {
          int idx = open.start;
          while ((--idx >= 0) &&
            (open.Code_14[idx] != child));
          if (idx >= 0)
          {
            System.arraycopy(open.Code_14, idx + 1, open.Code_14, idx, --open.start - idx);

            open.Code_14[open.start] = null;
          }
        }
      }
    }
  }

  private static g Code_13(g p)
  {
    if (p == null)
      return null;
    // Skips children flagged size_2, and kind-8 children that are empty and not run_3, so the
    // first child that can be visited is returned, or null.
    for (p = p.StackMap_3; (p != null) && (
      (p.size_2) || ((p.drawImage == 8) && (p.StackMap_3 == null) &&
      (!p.run_3))); p = p.gc_3);
    return p;
  }

  private static g StackMap_3(g p)
  {
    if (p == null) {
      return null;
    }
    g last = null;
    for (g child = p.StackMap_3; child != null; child = child.gc_3)
      last = child;
    // When the last child is one that would be skipped, the search steps backward to the nearest
    // one that is not.
    if ((last != null) && ((last.size_2) || ((last.drawImage == 8) && (last.StackMap_3 == null) && (!last.run_3))))
      return run_2(last);
    return last;
  }

  private static g gc_2(g p)
  {
    if (p == null) {
      return null;
    }
    while (((p = p.gc_3) != null) && ((p.size_2) || ((p.drawImage == 8) && (p.StackMap_3 == null) && (!p.run_3))));
    return p;
  }

  private static g run_2(g p)
  {
    if (p == null) {
      return null;
    }
    while (((p = p.run_2) != null) && ((p.size_2) || ((p.drawImage == 8) && (p.StackMap_3 == null) && (!p.run_3))));
    return p;
  }

  private static g open_2(g p)
  {
    while ((p = gc_2(p)) != null && ((p.connection & 0x1) == 0));

    return p;
  }

  private static g read(g p)
  {
    while ((p = run_2(p)) != null && ((p.connection & 0x1) == 0));

    return p;
  }

  private static g size(g p)
  {
    // Walks up through open_2 while a parent exists or no Code_2 is attached, so the result is the
    // topmost ancestor or the first node with Code_2.
    while ((p != null) && ((p.open_2 != null) || (p.Code_2 == null)))
      p = p.open_2;
    return p;
  }

  private static int gc_3(g p)
  {
    if (p == null) return 0;
    int n = p.Code_6.StackMap;
    if ((p.drawImage == 8) || (p.drawImage == 9)) {
      if (p.StackMap_2 != null) n += 8;
      // Kinds 8 and 9 gain 8 when they keep a scroll state and 6 when Code(p).append is set; run_3
      // adds only the second.
      if (Code(p).append != 0) n += 6;
    }
    return n;
  }

  private static int run_3(g p) {
    if (p == null) return 0;
    int n = p.Code_6.Code;
    if ((p.drawImage == 8) || (p.drawImage == 9)) {
      if (Code(p).append != 0) n += 6;
    }
    return n;
  }

  private static int open_3(g p) {
    if (p == null) return 0;
    int n = 0;

    if ((p.drawImage == 8) || (p.drawImage == 9)) {
      if (Code(p).append != 0) n += 3;
    }

    // The value adds up start and Code_6.run along the whole open_2 chain, so it is an offset from
    // the top ancestor.
    n += p.start + p.Code_6.run;
    if (p.open_2 != null) {
      n = n + open_3(p.open_2);
    }
    return n;
  }

  private static int read_2(g p) {
    if (p == null) return 0;
    int n = 0;

    if ((p.drawImage == 8) || (p.drawImage == 9)) {
      if (Code(p).append != 0) n += 3;
      // The scroll offset is subtracted, which gives the position as currently displayed rather
      // than within the content.
      if (p.StackMap_2 != null) n -= p.StackMap_2.append;
      n += p.paint;
    }

    n += p.sleep + p.Code_6.gc;
    if (p.open_2 != null) {
      n = n + read_2(p.open_2);
    }
    return n;
  }

  private static void read_3(g p)
  {
    // Each pass handles one node, then moves to its Code_3. Kind 9 recurses into every visible
    // child and stops, and any kind other than 8 or 9 ends the loop.
    while (true)
    {
      g s = size(p);

      if ((p == null) || (s == null))
        return;
      // The chain of selected children from the root has to reach p through containers only.
      if (s != p)
      {
        while (((s = s.Code_3) != null) && (s != p))
        {
          if ((s.drawImage != 8) && (s.drawImage != 9)) {
            s = null;
            break;
          }
        }

        if (s == null) {
          return;
        }
      }

      g cur = p;
      // Flags are read from the last to the first.
      for (int i = p.charAt; --i >= 0; )
      {
        switch (cur.gc_4[i])
        {
        case 1:
          g pc = cur;
          if (pc.size == 1)
          {
            b tile = Code_11(pc);

            pc.size = 0;
            pc.StackMap = 0;
            pc.gc = 0;
            pc.run = 0;
            pc.open = 0;
            pc.read = 0;

            pc.StackMap_4 = (pc.Code_5 = new int[0]);
            // The piece is reset and refreshed before its entry is removed, and open then runs the
            // type-3 handlers and the piece is refreshed again.
            Code_6(pc);

            Code_15(1, tile);

            open(pc);
            Code_6(pc);
          }
          break;
        case 2:
          if (!cur.StackMap_5)
            cur.paint = 0;
          break;
        case 4:
          if ((cur != null) && (cur.Code_4 != null)) {
            int[] data = new int[49];
            ((Image)cur.Code_4).getRGB(data, 0, 7, 0, 0, 7, 7);
            cur.Code_10 = Image.createRGBImage(data, 7, 7, true);
          }
          break;
        }
      }

      if ((p.drawImage != 8) && (p.drawImage != 9))
      {
        return;
      }

      if ((p != null) && (p.drawImage == 9))
      {
        for (g child = Code_13(p); child != null; child = gc_2(child))
        {
          read_3(child);
        }
        return;
      }

      p = p.Code_3;
    }
  }

  private static void size_2(g p)
  {
    while (true)
    {
      g s = size(p);

      if ((p == null) || (s == null))
        return;
      if (s == null)
      {
        return;
      }

      if (s != p)
      {
        while (((s = s.Code_3) != null) && (s != p))
        {
          if ((s.drawImage != 8) && (s.drawImage != 9)) {
            s = null;
            break;
          }
        }

        if (s == null) {
          return;
        }
      }

      g cur = p;
      for (int i = p.charAt; --i >= 0; )
      {
        switch (cur.gc_4[i])
        {
        case 4:
          if ((cur != null) && (cur.Code_4 != null)) {
            int[] data = new int[49];
            ((Image)cur.Code_4).getRGB(data, 0, 7, 0, 7, 7, 7);
            cur.Code_10 = Image.createRGBImage(data, 7, 7, true);
          }
          break;
        }
      }

      if ((p.drawImage != 8) && (p.drawImage != 9))
      {
        return;
      }

      if ((p != null) && (p.drawImage == 9))
      {
        for (g child = Code_13(p); child != null; child = gc_2(child))
        {
          size_2(child);
        }
        return;
      }

      p = p.Code_3;
    }
  }

  private static void paint(g piece) {
    g s = Code_13(piece);
    if (s != null && ((s.connection & 0x1) == 0)) s = open_2(s);
    StackMap(piece, s, true);
  }

  private static void StackMap(g start, g flagged, boolean relinkVisible)
  {
    g child = start;
    g link = flagged;

    // When there is no new selection, the old selected path below start is walked and then
    // unlinked.
    if ((start != null) && (link == null))
    {
      read_3(child.Code_3);
      child.Code_3 = null;
    }

    while ((child != null) && (link != null)) {
      // A previous selection on a different branch is walked by read_3 before Code_3 is
      // overwritten, and the loop then relinks the chain upward through open_2.
      if ((child.Code_3 != null) && (child.Code_3 != link))
      {
        read_3(child.Code_3);
      }
      child.Code_3 = link;
      link = child;
      child = child.open_2;
    }

    size_2(flagged);

    if (relinkVisible) {
      g child3 = start;
      g s;
      if ((start != null) && ((s = child3.Code_3) != null))
      {
        g walk = s;
        // Descends through kind-8 containers to the deepest selected node, so that node is the one
        // scrolled into view.
        while ((walk != null) && (walk.drawImage == 8))
        {
          if ((walk = walk.Code_3) != null)
            s = walk;
        }
        g child2 = child3;

        // Nearest enclosing node that keeps a scroll state.
        g p2 = s.open_2;

        int widget = 0;

        // Sums the positions of ancestors without a scroll state, which makes dist relative to the
        // first ancestor that has one.
        while ((p2 != null) && (p2.StackMap_2 == null))
        {
          widget += p2.sleep + p2.Code_6.gc;
          p2 = p2.open_2;
        }

        if (p2 == null)
        {
          Code_6(child2);
        } else {
          int widget2 = 0;

          if ((s.drawImage == 5) && (s.Code_9.length > 1)) {
            if ((s != null) && (s.drawImage == 5) && (s.open_3)) {
              widget2 = s.Code_10 != null ? s.Code_10.getHeight() : 11;
            }

            if (s.compareTo >= 0) {
              while (a.StackMap != null) a.Code(5);
              a.run = (s.compareTo & 0x1F);
              // The low 3 bits of compareTo give the style, bits 3 and 4 give the size, and the
              // whole 5-bit value indexes the metric caches.
              a.StackMap = Font.getFont(0, a.run & 0x7, a.run & 0x18);

              if (Code_2 != null) Code_2.setFont(a.StackMap);
              if (a.StackMap != null)
              {
                a.gc_2[a.run] = a.StackMap.getHeight();
                a.Code_3[a.run] = a.StackMap.getBaselinePosition();
              }
              else
              {
                a.gc_2[a.run] = a.Code.getHeight();
                a.Code_3[a.run] = a.Code.getBaselinePosition();
              }
              a.StackMap_3[a.run] = (a.gc_2[a.run] - a.Code_3[a.run]);
              if (a.run == a.Code_2)
              {
                a.StackMap_2 = a.gc_2[a.run];
                a.gc = a.run_2[a.run];
              }
              else
              {
                a.open = a.gc_2[a.run];
                a.read = a.run_2[a.run];
              }
            }

            if (a.Code(s.StackMap_2) > widget2) {
              widget2 = a.Code(s.StackMap_2);
            }
            // A negative lead-in reserves room for the extra lines, each measuring line height
            // plus 2. For example, with 4 lines and a line height of 10, the value is -(widget2 +
            // 2*12).
            widget2 = -(widget2 + (s.Code_9.length - 2) * (a.Code(s.StackMap_2) + 2));

            if (a.StackMap != null)
            {
              a.StackMap = null;
              if (Code_2 != null) Code_2.setFont(a.Code);
            }
          }

          int dist = widget2 + (s.sleep + s.Code_6.gc) + widget;

          // Scroll so the selected item is centred when it lies outside the visible range.
          if ((dist < p2.StackMap_2.append) || (
            widget + (s.sleep + s.Code_6.gc) + run_3(s) > p2.StackMap_2.append + p2.StackMap_2.sleep))
          {
            // The midpoint of the item's top and bottom. For example, with top 40 and bottom 60
            // the centre is 50, and with a view height of 20 the offset becomes 40.
            int center = dist + (widget + (s.sleep + s.Code_6.gc) + run_3(s) - dist >> 1);

            p2.StackMap_2.append = center - (p2.StackMap_2.sleep >> 1);
            if (p2.StackMap_2.append < 0) {
              p2.StackMap_2.append = 0;
            }
            // Clamped to the range 0 to content height minus view height. The upper check runs
            // second, so when content is shorter than the view the result can be negative.
            if (p2.StackMap_2.append > p2.StackMap_2.start - p2.StackMap_2.sleep) {
              p2.StackMap_2.append = (p2.StackMap_2.start - p2.StackMap_2.sleep);
            }
          }
          Code_6(p2);
        }
      } else {
        Code_6(child3);
      }
    }

    Code_6(start);
  }

  private static d Code_14(int runValue, b tile)
  {
    d result = null;
    // A run value of 0 or below never matches anything.
    if (runValue <= 0) {
      return null;
    }

    int idx = read.start;
    while ((--idx >= 0) &&
      ((result = read.Code_12[idx]) == null || result.run != runValue || tile != result.Code_4)) result = null;
    return result;
  }

  private static void Code(String s, String s1, b tile, h holder, int runValue, int i1, Object obj)
  {
    if (close_3) {
      return;
    }
    boolean isNewEntry = false;
    d entry;
    if ((entry = Code_14(runValue, tile)) == null) {
      entry = new d();
      isNewEntry = true;
    }

    entry.StackMap_2 = s;
    entry.Code_2 = s1;
    entry.Code_4 = tile;
    entry.run = runValue;
    entry.StackMap = -1;
    entry.Code_3 = holder;
    entry.Code_5 = null;

    // Only positive values of i1 replace -1, and only a non-null obj is stored.
    if (i1 > 0) {
      entry.StackMap = i1;
    }
    if (obj != null) {
      entry.Code_5 = obj;
    }

    // An existing entry is updated in place and keeps its position in the list.
    if (!isNewEntry)
      return;
    if (read.start == read.append)
    {
      // Grows capacity by 16 when the list is full; append holds the capacity and start holds the
      // count.
      System.arraycopy(read.Code_12, 0, read.Code_12 = new d[read.append += 16], 0, read.start);
    }

    read.Code_12[(read.start++)] = entry;
    close = 1;

    if (read.start > 0)
    {
      read.Code_12[(read.start - 1)].gc = 0;
      close = 1;
    }
  }

  private static void Code_15(int runValue, b tile)
  {
    if (close_3) {
      return;
    }
    d entry = null;

    int idx = read.start;
    while ((--idx >= 0) &&
      ((entry = read.Code_12[idx]) == null || entry.run != runValue || tile != entry.Code_4));
    if (idx < 0) {
      return;
    }

    // When the newest entry is removed, the new last entry has gc cleared and close is set, as
    // happens after an add. Removing from the middle changes neither.
    if (idx == read.start - 1)
    {
      if (read.start > 0)
      {
        read.Code_12[(--read.start)] = null;
      }

      close = 1;

      if (read.start > 0)
      {
        read.Code_12[(read.start - 1)].gc = 0;
        close = 1;
      }
    }
    else if (idx >= 0)
    {
      System.arraycopy(read.Code_12, idx + 1, read.Code_12, idx, --read.start - idx);

      read.Code_12[read.start] = null;
    }
  }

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
            style = Code_14.helper;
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
            width += Code_14.heights[3] + 2;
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
                    int[] p = new int[Code_14.widths[3] / 12 * Code_14.heights[3]];
                    Code_14.images[3].getRGB(p, 0, Code_14.widths[3] / 12, (Code_14.widths[3] / 12) * keyFrame, 0, Code_14.widths[3] / 12, Code_14.heights[3]);
                    Image img = Image.createRGBImage(p, Code_14.widths[3] / 12, Code_14.heights[3], true);

                    (cell = Code_8 = Code(2, Code_14.heights[3], 0, 1, null, null)).Code_10 = img;
                    cell.close = Code_14.heights[3];
                    cell.paint = Code_14.heights[3];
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
                    cell = Code_8 = Code(0, Code_14.heights[3], 0, 0, null, null);
                    cell.close = Code_14.heights[3];
                    cell.paint = 0;
                    StackMap(cell);
                    Code_8 = null;

                    Code(line, cell, -1);
                    Code(line, cell, true);
                    if (line.Code_3 == null) {
                        paint(line);
                    }
                }
                used += Code_14.heights[3];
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
            Code_19(0, 31, a.Code(null, Code_14, 25, new String[] { null }), 2);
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
     * Shows a dialog of the given kind with pack string text under title, for at most the given
     * seconds since the last input, then removes it from gc_4.
     */
    private static void Code_19(int kind, int text, String title, int seconds) {
        g oldGame = Code_3(0);

        g errorGame = Code_8 = Code(5, 16777215, 4, 2, null, null);

        Code_8.StackMap_6 = a.Code(null, Code_14, text, null);
        Code_8.Code_9 = new String[] { a.Code(null, Code_14, text,
                null) };
        Code_8.StackMap_4 = new int[1];
        Code_8.open_3 = false;
        Code_8.gc_5 = false;
        Code_8 = null;

        Code(oldGame, errorGame, -1);
        Code(oldGame, errorGame, true);

        if (null == oldGame.Code_3)
            paint(oldGame);
        e newEntry = Code(kind, 0, oldGame, 0, seconds, seconds, title, gc_5, null, null, 0, 0,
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
        RecordEnumeration records = null;
        ByteArrayInputStream bais = null;
        byte[] result = new byte[0];
        byte[] temp = new byte[1024];
        int bytesRead;
        try {
            store = RecordStore.openRecordStore(storeName, false);
            records = store.enumerateRecords(null, null, false);
            if (0 < records.numRecords()) {
                byte[] first = records.nextRecord();
                if (null != first) {
                    bais = new ByteArrayInputStream(first);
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
            if (null != records)
                records.destroy();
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
        RecordEnumeration records = null;
        boolean completed = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            store = RecordStore.openRecordStore(storeName, true);
            records = store.enumerateRecords(null, null, false);
            if (0 < records.numRecords())
                store.deleteRecord(records.nextRecordId());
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
            if (null != records)
                records.destroy();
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
        // With no index store, every store whose name starts with Cache/FWCache_ is deleted and an
        // empty index is created.
        if (!Code(indexFile, false)) {
            Code(new StringBuffer().append("Cache/").append("FWCache_").toString());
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
                        filename = entry.StackMap_2 = saved.StackMap_2;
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

    f() {
        super(false);
    }

    /**
     * The worker thread: takes the task in open_3 (1 application step read_3, 2 cache flush, 3
     * cache init, 4 frame loop) and frees open_3 for the next one; step 0 frees it once done.
     */
    public void run() {
        int task = open_3;
        int step = read_3;
        if (task != 1 || step != 0) {
            open_3 = -1;
        }
        switch (task) {
            case 1:
                if (step == 0) {
                    Code_12 = Display.getDisplay(Code_11);
                    String version = Code_11.getAppProperty("MIDlet-Version");
                    try {
                        if (i.isUpToDate("en", version, 0)) {
                            Code_14 = i.load(null, 0, "en", version, 0);
                        }
                    } catch (Exception ex) {
                    }
                    gc();
                    open();
                    setFullScreenMode(true);
                    Code_12.setCurrent(this);
                    open_3 = -1;
                } else if (step == 7) {
                    open_2 = false;
                    start();
                    equals = 1;
                }
                break;
            case 2:
                start();
                break;
            case 3:
                sleep();
                break;
            case 4:
                append();
                break;
        }
    }

    /**
     * Idle notice: an ownerless kind-204 dialog with pack string 32, up for at most 120 s, the time
     * after which the frame pass ends the application.
     */
    static void compareTo() {
        Code_19(204, 32, null, 120);
    }

    /**
     * A released soft key of a mode-1 command set ends its dialog.
     */
    static boolean StackMap(int key) {
        return false;
    }

    /**
     * An extra record of a type-1 pack is a skin: it is parsed from offset to the end of data into
     * the pack's theme.
     */
    static void Code(int type, i pack, byte[] data, int id, int offset) {
        pack.helper = h.parse(pack.helper, data, offset, data.length - offset);
    }
}
