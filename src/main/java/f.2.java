import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class f extends GameCanvas implements Runnable {
   private static boolean Code;

   static Graphics Code_2;

   private static String[] Code_3 = null;

   static int Code_5;

   private static int[] gc_2 = {
      -6, 9, -7, 11, -8, 13, -32, 12
   };

   private static e open;

   private static e read;

   private static e size;

   private static long Code_10;

   private static boolean read_2;

   static volatile int open_3;

   static f Code_13;

   static int size_3;

   static int paint_3;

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
            if (node.StackMap_4 != null) {
               index = node.StackMap_4[index];
            }

            Code_2.drawImage(node.Code_11[index], node.run + x + (width - node.close >> 1), y, 20);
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

                  if (node.StackMap_4 != null) {
                     index = node.StackMap_4[index];
                  }

                  Code_2.drawImage(node.Code_11[index], nextX, y, 20);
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

                  if (node.StackMap_4 != null) {
                     prevIndex = node.StackMap_4[prevIndex];
                  }

                  // Each image is drawn at its left edge, which is prevX minus the icon width.
                  Code_2.drawImage(node.Code_11[prevIndex], prevX - node.close, y, 20);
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
}
