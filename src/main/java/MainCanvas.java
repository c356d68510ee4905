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
final class MainCanvas extends GameCanvas implements Runnable {
    private static int repaintNeeded;
    private static boolean inFramePass;
    static Graphics currentGraphics;
    private static String[] inputKeyMap = null;
    private static int ignoredReleaseKey = -1;
    private static int pressedWriteIndex;
    private static int pressedReadIndex;
    private static int releasedWriteIndex;
    private static int releasedReadIndex;
    private static boolean selectKeyArmed = false;
    private static int[] pressedKeys = new int[16];
    private static int[] releasedKeys = new int[16];
    static int heldKey;
    /**
     * The long-to-int cast keeps only the low 32 bits of the clock, so this starting value can be
     * negative.
     */
    private static int lastKeyTime = ((int)System.currentTimeMillis());
    static int repeatCount;
    static int longPressKey;
    static int longPressStart;
    private static int keysActive;
    private static int lastKeyEventTime;
    private static int[] keyCodeMap = new int[]{-6, 9, -7, 11, -8, 13, -32, 12};
    private static String[] settingNames = null;
    private static byte[][] settingValues = null;
    private static boolean settingsDirty = false;
    private static Element animations = new Element();
    private static Element tabBars = new Element();
    private static Element dialogs = new Element();
    private static Element scrollingNodes = new Element();
    private static Element animatedNodes = new Element();
    private static Node nodeInProgress = null;
    private static Element softKeyStack = new Element();
    private static int passCount;
    private static int lastInputTime;
    private static int unusedCounter;
    private static int idleNoticeTime;
    private static Rect keyEvent;
    private static Element passQueue = new Element();
    private static Element screens = new Element();
    private static Element openMenus = new Element();
    private static Element menuInProgress;
    private static Element timedPopups = new Element();
    private static long lastCacheWriteTime;
    private static Element pendingCacheWrites = new Element();
    private static Element savedCacheEntries = new Element();
    private static boolean cacheFlushing;
    private static Element lockedStoreNames = new Element();
    private static boolean running;
    private static boolean paused;
    private static boolean inBackground;
    static MIDlet midlet;
    static Display display;
    /**
     * Volatile, so a value written by one thread is seen by the others without extra locking; it
     * starts at -1 and the static block sets it to -1 again.
     */
    static volatile int workerTask = -1;
    static int workerStep;
    private static int shutdownComplete;
    static MainCanvas canvas;
    private static int loadStep;
    private static boolean loadStepsDone;
    static ResourcePack resourcePack;
    static ResourcePack unusedPack;
    private static Skin unusedSkin;
    private static Skin secondUnusedSkin;
    private static Skin messageSkin;
    private static String smartIconName;
    static int screenWidth;
    static int contentAreaHeight;
    private static String[] unusedStrings;
    private static boolean softKeysFrozen;

    static {
        // each list starts with room for 16 entries
        // The capacity is set to the same 16 as the array allocated next; keep the two
        // equal if either size changes.
        animations.capacity = 16;
        animations.elements = new Element[16];
        tabBars.capacity = 16;
        tabBars.elements = new Element[16];
        dialogs.capacity = 16;
        dialogs.elements = new Element[16];
        scrollingNodes.capacity = 16;
        // scrollingNodes and animatedNodes get their 16 slots in nodes, typed Node, rather than in
        // elements.
        scrollingNodes.nodes = new Node[16];
        animatedNodes.capacity = 16;
        animatedNodes.nodes = new Node[16];
        nodeInProgress = null;
        softKeyStack.capacity = 16;
        // softKeyStack gets its slots in rects, typed Rect.
        softKeyStack.rects = new Rect[16];
        passCount = 0;
        lastInputTime = -1;
        unusedCounter = 0;
        idleNoticeTime = 0;
        keyEvent = new Rect();
        passQueue.capacity = 16;
        // passQueue gets its slots in queuedItems, typed QueueEntry.
        passQueue.queuedItems = new QueueEntry[16];
        screens.capacity = 16;
        screens.elements = new Element[16];
        openMenus.capacity = 16;
        openMenus.elements = new Element[16];
        timedPopups.capacity = 16;
        timedPopups.elements = new Element[16];
        lastCacheWriteTime = 0;
        pendingCacheWrites.capacity = 16;
        pendingCacheWrites.elements = new Element[16];
        savedCacheEntries.capacity = 16;
        savedCacheEntries.elements = new Element[16];
        cacheFlushing = false;
        lockedStoreNames.capacity = 16;
        // lockedStoreNames gets 16 String slots in strings, all null at first.
        lockedStoreNames.strings = new String[16];
        workerTask = -1;
        shutdownComplete = 0;
        smartIconName = "SmartIcon";
        // Holds 21 slots, every one null until something fills it.
        unusedStrings = new String[21];
        softKeysFrozen = false;
    }

   /**
    * Draws one node of type Node and its children, returning the node that should show a popup hint,
    * or null. The return is null when the node is null, lies wholly outside the clip, or draws no
    * popup. Type 5 skips the early clip test because its text may extend above its own box.
    */
   private static Node drawNode(Node node, boolean focused, int originX, int originY, boolean active) {
      if (node == null) {
         return null;
      }

      Node popup = null;
      int width = outerWidth(node);
      int height = outerHeight(node);
      int x = originX + (node.offsetX + node.bounds.x);
      int y = originY + (node.offsetY + node.bounds.y);
      if (node.kind != 5 && !Utils.intersectsClip(x, y, width, height)) {
         return null;
      }

      Element style = nodeStyle(node);
      switch (node.kind) {
         case 1: {
            // With a border, the content shrinks by one pixel on each side, so the border drawn at
            // x-1 and y-1 sits on the original box edge.
            if (style.capacity != 0) {
               x++;
               y++;
               width -= 2;
               height -= 2;
            }

            if (style.count != 0 && (style.capacity != 0 || focused)) {
               // keep the current clip stack aside and paint with the parent's clip
               Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
               Element saved = new Element();
               saved.capacity = 16;
               saved.rects = new Rect[16];
               saved.count = Utils.clipStack.count;
               saved.capacity = Utils.clipStack.capacity;
               saved.rects = new Rect[Utils.clipStack.capacity];
               System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
               // Emptying the live stack lets the fill reach past the node's own clip. The clip is
               // then widened by 2 pixels on every side of the last run, so a 10x10 run becomes
               // 14x14 starting at x-2, y-2.
               Utils.clipStack.count = 0;
               Utils.clipStack.capacity = 16;
               Utils.clipStack.rects = new Rect[16];
               Utils.popClip();
               if (clipRun != null) {
                  Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
               }

               currentGraphics.setColor(style.fillColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedFillColor);
               }

               currentGraphics.fillRect(x, y, width, height);
               // The saved stack must be put back, and Utils.restoreClip() called, before any further
               // drawing. Otherwise later siblings paint under the widened clip.
               Utils.clipStack = saved;
               Utils.restoreClip();
            }

            if (style.capacity != 0) {
               currentGraphics.setColor(style.borderColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedBorderColor);
               }

               switch (style.capacity) {
                  case 1:
                     currentGraphics.drawRect(x - 1, y - 1, width + 2 - 1, height + 2 - 1);
                     break;
                  case 2:
                     // Style 2 draws a rounded frame: four edges inset by 2 at their ends, then
                     // four single-pixel corner dots one pixel in from each corner.
                     currentGraphics.drawLine(x - 1 + 2, y - 1 + height + 2 - 1, x - 1 + width + 2 - 3, y - 1 + height + 2 - 1);
                     currentGraphics.drawLine(x - 1 + width + 2 - 1, y - 1 + 2, x - 1 + width + 2 - 1, y - 1 + height + 2 - 3);
                     currentGraphics.drawLine(x - 1, y - 1 + 2, x - 1, y - 1 + height + 2 - 3);
                     currentGraphics.drawLine(x - 1 + 2, y - 1, x - 1 + width + 2 - 3, y - 1);
                     currentGraphics.drawLine(x - 1 + 1, y - 1 + 1, x - 1 + 1, y - 1 + 1);
                     currentGraphics.drawLine(
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2,
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2
                     );
                     currentGraphics.drawLine(x - 1 + 1, y - 1 + height + 2 - 2, x - 1 + 1, y - 1 + height + 2 - 2);
                     currentGraphics.drawLine(x - 1 + width + 2 - 2, y - 1 + 1, x - 1 + width + 2 - 2, y - 1 + 1);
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
            Utils.pushClip(x, y, width, height);
            if (active && (node.flags & 1) != 0 && !node.hidden
               && (node.kind != 8 || node.firstChild != null || node.flexible) && node.selectedIndex != 0) {
               Element saved = new Element();
               saved.capacity = 16;
               saved.rects = new Rect[16];
               saved.count = Utils.clipStack.count;
               saved.capacity = Utils.clipStack.capacity;
               saved.rects = new Rect[Utils.clipStack.capacity];
               System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
               Utils.clipStack.count = 0;
               Utils.clipStack.capacity = 16;
               Utils.clipStack.rects = new Rect[16];
               Utils.popClip();
               Utils.resetClip(0, 0, screenWidth, contentAreaHeight);
               Utils.clipStack = saved;
               Utils.restoreClip();
            }

            int firstLine = node.firstVisible;
            // By default the text is a single line, starting at character offset node.firstVisible. In
            // multi-line mode, firstVisible is instead the index of the first visible wrapped line.
            String[] lines = new String[]{node.text.substring(firstLine)};
            if (node != null && node.kind == 1 && node.cellWidth > 1) {
               // node.lines must hold at least firstLine + 1 lines, or the copy length is zero or
               // negative. A negative length throws NegativeArraySizeException.
               lines = new String[node.lines.length - firstLine];
               System.arraycopy(node.lines, firstLine, lines, 0, node.lines.length - firstLine);
               if (node.selectedIndex != 0) {
                  drawScrollBar(node.scrollBar, x + width - 8, y, height);
               }
            }

            // The substring from node.firstVisible applies to the value returned by
            // maskedText(node), not to text. That value must be at least firstVisible characters
            // long.
            if (node != null && node.kind == 1 && node.hasCheckBox && lines[0].length() > 0) {
               lines = new String[]{maskedText(node).substring(node.firstVisible)};
            }

            if (node.fontId >= 0) {
               // Waits until any earlier font override is cleared, so that exactly one font is
               // active while this node is drawn.
               while (Utils.overrideFont != null) {
                  Utils.sleep(5);
               }

               // The low 5 bits of fontId select the font. Bits 0 to 2 are passed as the style
               // and bits 3 to 4 as the size, which covers the MIDP STYLE and SIZE constants. For
               // example, 0x09 gives style 1 with size 8.
               Utils.overrideFontIndex = node.fontId & 0x1f;
               // When no font is returned, the measurements fall back to Utils.defaultFont.
               // Utils.overrideFont stays null in that case, so the reset further down is skipped.
               Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
               if (currentGraphics != null) {
                  currentGraphics.setFont(Utils.overrideFont);
               }

               if (Utils.overrideFont != null) {
                  Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                  Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
               } else {
                  Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                  Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
               }

               // fontDescents stores the descent, computed as height minus baseline.
               Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
               if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                  Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                  Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
               } else {
                  Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                  Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
               }
            }

            // caret
            if (node.selectedIndex != 0 && node.multiTapTime == 0) {
               // The caret colour is the average of the fill and text colours. The shift binds
               // after the addition, so this is (fillColor + textColor) / 2.
               currentGraphics.setColor(style.fillColor + style.textColor >> 1);
               if (node != null && node.kind == 1 && node.cellWidth > 1) {
                  // In multi-line mode, charLines maps the caret index to its line and charColumns
                  // gives the column within that line. Each line is one font height plus 2 pixels
                  // tall.
                  currentGraphics.fillRect(
                     x + Utils.textWidth(node.lines[node.charLines[node.cursor]].substring(0, node.charColumns[node.cursor]), null),
                     y + ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2) * (node.charLines[node.cursor] - node.firstVisible),
                     2,
                     (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2
                  );
               } else {
                  // In single-line mode the caret column is cursor - firstVisible, so cursor must
                  // be at least firstVisible and no greater than firstVisible plus the line length.
                  currentGraphics.fillRect(
                     x + Utils.textWidth(lines[0].substring(0, node.cursor - node.firstVisible), null),
                     y,
                     2,
                     (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2
                  );
               }
            }

            currentGraphics.setColor(style.textColor);
            if (focused) {
               currentGraphics.setColor(style.focusedTextColor);
            }

            // No more than node.cellWidth lines are drawn, even when more lines are available.
            for (int line = 0; line < lines.length && line < node.cellWidth; line++) {
               Utils.drawText(lines[line], x, y + ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) >> 1), null);
               y += (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2;
            }

            // This pops the text clip before the font is reset.
            Utils.popClip();
            if (Utils.overrideFont != null) {
               Utils.overrideFont = null;
               if (currentGraphics != null) {
                  currentGraphics.setFont(Utils.defaultFont);
               }
            }

            // Only a text node with nonzero selectedIndex offers itself as the popup candidate.
            if (node.selectedIndex != 0) {
               return node;
            }
            break;
         }
         case 2:
            if (node.image != null) {
               // Frame number selectedIndex is located in a sprite sheet of cells cellWidth wide by
               // cellHeight tall. For example, with a 48-wide sheet and cellWidth = 16, frame 4 is
               // at column 1, row 1. The sheet must be at least cellWidth pixels wide, or the
               // division by zero throws.
               currentGraphics.drawRegion(
                  node.image,
                  node.selectedIndex % (node.image.getWidth() / node.cellWidth) * node.cellWidth,
                  node.selectedIndex / (node.image.getWidth() / node.cellWidth) * node.cellHeight,
                  node.cellWidth,
                  node.cellHeight,
                  0,
                  x,
                  y,
                  Graphics.TOP | Graphics.LEFT
               );
            }

            if (focused && style.capacity != 0) {
               Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
               Element saved = new Element();
               saved.capacity = 16;
               saved.rects = new Rect[16];
               saved.count = Utils.clipStack.count;
               saved.capacity = Utils.clipStack.capacity;
               saved.rects = new Rect[Utils.clipStack.capacity];
               System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
               Utils.clipStack.count = 0;
               Utils.clipStack.capacity = 16;
               Utils.clipStack.rects = new Rect[16];
               Utils.popClip();
               if (clipRun != null) {
                  Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
               }

               currentGraphics.setColor(style.focusedBorderColor);
               // Two nested rectangles give a focus frame 2 pixels thick outside the image.
               currentGraphics.drawRect(x - 2, y - 2, node.cellWidth + 4 - 1, node.cellHeight + 4 - 1);
               currentGraphics.drawRect(x - 1, y - 1, node.cellWidth + 2 - 1, node.cellHeight + 2 - 1);
               Utils.clipStack = saved;
               Utils.restoreClip();
            }

            if (active && (node.flags & 1) != 0 && !node.hidden && node.kind == 8 && node.firstChild == null
               && node.flexible) {
            }
            break;
         case 3: {
            if (style.capacity != 0) {
               x++;
               y++;
               width -= 2;
               height -= 2;
            }

            if (style.count != 0 && (style.capacity != 0 || focused)) {
               Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
               Element saved = new Element();
               saved.capacity = 16;
               saved.rects = new Rect[16];
               saved.count = Utils.clipStack.count;
               saved.capacity = Utils.clipStack.capacity;
               saved.rects = new Rect[Utils.clipStack.capacity];
               System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
               Utils.clipStack.count = 0;
               Utils.clipStack.capacity = 16;
               Utils.clipStack.rects = new Rect[16];
               Utils.popClip();
               if (clipRun != null) {
                  Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
               }

               currentGraphics.setColor(style.fillColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedFillColor);
               }

               currentGraphics.fillRect(x, y, width, height);
               Utils.clipStack = saved;
               Utils.restoreClip();
            }

            if (style.capacity != 0) {
               currentGraphics.setColor(style.borderColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedBorderColor);
               }

               switch (style.capacity) {
                  case 1:
                     currentGraphics.drawRect(x - 1, y - 1, width + 2 - 1, height + 2 - 1);
                     break;
                  case 2:
                     currentGraphics.drawLine(x - 1 + 2, y - 1 + height + 2 - 1, x - 1 + width + 2 - 3, y - 1 + height + 2 - 1);
                     currentGraphics.drawLine(x - 1 + width + 2 - 1, y - 1 + 2, x - 1 + width + 2 - 1, y - 1 + height + 2 - 3);
                     currentGraphics.drawLine(x - 1, y - 1 + 2, x - 1, y - 1 + height + 2 - 3);
                     currentGraphics.drawLine(x - 1 + 2, y - 1, x - 1 + width + 2 - 3, y - 1);
                     currentGraphics.drawLine(x - 1 + 1, y - 1 + 1, x - 1 + 1, y - 1 + 1);
                     currentGraphics.drawLine(
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2,
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2
                     );
                     currentGraphics.drawLine(x - 1 + 1, y - 1 + height + 2 - 2, x - 1 + 1, y - 1 + height + 2 - 2);
                     currentGraphics.drawLine(x - 1 + width + 2 - 2, y - 1 + 1, x - 1 + width + 2 - 2, y - 1 + 1);
                     break;
                  default:
                     break;
               }

               // drop-down button with a downward arrow
               currentGraphics.fillRect(x + width - 9, y, 9, height);
               currentGraphics.setColor(style.textColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedTextColor);
               }

               int arrow = 4;

               // This draws 4 rows, with widths of 7, 5, 3 and 1 pixels, centred 5 pixels in from
               // the right edge, forming a downward triangle.
               while (--arrow >= 0) {
                  currentGraphics.drawLine(
                     x + width - 5 - arrow, (height >> 1) + y - 1 + 2 - arrow, x + width - 5 + arrow, (height >> 1) + y - 1 + 2 - arrow
                  );
               }
            }

            x += 2;
            y += 2;
            width -= 4;
            height -= 4;
            Utils.pushClip(x, y, width, height);
            int index = node.selectedIndex;
            // When charLines is present it maps the visible position to the item index used for
            // the icon. The label, however, is still indexed by selectedIndex directly.
            if (node.charLines != null) {
               index = node.charLines[index];
            }

            if (node.icons != null && node.icons[index] != null) {
               currentGraphics.drawImage(node.icons[index], x, y + (height - node.cellHeight >> 1), Graphics.TOP | Graphics.LEFT);
               // After an icon, the text starts 2 pixels past the icon width (cellWidth).
               x += node.cellWidth + 2;
            }

            if (node.fontId >= 0) {
               while (Utils.overrideFont != null) {
                  Utils.sleep(5);
               }

               Utils.overrideFontIndex = node.fontId & 0x1f;
               Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
               if (currentGraphics != null) {
                  currentGraphics.setFont(Utils.overrideFont);
               }

               if (Utils.overrideFont != null) {
                  Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                  Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
               } else {
                  Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                  Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
               }

               Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
               if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                  Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                  Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
               } else {
                  Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                  Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
               }
            }

            if (node.lines != null && node.lines[node.selectedIndex] != null) {
               Utils.drawText(node.lines[node.selectedIndex], x, y + (height >> 1), null);
            }

            if (Utils.overrideFont != null) {
               Utils.overrideFont = null;
               if (currentGraphics != null) {
                  currentGraphics.setFont(Utils.defaultFont);
               }
            }

            Utils.popClip();
            break;
         }
         case 4: {
            if (style.count != 0 && (style.capacity != 0 || focused)) {
               Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
               Element saved = new Element();
               saved.capacity = 16;
               saved.rects = new Rect[16];
               saved.count = Utils.clipStack.count;
               saved.capacity = Utils.clipStack.capacity;
               saved.rects = new Rect[Utils.clipStack.capacity];
               System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
               Utils.clipStack.count = 0;
               Utils.clipStack.capacity = 16;
               Utils.clipStack.rects = new Rect[16];
               Utils.popClip();
               if (clipRun != null) {
                  Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
               }

               currentGraphics.setColor(style.fillColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedFillColor);
               }

               currentGraphics.fillRect(x, y, width, height);
               Utils.clipStack = saved;
               Utils.restoreClip();
            }

            currentGraphics.setColor(style.textColor);
            if (focused) {
               currentGraphics.setColor(style.focusedTextColor);
            }

            if (style.capacity != 0) {
               currentGraphics.setColor(style.borderColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedBorderColor);
               }

               switch (style.capacity) {
                  case 1:
                     currentGraphics.drawRect(x, y, width - 1, height - 1);
                     break;
                  case 2:
                     currentGraphics.drawLine(x + 2, y + height - 1, x + width - 3, y + height - 1);
                     currentGraphics.drawLine(x + width - 1, y + 2, x + width - 1, y + height - 3);
                     currentGraphics.drawLine(x, y + 2, x, y + height - 3);
                     currentGraphics.drawLine(x + 2, y, x + width - 3, y);
                     currentGraphics.drawLine(x + 1, y + 1, x + 1, y + 1);
                     currentGraphics.drawLine(x + width - 2, y + height - 2, x + width - 2, y + height - 2);
                     currentGraphics.drawLine(x + 1, y + height - 2, x + 1, y + height - 2);
                     currentGraphics.drawLine(x + width - 2, y + 1, x + width - 2, y + 1);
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
               currentGraphics.drawLine(x + (width >> 1) - upArrow, y + 2 + 2 - upArrow, x + (width >> 1) + upArrow, y + 2 + 2 - upArrow);
            }

            int downArrow = 4;

            while (--downArrow >= 0) {
               currentGraphics.drawLine(
                  x + (width >> 1) - downArrow, y + height - 3 - 2 + downArrow, x + (width >> 1) + downArrow, y + height - 3 - 2 + downArrow
               );
            }

            // The clip is inset by one pixel horizontally so the image strip does not cover the
            // frame.
            Utils.pushClip(x + 1, y, width - 2, height);
            y += 6;
            int index = node.selectedIndex;
            int shown = index;
            if (node.charLines != null) {
               shown = node.charLines[index];
            }

            currentGraphics.drawImage(node.icons[shown], node.multiTapTime + x + (width - node.cellWidth >> 1), y, Graphics.TOP | Graphics.LEFT);
            if (node.firstVisible == 0) {
               // Neighbours are tiled to the right in steps of icon width plus 2 pixels. When cursor
               // == 1 the index wraps around; otherwise the walk stops past the last item.
               for (int nextX = node.multiTapTime + x + (width + node.cellWidth >> 1) + 2; nextX < x + width; nextX += node.cellWidth + 2) {
                  index++;
                  if (node.cursor == 1) {
                     if (node.charLines != null) {
                        index %= node.charLines.length;
                     } else {
                        index %= node.icons.length;
                     }
                  }

                  // The end test is made on the position index before it is mapped through
                  // charLines, so the mapped value is never range-checked here.
                  if (node.charLines != null ? index >= node.charLines.length : index >= node.icons.length) {
                     break;
                  }

                  shown = index;
                  if (node.charLines != null) {
                     shown = node.charLines[index];
                  }

                  currentGraphics.drawImage(node.icons[shown], nextX, y, Graphics.TOP | Graphics.LEFT);
               }

               int prevX = node.multiTapTime + x + (width - node.cellWidth >> 1) - 2;
               int prevIndex = node.selectedIndex;

               // This mirrors the rightward walk. Adding the length before the modulo keeps the
               // wrapped index non-negative, for example (-1 + 5) % 5 = 4.
               for (; prevX > x; prevX -= node.cellWidth + 2) {
                  prevIndex--;
                  if (node.cursor == 1) {
                     if (node.charLines != null) {
                        prevIndex = (prevIndex + node.charLines.length) % node.charLines.length;
                     } else {
                        prevIndex = (prevIndex + node.icons.length) % node.icons.length;
                     }
                  }

                  if (prevIndex < 0) {
                     break;
                  }

                  shown = prevIndex;
                  if (node.charLines != null) {
                     shown = node.charLines[prevIndex];
                  }

                  // Each image is drawn at its left edge, which is prevX minus the icon width.
                  currentGraphics.drawImage(node.icons[shown], prevX - node.cellWidth, y, Graphics.TOP | Graphics.LEFT);
               }
            }

            Utils.popClip();
            break;
         }
         case 5: {
            // baseX removes the node's own offset, leaving the origin from which charLines line
            // offsets are measured.
            int baseX = x - (node.offsetX + node.bounds.x);
            if (node.fontId >= 0) {
               while (Utils.overrideFont != null) {
                  Utils.sleep(5);
               }

               Utils.overrideFontIndex = node.fontId & 0x1f;
               Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
               if (currentGraphics != null) {
                  currentGraphics.setFont(Utils.overrideFont);
               }

               if (Utils.overrideFont != null) {
                  Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                  Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
               } else {
                  Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                  Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
               }

               Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
               if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                  Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                  Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
               } else {
                  Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                  Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
               }
            }

            // For wrapped text, the first line starts after charLines[0] plus cellWidth. The block is
            // then shifted up so that its last line sits at the node's position.
            if (node.lines.length > 1) {
               x = baseX + node.charLines[0] + node.cellWidth;
               if (node != null && node.kind == 5 && node.hasCheckBox) {
                  // The check box image holds two states side by side, so its height sets the row
                  // height. Without an image, a fixed 11-pixel box is used.
                  height = node.image != null ? node.image.getHeight() : 11;
               }

               if (Utils.textHeight(node.scrollBar) > height) {
                  height = Utils.textHeight(node.scrollBar);
               }

               // Each extra line adds font height plus 2. For example, 3 lines with a 12-pixel
               // font move y up by height + 2 + 14.
               y -= height + 2 + (node.lines.length - 2) * (Utils.textHeight(node.scrollBar) + 2);
               // The whole raised block is tested against the clip. If it is hidden, the font
               // override is reset before the early return, so the font does not leak into later
               // nodes.
               if (!Utils.intersectsClip(baseX, y, width, height + 2 + (node.lines.length - 2) * (Utils.textHeight(node.scrollBar) + 2))) {
                  if (Utils.overrideFont != null) {
                     Utils.overrideFont = null;
                     if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.defaultFont);
                     }
                  }

                  return null;
               }
            }

            if (focused && style.count != 0) {
               currentGraphics.setColor(style.focusedFillColor);
            }

            if (node != null && node.kind == 5 && node.hasCheckBox) {
               if (focused && style.count != 0) {
                  currentGraphics.fillRect(x - 2, y - 2, (node.image != null ? node.image.getWidth() >> 1 : 11) + 4, height + 4);
               }

               if (node.image != null) {
                  currentGraphics.drawRegion(
                     node.image,
                     node.flexible ? node.image.getWidth() >> 1 : 0,
                     0,
                     node.image.getWidth() >> 1,
                     node.image.getHeight(),
                     0,
                     x,
                     y + (height - node.image.getHeight() >> 1),
                     Graphics.TOP | Graphics.LEFT
                  );
                  if (active && (node.flags & 1) != 0 && !node.hidden && node.kind == 8 && node.firstChild == null
                     && node.flexible) {
                  }
               } else {
                  currentGraphics.setColor(style.focusedBorderColor);
                  if (node.flexible) {
                     // Without an image, the checked state is a 9x9 fill inside the 11x11 box.
                     currentGraphics.fillRect(x + 1, y + (height - 11 >> 1) + 1, 9, 9);
                  }

                  if (style.capacity != 0) {
                     currentGraphics.setColor(style.borderColor);
                     switch (style.capacity) {
                        case 1:
                           currentGraphics.drawRect(x, y + (height - 11 >> 1), 10, 10);
                           break;
                        case 2:
                           currentGraphics.drawLine(x + 2, y + (height - 11 >> 1) + 11 - 1, x + 11 - 3, y + (height - 11 >> 1) + 11 - 1);
                           currentGraphics.drawLine(x + 11 - 1, y + (height - 11 >> 1) + 2, x + 11 - 1, y + (height - 11 >> 1) + 11 - 3);
                           currentGraphics.drawLine(x, y + (height - 11 >> 1) + 2, x, y + (height - 11 >> 1) + 11 - 3);
                           currentGraphics.drawLine(x + 2, y + (height - 11 >> 1), x + 11 - 3, y + (height - 11 >> 1));
                           currentGraphics.drawLine(x + 1, y + (height - 11 >> 1) + 1, x + 1, y + (height - 11 >> 1) + 1);
                           currentGraphics.drawLine(
                              x + 11 - 2,
                              y + (height - 11 >> 1) + 11 - 2,
                              x + 11 - 2,
                              y + (height - 11 >> 1) + 11 - 2
                           );
                           currentGraphics.drawLine(
                              x + 1,
                              y + (height - 11 >> 1) + 11 - 2,
                              x + 1,
                              y + (height - 11 >> 1) + 11 - 2
                           );
                           currentGraphics.drawLine(x + 11 - 2, y + (height - 11 >> 1) + 1, x + 11 - 2, y + (height - 11 >> 1) + 1);
                           break;
                        default:
                           break;
                     }
                  }
               }

               // Text starts after the box, plus 2 more pixels when scrolling text is present.
               x += node.image != null ? node.image.getWidth() >> 1 : 11;
               width -= node.image != null ? node.image.getWidth() >> 1 : 11;
               if (node.label != null) {
                  x += 2;
                  width -= 2;
               }

               if (focused && style.count != 0) {
                  currentGraphics.setColor(style.focusedFillColor);
               }
            }

            if (node != null && node.kind == 5 && node.marquee) {
               if (focused && style.count != 0) {
                  Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
                  Element saved = new Element();
                  saved.capacity = 16;
                  saved.rects = new Rect[16];
                  saved.count = Utils.clipStack.count;
                  saved.capacity = Utils.clipStack.capacity;
                  saved.rects = new Rect[Utils.clipStack.capacity];
                  System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
                  Utils.clipStack.count = 0;
                  Utils.clipStack.capacity = 16;
                  Utils.clipStack.rects = new Rect[16];
                  Utils.popClip();
                  if (clipRun != null) {
                     Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
                  }

                  currentGraphics.fillRect(x - 2, y - 2, width + 4, height + 4);
                  Utils.clipStack = saved;
                  Utils.restoreClip();
               }

               Utils.pushClip(x, y, width, height);
               currentGraphics.setColor(style.textColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedTextColor);
               }

               // Scrolling text is shifted left by cellHeight pixels.
               Utils.drawText(node.label, x - node.cellHeight, y + (height >> 1), node.scrollBar);
               // second copy of the scrolling text so that it wraps around
               if ((Utils.overrideFont != null ? Utils.overrideFont.stringWidth(node.label) : Utils.defaultFont.stringWidth(node.label))
                     + 8
                     - node.cellHeight
                  < width
                  && (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(node.label) : Utils.defaultFont.stringWidth(node.label)) > width) {
                  Utils.drawText(
                     node.label,
                     x - node.cellHeight + Utils.textWidth(node.label, node.scrollBar) + 8,
                     y + (height >> 1),
                     node.scrollBar
                  );
               }

               Utils.popClip();
            } else {
               if (focused && style.count != 0) {
                  currentGraphics.fillRect(
                     x - 2,
                     y - 2,
                     (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(node.lines[0]) : Utils.defaultFont.stringWidth(node.lines[0])) + 4,
                     height + 4
                  );
               }

               currentGraphics.setColor(style.textColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedTextColor);
               }

               Utils.drawText(node.lines[0], x, y + (height >> 1), node.scrollBar);
               int lineY = y + (height + 2);
               int lineHeight = Utils.textHeight(node.scrollBar);

               // The middle lines are drawn at their own charLines offsets. The first line and
               // the last line are handled separately.
               for (int line = 1; line < node.lines.length - 1; line++) {
                  if (focused && style.count != 0) {
                     Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
                     Element saved = new Element();
                     saved.capacity = 16;
                     saved.rects = new Rect[16];
                     saved.count = Utils.clipStack.count;
                     saved.capacity = Utils.clipStack.capacity;
                     saved.rects = new Rect[Utils.clipStack.capacity];
                     System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
                     Utils.clipStack.count = 0;
                     Utils.clipStack.capacity = 16;
                     Utils.clipStack.rects = new Rect[16];
                     Utils.popClip();
                     if (clipRun != null) {
                        Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
                     }

                     currentGraphics.setColor(style.focusedFillColor);
                     currentGraphics.fillRect(
                        baseX + node.charLines[line] - 2,
                        lineY - 2,
                        (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(node.lines[line]) : Utils.defaultFont.stringWidth(node.lines[line]))
                           + 4,
                        lineHeight + 4
                     );
                     currentGraphics.setColor(style.focusedTextColor);
                     Utils.clipStack = saved;
                     Utils.restoreClip();
                  }

                  Utils.drawText(node.lines[line], baseX + node.charLines[line], lineY + (lineHeight >> 1), node.scrollBar);
                  lineY += lineHeight + 2;
               }

               if (node.lines.length > 1) {
                  if (focused && style.count != 0) {
                     Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
                     Element saved = new Element();
                     saved.capacity = 16;
                     saved.rects = new Rect[16];
                     saved.count = Utils.clipStack.count;
                     saved.capacity = Utils.clipStack.capacity;
                     saved.rects = new Rect[Utils.clipStack.capacity];
                     System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
                     Utils.clipStack.count = 0;
                     Utils.clipStack.capacity = 16;
                     Utils.clipStack.rects = new Rect[16];
                     Utils.popClip();
                     if (clipRun != null) {
                        Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
                     }

                     currentGraphics.setColor(style.focusedFillColor);
                     // Only the last line adds node.offsetX on top of its charLines offset.
                     currentGraphics.fillRect(
                        baseX
                           + node.charLines[node.lines.length - 1]
                           + node.offsetX
                           - 2,
                        lineY - 2,
                        (
                              Utils.overrideFont != null
                                 ? Utils.overrideFont.stringWidth(node.lines[node.lines.length - 1])
                                 : Utils.defaultFont.stringWidth(node.lines[node.lines.length - 1])
                           )
                           + 4,
                        lineHeight + 4
                     );
                     currentGraphics.setColor(style.focusedTextColor);
                     Utils.clipStack = saved;
                     Utils.restoreClip();
                  }

                  Utils.drawText(
                     node.lines[node.lines.length - 1],
                     baseX + node.charLines[node.lines.length - 1] + node.offsetX,
                     lineY + (lineHeight >> 1),
                     node.scrollBar
                  );
               }
            }

            if (Utils.overrideFont != null) {
               Utils.overrideFont = null;
               if (currentGraphics != null) {
                  currentGraphics.setFont(Utils.defaultFont);
               }
            }
            break;
         }
         case 6:
            currentGraphics.setColor(style.borderColor);
            currentGraphics.fillRect(x - 2, y, width + 4, 1);
            break;
         case 7:
            if (style.count != 0) {
               currentGraphics.setColor(style.fillColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedFillColor);
               }

               currentGraphics.fillRect(x + 1, y + 1, width - 2, height - 2);
            }

            // progress bar filled in proportion
            if (node.cellWidth > 0) {
               currentGraphics.setColor(style.textColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedTextColor);
               }

               // The fill width is (width - 2) * cellHeight / cellWidth. For example, width 52 with
               // cellHeight 3 and cellWidth 10 gives 15 pixels. cellWidth must be positive, which
               // the guard ensures.
               currentGraphics.fillRect(x + 1, y + 1, (width - 2) * node.cellHeight / node.cellWidth, height - 2);
            }

            switch (style.capacity) {
               case 1:
                  currentGraphics.setColor(style.borderColor);
                  currentGraphics.drawRect(x, y, width - 1, height - 1);
                  break;
               case 2:
                  currentGraphics.setColor(style.borderColor);
                  currentGraphics.drawLine(x + 2, y + height - 1, x + width - 3, y + height - 1);
                  currentGraphics.drawLine(x + width - 1, y + 2, x + width - 1, y + height - 3);
                  currentGraphics.drawLine(x, y + 2, x, y + height - 3);
                  currentGraphics.drawLine(x + 2, y, x + width - 3, y);
                  currentGraphics.drawLine(x + 1, y + 1, x + 1, y + 1);
                  currentGraphics.drawLine(x + width - 2, y + height - 2, x + width - 2, y + height - 2);
                  currentGraphics.drawLine(x + 1, y + height - 2, x + 1, y + height - 2);
                  currentGraphics.drawLine(x + width - 2, y + 1, x + width - 2, y + 1);
                  break;
               default:
                  break;
            }
            break;
         case 8:
         case 9:
            // The hasCheckBox flag of the container is cleared on every draw.
            node.hasCheckBox = false;
            if (style.capacity != 0) {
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

            if (style.count != 0 && (style.capacity != 0 || focused)) {
               Rect clipRun = Utils.clipStack.rects[Utils.clipStack.count - 1];
               Element saved = new Element();
               saved.capacity = 16;
               saved.rects = new Rect[16];
               saved.count = Utils.clipStack.count;
               saved.capacity = Utils.clipStack.capacity;
               saved.rects = new Rect[Utils.clipStack.capacity];
               System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
               Utils.clipStack.count = 0;
               Utils.clipStack.capacity = 16;
               Utils.clipStack.rects = new Rect[16];
               Utils.popClip();
               if (clipRun != null) {
                  Utils.pushClip(clipRun.x - 2, clipRun.y - 2, clipRun.width + 4, clipRun.height + 4);
               }

               currentGraphics.setColor(style.fillColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedFillColor);
               }

               currentGraphics.fillRect(x, y, width, height);
               Utils.clipStack = saved;
               Utils.restoreClip();
            }

            y += 2;
            height -= 4;
            if (node.scrollBar != null) {
               // When a scroll bar is present it takes 8 pixels on the right, and the content is
               // shifted up by its scroll offset, scrollBar.capacity.
               width -= 8;
               drawScrollBar(node.scrollBar, x + width, y, height);
            }

            Utils.pushClip(x, y, width, height);
            if (node.scrollBar != null) {
               y -= node.scrollBar.capacity;
            }

            // children; the last one that asks for a popup wins
            for (Node child = firstVisibleChild(node); child != null; child = nextVisible(child)) {
               Node hit;
               // A child is drawn focused only when its bit 1 is set and either the container is
               // of type 9 or the child is the container's current child, focusedChild.
               if ((hit = drawNode(
                     child,
                     focused && (child.flags & 1) != 0 && (node != null && node.kind == 9 || child == node.focusedChild),
                     x + 2,
                     y + node.cellHeight,
                     active
                  ))
                  != null) {
                  popup = hit;
               }
            }

            Utils.popClip();
            if (style.capacity != 0) {
               currentGraphics.setColor(style.borderColor);
               if (focused) {
                  currentGraphics.setColor(style.focusedBorderColor);
               }

               // The scroll shift and width are restored so the frame surrounds the full box,
               // scroll bar included.
               if (node.scrollBar != null) {
                  y += node.scrollBar.capacity;
                  width += 8;
               }

               y -= 2;
               height += 4;
               switch (style.capacity) {
                  case 1:
                     currentGraphics.drawRect(x - 1, y - 1, width + 2 - 1, height + 2 - 1);
                     break;
                  case 2:
                     currentGraphics.drawLine(x - 1 + 2, y - 1 + height + 2 - 1, x - 1 + width + 2 - 3, y - 1 + height + 2 - 1);
                     currentGraphics.drawLine(x - 1 + width + 2 - 1, y - 1 + 2, x - 1 + width + 2 - 1, y - 1 + height + 2 - 3);
                     currentGraphics.drawLine(x - 1, y - 1 + 2, x - 1, y - 1 + height + 2 - 3);
                     currentGraphics.drawLine(x - 1 + 2, y - 1, x - 1 + width + 2 - 3, y - 1);
                     currentGraphics.drawLine(x - 1 + 1, y - 1 + 1, x - 1 + 1, y - 1 + 1);
                     currentGraphics.drawLine(
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2,
                        x - 1 + width + 2 - 2,
                        y - 1 + height + 2 - 2
                     );
                     currentGraphics.drawLine(x - 1 + 1, y - 1 + height + 2 - 2, x - 1 + 1, y - 1 + height + 2 - 2);
                     currentGraphics.drawLine(x - 1 + width + 2 - 2, y - 1 + 1, x - 1 + width + 2 - 2, y - 1 + 1);
                     break;
                  default:
                     break;
               }
            }
            break;
         default:
            break;
      }

      // A popup label is drawn here only when the node has no parent; once drawn, popup is
      // cleared, so the parent receives null and does not draw the same label again.
      if (popup != null && node.parent == null) {
         Skin hint = nodeSkin(popup);
         // Labels are grouped in blocks of 12 starting at index 4, one block per value of
         // popup.inputMode. For example, inputMode 1 uses entries 16 to 27.
         int labelBase = 4 + popup.inputMode * 12;
         // choose the label set by whether the caret follows the end of a sentence
         if (popup.inputMode == 3) {
            int afterSentence = 0;
            int end;
            // The caret position is clamped to the text length before trailing spaces are skipped.
            if ((end = popup.cursor) >= popup.text.length()) {
               end = popup.text.length();
            }

            while (end > 0 && popup.text.charAt(end - 1) == ' ') {
               end--;
            }

            // Empty text, or text ending in '.', '?', '!' or a newline, selects the second block
            // (afterSentence 1). Otherwise the first block is used.
            if (end <= 0 || new StringBuffer().append(".?!").append('\n').toString().indexOf(popup.text.charAt(end - 1)) >= 0) {
               afterSentence = 1;
            }

            labelBase = 4 + afterSentence * 12;
         }

         Element saved = new Element();
         saved.capacity = 16;
         saved.rects = new Rect[16];
         saved.count = Utils.clipStack.count;
         saved.capacity = Utils.clipStack.capacity;
         saved.rects = new Rect[Utils.clipStack.capacity];
         System.arraycopy(Utils.clipStack.rects, 0, saved.rects, 0, Utils.clipStack.count);
         // The label is drawn with an empty clip stack so it can extend beyond the node's clip.
         Utils.clipStack.count = 0;
         Utils.clipStack.capacity = 16;
         Utils.clipStack.rects = new Rect[16];
         Utils.popClip();
         if (popup.fontId >= 0) {
            while (Utils.overrideFont != null) {
               Utils.sleep(5);
            }

            Utils.overrideFontIndex = popup.fontId & 0x1f;
            Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
            if (currentGraphics != null) {
               currentGraphics.setFont(Utils.overrideFont);
            }

            if (Utils.overrideFont != null) {
               Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
               Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
            } else {
               Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
               Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
            }

            Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
            if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
               Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
               Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
            } else {
               Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
               Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
            }
         }

         int nodeY = screenY(popup);
         int nodeX = screenX(popup);
         // above the node when there is room, otherwise below it
         int boxY;
         // The label goes above the node when there is at least 6 pixels plus one line height of
         // room above it. Otherwise it goes just below the node.
         if (nodeY < 6 + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight)) {
            boxY = nodeY + outerHeight(popup);
         } else {
            boxY = nodeY - (6 + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight));
         }

         if (hint.inputHintStyle.count != 0) {
            currentGraphics.setColor(hint.inputHintStyle.fillColor);
            // The right label box is right-aligned 6 pixels inside the node's right edge and sized
            // to the text plus 4 pixels.
            currentGraphics.fillRect(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 1,
               boxY + 1,
               (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 4,
               (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 4
            );
         }

         if (hint.inputHintStyle.capacity != 0) {
            currentGraphics.setColor(hint.inputHintStyle.borderColor);
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 2,
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 1,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 3,
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 1
            );
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 1,
               boxY + 2,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 1,
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 3
            );
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode])),
               boxY + 2,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode])),
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 3
            );
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 2,
               boxY,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 3,
               boxY
            );
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 1,
               boxY + 1,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 1,
               boxY + 1
            );
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 2,
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 2,
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2
            );
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 1,
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 1,
               boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2
            );
            currentGraphics.drawLine(
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 2,
               boxY + 1,
               nodeX
                  + outerWidth(popup)
                  - 6
                  - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode]))
                  + 6
                  - 2,
               boxY + 1
            );
         }

         currentGraphics.setColor(hint.inputHintStyle.textColor);
         Utils.drawText(
            inputKeyMap[popup.inputMode],
            nodeX
               + outerWidth(popup)
               - 2
               - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(inputKeyMap[popup.inputMode]) : Utils.defaultFont.stringWidth(inputKeyMap[popup.inputMode])),
            boxY + ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) >> 1) + 3,
            null
         );
         // The left label is shown only when popup.multiTapTime is nonzero and popup.inputMode is
         // not 2. popup.multiTapKey selects the entry within the block.
         if (popup.multiTapTime != 0 && popup.inputMode != 2) {
            if (hint.inputHintStyle.count != 0) {
               currentGraphics.setColor(hint.inputHintStyle.fillColor);
               currentGraphics.fillRect(
                  nodeX + 1,
                  boxY + 1,
                  (
                        Utils.overrideFont != null
                           ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                           : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                     )
                     + 4,
                  (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 4
               );
            }

            if (hint.inputHintStyle.capacity != 0) {
               currentGraphics.setColor(hint.inputHintStyle.borderColor);
               currentGraphics.drawLine(
                  nodeX + 2,
                  boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 1,
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 3,
                  boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 1
               );
               currentGraphics.drawLine(
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 1,
                  boxY + 2,
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 1,
                  boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 3
               );
               currentGraphics.drawLine(nodeX, boxY + 2, nodeX, boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 3);
               currentGraphics.drawLine(
                  nodeX + 2,
                  boxY,
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 3,
                  boxY
               );
               currentGraphics.drawLine(nodeX + 1, boxY + 1, nodeX + 1, boxY + 1);
               currentGraphics.drawLine(
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 2,
                  boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2,
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 2,
                  boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2
               );
               currentGraphics.drawLine(
                  nodeX + 1,
                  boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2,
                  nodeX + 1,
                  boxY + (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 6 - 2
               );
               currentGraphics.drawLine(
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 2,
                  boxY + 1,
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey])
                        )
                     + 6
                     - 2,
                  boxY + 1
               );
            }

            currentGraphics.setColor(hint.inputHintStyle.textColor);
            Utils.drawText(
               inputKeyMap[labelBase + popup.multiTapKey],
               nodeX + 3,
               boxY + ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) >> 1) + 3,
               null
            );
            // highlight the current character of the label
            if (hint.inputHintStyle.count != 0) {
               currentGraphics.setColor(hint.inputHintStyle.focusedFillColor);
               // popup.multiTapIndex is the index of the highlighted character, so it must be less
               // than the label's length.
               currentGraphics.fillRect(
                  nodeX
                     + (
                           Utils.overrideFont != null
                              ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey].substring(0, popup.multiTapIndex))
                              : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey].substring(0, popup.multiTapIndex))
                        )
                     + 2,
                  boxY + 2,
                  (
                        Utils.overrideFont != null
                           ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey].substring(popup.multiTapIndex, popup.multiTapIndex + 1))
                           : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey].substring(popup.multiTapIndex, popup.multiTapIndex + 1))
                     )
                     + 1,
                  (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2
               );
            }

            currentGraphics.setColor(hint.inputHintStyle.focusedTextColor);
            Utils.drawText(
               new StringBuffer().append(inputKeyMap[labelBase + popup.multiTapKey].charAt(popup.multiTapIndex)).toString(),
               nodeX
                  + (
                        Utils.overrideFont != null
                           ? Utils.overrideFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey].substring(0, popup.multiTapIndex))
                           : Utils.defaultFont.stringWidth(inputKeyMap[labelBase + popup.multiTapKey].substring(0, popup.multiTapIndex))
                     )
                  + 3,
               boxY + ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) >> 1) + 3,
               null
            );
         }

         // The clip stack is restored and the font reset so the callers' drawing is unaffected.
         Utils.clipStack = saved;
         Utils.restoreClip();
         if (Utils.overrideFont != null) {
            Utils.overrideFont = null;
            if (currentGraphics != null) {
               currentGraphics.setFont(Utils.defaultFont);
            }
         }

         popup = null;
      }

      return popup;
   }
	private static Image renderNodeImage (Node node, boolean drawFocused)
	{
		if (node == null)
			return null;
		// The offsets are the negated corner of the node's box, the node's position plus its
		// box offset. For example, offsetX=10 with bounds.x=30 gives -40.
		int width = outerWidth (node), height = outerHeight (node), x = -(node.offsetX + node.bounds.x), y = -(node.offsetY + node.bounds.y);
		Element style = nodeStyle (node);
		Image img = Image.createImage (width, height);
		// The shared Graphics is saved here and swapped for the offscreen one. Every helper then
		// draws into the image, and the saved value is put back right after drawing, before the
		// pixel pass.
		Graphics savedGraphics = currentGraphics;
		currentGraphics = img.getGraphics ();
		currentGraphics.setFont (Utils.defaultFont);
		// magenta marks the pixels that become transparent
		if (style.count == 0)
		{
			currentGraphics.setColor (0xFF00FF);
			currentGraphics.fillRect (0, 0, width, height);
		}
		drawNode (node, true, x, y, false);
		currentGraphics = savedGraphics;
		if (style.count == 0)
		{
			int[] data = new int[width * height];
			img.getRGB (data, 0, width, 0, 0, width, height);
			// Walks the buffer backwards from the last pixel down to index 0. The alpha byte is
			// masked off before testing, so any pixel whose colour bits equal 0xFF00FF becomes
			// fully transparent, whatever alpha getRGB reported.
			for (int i = width * height; --i >= 0;)
				if ((data[i] & 0x00FFFFFF) == 0xFF00FF)
					data[i] = 0;
			// The mutable image cannot carry per-pixel alpha. It is rebuilt from the edited ARGB
			// buffer with processAlpha set to true, so the zeroed pixels stay transparent.
			img = Image.createRGBImage (data, width, height, true);
		}
		return img;
	}
	public final void paint (Graphics graphics)
	{
		// Drawing is skipped while either flag is set or another paint already holds currentGraphics.
		// currentGraphics is non-null only during a paint or an offscreen render, so this also blocks
		// re-entry.
		if (inBackground || inFramePass || currentGraphics != null)
			return;
		currentGraphics = graphics;
		graphics.setFont (Utils.defaultFont);
		// The shared clip stack is cleared and reallocated at 16 slots before each frame. Clips
		// recorded by the previous paint do not carry over.
		Utils.clipStack.count = 0;
		Utils.clipStack.capacity = 16;
		Utils.clipStack.rects = new Rect[16];
		Utils.popClip ();
		try
		{
			currentGraphics.setColor (0xFFFFFF);
			currentGraphics.fillRect (0, 0, screenWidth, contentAreaHeight);
			Element cell;
			if (screens.count > 0 &&
				(cell = screens.elements[screens.count - 1]) != null &&
				cell.content != null && cell.visible)
			{
				currentGraphics.drawImage (cell.image, 0, 0, Graphics.TOP | Graphics.LEFT);
				drawNode (cell.content, true, 0, 0, true);
			}
			for (int i = 0; i < tabBars.count; i++)
				if ((cell = tabBars.elements[i]) != null && cell.visible && cell.image != null)
				{
					currentGraphics.drawImage (cell.image, cell.textColor, cell.fillColor, Graphics.TOP | Graphics.LEFT);
					Element parentCell = cell != null && cell.selectedIndex >= 0 && cell.selectedIndex < ((Element) cell.userData).count
						? ((Element) cell.userData).elements[cell.selectedIndex] : null;
					if (parentCell != null && parentCell.visible)
						drawNode (parentCell.content, true, 0, 0, true);
					cell.fullScreen = false;
				}
			int idx = dialogs.count;
			int maxIndex = dialogs.count;
			if (maxIndex > 0)
			{
				while (--idx >= 0 && (dialogs.elements[idx].content.maxWidth != screenWidth || dialogs.elements[idx].content.cursor != contentAreaHeight));
				if (idx < 0) idx = 0;
				for (; idx < maxIndex; idx++)
				{
					Element item = dialogs.elements[idx];
					// Only the topmost entry, the last index, gets the alternate colours.
					boolean selected = idx == maxIndex - 1;
					if (item == null || item.content == null) continue;
					if (item.textColor >= 0)
					{
						// Waits until no custom font is active before switching. Another thread is
						// expected to clear Utils.overrideFont.
						while (Utils.overrideFont != null)
							Utils.sleep (5);
						// The low 5 bits select a font slot. Bits 0-2 become the style and bits
						// 3-4 the size passed to Font.getFont. For example, textColor=10 gives slot
						// 10, style 2, size 8.
						Utils.overrideFontIndex = item.textColor & 31;
						Font font = Font.getFont (Font.FACE_SYSTEM, Utils.overrideFontIndex & 0x07, Utils.overrideFontIndex & 24);
						Utils.overrideFont = font;
						if (currentGraphics != null)
							currentGraphics.setFont (font);
						if (Utils.overrideFont != null)
						{
							Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight ();
							Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition ();
						}
						else
						{
							Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight ();
							Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition ();
						}
						Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
						if (Utils.overrideFontIndex == Utils.defaultFontIndex)
						{
							Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
							Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
						}
						else
						{
							Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
							Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
						}
					}
					Skin skin = (item.skin != null ? item.skin : resourcePack.skin);
					int h = 0, w = 0, iconH = 0, iconW = 0;
					if (item.skin != null && item.skin.dialogStyle.image != null)
					{
						iconH = item.skin.dialogStyle.image.getHeight () + 4;
						iconW = item.skin.dialogStyle.image.getWidth () + 2;
						w += iconW;
					}
					w += 4;
					String[] lines = null;
					if (item.title != null)
					{
						// Text wider than the content's maxWidth minus the padding is wrapped and takes
						// the full maxWidth. Shorter text stays on one line, with 2 extra
						// pixels of padding.
						if (Utils.textWidth (item.title, null) + w > item.content.maxWidth)
						{
							lines = Utils.wrapText (item.title, '\n', item.content.maxWidth - w, item.content.maxWidth - w, true, null);
							w = item.content.maxWidth;
						}
						else
						{
							lines = new String[] {item.title};
							w += Utils.textWidth (item.title, null) + 2;
						}
						// The content height is at least 2 plus each line's height plus 2. For
						// example, 3 lines at height 12 give 2 + 3*14 = 44.
						if (iconH < (2 + lines.length * ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2)))
							iconH = (2 + lines.length * ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2));
					}
					// Centres the box horizontally, then clamps it so it starts no further right
					// than the node's left edge.
					int x = (screenWidth - w) >> 1;
					int maxX = item.content.offsetX + item.content.bounds.x;
					if (nodeStyle (item.content).capacity == 0)
						maxX -= 2;
					if (x > maxX)
						x = maxX;
					int nodeWidth = outerWidth (item.content);
					if (nodeStyle (item.content).capacity == 0)
						nodeWidth += 4;
					if (w < nodeWidth)
						w = nodeWidth;
					h = outerHeight (item.content) + iconH;
					if (nodeStyle (item.content).capacity == 0)
						h += 4;
					int y = (contentAreaHeight - h) >> 1;
					currentGraphics.setColor (skin.dialogStyle.fillColor);
					if (selected)
						currentGraphics.setColor (skin.dialogStyle.focusedFillColor);
					currentGraphics.fillRect (x, y, w, h);
					Utils.pushClip (x + 2, y + 2, w - 4, h - 4);
					int contentX = x + 2;
					if (skin.dialogStyle.image != null)
					{
						currentGraphics.drawImage (skin.dialogStyle.image, contentX, y + ((iconH - skin.dialogStyle.image.getHeight ()) >> 1), Graphics.TOP | Graphics.LEFT);
						contentX += skin.dialogStyle.image.getWidth ();
					}
					currentGraphics.setColor (skin.dialogStyle.textColor);
					if (selected)
						currentGraphics.setColor (skin.dialogStyle.focusedTextColor);
					int textAreaWidth = w - ((contentX - x) + 2);
					if (lines != null)
					{
						// The first baseline is lifted by half the total line spacing, so the
						// block of lines is vertically centred on iconH/2.
						int lineY = y + (iconH >> 1) - (lines.length - 1) * (((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2) >> 1);
						for (int i = 0; i < lines.length; i++)
						{
							Utils.drawText (lines[i], contentX + (textAreaWidth >> 1) - ((Utils.overrideFont != null ? Utils.overrideFont.stringWidth (lines[i]) : Utils.defaultFont.stringWidth (lines[i])) >> 1), lineY, null);
							lineY += (Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2;
						}
					}
					// Reads the last clip pushed by Utils.pushClip. This assumes at least one
					// clip was pushed since the stack was reset, because an empty stack makes index
					// -1 throw. Such an exception ends the whole paint through the catch below.
					Rect btn = Utils.clipStack.rects[Utils.clipStack.count - 1];
					// The clip and the custom font are reset before the node is drawn, so its
					// contents use the default font.
					Utils.popClip ();
					if (Utils.overrideFont != null)
					{
						Utils.overrideFont = null;
						if (currentGraphics != null)
							currentGraphics.setFont (Utils.defaultFont);
					}
					drawNode (item.content, true, 0, 0, true);
					if (skin.dialogStyle.capacity != 0)
					{
						currentGraphics.setColor (skin.dialogStyle.borderColor);
						if (selected)
							currentGraphics.setColor (skin.dialogStyle.focusedBorderColor);
						switch (skin.dialogStyle.capacity)
						{
							case 1: // rectangle
								// The border sits 3 pixels outside the pushed clip. drawRect
								// spans width+1 pixels, hence the -1.
								currentGraphics.drawRect (btn.x - 3, btn.y - 3, (btn.width + 6) - 1, (btn.height + 6) - 1);
								break;
							case 2: // rounded
								// The rounded style draws four edges inset by 2 from each corner,
								// then a single pixel diagonally inside each corner.
								currentGraphics.drawLine (btn.x - 3 + 2, btn.y - 3 + (btn.height + 6) - 1, btn.x - 3 + (btn.width + 6) - 3, btn.y - 3 + (btn.height + 6) - 1);
								currentGraphics.drawLine (btn.x - 3 + (btn.width + 6) - 1, btn.y - 3 + 2, btn.x - 3 + (btn.width + 6) - 1, btn.y - 3 + (btn.height + 6) - 3);
								currentGraphics.drawLine (btn.x - 3, btn.y - 3 + 2, btn.x - 3, btn.y - 3 + (btn.height + 6) - 3);
								currentGraphics.drawLine (btn.x - 3 + 2, btn.y - 3, btn.x - 3 + (btn.width + 6) - 3, btn.y - 3);
								currentGraphics.drawLine (btn.x - 3 + 1, btn.y - 3 + 1, btn.x - 3 + 1, btn.y - 3 + 1);
								currentGraphics.drawLine (btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + (btn.height + 6) - 2, btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + (btn.height + 6) - 2);
								currentGraphics.drawLine (btn.x - 3 + 1, btn.y - 3 + (btn.height + 6) - 2, btn.x - 3 + 1, btn.y - 3 + (btn.height + 6) - 2);
								currentGraphics.drawLine (btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + 1, btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + 1);
								break;
						}
					}
				}
			}
			if (timedPopups.count > 0)
				for (int i = 0; i < timedPopups.count; i++)
					if ((cell = timedPopups.elements[i]).fullScreen)
						drawNode (cell.content, true, cell.focusedTextColor, cell.tileHeight, false);
			Rect btn = null;
			Skin skin = null;
			if (softKeyStack.count > 0 && (btn = softKeyStack.rects[softKeyStack.count - 1]).x != 1 && dialogs.count > 0)
				btn = findSoftKeys (dialogs.elements[dialogs.count - 1].fillColor, dialogs.elements[dialogs.count - 1].owner);
			if (btn != null)
				skin = btn.skin;
			if (skin == null)
				skin = resourcePack.skin;
			// The current clip stack is snapshotted before the soft-key bar is drawn into a fresh
			// stack. It is restored just before Utils.restoreClip, which re-applies its top entry.
			Element oldDrawList = new Element ();
			oldDrawList.capacity = 16;
			oldDrawList.rects = new Rect[16];
			oldDrawList.count = Utils.clipStack.count;
			oldDrawList.capacity = Utils.clipStack.capacity;
			System.arraycopy (Utils.clipStack.rects, 0, oldDrawList.rects = new Rect[Utils.clipStack.capacity], 0, Utils.clipStack.count);
			Utils.clipStack.count = 0;
			Utils.clipStack.capacity = 16;
			Utils.clipStack.rects = new Rect[16];
			Utils.popClip ();
			Utils.resetClip (0, 0, screenWidth, canvas.getHeight ());
			if (skin.softKeyBarStyle.count != 0)
			{
				currentGraphics.setColor (skin.softKeyBarStyle.fillColor);
				currentGraphics.fillRect (0, contentAreaHeight, screenWidth, canvas.getHeight () - contentAreaHeight);
			}
			if (skin.softKeyBarStyle.image != null)
				currentGraphics.drawImage (skin.softKeyBarStyle.image, (screenWidth - skin.softKeyBarStyle.image.getWidth ()) >> 1, contentAreaHeight, Graphics.TOP | Graphics.LEFT);
			if (skin.softKeyBarStyle.capacity != 0)
			{
				currentGraphics.setColor (skin.softKeyBarStyle.borderColor);
				switch (skin.softKeyBarStyle.capacity)
				{
					case 1: // rectangle
						currentGraphics.drawRect (0, contentAreaHeight, screenWidth - 1, (canvas.getHeight () - contentAreaHeight) - 1);
						break;
					case 2: // rounded
						currentGraphics.drawLine (2, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 1, screenWidth - 3, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 1);
						currentGraphics.drawLine (screenWidth - 1, contentAreaHeight + 2, screenWidth - 1, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 3);
						currentGraphics.drawLine (0, contentAreaHeight + 2, 0, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 3);
						currentGraphics.drawLine (2, contentAreaHeight, screenWidth - 3, contentAreaHeight);
						currentGraphics.drawLine (1, contentAreaHeight + 1, 1, contentAreaHeight + 1);
						currentGraphics.drawLine (screenWidth - 2, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 2, screenWidth - 2, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 2);
						currentGraphics.drawLine (1, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 2, 1, contentAreaHeight + (canvas.getHeight () - contentAreaHeight) - 2);
						currentGraphics.drawLine (screenWidth - 2, contentAreaHeight + 1, screenWidth - 2, contentAreaHeight + 1);
						break;
				}
			}
			if (btn != null)
			{
				if (btn.leftLabel != null)
				{
					currentGraphics.setColor (skin.softKeyBarStyle.textColor);
					// Bit 9 of the mask means the button's y selects the left soft label for the
					// alternate text colour. Bit 11 does the same for the right label.
					if (((1 << btn.y) & 0x200) != 0)
						currentGraphics.setColor (skin.softKeyBarStyle.focusedTextColor);
					Utils.drawText (btn.leftLabel, 1, contentAreaHeight + ((canvas.getHeight () - contentAreaHeight) >> 1), null);
				}
				if (btn.rightLabel != null)
				{
					currentGraphics.setColor (skin.softKeyBarStyle.textColor);
					if (((1 << btn.y) & 0x800) != 0)
						currentGraphics.setColor (skin.softKeyBarStyle.focusedTextColor);
					Utils.drawText (btn.rightLabel, screenWidth - (Utils.overrideFont != null ? Utils.overrideFont.stringWidth (btn.rightLabel) : Utils.defaultFont.stringWidth (btn.rightLabel)) - 1, contentAreaHeight + ((canvas.getHeight () - contentAreaHeight) >> 1), null);
				}
			}
			Utils.clipStack = oldDrawList;
			Utils.restoreClip ();
			if (openMenus.count > 0)
				for (int i = 0; i < openMenus.count; i++)
					if ((cell = openMenus.elements[i]).visible)
						drawNode (cell.content, true, cell.fillColor, cell.focusedBorderColor, true);
			// Overlay images are drawn from last to first, so the lower indices end up on top.
			for (int i = animations.count - 1; i >= 0; i--)
				if ((cell = animations.elements[i]) != null && cell.image != null)
					currentGraphics.drawImage (cell.image, cell.fillColor, cell.focusedBorderColor, cell.focusedTextColor);
		}
		catch (Exception ex)    {}
		catch (Error er)        {}
		currentGraphics = null;
	}
	private static void drawScrollBar (Element scrollBar, int x, int y, int height)
	{
		if (scrollBar == null)
			return;
		final int barWidth = 6;
		if (scrollBar.parent.count != 0)
		{
			currentGraphics.setColor (scrollBar.parent.fillColor);
			currentGraphics.fillRect (x, y, 6, height);
		}
		if (scrollBar.parent.capacity != 0)
		{
			currentGraphics.setColor (scrollBar.parent.borderColor);
			switch (scrollBar.parent.capacity)
			{
				case 1: // rectangle
					currentGraphics.drawRect (x, y, barWidth - 1, height - 1);
					break;
				case 2: // rounded
					currentGraphics.drawLine (x + 2, y + height - 1, x + barWidth - 3, y + height - 1);
					currentGraphics.drawLine (x + barWidth - 1, y + 2, x + barWidth - 1, y + height - 3);
					currentGraphics.drawLine (x, y + 2, x, y + height - 3);
					currentGraphics.drawLine (x + 2, y, x + barWidth - 3, y);
					currentGraphics.drawLine (x + 1, y + 1, x + 1, y + 1);
					currentGraphics.drawLine (x + barWidth - 2, y + height - 2, x + barWidth - 2, y + height - 2);
					currentGraphics.drawLine (x + 1, y + height - 2, x + 1, y + height - 2);
					currentGraphics.drawLine (x + barWidth - 2, y + 1, x + barWidth - 2, y + 1);
					break;
			}
		}
		int thumbLength = 0;
		// The thumb length is borderColor scaled to the track height of height-2, with a minimum of 1
		// pixel. scrollBar.count must be non-zero or the division throws.
		if ((thumbLength = (scrollBar.borderColor * (height - 2) / scrollBar.count)) == 0)
			thumbLength = 1;
		// The thumb start is capacity scaled to the same track, plus 1 for the top border. For
		// example, capacity 5, count 20 and height 42 give 11.
		int thumbY = (scrollBar.capacity * (height - 2) / scrollBar.count) + 1;
		currentGraphics.setColor (scrollBar.parent.focusedTextColor);
		currentGraphics.fillRect (x + 1, y + thumbY, barWidth - 2, thumbLength);
		currentGraphics.setColor (scrollBar.parent.focusedBorderColor);
		// A light top and left edge plus a dark bottom and right edge give the 4-pixel-wide thumb
		// a bevel.
		currentGraphics.drawLine (x + 1, y + thumbY, x + 1 + barWidth - 3, y + thumbY);
		currentGraphics.drawLine (x + 1, y + thumbY, x + 1, y + thumbY + 1 + thumbLength - 3);
		currentGraphics.setColor (scrollBar.parent.focusedFillColor);
		currentGraphics.drawLine (x + 1, y + thumbY + thumbLength - 1, x + 1 + barWidth - 3, y + thumbY + thumbLength - 1);
		currentGraphics.drawLine (x + 4, y + thumbY + 1, x + 4, y + thumbY + 1 + thumbLength - 2);
	}
    // pairs of raw key code and mapped key

    // renders the tab strip of a tab bar into its cached image
    private static void renderTabStrip(Element bar) {
        int width;
        // The width clamp is plain arithmetic on bar.focusedFillColor. For example, with
        // screenWidth = 240 and bar.focusedFillColor = 16777215 + 10, width becomes 240 - 10 = 230.
        // A bar.focusedFillColor of 240 or less is used unchanged.
        if ((width = bar.focusedFillColor) > screenWidth) {
            width = screenWidth - (bar.focusedFillColor - 16777215);
        }
        int top = bar.focusedBorderColor;
        Element selected = bar != null && bar.selectedIndex >= 0 && bar.selectedIndex < ((Element) bar.userData).count
                ? ((Element) bar.userData).elements[bar.selectedIndex] : null;
        Image image = Image.createImage(width, bar.focusedBorderColor + 2 + bar.tabHeight);
        // The shared Graphics is pointed at the off-screen image while the strip is drawn, so
        // every helper that paints through currentGraphics lands in the image. It is put back before
        // returning, and the recursive call further down relies on that.
        Graphics saved = currentGraphics;
        (currentGraphics = image.getGraphics()).setFont(Utils.defaultFont);
        // Any font override is awaited first so the font reset below starts from a clean state.
        while (Utils.overrideFont != null) {
            Utils.sleep(5);
        }
        Utils.overrideFontIndex = 0;
        // With overrideFontIndex = 0, both style and size masks give 0, so this picks the default
        // plain, medium font. Its height and baseline are cached per style slot.
        Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
        if (currentGraphics != null) {
            currentGraphics.setFont(Utils.overrideFont);
        }
        if (Utils.overrideFont != null) {
            Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
        } else {
            Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
        }
        Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
        if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
            Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
            Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
        } else {
            Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
            Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
        }
        Skin skin;
        // The strip background is filled only when the bar's skin enables it (a nonzero
        // tabStyle.count). Otherwise the image keeps its initial contents.
        if ((skin = skinOrDefault(bar)).tabStyle.count != 0) {
            currentGraphics.setColor(skin.tabStyle.fillColor);
            currentGraphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        }
        int lineColor = -1;
        if (selected != null && bar.count == 0) {
            // keep the selected tab inside the visible area
            if (selected.count < 5) {
                bar.scrollX += selected.count - 5;
            }
            if (selected.count + selected.borderColor > width - 5) {
                bar.scrollX += selected.count + selected.borderColor - (width - 5);
            }
            Skin selectedSkin;
            if ((selectedSkin = resolveSkin(selected)).tabStyle.capacity != 0) {
                currentGraphics.setColor(lineColor = selectedSkin.tabStyle.focusedBorderColor);
                // The baseline runs from the left edge up to the scrolled start of the strip, in
                // the selected tab's line colour. lineColor also records that the rest of the
                // baseline must be drawn.
                currentGraphics.drawLine(0, top + bar.tabHeight + 1, -bar.scrollX - 1, top + bar.tabHeight + 1);
            }
        }
        if (bar.count == 0) {
            // tab.count is rewritten on every pass, so positions always reflect the current scroll
            // offset. Tabs that are not visible (visible false) take no space.
            int x = 0 - bar.scrollX;
            int count = ((Element) bar.userData).count;
            Utils.pushClip(0, 0, width, contentAreaHeight);
            for (int index = 0; index < count; index++) {
                Element tab;
                if ((tab = bar != null && index >= 0 && index < ((Element) bar.userData).count ? ((Element) bar.userData).elements[index] : null)
                        != null && tab.visible) {
                    Skin tabSkin = resolveSkin(tab);
                    tab.count = x;
                    // Tabs entirely outside 0..width are not painted, but they still
                    // advance x so later tabs stay in place.
                    if (x <= width && x + tab.borderColor >= 0) {
                        // unselected tabs are drawn one pixel lower
                        int offset = index == bar.selectedIndex ? 0 : 1;
                        if (tabSkin.tabStyle.count != 0) {
                            currentGraphics.setColor(tabSkin.tabStyle.fillColor);
                            if (tab == selected) {
                                currentGraphics.setColor(tabSkin.tabStyle.focusedFillColor);
                            }
                            currentGraphics.fillRect(x + 1, top + 1 + offset, tab.borderColor - 2, bar.tabHeight + 1);
                        }
                        Utils.pushClip(x + 3, top + 1 + offset, tab.borderColor - 6, bar.tabHeight);
                        if (tab.title != null) {
                            currentGraphics.setColor(tabSkin.tabStyle.textColor);
                            if (tab == selected) {
                                currentGraphics.setColor(tabSkin.tabStyle.focusedTextColor);
                            }
                            Utils.drawText(tab.title, x + 1 + 2, top + 1 + offset + (bar.tabHeight >> 1), null);
                        }
                        Utils.popClip();
                        if (tabSkin.tabStyle.capacity != 0) {
                            currentGraphics.setColor(tabSkin.tabStyle.borderColor);
                            if (tab == selected) {
                                currentGraphics.setColor(tabSkin.tabStyle.focusedBorderColor);
                            }
                            // The eight lines draw a rounded outline: four edges with their corners
                            // cut, then single-pixel corner dots. bar.tabHeight + 5 is the tab's
                            // drawn height.
                            currentGraphics.drawLine(x + 2, top + offset + bar.tabHeight + 5 - 1, x + tab.borderColor - 3,
                                    top + offset + bar.tabHeight + 5 - 1);
                            currentGraphics.drawLine(x + tab.borderColor - 1, top + offset + 2, x + tab.borderColor - 1,
                                    top + offset + bar.tabHeight + 5 - 3);
                            currentGraphics.drawLine(x, top + offset + 2, x, top + offset + bar.tabHeight + 5 - 3);
                            currentGraphics.drawLine(x + 2, top + offset, x + tab.borderColor - 3, top + offset);
                            currentGraphics.drawLine(x + 1, top + offset + 1, x + 1, top + offset + 1);
                            currentGraphics.drawLine(x + tab.borderColor - 2, top + offset + bar.tabHeight + 5 - 2, x + tab.borderColor - 2,
                                    top + offset + bar.tabHeight + 5 - 2);
                            currentGraphics.drawLine(x + 1, top + offset + bar.tabHeight + 5 - 2, x + 1, top + offset + bar.tabHeight + 5 - 2);
                            currentGraphics.drawLine(x + tab.borderColor - 2, top + offset + 1, x + tab.borderColor - 2, top + offset + 1);
                        }
                        // Unselected tabs get the baseline under them, which leaves the selected
                        // tab visually open toward the content.
                        if (index != bar.selectedIndex && lineColor >= 0) {
                            currentGraphics.setColor(lineColor);
                            currentGraphics.drawLine(x, top + 1 + bar.tabHeight, x + tab.borderColor - 1, top + 1 + bar.tabHeight);
                        }
                        x += tab.borderColor;
                    } else {
                        x += tab.borderColor;
                    }
                }
            }
            Utils.popClip();
            // x is capped at the visible width, so the trailing baseline never starts beyond the
            // image.
            if (width < x) {
                x = width;
            }
            if (lineColor >= 0 && x < screenWidth) {
                currentGraphics.setColor(lineColor);
                currentGraphics.drawLine(x, top + 1 + bar.tabHeight, x + (screenWidth - x) - 1, top + 1 + bar.tabHeight);
            }
        }
        // Mode 1 bars draw their content at the strip's top instead of tabs.
        if (bar.count == 1 && bar.content != null) {
            drawNode(bar.content, true, 0, top, true);
        }
        if (Utils.overrideFont != null) {
            Utils.overrideFont = null;
            if (currentGraphics != null) {
                currentGraphics.setFont(Utils.defaultFont);
            }
        }
        currentGraphics = saved;
        bar.image = image;
        // If the selected tab still ends past the right margin after drawing, the offset and its
        // start are corrected and the strip is rendered once more. The recursion stops when the
        // tab fits.
        if (selected != null && selected.count + selected.borderColor > width - 5) {
            bar.scrollX += width - 5 - (selected.count + selected.borderColor);
            selected.count -= width - 5 - (selected.count + selected.borderColor);
            renderTabStrip(bar);
        }
        // The bar is flagged after the image is stored, so a reader never sees the flag with a
        // stale image.
        bar.fullScreen = true;
    }

    // fills the {n} placeholders of the key help text from the MIYO-KeyMap property
    private static void loadKeyTables() {
        String text = resourcePack.strings[resourcePack.groupOffsets[resourcePack.currentGroup] + 5];
        String[] keys;
        // The entries of the property are separated by '|'. The loop runs from the highest index
        // down, replacing each "{n}" with entry n.
        int index = (keys = Utils.splitLines(Utils.urlDecode(midlet.getAppProperty("MIYO-KeyMap")), '|', -1, -1, false, null)).length;
        while (--index >= 0) {
            int at;
            String mark = "{" + index + "}";
            while ((at = text.indexOf(mark)) >= 0) {
                // The placeholder is skipped whole, braces and all its digits.
                text = text.substring(0, at) + keys[index] + text.substring(at + mark.length());
            }
        }
        // The finished text is split on '|' again into separate help lines.
        inputKeyMap = Utils.splitLines(text, '|', -1, -1, false, null);
    }

    // next pressed key from the queue, -1 when empty
    private static int nextPressedKey() {
        if (pressedWriteIndex == pressedReadIndex) {
            return -1;
        }
        pressedReadIndex = pressedReadIndex + 1 & 0xf;
        return pressedKeys[pressedReadIndex];
    }

    // next released key from the queue, -1 when empty
    private static int nextReleasedKey() {
        if (releasedWriteIndex == releasedReadIndex) {
            return -1;
        }
        releasedReadIndex = releasedReadIndex + 1 & 0xf;
        return releasedKeys[releasedReadIndex];
    }

    /**
     * Mapping order matters. The explicit table is checked first, scanning pairs from the end.
     * Then negative codes go through getGameAction. Digits '0'..'9' (48..57) become 17..26, for
     * example '5' (53) gives 22. '*' (42) becomes 27, '#' (35) becomes 28, and anything else is
     * returned unchanged.
     */
    private static int mapKeyCode(int keyCode) {
        int index = keyCodeMap.length;
        while (true) {
            index -= 2;
            if (index < 0) {
                break;
            }
            if (keyCodeMap[index] == keyCode) {
                return keyCodeMap[index + 1];
            }
        }
        if (keyCode < 0) {
            return canvas.getGameAction(keyCode);
        }
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            return keyCode + 17 - Canvas.KEY_NUM0;
        }
        if (keyCode == Canvas.KEY_STAR) {
            return 27;
        }
        if (keyCode == Canvas.KEY_POUND) {
            return 28;
        }
        return keyCode;
    }

    public final void keyPressed(int keyCode) {
        int key = mapKeyCode(keyCode);
        pressedWriteIndex = pressedWriteIndex + 1 & 0xf;
        pressedKeys[pressedWriteIndex] = key;
        heldKey = key;
        lastKeyTime = (int) System.currentTimeMillis();
        // longPressStart keeps the time the current key was first pressed, for hold detection.
        // Pressing a different key restarts it.
        if (key != longPressKey) {
            longPressStart = 0;
            longPressKey = -1;
        }
        if (longPressStart == 0) {
            longPressStart = (int) System.currentTimeMillis();
            longPressKey = key;
        }
        lastKeyEventTime = (int) System.currentTimeMillis();
        keysActive = 1;
    }

    public final void keyReleased(int keyCode) {
        int key;
        // A release of the key stored in ignoredReleaseKey is swallowed once and ignoredReleaseKey
        // goes back to -1. Any other release is queued and cancels hold tracking.
        if ((key = mapKeyCode(keyCode)) != ignoredReleaseKey) {
            releasedWriteIndex = releasedWriteIndex + 1 & 0xf;
            releasedKeys[releasedWriteIndex] = key;
            // Clearing heldKey only when it matches means releasing an older key does not cancel
            // the held state of a newer one.
            if (key == heldKey) {
                repeatCount = 0;
                heldKey = 0;
            }
            longPressStart = 0;
            longPressKey = -1;
            lastKeyEventTime = (int) System.currentTimeMillis();
            keysActive = 1;
            return;
        }
        ignoredReleaseKey = -1;
    }

    // loads the stored records from IT5.dat
    private static void loadSettings() {
        int pos = 0;
        storeExists("IT5.dat", true);
        byte[] data;
        if ((data = readStore("IT5.dat", 0, -1)) == null) {
            return;
        }
        while (pos < data.length) {
            int nameLength = data[pos++] & 0xff | (data[pos++] & 0xff) << 8;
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
            putSetting(name, value);
            pos += valueLength;
        }
    }

    // writes all records back to IT5.dat
    private static void saveSettings() {
        if (settingNames == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (int index = 0; index < settingNames.length; index++) {
            if (settingNames[index] != null) {
                byte[] nameBytes = null;
                try {
                    nameBytes = settingNames[index].getBytes("UTF-8");
                } catch (Exception ex) {}
                if (nameBytes != null) {
                    stream.write(nameBytes.length & 0xff);
                    stream.write(nameBytes.length >> 8 & 0xff);
                    stream.write(nameBytes, 0, nameBytes.length);
                    stream.write(settingValues[index].length & 0xff);
                    stream.write(settingValues[index].length >> 8 & 0xff);
                    stream.write(settingValues[index].length >> 16 & 0xff);
                    // >>> makes the top byte an unsigned shift. write() keeps only the low 8 bits
                    // in any case.
                    stream.write(settingValues[index].length >>> 24);
                    stream.write(settingValues[index], 0, settingValues[index].length);
                }
            }
        }
        writeStore("IT5.dat", stream.toByteArray(), 0);
    }

    // stores a record under the given name, replacing an existing one
    private static void putSetting(String name, byte[] value) {
        if (settingNames == null) {
            settingNames = new String[0];
        }
        if (settingValues == null) {
            settingValues = new byte[0][];
        }
        int index = settingNames.length;
        while (--index >= 0 && (settingNames[index] == null || !settingNames[index].equals(name))) {}
        if (index < 0) {
            String[] names = new String[settingNames.length + 1];
            System.arraycopy(settingNames, 0, names, 0, settingNames.length);
            settingNames = names;
            byte[][] values = new byte[settingValues.length + 1][];
            System.arraycopy(settingValues, 0, values, 0, settingValues.length);
            settingValues = values;
            index = settingNames.length - 1;
        }
        settingNames[index] = name;
        settingValues[index] = value;
    }

    // reads a stored int record; a missing one is created with the default value
    private static int readIntSetting(String name, int defaultValue) {
        byte[] defaultBytes = new byte[4];
        for (int index = 0; index < defaultBytes.length; index++) {
            defaultBytes[index] = (byte) (defaultValue >> (index << 3));
        }
        byte[] data = null;
        boolean found = false;
        if (settingNames != null) {
            int index = settingNames.length;
            while (--index >= 0 && (settingNames[index] == null || !settingNames[index].equals(name))) {}
            if (index >= 0) {
                data = settingValues[index];
                found = true;
            }
        }
        if (!found) {
            putSetting(name, defaultBytes);
            settingsDirty = true;
            data = defaultBytes;
        }
        // The read assumes the stored value has at least 4 bytes.
        return data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
    }

    /**
     * Without an explicit parent, the new scroll state takes the scroll bar style of the current skin.
     */
    static Element createScrollState(Node content, Element barStyle) {
        Element scroll = new Element();
        if (barStyle != null) {
            scroll.parent = barStyle;
        } else {
            scroll.parent = resourcePack.skin.scrollBarStyle;
        }
        scroll.content = content;
        return scroll;
    }

    // advances the running animations and finishes the expired ones
    private static void updateAnimations(boolean keyWasPressed) {
        int count = animations.count;
        while (--count >= 0) {
            Element anim;
            if ((anim = animations.elements[count]) != null) {
                int elapsed = (int) System.currentTimeMillis() - anim.tabHeight;
                // When keyWasPressed is set, animations flagged visible are finished at once instead of
                // advancing.
                if ((anim.visible && !keyWasPressed || !anim.visible) && elapsed < anim.focusedFillColor) {
                    anim.animationValues[2] = (anim.animationValues[1] - anim.animationValues[0]) * elapsed / anim.focusedFillColor + anim.animationValues[0];
                    switch (anim.capacity) {
                        case 0:
                            anim.image = Utils.rotateImage(anim.pixels, anim.borderColor, anim.textColor, anim.animationValues[2]);
                            continue;
                        case 1:
                            anim.image = Utils.applyAlpha(anim.pixels, anim.borderColor, anim.textColor, anim.animationValues[2]);
                            continue;
                        case 2:
                            anim.animationValues[5] = (anim.animationValues[4] - anim.animationValues[3]) * elapsed / anim.focusedFillColor
                                    + anim.animationValues[3];
                            anim.image = Utils.scaleImage(anim.pixels, anim.borderColor, anim.textColor, anim.animationValues[2], anim.animationValues[5]);
                            continue;
                        case 3:
                            anim.animationValues[6] = (anim.animationValues[5] - anim.animationValues[4]) * elapsed / anim.focusedFillColor
                                    + anim.animationValues[4];
                            anim.fillColor = anim.animationValues[3] + anim.animationValues[2];
                            anim.focusedBorderColor = anim.animationValues[7] + anim.animationValues[6];
                            continue;
                        default:
                            continue;
                    }
                }
                switch (anim.count) {
                    case 1:
                        showWindow(anim.parent);
                        break;
                    case 2:
                        releaseSoftKeys(anim.parent);
                        break;
                    case 3:
                        startPopupTimer(anim.parent);
                        break;
                    case 4:
                        closePopup(anim.parent);
                        break;
                    default:
                        break;
                }
                repaintNeeded = 1;
                if (anim != null) {
                    anim.pixels = null;
                    anim.animationValues = null;
                    anim.rect = null;
                    int index = animations.count;
                    while (--index >= 0 && animations.elements[index] != anim) {}
                    if (index >= 0) {
                        // After removal the freed last slot is cleared, so count always counts the
                        // live entries.
                        animations.count--;
                        System.arraycopy(animations.elements, index + 1, animations.elements, index,
                                animations.count - index);
                        animations.elements[animations.count] = null;
                    }
                }
            }
        }
    }

    /**
     * The same end actions as the animation list, for immediate use. It always returns null and
     * requests a repaint through repaintNeeded.
     */
    private static Element runWindowAction(int action, Element window) {
        switch (action) {
            case 1:
                showWindow(window);
                break;
            case 2:
                releaseSoftKeys(window);
                break;
            case 3:
                startPopupTimer(window);
                break;
            case 4:
                closePopup(window);
                break;
            default:
                break;
        }
        repaintNeeded = 1;
        return null;
    }

    /**
     * A window's own skin wins over its parent's. The parent falls back to the global skin.
     */
    private static Skin resolveSkin(Element window) {
        Skin skin = skinOrDefault(window.parent);
        if (window.skin != null) {
            skin = window.skin;
        }
        return skin;
    }

    private static Skin skinOrDefault(Element window) {
        if (window != null && window.skin != null) {
            return window.skin;
        }
        return resourcePack.skin;
    }

    // moves the tab selection of a tab bar according to a navigation event
    private static Rect navigateTabs(Element bar, Rect event) {
        if (bar != null && bar.visible) {
            Element selected;
            if ((selected = bar != null && bar.selectedIndex >= 0 && bar.selectedIndex < ((Element) bar.userData).count
                    ? ((Element) bar.userData).elements[bar.selectedIndex] : null) != null) {
                event = handleNodeEvent(selected.content, event);
            }
            if ((1 << event.y & 0x400000a4) != 0) {
                if (bar.count == 1) {
                    event = handleNodeEvent(bar.content, event);
                    bar.selectedIndex = findById(102, bar.content, null).selectedIndex;
                }
                int index = bar.selectedIndex;
                // previous visible tab
                if ((1 << event.y & 4) != 0 && index > 0) {
                    Element tab;
                    do {
                        index--;
                        if ((tab = bar != null && index >= 0 && index < ((Element) bar.userData).count
                                ? ((Element) bar.userData).elements[index] : null) == null) {
                            index = bar.selectedIndex;
                            break;
                        }
                    } while (!tab.visible);
                }
                // first visible tab
                if ((1 << event.y & 0x40000000) != 0) {
                    index = 0;
                    while (true) {
                        Element tab;
                        if ((tab = bar != null && index >= 0 && index < ((Element) bar.userData).count
                                ? ((Element) bar.userData).elements[index] : null) == null) {
                            index = bar.selectedIndex;
                            break;
                        }
                        if (tab.visible) {
                            break;
                        }
                        index++;
                    }
                }
                // next visible tab
                if ((1 << event.y & 0x20) != 0) {
                    Element tab;
                    do {
                        index++;
                        if ((tab = bar != null && index >= 0 && index < ((Element) bar.userData).count
                                ? ((Element) bar.userData).elements[index] : null) == null) {
                            index = bar.selectedIndex;
                            break;
                        }
                    } while (!tab.visible);
                }
                // last visible tab
                if ((1 << event.y & 0x80) != 0) {
                    int last = ((Element) bar.userData).count - 1;
                    Element tab;
                    while (true) {
                        if ((tab = bar != null && last >= 0 && last < ((Element) bar.userData).count
                                ? ((Element) bar.userData).elements[last] : null) == null) {
                            last = bar.selectedIndex;
                            break;
                        }
                        if (tab.visible) {
                            break;
                        }
                        last--;
                    }
                    // event.y briefly carries the target index, which is then copied into index.
                    event.y = last;
                    int barWidth;
                    if ((barWidth = bar.focusedFillColor) > screenWidth) {
                        barWidth = screenWidth - (bar.focusedFillColor - 16777215);
                    }
                    // A last tab beyond the visible width scrolls the strip so that its right edge
                    // meets the right border.
                    if (tab != null && tab.count > barWidth) {
                        bar.scrollX += tab.count + tab.borderColor - barWidth;
                        tab.count = barWidth - tab.borderColor;
                    }
                    index = event.y;
                }
                Element tab;
                if ((tab = bar != null && index >= 0 && index < ((Element) bar.userData).count ? ((Element) bar.userData).elements[index] : null)
                        != null && tab != selected) {
                    bar.selectedIndex = index;
                    if (selected != null) {
                        blurPath(selected.content);
                    }
                    if (tab != null) {
                        focusPath(tab.content);
                    }
                    renderTabStrip(bar);
                }
                event.y = -1;
            }
            return event;
        }
        return event;
    }

    private static Element createDialog(int kind, int style, Node content, int height, int timeoutSeconds, int limitSeconds, String title, Skin skin,
            String leftLabel, String rightLabel, int minWidth, int minHeight, Owner listener, Object data) {
        Element window;
        (window = new Element()).focusedTextColor = 0;
        window.skin = skin;
        window.owner = null;
        window.focusedBorderColor = 0;
        // The creation stamp is masked to stay non-negative even after the millisecond counter
        // wraps past the int range.
        window.fillColor = (int) System.currentTimeMillis() & 0x7fffffff;
        window.textColor = -1;
        Utils.sleep(1);
        window.count = timeoutSeconds;
        window.borderColor = limitSeconds;
        window.capacity = kind;
        window.title = title;
        window.leftLabel = leftLabel;
        window.rightLabel = rightLabel;
        // Content already tagged with the current contentAreaHeight marks the window as full screen.
        if (content != null && content.cursor == contentAreaHeight) {
            window.fullScreen = true;
        }
        setWindowContent(window, content);
        repaintNeeded = 1;
        return window;
    }


    private static void setWindowContent(Element window, Node content) {

        if (window == null || content == null) {
            return;
        }

// minimum size of the box
        int headerHeight = 0;
        int textInset = 0;

        if (window.skin != null && window.skin.dialogStyle.image != null) {
            headerHeight += window.skin.dialogStyle.image.getHeight() + 4;
            textInset += window.skin.dialogStyle.image.getWidth() + 2;
        }

        textInset += 4;

        if (window.title != null) {
            if (window.textColor >= 0) {	// dialog has its own font
                // Utils.overrideFont holds a font borrowed for measuring. This waits until another user
                // releases it before setting a new one.
                while (Utils.overrideFont != null) {
                    Utils.sleep(5);
                }

                // The low five bits index the metric tables, 0 to 31. Bits 0 to 2 are the style
                // and bits 3 to 4 the size, matching the Font style and size constants.
                Utils.overrideFontIndex = window.textColor & 31;

                Utils.overrideFont = Font.getFont(
                        Font.FACE_SYSTEM,				// system face
                        Utils.overrideFontIndex & 7,	// font style
                        Utils.overrideFontIndex & 24);	// font size

                if (currentGraphics != null) { // set font
                    currentGraphics.setFont(Utils.overrideFont);
                }

                if (Utils.overrideFont != null) {
                    Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                    Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                } else {
                    Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                    Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                }

                // The descent is the font height minus its baseline.
                Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];

                // The metrics go to the default slots when this is the base font, otherwise to the
                // secondary slots.
                if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                    Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                    Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                } else {
                    Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                    Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                }
            }

            String[] lines;
            // Text is wrapped only when one line plus the margins is wider than the component. The
            // wrap width excludes those margins.
            if (Utils.textWidth(window.title, null) + textInset > content.maxWidth) {
                lines = Utils.wrapText(window.title, '\n', content.maxWidth - textInset, content.maxWidth - textInset, true, null);
            } else {
                lines = new String[1];
                lines[0] = window.title;
            }

            // Each line takes the font height plus 2 pixels, plus 2 for the box. For example, 3
            // lines at height 14 need 2 + 3 × 16 = 50.
            if (headerHeight < 2 + lines.length * (((Utils.overrideFont != null) ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2)) {
                headerHeight = 2 + lines.length * (((Utils.overrideFont != null) ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2);
            }

            // Returns the borrowed font and restores the default font on the graphics, so later
            // callers may set their own.
            if (Utils.overrideFont != null) {
                Utils.overrideFont = null;
                if (currentGraphics != null) { // set font
                    currentGraphics.setFont(Utils.defaultFont);
                }
            }
        }

        // fullScreen gives the full screen minus the title area. Otherwise a 20 pixel margin is kept
        // as well.
        if (window.fullScreen) {
            content.maxWidth = screenWidth;
            content.cursor = contentAreaHeight - headerHeight;
        } else {
            content.maxWidth = screenWidth - 20;
            content.cursor = contentAreaHeight - 20 - headerHeight;
        }

        content.window = window;
        content.multiTapIndex = 2;

        // A new component inherits the selection of the previous one only when it has none of its
        // own.
        if (content.handlerCount == 0 && window.content != null && window.content.handlerCount > 0) {
            content.handlerCount = window.content.handlerCount;
            content.handlers = window.content.handlers;
        }

        layoutChildren(content, null, true);

        markRootDirty(content);

        int width = outerWidth(content);
        // Centres horizontally. For example, a 200 pixel wide component on a 240 pixel screen gets
        // x = 20.
        content.bounds.x = (screenWidth - width) >> 1;

        int height = outerHeight(content);
        // The vertical centre also counts the title height, so the content sits below it.
        content.bounds.y = (contentAreaHeight - height + headerHeight) >> 1;

        // The previously shown component is released unless it is the same one, or focusedTextColor
        // equals 2.
        if (window.focusedTextColor != 2 && window.content != content) {
            releaseChildren(window.content, false);
        }

        window.content = content;
        focusPath(window.content);
    }

// finds the topmost dialog of type 204 that has no owner
    private static Element findDialog(int type, Owner owner) {
        Element dialog = null;

        // Searches from the top of the stack down, so the most recent match is found first.
        int index = dialogs.count;
        while (--index >= 0) {

            dialog = dialogs.elements[index];
            if (dialog == null) {
                continue;
            }

            if (dialog.capacity == 204
                    && dialog.owner == null) {

                break;
            }

            dialog = null;
        }

        return dialog;
    }

// full screen when fullScreen is set, otherwise with a 20 pixel margin
    private static Node createDialogPanel(int fullScreen) {
        Node panel = nodeInProgress = createNode(8, 16777215, 5, 0, null, null);
        nodeInProgress.cursor = 16777215;
        nodeInProgress.cellWidth = 3;
        nodeInProgress.skin = null;

        // Clearing nodeInProgress lets the next component creation, which waits for null, proceed.
        nodeInProgress = null;

        if (fullScreen != 0) {
            panel.maxWidth = screenWidth;
            panel.cursor = contentAreaHeight;
            panel.cellWidth = 0;
        } else {
            panel.maxWidth = screenWidth - 20;
            panel.cursor = contentAreaHeight - 20;
            panel.cellWidth = 3;
        }
        return panel;
    }

// shows a dialog and runs its loop until it is closed
    private static int runDialog(Element dialog) {

        // Dialogs queued for closing are released and removed before the new one is pushed. Each
        // removal decrements openMenus.count, so this loop always ends.
        while (openMenus.count > 0) {
            Element closing;
            if ((closing = openMenus.elements[openMenus.count - 1]) != null) {
                removeSoftKeys(2, closing.owner);
                releaseChildren(closing.content, false);
                int index = openMenus.count;
                while (--index >= 0) {
                    if (openMenus.elements[index] == closing) {
                        break;
                    }
                }
                if (index >= 0) {
                    // Shifts the later entries down one slot to remove the found entry. The freed
                    // last slot is cleared so the stack keeps no stale reference.
                    System.arraycopy(openMenus.elements, index + 1, openMenus.elements, index, --openMenus.count - index);
                    openMenus.elements[openMenus.count] = null;
                }
                repaintNeeded = 1;
            }
        }

        // Grows the dialog stack by 16 slots when it is full. For example, 16 entries become a
        // 32-slot array with the first 16 copied.
        if (dialogs.count == dialogs.capacity) {
            dialogs.capacity += 16;
            Element grown[] = new Element[dialogs.capacity];
            System.arraycopy(dialogs.elements, 0, grown, 0, dialogs.count);
            dialogs.elements = grown;
        }

        dialogs.elements[dialogs.count++] = dialog;

        setSoftKeys(dialog.leftLabel, dialog.rightLabel,
                dialog.owner, dialog.skin, dialog.fillColor, dialog.focusedBorderColor, dialog);

        boolean keepRunning = true;

        Rect keys;
        keys = new Rect();
        keys.y = keys.x = -1;

        outer:
        while (keepRunning) {

            for (;;) {

                keys.y = keys.x = -1;

                while (keys.x < 0 && keys.y < 0 && !dialog.visible) {

                    int frameStart = (int) System.currentTimeMillis();

                    runFrame(false);

                    keys = handleNodeEvent(dialog.content, keys);

// close the dialog once its timeout has passed
                    if ((dialog.count > 0
                            && (int) System.currentTimeMillis() - lastInputTime >= dialog.count * 1000)
                            || (dialog.borderColor > 0 && dialog.borderColor == 0)) {
                        dialog.visible = true;
                        break;
                    }

                    // Pads each frame to about 33 ms, roughly 30 frames per second. A frame that
                    // ran longer still sleeps 1 ms.
                    int delay = 33 - ((int) System.currentTimeMillis() - frameStart);
                    if (delay < 0) {
                        delay = 1;
                    }
                    Utils.sleep(delay);

// only the topmost dialog reads the keys
                    if (dialog == dialogs.elements[dialogs.count - 1]) {
                        keys.x = nextPressedKey();
                        keys.y = nextReleasedKey();
                    }

                    expirePopups(keys);

                    updateAnimations(keys.x >= 0);

                }

                keys = handleMenuKeys(keys);

                if (keys.x >= 0 || keys.y >= 0) {
                    lastInputTime = (int) System.currentTimeMillis();
                    keys = handleNodeEvent(dialog.content, keys);
                }

                // (1 << keys.x) & 0x200 is non-zero only for key 9, and 0x800 only for key 11.
                // Java masks the shift count to five bits, so the empty value -1 becomes 1 << 31
                // and matches neither.
                if ((((1 << keys.x) & 0x200) != 0
                        || ((1 << keys.x) & 0x800) != 0)
                        && softKeyStack.count > 0) {
                    softKeyStack.rects[softKeyStack.count - 1].y = keys.x;
                    repaintNeeded = 1;
                }

                if ((((1 << keys.y) & 0x200) != 0
                        || ((1 << keys.y) & 0x800) != 0)
                        && softKeyStack.count > 0) {
                    softKeyStack.rects[softKeyStack.count - 1].y = 0;
                    repaintNeeded = 1;
                }

                repaintNeeded = 1;

                Rect commands = findSoftKeys(dialog.fillColor, dialog.owner);

                // The inner loop ends on a closed flag, a missing command set, or key 9 or 11
                // released while the matching command exists. Only dialogs with focusedBorderColor
                // 1 may keep running, depending on keepsDialogOpen(keys.y).
                if (dialog.visible
                        || commands == null
                        || (commands.leftLabel != null && (((1 << keys.y) & 0x200) != 0))
                        || (commands.rightLabel != null && (((1 << keys.y) & 0x800) != 0))) {
                    if (!dialog.visible) {
                        if (commands != null) {
                            switch (dialog.focusedBorderColor) {
                                case 1:
                                    keepRunning = keepsDialogOpen(keys.y);
                                    break;

                                default:
                                    keepRunning = false;
                                    break;
                            }
                        }
                        // The loop restarts with fresh keys when keepRunning stays true. A false
                        // keepRunning then ends the outer loop.
                        continue outer;
                    }
                    break;
                }
            }
            break;
        }

        removeSoftKeys(dialog.fillColor, dialog.owner);

        // Returns 0 when the dialog was closed by its own flag or timeout, 1 when key 9 ended it,
        // and -1 for any other exit.
        return dialog.visible ? 0 : (((1 << keys.y) & 0x200) != 0) ? 1 : -1;
    }

// maps key 8 onto the dialog's key 9 or key 11
    private static Rect mapFireToSoftKey(int type,
            Node comp, Rect keys) {

        // A key 8 press only arms the mapping and is consumed. The release then counts as a press
        // and release of key 9 or key 11.
        if ((((1 << keys.x) & 0x100) != 0)) {
            selectKeyArmed = true;
            keys.x = -1;
        }

        if (selectKeyArmed) {
            if (((1 << keys.y) & 0x100) != 0) {
                Element dialog;
                if ((dialog = comp.window) == null) {
                    return keys;
                }

                Rect commands;
                if ((commands = findSoftKeys(dialog.fillColor, dialog.owner)) == null) {
                    return keys;
                }

                // Key 9 is preferred when the dialog has both commands.
                if (commands.leftLabel != null) {
                    // The press and release histories are 16-entry rings. The index wraps through
                    // & 15, so after slot 15 comes slot 0.
                    pressedKeys[pressedWriteIndex = (++pressedWriteIndex) & 15] = 9;
                    heldKey = 9;
                    lastKeyTime = (int) System.currentTimeMillis();

                    // longPressKey and longPressStart track which key is held and since when. A
                    // different key restarts the hold timer.
                    if (9 != longPressKey) {
                        longPressKey = -1;
                        longPressStart = 0;
                    }
                    if (longPressStart == 0) {
                        longPressStart = (int) System.currentTimeMillis();
                        longPressKey = 9;
                    }
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;

                    // The synthetic release is recorded unless ignoredReleaseKey already names this
                    // key. In that case ignoredReleaseKey is cleared once instead.
                    if (9 != ignoredReleaseKey) {
                        releasedKeys[releasedWriteIndex = (++releasedWriteIndex) & 15] = 9;
                        if (9 == heldKey) {
                            heldKey = repeatCount = 0;
                        }
                        longPressKey = -1;
                        longPressStart = 0;
                        lastKeyEventTime = (int) System.currentTimeMillis();
                        keysActive = 1;
                    } else {
                        ignoredReleaseKey = -1;
                    }

                } else if (commands.rightLabel != null) {
                    pressedKeys[pressedWriteIndex = (++pressedWriteIndex) & 15] = 11;
                    heldKey = 11;
                    lastKeyTime = (int) System.currentTimeMillis();

                    if (11 != longPressKey) {
                        longPressKey = -1;
                        longPressStart = 0;
                    }
                    if (longPressStart == 0) {
                        longPressStart = (int) System.currentTimeMillis();
                        longPressKey = 11;
                    }
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;

                    if (11 != ignoredReleaseKey) {
                        releasedKeys[releasedWriteIndex = (++releasedWriteIndex) & 15] = 11;
                        if (11 == heldKey) {
                            heldKey = repeatCount = 0;
                        }
                        longPressKey = -1;
                        longPressStart = 0;
                        lastKeyEventTime = (int) System.currentTimeMillis();
                        keysActive = 1;
                    } else {
                        ignoredReleaseKey = -1;
                    }

                }

                // Key processing is done, so initialize
                keys.y = -1;
            }
        }

        return keys;
    }

// creates a component and computes its base size
    private static Node createNode(int type,
            int width, int flags, int align,
            Element style, Object data) {

        // Only one component can be under construction, because nodeInProgress is shared. This
        // waits until the previous creator sets it back to null.
        while (nodeInProgress != null) { // Wait until the last object generation is completed
            Utils.sleep(5);
        }

        nodeInProgress = new Node();

        nodeInProgress.kind = type;
        nodeInProgress.maxWidth = width;
        nodeInProgress.flags = flags;
        nodeInProgress.alignment = align;
        nodeInProgress.style = style;

        nodeInProgress.fontId = -1;

        nodeInProgress.userData = data;

        nodeInProgress.bounds = new Rect();

        nodeInProgress.handlers = new int[16];

        measureNode(nodeInProgress);

        return nodeInProgress;
    }

// computes the base size of a component from its type
    private static void measureNode(Node comp) {

        if (comp.fontId >= 0) {
            while (Utils.overrideFont != null) { // Wait until the processing of the last font is completed
                Utils.sleep(5);
            }

            Utils.overrideFontIndex = comp.fontId & 31;

            Utils.overrideFont = Font.getFont(
                    Font.FACE_SYSTEM,				// system face
                    Utils.overrideFontIndex & 7,	// font style
                    Utils.overrideFontIndex & 24);	// font size

            if (currentGraphics != null) { // set font
                currentGraphics.setFont(Utils.overrideFont);
            }

            if (Utils.overrideFont != null) {
                Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
            } else {
                Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
            }

            Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];

            if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
            } else {
                Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
            }
        }

        switch (comp.kind) {
            case 0:
                comp.bounds.width = comp.cellWidth;
                comp.bounds.height = comp.cellHeight;
                break;

            case 1:
            {
                // Lists take the full width, and each row is the font height plus 2. An extra 2
                // pixels are added when the style's capacity is set.
                comp.bounds.width = screenWidth;
                comp.bounds.height =
                        comp.cellWidth
                        * (2 + ((Utils.overrideFont != null) ? Utils.overrideFontHeight : Utils.defaultFontHeight));
                comp.bounds.height += 2;
                if (nodeStyle(comp).capacity != 0) {
                    comp.bounds.height += 2;
                }
            }
            break;

            case 2:
                comp.bounds.width = comp.cellWidth;
                comp.bounds.height = comp.cellHeight;
                break;

            case 3:
                comp.bounds.width = screenWidth;
                comp.bounds.height = ((Utils.overrideFont != null) ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 4;
                if (nodeStyle(comp).capacity != 0) {
                    comp.bounds.height += 2;
                }
                break;

            case 4: {
                comp.bounds.width = screenWidth;
                comp.bounds.height = comp.cellHeight + 4 + 8;
            }
            break;

            case 5: {

                if (comp.label != null) {
                    comp.bounds.width = screenWidth;
                } else if (comp != null
                        && comp.kind == 5
                        && comp.hasCheckBox) {

                    // Without text, the width is half the image width plus 4, or 11 plus 4 when no
                    // image is set.
                    comp.bounds.width = 4
                            + ((comp.image != null)
                            ? (comp.image.getWidth() >> 1) : 11);
                } else {
                    comp.bounds.width = 0;
                }

                comp.bounds.height = 0;
            }
            break;

            case 6: {
                comp.bounds.width = screenWidth;
                comp.bounds.height = 1;
            }
            break;

            case 7: {
                comp.bounds.width = screenWidth;
                comp.bounds.height = comp.selectedIndex;
            }
            break;

            default:
                break;
        }

        if (Utils.overrideFont != null) {
            Utils.overrideFont = null;
            if (currentGraphics != null) { // set font
                currentGraphics.setFont(Utils.defaultFont);
            }
        }
    }

    static Element nodeStyle(Node comp) {
        return (comp.style != null)
                ? comp.style
                : nodeSkin(comp).componentStyles[comp.kind];
    }

// walks up the parents to the nearest root that has its own style
    static Skin nodeSkin(Node comp) {

        Skin skin = null;

        // Walks up the parents until a type 8 component with its own style is reached. A component
        // without a parent takes its owner's style or the global default.
        while (comp.kind != 8 || comp.skin == null) {
            if (comp.parent == null) {
                skin = null;

                switch (comp.multiTapIndex) {
                    case 1:
                        skin = resolveSkin(comp.window);
                        break;
                    case 2:
                        skin = comp.window.skin;
                        break;
                    case 3:
                        skin = comp.window.skin;
                        break;
                    case 4:
                        skin = comp.window.skin;
                        break;
                }

                if (skin != null) {
                    return skin;
                }

                return resourcePack.skin;
            }
            comp = comp.parent;
        }
        return comp.skin;
    }

    static void markRootDirty(Node comp) {
        comp = windowRoot(comp);
        if (comp != null) {
            comp.hasCheckBox = true;
        }
    }

    private static boolean isOnFocusPath(Node comp) {
        Node parent;
        while ((parent = comp.parent) != null
                || comp.kind != 8) {

            // True only when each step up reaches a type 9 parent or a parent whose focusedChild is
            // this component, ending at a type 8 root.
            if (parent == null
                    || (parent.kind != 9 && parent.focusedChild != comp)) {
                return false;
            }
            comp = parent;
        }

        return true;
    }

// scrolls the text of the visible components
    private static void scrollMarquees() {
        int now = (int) System.currentTimeMillis();
        int index = scrollingNodes.count;
        while (--index >= 0) {
            Node comp;
            if ((comp = scrollingNodes.nodes[index]) != null) {
                if ((comp.alwaysScroll
                        || isOnFocusPath(comp))
                        && !comp.hidden) {
                    // A type 8 root without content and without flexible is skipped.
                    if (comp.kind == 8
                            && comp.firstChild == null && !comp.flexible) {
                        continue;
                    }

                    // Scrolling steps only after comp.cursor milliseconds have passed since the last
                    // step.
                    if (comp.textOverflows
                            && (now - comp.selectedIndex) >= comp.cursor) {

                        if (comp.fontId >= 0) {
                            while (Utils.overrideFont != null) {
                                Utils.sleep(5);
                            }
                            Utils.overrideFontIndex = comp.fontId & 31;
                            Utils.overrideFont = Font.getFont(
                                    Font.FACE_SYSTEM,				// system face
                                    Utils.overrideFontIndex & 7,	// font style
                                    Utils.overrideFontIndex & 24);	// font size
                            if (currentGraphics != null) { // set font
                                currentGraphics.setFont(Utils.overrideFont);
                            }
                            if (Utils.overrideFont != null) {
                                Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                            } else {
                                Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                            }
                            Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                            if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                                Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                                Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                            } else {
                                Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                                Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                            }
                        }
                        int textWidth = Utils.textWidth(comp.label, comp.scrollBar);

                        if (Utils.overrideFont != null) {
                            Utils.overrideFont = null;
                            if (currentGraphics != null) { // set font
                                currentGraphics.setFont(Utils.defaultFont);
                            }
                        }

                        // move the text by 4 pixels and wrap around
                        comp.cellHeight += 4;
                        // The offset wraps after the text width plus an 8 pixel gap. For example,
                        // with 100 pixel text it runs 0, 4, … 104 and then back to 0.
                        comp.cellHeight %= textWidth + 8;
                        comp.selectedIndex = now;
                        markRootDirty(comp);
                    }
                }
            }
        }
    }

// advances the frames of the animated components
    private static void advanceFrames() {

        int now = (int) System.currentTimeMillis();
        int index = animatedNodes.count;

        while (--index >= 0) {
            Node comp;
            if ((comp = animatedNodes.nodes[index]) != null) {
                if (!comp.hidden && (comp.kind != 8 || comp.firstChild != null || comp.flexible)) {
                    // A frame advances only once comp.multiTapTime milliseconds have passed since
                    // the last one.
                    if ((now - comp.firstVisible >= comp.multiTapTime)) {
                        // An even multiTapIndex loops the frames. An odd multiTapIndex plays back
                        // and forth, and its sign holds the direction.
                        if ((comp.multiTapIndex & 1) == 0) {
                            // looping animation
                            comp.selectedIndex++;
                            comp.selectedIndex %= comp.cursor;
                        } // back and forth animation
                        else if ((comp.multiTapIndex & 1) == 1) {
                            if (comp.multiTapIndex >= 0) {
                                comp.selectedIndex++;
                                if (comp.selectedIndex >= comp.cursor) {
                                    // At the end the direction flips and the next frame is cursor -
                                    // 2. With cursor 4 this gives 0, 1, 2, 3, 2, 1, 0, 1 and so on.
                                    comp.selectedIndex = comp.cursor - 2;
                                    comp.multiTapIndex = -comp.multiTapIndex;
                                }
                            } else {
                                comp.selectedIndex--;
                                if (comp.selectedIndex < 0) {
                                    comp.selectedIndex = 1;
                                    comp.multiTapIndex = -comp.multiTapIndex;
                                }
                            }
                            // Clamps the frame to 0 to cursor - 1, which also covers animations with
                            // fewer than two frames.
                            if (comp.selectedIndex < 0) {
                                comp.selectedIndex = 0;
                            }
                            if (comp.selectedIndex >= comp.cursor) {
                                comp.selectedIndex = comp.cursor - 1;
                            }
                        }

                        comp.firstVisible = now;
                        markRootDirty(comp);

                    }
                }
            }
        }
    }



	// Appends node as the last child of parent; a node that already has a parent is copied first.
	private static void appendChild(Node parent, Node node, int position) {
		if (parent == null || node == null) {
			return;
		}

		// A node already linked under another parent is never moved; the copy is linked instead,
		// and types 8 and 9 yield null so nothing is appended.
		if (node.parent != null) {
			if ((node = copyNode(node)) == null) {
				return;
			}
		}

		int index = 0;

		Node current = parent.firstChild;
		Node last = null;

		// The index counter never reaches -1 in practice, so the loop only stops at the end of the
		// sibling chain; current is therefore always null afterwards and node becomes the last
		// child.
		while (current != null && index++ != -1) {
			last = current;
			current = current.nextSibling;
		}
		// An empty child list makes node the first child; otherwise the previous tail is linked to
		// node below.
		if (last == null) {
			parent.firstChild = node;
		}
		node.parent = parent;

		node.nextSibling = current;

		node.previousSibling = last;

		if (current != null) {
			current.previousSibling = node;
		}

		if (last != null) {
			last.nextSibling = node;
		}
	}

	// Returns a copy of orig according to its type, or null for types 8 and 9.
	private static Node copyNode(Node orig) {
		Node copy = new Node();

		copy.id = orig.id;

		copy.kind = orig.kind;
		copy.maxWidth = orig.maxWidth;
		copy.flags = orig.flags;
		copy.alignment = orig.alignment;
		copy.style = orig.style;
		copy.fontId = orig.fontId;
		copy.userData = orig.userData;
		copy.bounds = new Rect();
		copy.handlerCount = orig.handlerCount;
		// Slot array has a fixed length of 16; handlerCount is copied as the fill count, so a further
		// append in case 5 fails with an index exception once handlerCount reaches 16.
		copy.handlers = new int[16];
		System.arraycopy(orig.handlers, 0, copy.handlers, 0, 16);

		switch (orig.kind) {
			case 0:
				copy.cellWidth = orig.cellWidth;
				copy.cellHeight = orig.cellHeight;
				break;

			case 1:
				copy.cellWidth = orig.cellWidth;
				copy.hasCheckBox = orig.hasCheckBox;
				copy.cellHeight = orig.cellHeight;
				copy.label = orig.label;
				copy.text = orig.text;
				copy.lines = null;
				copy.scrollBar = null;
				copy.selectedIndex = 0;
				copy.multiTapKey = 0;
				copy.multiTapIndex = 0;
				copy.multiTapTime = 0;
				copy.firstVisible = 0;
				copy.cursor = 0;
				// Both fields share one empty array, so the copy starts with no entries until
				// markRootDirty fills it.
				copy.charLines = copy.charColumns = new int[0];
				markRootDirty(copy);
				break;

			case 2:
				copy.image = orig.image;
				copy.cellWidth = orig.cellWidth;
				copy.cellHeight = orig.cellHeight;
				copy.selectedIndex = orig.selectedIndex;
				copy.cursor = orig.cursor;
				copy.multiTapIndex = orig.multiTapIndex;
				copy.multiTapTime = orig.multiTapTime;
				if (copy.cursor > 1) {
					// Registry grows by 16 slots when full; count counts used slots and capacity
					// holds the capacity.
					if (animatedNodes.count == animatedNodes.capacity) {
						System.arraycopy(animatedNodes.nodes, 0, animatedNodes.nodes = new Node[animatedNodes.capacity += 16], 0, animatedNodes.count);
					}

					animatedNodes.nodes[animatedNodes.count++] = copy;
				}
				break;

			case 3:
				if (orig.lines != null) {
					System.arraycopy(orig.lines, 0, copy.lines = new String[orig.lines.length], 0, orig.lines.length);
				}

				if (orig.icons != null) {
					System.arraycopy(orig.icons, 0, copy.icons = new Image[orig.icons.length], 0, orig.icons.length);
				}

				if (orig.charLines != null) {
					System.arraycopy(orig.charLines, 0, copy.charLines = new int[orig.charLines.length], 0, orig.charLines.length);
				}

				copy.selectedIndex = orig.selectedIndex;
				copy.cellWidth = orig.cellWidth;
				copy.cellHeight = orig.cellHeight;
				break;

			case 4:
				copy.cursor = orig.cursor;
				copy.firstVisible = orig.firstVisible;

				if (orig.icons != null) {
					System.arraycopy(orig.icons, 0, copy.icons = new Image[orig.icons.length], 0, orig.icons.length);
				}

				if (orig.charLines != null) {
					System.arraycopy(orig.charLines, 0, copy.charLines = new int[orig.charLines.length], 0, orig.charLines.length);
				}

				copy.selectedIndex = orig.selectedIndex;
				copy.cellWidth = orig.cellWidth;
				copy.cellHeight = orig.cellHeight;
				break;

			case 5:
				copy.label = orig.label;
				copy.lines = new String[] {copy.label};
				copy.charLines = new int[1];
				copy.hasCheckBox = orig.hasCheckBox;
				copy.flexible = orig.flexible;
				copy.image = orig.image;
				copy.marquee = orig.marquee;
				// Truncating the millisecond clock to int can give a negative value.
				copy.selectedIndex = (int)System.currentTimeMillis();
				copy.alwaysScroll = orig.alwaysScroll;
				copy.cursor = orig.cursor;

				// Only copies with marquee set are registered in scrollingNodes and get a 2
				// appended to handlers.
				if (orig.marquee) {
					if (scrollingNodes.count == scrollingNodes.capacity) {
						System.arraycopy(scrollingNodes.nodes, 0, scrollingNodes.nodes = new Node[scrollingNodes.capacity += 16], 0, scrollingNodes.count);
					}

					scrollingNodes.nodes[scrollingNodes.count++] = copy;
					copy.handlers[(copy.handlerCount++)] = 2;
				}
				break;

			case 7:
				copy.cellWidth = orig.cellWidth;
				copy.cellHeight = orig.cellHeight;
				copy.selectedIndex = orig.selectedIndex;
				break;

			case 8:
			case 9:
				copy = null;
				break;

			default:
				break;
		}

		return copy;
	}

    // Lays out the children of a container, starting at the given child (or at the first one).
    static void layoutChildren(Node container, Node node, boolean propagate) {
        if (container == null) {
            return;
        }
        int innerWidth;
        // A selectedIndex of zero means no width was assigned, so container.maxWidth is used instead.
        if ((innerWidth = container.selectedIndex) == 0) {
            innerWidth = container.maxWidth;
        }
        if (container.scrollBar != null) {
            // A vertical scrollbar takes 8 pixels of width from the content area.
            innerWidth -= 8;
        }
        if (nodeStyle(container).capacity != 0) {
            // A nonzero frame from nodeStyle(container) takes 6 pixels of width, 3 per side.
            innerWidth -= 6;
        }
        int rowWidth = innerWidth;
        int fixedHeight = 0;
        int hasFlex = 0;
        Node child = firstVisibleChild(container);
        if (node == null) {
            node = child;
        } else {
            // A starting node that only closes a row is skipped, so layout resumes at the child
            // after it.
            if (node.hidden || node.kind == 8 && node.firstChild == null && !node.flexible) {
                node = nextVisible(node);
            }
            if (node != null) {
                // Rows above the starting node are not re-laid out, but their heights still count
                // toward fixedHeight, so the flex share further down stays correct.
                for (; child != node && child != null; child = nextVisible(child)) {
                    if (child.kind == 8 && child.flexible) {
                        node = child;
                        break;
                    }
                    if (child.endsRow) {
                        fixedHeight += rowHeight(child, false) + 2;
                    }
                }
                Node before;
                // The child just before the resume point is laid out again, so its row height is
                // taken back out to avoid counting it twice.
                if (child != null && (before = previousVisible(child)) != null && before.endsRow) {
                    fixedHeight -= rowHeight(before, false) + 2;
                }
            } else {
                node = child;
            }
        }
        Node prev = previousVisible(node);
        int posX = 0;
        int posY = 0;
        int itemW = 0;
        int itemH = 0;
        for (; node != null; node = nextVisible(node)) {
            placed: {
                if (prev != null) {
                    // Each node is placed 2 pixels to the right of the previous node's right edge,
                    // on the previous node's row.
                    posX = prev.bounds.x + outerWidth(prev) + 2;
                    posY = prev.bounds.y;
                    int remaining = innerWidth - posX;
                    Node scan = node;
                    int shrinkable = 0;
                    // The count starts at -2 because only the gaps between items count, not one
                    // before the first.
                    int used = -2;
                    int preferred;
                    int fitted;
                    // When the node wants less than its maximum, or more than the row has left,
                    // the nodes that can share this row are scanned to decide how much width each
                    // gets.
                    if ((preferred = preferredWidth(scan)) < maxWidth(scan) || preferred > remaining) {
                        while (true) {
                            if (scan != null) {
                                int scanWidth = preferredWidth(scan);
                                // If the chain of nodes overflows the space left, fitted becomes
                                // -1, which makes any width check below fail and forces a new row.
                                if ((used += scanWidth + 2) > remaining) {
                                    fitted = -1;
                                    break;
                                }
                                if (scanWidth < maxWidth(scan)) {
                                    shrinkable++;
                                }
                                Node next;
                                if ((scan.flags & 4) == 0
                                        && ((next = nextVisible(scan)) == null || next.kind == 8 || next.kind == 9)) {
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
                        if (prev.hidden || prev.kind == 8 && prev.firstChild == null && !prev.flexible
                                || (prev.flags & 4) == 0) {
                            sameRow: {
                                if (!node.hidden && (node.kind != 8 || node.firstChild != null || node.flexible)) {
                                    if (node.kind != 6) {
                                        Node walker = node;
                                        int alignment = node.alignment;
                                        while (true) {
                                            int fits;
                                            // Walks back along the current row. A sibling with a
                                            // higher nonzero alignment than this node's forces a
                                            // break, and reaching the row start or a row-ending
                                            // sibling allows the node to stay.
                                            if ((walker = previousVisible(walker)) != null && !walker.endsRow) {
                                                if (alignment == 0) {
                                                    alignment = walker.alignment;
                                                }
                                                if (walker.alignment == 0
                                                        || walker.alignment <= alignment) {
                                                    continue;
                                                }
                                                fits = 0;
                                            } else {
                                                fits = 1;
                                            }
                                            // Type 0 nodes always stay on the row; other types
                                            // stay only if their preferred width fits the width
                                            // computed for this row.
                                            if (fits != 0 && (node.kind == 0 || preferredWidth(node) <= rowWidth)) {
                                                break sameRow;
                                            }
                                            break;
                                        }
                                    }
                                    break wrap;
                                }
                            }
                            prev.endsRow = false;
                            break placed;
                        }
                    }
                    // The node starts a new row below the previous one.
                    prev.endsRow = true;
                    rowWidth = innerWidth;
                    int gap = rowHeight(prev, false) + 2;
                    // Rows ended by a flex container are left out of fixedHeight, because their
                    // height comes from the spare-space share.
                    if (prev.kind != 8 || !prev.flexible) {
                        fixedHeight += gap;
                    }
                    posY = prev.bounds.y + gap;
                    posX = 0;
                }
            }
            if (node.kind == 8 || node.kind == 9) {
                if (node.firstVisible > 0) {
                    // firstVisible is a percentage of the row width; for example, firstVisible 50
                    // on a row 200 wide gives 100.
                    node.maxWidth = rowWidth * node.firstVisible / 100;
                } else if ((node.cellWidth & 1) != 0) {
                    // Setting bit 0 of cellWidth makes the node take an unbounded width, which is then
                    // limited by maxWidth(node) below.
                    node.maxWidth = 16777215;
                }
                if (node.flexible) {
                    hasFlex = 1;
                    // Each flex child adds a 2-pixel gap to the fixed height, but not its own
                    // height.
                    fixedHeight += 2;
                }
            }
            if (rowWidth > maxWidth(node)) {
                rowWidth = maxWidth(node);
            }
            switch (node.kind) {
                case 0:
                    itemW = node.cellWidth;
                    itemH = node.cellHeight;
                    break;
                case 1:
                    {
                        if (node.fontId >= 0) {
                            // Pending font states are waited out until none remain, so the font for
                            // this node is set from a clean base. The same pattern appears for
                            // types 3 and 5.
                            while (Utils.overrideFont != null) {
                                Utils.sleep(5);
                            }
                            // The low 5 bits of fontId choose the font: bits 0-2 give the style
                            // and bits 3-4 give the size passed to Font.getFont.
                            Utils.overrideFontIndex = node.fontId & 0x1f;
                            Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                            if (currentGraphics != null) {
                                currentGraphics.setFont(Utils.overrideFont);
                            }
                            if (Utils.overrideFont != null) {
                                Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                            } else {
                                Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                            }
                            Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                            if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                                Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                                Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                            } else {
                                Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                                Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                            }
                        }
                        Node scan = node;
                        // A multi-line text node gives up width to the following fixed-width
                        // siblings on its row, 2 pixels of gap each.
                        while (!scan.endsRow && (scan = nextVisible(scan)) != null && preferredWidth(scan) == maxWidth(scan)) {
                            rowWidth -= preferredWidth(scan) + 2;
                        }
                        itemW = rowWidth;
                        // cellWidth is the number of visible lines; each line takes the font height
                        // plus 2, with 2 more pixels for the whole box.
                        itemH = node.cellWidth * ((Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight) + 2) + 2;
                        if (nodeStyle(node).capacity != 0) {
                            itemH += 2;
                        }
                        if (node != null && node.kind == 1 && node.cellWidth > 1) {
                            int textWidth = itemW - 4 - (nodeStyle(node).capacity != 0 ? 2 : 0);
                            node.lines = Utils.splitLines(node.text, '\n', textWidth, textWidth, false, null);
                            // If the wrapped text has more lines than are visible, it is wrapped
                            // again 8 pixels narrower to leave room for a scrollbar.
                            if (node.lines.length > node.cellWidth) {
                                textWidth -= 8;
                                node.lines = Utils.splitLines(node.text, '\n', textWidth, textWidth, false, null);
                                node.scrollBar = createScrollState(node, nodeSkin(node).scrollBarStyle);
                                if (node.scrollBar != null) {
                                    // The scrollbar is kept only while the text overflows; its
                                    // offset is clamped to the range 0 to lines minus visible
                                    // lines.
                                    if (node.cellWidth <= node.lines.length && node.lines.length != 0) {
                                        node.scrollBar.count = node.lines.length;
                                        node.scrollBar.borderColor = node.cellWidth;
                                        if (node.scrollBar.capacity < 0) {
                                            node.scrollBar.capacity = 0;
                                        }
                                        if (node.scrollBar.capacity + node.cellWidth > node.lines.length) {
                                            node.scrollBar.capacity = node.lines.length - node.cellWidth;
                                        }
                                        markRootDirty(node.scrollBar.content);
                                    } else {
                                        Node owner = node.scrollBar.content;
                                        node.scrollBar = null;
                                        if (owner.kind == 1) {
                                            owner.charLines = new int[owner.text.length() + 1];
                                            owner.charColumns = new int[owner.text.length() + 1];
                                            // For each character index, charLines holds its line
                                            // and charColumns holds its column. A new line starts after
                                            // a '\n' or when the current line's length is reached.
                                            for (int k = 1; k < owner.charLines.length; k++) {
                                                owner.charColumns[k] = owner.charColumns[k - 1] + 1;
                                                owner.charLines[k] = owner.charLines[k - 1];
                                                if (k < owner.text.length()
                                                        && owner.charColumns[k] >= owner.lines[owner.charLines[k]].length()
                                                        && owner.text.charAt(k) != '\n'
                                                        || k > 0 && owner.text.charAt(k - 1) == '\n') {
                                                    owner.charLines[k]++;
                                                    owner.charColumns[k] = 0;
                                                }
                                            }
                                        } else {
                                            layoutChildren(owner, null, false);
                                        }
                                    }
                                }
                            }
                            // Rebuild the character-to-line and column tables for the wrapped text.
                            node.charLines = new int[node.text.length() + 1];
                            node.charColumns = new int[node.text.length() + 1];
                            for (int k = 1; k < node.charLines.length; k++) {
                                node.charColumns[k] = node.charColumns[k - 1] + 1;
                                node.charLines[k] = node.charLines[k - 1];
                                if (k < node.text.length()
                                        && node.charColumns[k] >= node.lines[node.charLines[k]].length()
                                        && node.text.charAt(k) != '\n'
                                        || k > 0 && node.text.charAt(k - 1) == '\n') {
                                    node.charLines[k]++;
                                    node.charColumns[k] = 0;
                                }
                            }
                        }
                        // The default font is restored so that the next node and any later drawing
                        // are not affected by this node's font.
                        if (Utils.overrideFont != null) {
                            Utils.overrideFont = null;
                            if (currentGraphics != null) {
                                currentGraphics.setFont(Utils.defaultFont);
                            }
                        }
                        break;
                    }
                case 2:
                    itemW = node.cellWidth;
                    itemH = node.cellHeight;
                    break;
                case 3:
                    if (node.fontId >= 0) {
                        while (Utils.overrideFont != null) {
                            Utils.sleep(5);
                        }
                        Utils.overrideFontIndex = node.fontId & 0x1f;
                        Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.overrideFont);
                        }
                        if (Utils.overrideFont != null) {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                        } else {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                        }
                        Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                        if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                            Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        } else {
                            Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        }
                    }
                    itemW = rowWidth;
                    itemH = Utils.overrideFont != null ? Utils.overrideFontHeight : Utils.defaultFontHeight;
                    if (node.icons != null && itemH < node.cellHeight) {
                        itemH = node.cellHeight;
                    }
                    itemH += 4;
                    if (nodeStyle(node).capacity != 0) {
                        itemH += 2;
                    }
                    if (Utils.overrideFont != null) {
                        Utils.overrideFont = null;
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.defaultFont);
                        }
                    }
                    break;
                case 4:
                    itemW = rowWidth;
                    itemH = node.cellHeight + 4 + 8;
                    break;
                case 5:
                    if (node.fontId >= 0) {
                        while (Utils.overrideFont != null) {
                            Utils.sleep(5);
                        }
                        Utils.overrideFontIndex = node.fontId & 0x1f;
                        Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.overrideFont);
                        }
                        if (Utils.overrideFont != null) {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                        } else {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                        }
                        Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                        if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                            Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        } else {
                            Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        }
                    }
                    itemW = rowWidth;
                    itemH = 0;
                    if (node != null && node.kind == 5 && node.hasCheckBox) {
                        // Half the icon width is reserved, or 11 pixels when there is no image,
                        // plus 2 more when there is a label.
                        itemW -= node.image != null ? node.image.getWidth() >> 1 : 11;
                        if (node.label != null) {
                            itemW -= 2;
                        }
                        itemH = node.image != null ? node.image.getHeight() : 11;
                    }
                    if (Utils.textHeight(node.scrollBar) > itemH) {
                        itemH = Utils.textHeight(node.scrollBar);
                    }
                    node.lines = new String[]{node.label};
                    node.charLines = new int[1];
                    // Text is wrapped unless marquee asks for a single unwrapped line.
                    if (node == null || node.kind != 5 || !node.marquee) {
                        node.lines = Utils.splitLines(node.label, '\n', itemW, innerWidth, false, node.scrollBar);
                        node.charLines = new int[node.lines.length];
                    }
                    // Only the first line starts at the current x; the lines after it start at x
                    // 0.
                    node.charLines[0] = posX;
                    if (node.lines.length > 1) {
                        posX = 0;
                        // For multi-line text, y moves past the first line and all middle lines,
                        // so the node's box covers only its last line.
                        posY += itemH + 2 + (node.lines.length - 2) * (Utils.textHeight(node.scrollBar) + 2);
                        itemH = Utils.textHeight(node.scrollBar);
                    }
                    // A single line that does not fit is marked with textOverflows instead of being
                    // narrowed.
                    if (node != null && node.kind == 5 && node.marquee
                            && Utils.textWidth(node.lines[node.lines.length - 1], node.scrollBar) > itemW) {
                        node.textOverflows = true;
                    } else {
                        itemW = Utils.textWidth(node.lines[node.lines.length - 1], node.scrollBar);
                        node.textOverflows = false;
                    }
                    if (node != null && node.kind == 5 && node.hasCheckBox && node.lines.length <= 1) {
                        itemW += node.image != null ? node.image.getWidth() >> 1 : 11;
                        if (node.label != null) {
                            itemW += 2;
                        }
                    }
                    if (Utils.overrideFont != null) {
                        Utils.overrideFont = null;
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.defaultFont);
                        }
                    }
                    break;
                case 6:
                    itemW = rowWidth;
                    itemH = 1;
                    break;
                case 7:
                    itemW = rowWidth;
                    itemH = node.selectedIndex;
                    break;
                case 8:
                case 9:
                    // A nested container gets the row width and is laid out recursively before it
                    // is placed.
                    node.selectedIndex = rowWidth;
                    layoutChildren(node, null, false);
                    node.bounds.x = posX;
                    node.bounds.y = posY;
                    itemW = outerWidth(node);
                    itemH = outerHeight(node);
                    break;
                default:
                    break;
            }
            if (node.kind != 8 && node.kind != 9) {
                node.bounds.x = posX;
                node.bounds.y = posY;
                node.bounds.width = itemW;
                node.bounds.height = itemH;
            }
            prev = node;
        }
        if (prev != null && (prev.kind != 8 || !prev.flexible)) {
            fixedHeight += rowHeight(prev, false) + 2;
        }
        // If non-flex content overflows the container's height and scrolling is allowed, a
        // scrollbar is added and layout restarts, since the bar reduces the width available.
        if (hasFlex == 0 && posY + itemH > container.cursor && container.scrollBar == null
                && (container == null || container.kind != 9)
                && (container.flexible || container != null && container.parent == null && container.window != null)) {
            container.scrollBar = createScrollState(container, nodeSkin(container).scrollBarStyle);
            layoutChildren(container, null, propagate);
            updateScrollState(container);
            return;
        }
        if (hasFlex != 0) {
            // Share the height left over by fixed rows among the percentage-sized children.
            int spare = container.cursor - fixedHeight;
            Node flex = firstVisibleChild(container);
            int shift = 0;
            for (; flex != null; flex = nextVisible(flex)) {
                flex.bounds.y = flex.bounds.y + shift;
                if (flex.kind == 8 && flex.flexible) {
                    int oldHeight;
                    if ((oldHeight = outerHeight(flex)) != spare * flex.multiTapTime / 100) {
                        flex.cursor = spare * flex.multiTapTime / 100;
                        layoutChildren(flex, null, false);
                    }
                    shift += spare * flex.multiTapTime / 100 - oldHeight;
                }
            }
        }
        sizeAndAlign(container);
        updateScrollState(container);
        // Changes propagate to the parent: layout resumes after this container when it has a
        // following sibling; otherwise the parent is re-laid out only when it overflows without a
        // scrollbar.
        if (propagate && container.parent != null) {
            if (nextVisible(container) != null) {
                layoutChildren(container.parent, nextVisible(container), false);
            } else {
                sizeAndAlign(container.parent);
                int parentHeight = container.parent.cursor;
                if (nodeStyle(container.parent).capacity != 0) {
                    // The parent's frame takes 6 pixels from its usable height.
                    parentHeight -= 6;
                }
                if (container.parent.scrollBar == null && parentHeight < container.parent.bounds.height) {
                    layoutChildren(container.parent, container, false);
                }
            }
            updateScrollState(container.parent);
        }
    }

    // Refreshes the node's scroll state after layout, or removes it when the content fits.
    private static void updateScrollState(Node node) {
        if (node != null && node.scrollBar != null) {
            int contentHeight = 0;
            int offset = node.scrollBar.capacity;
            Node last;
            if ((last = lastVisibleChild(node)) != null) {
                contentHeight = last.bounds.y + rowHeight(last, false);
            }
            int viewHeight = outerHeight(node);
            if (nodeStyle(node).capacity != 0) {
                viewHeight -= 6;
            }
            if (node.scrollBar != null) {
                // The scroll state is kept only while the content is taller than the view. The
                // offset is clamped so that the view never goes past the end of the content.
                if (viewHeight <= contentHeight && contentHeight != 0) {
                    node.scrollBar.capacity = offset;
                    node.scrollBar.count = contentHeight;
                    node.scrollBar.borderColor = viewHeight;
                    if (node.scrollBar.capacity < 0) {
                        node.scrollBar.capacity = 0;
                    }
                    if (node.scrollBar.capacity + viewHeight > contentHeight) {
                        node.scrollBar.capacity = contentHeight - viewHeight;
                    }
                    markRootDirty(node.scrollBar.content);
                } else {
                    // Once the content fits, the scrollbar is removed and its owner is laid out
                    // again, or its text tables are rebuilt, at full width.
                    Node owner = node.scrollBar.content;
                    node.scrollBar = null;
                    if (owner.kind != 1) {
                        layoutChildren(owner, null, false);
                        return;
                    }
                    owner.charLines = new int[owner.text.length() + 1];
                    owner.charColumns = new int[owner.text.length() + 1];
                    for (int k = 1; k < owner.charLines.length; k++) {
                        owner.charColumns[k] = owner.charColumns[k - 1] + 1;
                        owner.charLines[k] = owner.charLines[k - 1];
                        if ((k < owner.text.length() && owner.charColumns[k] >= owner.lines[owner.charLines[k]].length() && owner.text.charAt(k) != '\n') || (k > 0 && owner.text.charAt(k - 1) == '\n')) {
                            owner.charLines[k]++;
                            owner.charColumns[k] = 0;
                        }
                    }
                }
            }
            return;
        }
    }

















    private static void sizeAndAlign(Node node) {
        int boxHeight = node.cursor;
        int boxWidth;
        if ((boxWidth = node.selectedIndex) == 0) {
            boxWidth = node.maxWidth;
        }
        // A nonzero capacity on the style returned by nodeStyle takes 6 pixels off both boxHeight and
        // the width, the same 6 that preferredWidth adds back for such a container.
        if (nodeStyle(node).capacity != 0) {
            boxHeight -= 6;
            boxWidth -= 6;
        }
        if (node.scrollBar != null) {
            boxWidth -= 8;
        } else if ((node.cellWidth & 2) != 0) {
            // With cellWidth bit 2 and no scrollBar, boxHeight is not inherited; it is placed
            // after the owner's y plus its first-pass row height, or at 0 when there is no
            // owner.
            boxHeight = 0;
            Node owner;
            if ((owner = lastVisibleChild(node)) != null) {
                boxHeight = owner.bounds.y + rowHeight(owner, false);
            }
        }
        node.bounds.height = boxHeight;
        if ((node.cellWidth & 1) != 0) {
            int fitWidth = 0;
            for (Node c = firstVisibleChild(node); c != null; c = nextVisible(c)) {
                if (c.kind == 5) {
                    // switch to the node's own font, if it has one
                    if (c.fontId >= 0) {
                        while (Utils.overrideFont != null) {
                            Utils.sleep(5);
                        }
                        Utils.overrideFontIndex = c.fontId & 0x1f;
                        // Bits 0 to 2 of overrideFontIndex pick the font style and bits 3 and 4
                        // pick the size; face 0 is the system face.
                        Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.overrideFont);
                        }
                        if (Utils.overrideFont != null) {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                        } else {
                            // When no font is returned, the cached metrics for this style come
                            // from the base font, so the arrays are always filled.
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                        }
                        Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                        if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                            Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        } else {
                            Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        }
                    }
                    int w = c.charLines[0] + Utils.textWidth(c.lines[0], c.scrollBar);
                    if (c != null && c.kind == 5 && c.hasCheckBox) {
                        w += (c.image != null) ? c.image.getWidth() >> 1 : 11;
                        if (c.label != null) {
                            w += 2;
                        }
                    }
                    // With shrink-to-fit the first line never counts as wider than its offset plus
                    // maxWidth, so a long label does not widen the parent.
                    if (c != null && c.kind == 5 && c.marquee && w > c.charLines[0] + c.maxWidth) {
                        w = c.charLines[0] + c.maxWidth;
                    }
                    if (fitWidth < w) {
                        fitWidth = w;
                    }
                    // Runs down to index 1 and skips index 0, because the first line was already
                    // measured above along with its icon and the shrink-to-fit limit.
                    for (int i = c.lines.length; --i > 0;) {
                        if (fitWidth < c.charLines[i] + Utils.textWidth(c.lines[i], c.scrollBar)) {
                            fitWidth = c.charLines[i] + Utils.textWidth(c.lines[i], c.scrollBar);
                        }
                    }
                    // back to the base font
                    if (Utils.overrideFont != null) {
                        Utils.overrideFont = null;
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.defaultFont);
                        }
                    }
                } else if (fitWidth < c.bounds.x + outerWidth(c)) {
                    fitWidth = c.bounds.x + outerWidth(c);
                }
            }
            // The measured content width only narrows the box; it never widens it past boxWidth, and a
            // zero width (no measurable children) keeps boxWidth.
            if (fitWidth < boxWidth && fitWidth > 0) {
                boxWidth = fitWidth;
            }
        }
        node.bounds.width = boxWidth;
        for (Node c = firstVisibleChild(node); c != null; c = nextVisible(c)) {
            int align;
            if (c == null) {
                align = 0;
            } else {
                // inherit the alignment from the nearest sibling in the same row that sets one
                Node prev = c;
                int rowAlign;
                // Looks back through earlier siblings until one has a nonzero alignment or carries
                // link flag 4, which marks a row break, so a row without its own alignment uses
                // its neighbours' value.
                for (rowAlign = c.alignment; rowAlign == 0 && (prev = previousVisible(prev)) != null
                        && (prev.flags & 4) == 0; rowAlign = prev.alignment) {}
                Node next = c;
                // Then looks forward, stopping at the first node with flag 4, so the inherited
                // value never comes from another row.
                for (; rowAlign == 0 && (next.flags & 4) == 0 && (next = nextVisible(next)) != null; rowAlign = next.alignment) {}
                align = rowAlign;
            }
            int w = align;
            int segmentWidth = rowWidth(c, true);
            int segmentHeight = rowHeight(c, true);
            for (; c != null; c = nextVisible(c)) {
                if (c.alignment != 0) {
                    w = c.alignment;
                }
                if (c.kind == 5 && c.lines.length > 1) {
                    if (c.fontId >= 0) {
                        while (Utils.overrideFont != null) {
                            Utils.sleep(5);
                        }
                        Utils.overrideFontIndex = c.fontId & 0x1f;
                        Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.overrideFont);
                        }
                        if (Utils.overrideFont != null) {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                        } else {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                        }
                        Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                        if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                            Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        } else {
                            Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        }
                    }
                    switch (w) {

                        case 0:
                        case 1:
                            c.cellWidth = 0;
                            break;

                        case 2: {
                            // Centring halves the spare width, so bounds.width 100 and row width 60
                            // gives a first-line offset of 20; lines 1 to length-2 are centred one
                            // by one and the last line keeps its offset.
                            c.cellWidth = (node.bounds.width - segmentWidth) >> 1;
                            int line = c.lines.length - 1;
                            while (--line > 0) {
                                c.charLines[line] = (node.bounds.width - Utils.textWidth(c.lines[line], c.scrollBar)) >> 1;
                            }
                            break;
                        }

                        case 3: {
                            // Right alignment moves the first line by the whole spare width, so
                            // bounds.width 100 and row width 60 gives 40; the last label line keeps its
                            // offset here too.
                            c.cellWidth = node.bounds.width - segmentWidth;
                            int line = c.lines.length - 1;
                            while (--line > 0) {
                                c.charLines[line] = node.bounds.width - Utils.textWidth(c.lines[line], c.scrollBar);
                            }
                            break;
                        }

                        default:
                            break;
                    }
                    if (Utils.overrideFont != null) {
                        Utils.overrideFont = null;
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.defaultFont);
                        }
                    }
                    // After a multi-line node the row width and height are measured again with
                    // first false, so the nodes after it are aligned against the following row
                    // segment.
                    segmentWidth = rowWidth(c, false);
                    segmentHeight = rowHeight(c, false);
                }
                switch (w) {

                    case 0:
                    case 1:
                        c.offsetX = 0;
                        break;

                    case 2:
                        c.offsetX = (node.bounds.width - segmentWidth) >> 1;
                        break;

                    case 3:
                        c.offsetX = node.bounds.width - segmentWidth;
                        break;

                    default:
                        break;
                }
                // Centres the node vertically in the row height, so a row of 20 and a node of 12
                // gives an offset of 4; a node taller than the row gets a negative offset.
                c.offsetY = (segmentHeight - outerHeight(c)) >> 1;
                if (c.endsRow) {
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
    private static int preferredWidth(Node node) {
        if (node == null) {
            return 0;
        }
        int w = 0;
        switch (node.kind) {
            case 0:
                w = node.cellWidth;
                break;

            case 1:
                if (node.fontId >= 0) {
                    while (Utils.overrideFont != null) {
                        Utils.sleep(5);
                    }
                    Utils.overrideFontIndex = node.fontId & 0x1f;
                    Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.overrideFont);
                    }
                    if (Utils.overrideFont != null) {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                    } else {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                    }
                    Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                    if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                        Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    } else {
                        Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    }
                }
                w = Utils.textWidth(node.text, null);
                if (w > ((Utils.overrideFont != null) ? Utils.overrideFont.stringWidth("abcdef") : Utils.defaultFont.stringWidth("abcdef"))) {
                    w = (Utils.overrideFont != null) ? Utils.overrideFont.stringWidth("abcdef") : Utils.defaultFont.stringWidth("abcdef");
                }
                // Four pixels are added around a text node, plus 2 more when nodeStyle(node) has a
                // nonzero capacity.
                w += 4;
                if (nodeStyle(node).capacity != 0) {
                    w += 2;
                }
                if (Utils.overrideFont != null) {
                    Utils.overrideFont = null;
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.defaultFont);
                    }
                }
                break;

            case 2:
                w = node.cellWidth;
                break;

            case 3:
                if (node.fontId >= 0) {
                    while (Utils.overrideFont != null) {
                        Utils.sleep(5);
                    }
                    Utils.overrideFontIndex = node.fontId & 0x1f;
                    Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.overrideFont);
                    }
                    if (Utils.overrideFont != null) {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                    } else {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                    }
                    Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                    if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                        Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    } else {
                        Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    }
                }
                if (node.lines != null) {
                    for (int i = node.lines.length; --i >= 0;) {
                        if (Utils.textWidth(node.lines[i], null) > w) {
                            w = Utils.textWidth(node.lines[i], null);
                        }
                    }
                    if (w > ((Utils.overrideFont != null) ? Utils.overrideFont.stringWidth("abcdef") : Utils.defaultFont.stringWidth("abcdef"))) {
                        w = (Utils.overrideFont != null) ? Utils.overrideFont.stringWidth("abcdef") : Utils.defaultFont.stringWidth("abcdef");
                    }
                } else {
                    w = (Utils.overrideFont != null) ? Utils.overrideFont.stringWidth("abcdef") : Utils.defaultFont.stringWidth("abcdef");
                }
                // A list node adds 13 pixels to its widest label, 2 more when nodeStyle(node) has a
                // nonzero capacity, and cellWidth plus 2 when cellWidth is positive.
                w += 13;
                if (nodeStyle(node).capacity != 0) {
                    w += 2;
                }
                w += (node.cellWidth > 0) ? node.cellWidth + 2 : 0;
                if (Utils.overrideFont != null) {
                    Utils.overrideFont = null;
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.defaultFont);
                    }
                }
                break;

            case 4:
                // Scales cellWidth by 5/64, so 128 gives 10.
                w = (5 * node.cellWidth) >> 6;
                break;

            case 5:
                if (node.fontId >= 0) {
                    while (Utils.overrideFont != null) {
                        Utils.sleep(5);
                    }
                    Utils.overrideFontIndex = node.fontId & 0x1f;
                    Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.overrideFont);
                    }
                    if (Utils.overrideFont != null) {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                    } else {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                    }
                    Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                    if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                        Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    } else {
                        Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    }
                }
                // A node with hasCheckBox set starts from half the image width, or 11 without an image,
                // plus 2 when a label follows.
                if (node != null && node.kind == 5 && node.hasCheckBox) {
                    w = 11;
                    if (node.image != null) {
                        w = node.image.getWidth() >> 1;
                    }
                    if (node.label != null) {
                        w += 2;
                    }
                }
                w += (Utils.textWidth(node.label, node.scrollBar) <
                        ((Utils.overrideFont != null) ? Utils.overrideFont.stringWidth("abcdef") : Utils.defaultFont.stringWidth("abcdef"))) ? Utils.textWidth(node.label, node.scrollBar) : (Utils.overrideFont != null) ? Utils.overrideFont.stringWidth("abcdef") : Utils.defaultFont.stringWidth("abcdef");
                if (Utils.overrideFont != null) {
                    Utils.overrideFont = null;
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.defaultFont);
                    }
                }
                break;

            case 7:
                // Four pixels per unit of selectedIndex.
                w = node.selectedIndex << 2;
                break;

            case 8:
            case 9: {
                if ((node.cellWidth & 1) == 0) {
                    w = node.maxWidth;
                    break;
                }
                // widest run of consecutive row/column children
                int rowWidth = 0;
                for (Node c = firstVisibleChild(node); c != null; c = nextVisible(c)) {
                    rowWidth += preferredWidth(c);
                    if (w < rowWidth) {
                        w = rowWidth;
                    }
                    Node next;
                    if ((c.flags & 4) != 0
                            || (next = nextVisible(c)) != null && next.kind != 8 && next.kind != 9) {
                        rowWidth = 0;
                    }
                }
                if (nodeStyle(node).capacity != 0) {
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
     * nodeStyle has a nonzero capacity. The method recurses once per ancestor, so depth follows the
     * tree height.
     */
    private static int maxWidth(Node node) {
        if (node == null) {
            return 0;
        }
        Node parent = node.parent;
        int limit = node.maxWidth;
        switch (node.kind) {
            case 3:
                if (node.fontId >= 0) {
                    while (Utils.overrideFont != null) {
                        Utils.sleep(5);
                    }
                    Utils.overrideFontIndex = node.fontId & 0x1f;
                    Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.overrideFont);
                    }
                    if (Utils.overrideFont != null) {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                    } else {
                        Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                        Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                    }
                    Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                    if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                        Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    } else {
                        Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                        Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                    }
                }
                limit = 0;
                if (node.lines != null) {
                    for (int i = node.lines.length; --i >= 0;) {
                        if (Utils.textWidth(node.lines[i], null) > limit) {
                            limit = Utils.textWidth(node.lines[i], null);
                        }
                    }
                }
                limit += 13;
                if (nodeStyle(node).capacity != 0) {
                    limit += 2;
                }
                limit += (node.cellWidth > 0) ? node.cellWidth + 2 : 0;
                // This cap keeps a list node's measured width within its own maxWidth before the
                // parent limit is applied.
                if (limit > node.maxWidth) {
                    limit = node.maxWidth;
                }
                if (Utils.overrideFont != null) {
                    Utils.overrideFont = null;
                    if (currentGraphics != null) {
                        currentGraphics.setFont(Utils.defaultFont);
                    }
                }
                break;

            default:
                break;
        }
        if (parent != null) {
            int parentLimit = maxWidth(parent);
            if (nodeStyle(parent).capacity != 0) {
                parentLimit -= 6;
            }
            if (parentLimit < limit) {
                limit = parentLimit;
            }
        }
        return limit;
    }

    /**
     * Returns the height of the row containing node. With first true and a multi-line kind-5 node,
     * only its first line and icon count, and the nodes before it in the row are also taken into
     * account. With first false it measures from the node onward up to the next multi-line node or
     * the row end.
     */
    private static int rowHeight(Node node, boolean first) {
        if (node == null) {
            return 0;
        }
        Node c = node;
        int height = outerHeight(node);
        if (c.kind == 5 && c.lines.length > 1 && first) {
            // Uses the icon height, or 11 without an image, raised to the line height below.
            height = (c.image != null) ? c.image.getHeight() : 11;
            if (c.fontId >= 0) {
                while (Utils.overrideFont != null) {
                    Utils.sleep(5);
                }
                Utils.overrideFontIndex = c.fontId & 0x1f;
                Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                if (currentGraphics != null) {
                    currentGraphics.setFont(Utils.overrideFont);
                }
                if (Utils.overrideFont != null) {
                    Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                    Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                } else {
                    Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                    Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                }
                Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                    Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                    Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                } else {
                    Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                    Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                }
            }
            if (height < Utils.textHeight(c.scrollBar)) {
                height = Utils.textHeight(c.scrollBar);
            }
            if (Utils.overrideFont != null) {
                Utils.overrideFont = null;
                if (currentGraphics != null) {
                    currentGraphics.setFont(Utils.defaultFont);
                }
            }
        }
        if (c.kind != 5 || c.lines.length == 1 || first) {
            // walk back through the row up to a multi-line node
            do {
                // The walk back stops at the start of the list, at a node that ends the previous
                // row, or after a multi-line node.
                if ((c = previousVisible(c)) == null || c.endsRow) {
                    break;
                }
                if (height < outerHeight(c)) {
                    height = outerHeight(c);
                }
            } while (c.kind != 5 || c.lines.length <= 1);
        }
        c = node;
        if (node.kind != 5 || c.lines.length <= 1 || !first) {
            // The forward scan stops at the row end or at the next multi-line node. Only that
            // node's first line height and icon count, because its other lines belong to the
            // following row segment.
            while (!c.endsRow && (c = nextVisible(c)) != null) {
                if (c.kind == 5 && c.lines.length > 1) {
                    if (c.fontId >= 0) {
                        while (Utils.overrideFont != null) {
                            Utils.sleep(5);
                        }
                        Utils.overrideFontIndex = c.fontId & 0x1f;
                        Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.overrideFont);
                        }
                        if (Utils.overrideFont != null) {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
                        } else {
                            Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                            Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
                        }
                        Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
                        if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
                            Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        } else {
                            Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                            Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
                        }
                    }
                    if (height < Utils.textHeight(c.scrollBar)) {
                        height = Utils.textHeight(c.scrollBar);
                    }
                    if (c != null && c.kind == 5 && c.hasCheckBox &&
                            height < ((c.image != null) ? c.image.getHeight() : 11)) {
                        height = (c.image != null) ? c.image.getHeight() : 11;
                    }
                    if (Utils.overrideFont != null) {
                        Utils.overrideFont = null;
                        if (currentGraphics != null) {
                            currentGraphics.setFont(Utils.defaultFont);
                        }
                    }
                    break;
                }
                if (height < outerHeight(c)) {
                    height = outerHeight(c);
                }
            }
        }
        return height;
    }
	



	
	
	
	

	
	
	
	

	
	

	













	






	static private int rowWidth(Node node, boolean first) {
		if (node == null)
			return 0;
		Node current = node;
		// Width of the widest line from this one up to the first following line of kind 5 with
		// more than one wrapped row. A line of kind 5 starts with its own text width only when
		// first is set; other kinds contribute their stored offset plus outerWidth.
		int rightEdge = node.bounds.x + outerWidth(current);
		if (current.kind == 5 && first) {

			// A non-negative fontId selects a font: its low 5 bits index the metric tables,
			// bits 0 to 2 give the style and bits 3 to 4 the size passed to Font.getFont. This
			// waits until no other temporary font is in use before taking Utils.overrideFont.
			if (current.fontId >= 0) {
				while (Utils.overrideFont != null)
					Utils.sleep(5);
				Utils.overrideFontIndex = current.fontId & 31;
				Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7,
						Utils.overrideFontIndex & 24);
				if (currentGraphics != null)
					currentGraphics.setFont(Utils.overrideFont);
				if (Utils.overrideFont != null) {
					Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
					Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
				} else {
					Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
					Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
				}
				// Descent is stored as height minus baseline, so later drawing can place text
				// below the baseline.
				Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
				if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
					Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
					Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
				} else {
					Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
					Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
				}
			}
		

			// The width is measured while the selected font is active, so the font is reset only
			// after measuring.
			int lineWidth = Utils.textWidth(current.lines[0], current.scrollBar);

			if (Utils.overrideFont != null) {

				Utils.overrideFont = null;
				if (currentGraphics != null)
					currentGraphics.setFont(Utils.defaultFont);
			}
			// A line of kind 5 with hasCheckBox set reserves half its image width, or 11 pixels
			// without an image, plus 2 more when label is set.
			if (current != null && current.kind == 5 && current.hasCheckBox)
				lineWidth += (current.image != null ? current.image.getWidth() >> 1
						: 11)
						+ (current.label != null ? 2 : 0);

			// With marquee set the width is capped at maxWidth before the charLines[0] offset is
			// added.
			if (current != null && current.kind == 5 && current.marquee
					&& lineWidth > current.maxWidth) {
				lineWidth = current.maxWidth;
			}
			lineWidth += current.charLines[0];	
			// A line that wraps to more than one row returns its own width at once and ignores the
			// running maximum.
			if (current.lines.length > 1) {
				return lineWidth;

			}
			else if (rightEdge < lineWidth) {
				rightEdge = lineWidth;
			}
		}
		// The walk stops at a line with endsRow set, at the end of the chain, or after a multi-row
		// kind 5 line has been counted.
		while ((current.endsRow == false)
				&& ((current = nextVisible(current)) != null)) {

			if (current.kind != 5) {
				if (rightEdge < current.bounds.x + outerWidth(current))
					rightEdge = current.bounds.x + outerWidth(current);
				continue;
			}

			if (current.fontId >= 0) {
				while (Utils.overrideFont != null)
					Utils.sleep(5);
				Utils.overrideFontIndex = current.fontId & 31;
				Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7,
						Utils.overrideFontIndex & 24);
				if (currentGraphics != null)
					currentGraphics.setFont(Utils.overrideFont);
				if (Utils.overrideFont != null) {
					Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
					Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
				} else {
					Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
					Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
				}
				Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
				if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
					Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
					Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
				} else {
					Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
					Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
				}
			}
		

			int lineWidth = Utils.textWidth(current.lines[0], current.scrollBar);

			if (Utils.overrideFont != null) {

				Utils.overrideFont = null;
				if (currentGraphics != null)
					currentGraphics.setFont(Utils.defaultFont);
			}
			if (current != null && current.kind == 5 && current.hasCheckBox)
				lineWidth += (current.image != null ? current.image.getWidth() >> 1
						: 11)
						+ (current.label != null ? 2 : 0);

			if (current != null && current.kind == 5 && current.marquee
					&& lineWidth > current.maxWidth) {
				lineWidth = current.maxWidth;
			}
			lineWidth += current.charLines[0];

			if (rightEdge < lineWidth)
				rightEdge = lineWidth;

			if (current.lines.length > 1)
				break;
		}
		return rightEdge;
	}

	/**
	 * Applies one key event to the edit line and returns the event, with each consumed code set to
	 * -1 so later handlers skip it. event.x carries a key or character code and event.y a second code
	 * tested against the same bit masks. An inactive line (selectedIndex 0) leaves the event as it is.
	 */
	static private Rect editText(Node field, Rect event) {

		boolean textChanged = false;

		if (field.selectedIndex == 0)
			return event;

		Owner ownerTag = windowTag(field);

		// a pending multi-tap character is committed after one second
		if (field.multiTapTime != 0
				&& ((int) System.currentTimeMillis() - field.multiTapTime >= 1000)) {

			// Committing moves the cursor past the pending character, but never past the end of
			// the text.
			if (field.cursor < field.text.length())
				field.cursor++;
			field.multiTapTime = 0;
			markRootDirty(field);
		}

		// Codes above 31 are literal characters. A pending multi-tap character is overwritten,
		// anything else is inserted. Nothing is added once the text reaches the cellHeight length
		// limit.
		if (event.x > 31) {
			StringBuffer newText = new StringBuffer().append(field.text);
			if (field.text.length() < field.cellHeight) {
				if (field.multiTapTime != 0)
					newText.setCharAt(field.cursor, (char) event.x);
				else
					newText.insert(field.cursor, (char) event.x);
				field.cursor++;
				field.text = newText.toString();
				textChanged = true;
			}
			field.multiTapTime = 0;
			event.x = -1;
		}
		// Codes 17 to 28 become key indexes 0 to 11 into the inputKeyMap tables, 12 entries per input
		// mode starting at index 4.
		if (event.x >= 17 && event.x <= 28 ) {
			
			event.x -= 17;
			// Pressing a different key while a character is pending commits it first, unless that
			// key's table entry is the mode-switch marker.
			if (field.multiTapTime != 0
					&& (field.text.length() < field.cellHeight)
					&& (event.x != field.multiTapKey)
					&& (inputKeyMap[4 + event.x].length() > 0 && inputKeyMap[4 + event.x]
							.charAt(0) != '\30')) {
				field.multiTapTime = 0;

				if (field.cursor < field.text.length()) {
					field.cursor++;

				}

				markRootDirty(field);
		    }

			int base = 4 + field.inputMode * 12;
			// Mode 3 is automatic case. It uses table 1 at the start of the text or after '.',
			// '?', '!' or a newline, skipping trailing spaces, and table 0 elsewhere. For example,
			// "Hi. |" selects table 1.
			if (field.inputMode == 3) {
				int pos;
				if ((pos = field.cursor) >= field.text.length())
					pos = field.text.length();
				while ((pos > 0)
						&& (field.text.charAt(pos - 1) == ' '))
					pos--;
				base = 4
						+ ( (pos <= 0) || (new StringBuffer().append(
								".?!").append('\n').toString().indexOf(field.text.charAt(pos - 1)) >= 0) ? 1: 0) * 12;
			}

			if (inputKeyMap[base + event.x].length() > 0) {
				
				// Entry '\30' cycles the input mode through 0 to 3. Mode 3 is skipped for
				// lines of kind 1 with hasCheckBox set.
				if (inputKeyMap[base + event.x].charAt(0) == '\30') {

					field.inputMode++;

					if (field.inputMode == 3) 
						if ((field != null && field.kind == 1 && field.hasCheckBox)) 
							field.inputMode++;

					field.inputMode %= 4;
					markRootDirty(field);
				} else {
					StringBuffer newText = new StringBuffer().append(
							field.text);
					// Repeating the same key while its character is pending steps to the next
					// character in the entry and wraps round. For example, an entry of 3
					// characters goes 0, 1, 2, 0.
					if (field.multiTapTime != 0 && event.x == field.multiTapKey) {
						field.multiTapIndex = (field.multiTapIndex + 1)
								% inputKeyMap[base + event.x].length();
						newText.setCharAt(field.cursor,
								inputKeyMap[base + event.x].charAt(field.multiTapIndex));
					} else if (field.text.length() < field.cellHeight) {
						field.multiTapKey = event.x;
						field.multiTapIndex = 0;
						newText.insert(field.cursor, inputKeyMap[base + event.x]
								.charAt(0));
					}
					// Only a real change starts the one-second commit timer. In mode 2 the timer
					// is started 1000 ms back, so the next event commits the character straight
					// away.
					if (!field.text.equals(newText.toString())) {
						field.multiTapTime = (int) System.currentTimeMillis();
						if (field.inputMode == 2)
							field.multiTapTime -= 1000;
					}
					field.text = newText.toString();
					textChanged = true;
				}
			}
			event.x = -1;
		}
		// Bit 12 restores label as the text and resets the line's cursor, scroll and layout
		// state.
		if (((1 << event.x) & 4096) != 0) { 
			
			field.text = field.label;
			textChanged = true;
			removeSoftKeys(1, ownerTag);
			field.selectedIndex = 0;
			field.multiTapKey = 0;
			field.multiTapIndex = 0;
			field.multiTapTime = 0;
			field.firstVisible = 0;
			field.cursor = 0;
			field.charLines = field.charColumns = new int[0];
			markRootDirty(field);
			activate(field); 
			event.x = -1;
		}
		if (((1 << event.x) & 2560) != 0) { 
			if (softKeyStack.count > 0) {
				softKeyStack.rects[softKeyStack.count - 1].y = event.x;
				repaintNeeded = 1;
			}
			event.x = -1;
		}
		if (((1 << event.y) & 2560) != 0) { 
			Rect result;
			switch ((result = findSoftKeys(1, ownerTag)).width) {
			
			case 1:
				keepsDialogOpen(event.y); 
			}
			
			if (((result.leftLabel == null) && (((1 << event.y) & 512) != 0))
					|| ((result.rightLabel == null) && (((1 << event.y) & 2048) != 0)))
				event.y = -1; 
		}
		// Bit 13 of event.x, or bit 11 of event.y, deletes the character before the cursor, or the
		// first character when the cursor is at 0.
		if ((((1 << event.x) & 8192) != 0) || (((1 << event.y) & 2048) != 0)) { 
			if (field.text.length() > 0) {
				StringBuffer newText = new StringBuffer().append(
						field.text);
				if (field.multiTapTime != 0)
					field.cursor++;
				field.multiTapTime = 0;
				if (field.cursor > 0) {
					field.cursor--;
					newText.delete(field.cursor, field.cursor + 1);
				} else if (field.text.length() > 0) {
					newText.delete(0, 1);
				}
				field.text = newText.toString();
				int maxWidth = outerWidth(field);
				if (nodeStyle(field).capacity != 0)
					maxWidth -= 2;
				maxWidth -= 4;

				if (!((field != null && field.kind == 1 && field.cellWidth > 1))) {

					// On single-row lines, scrolls one character back when the text from there to
					// the cursor still fits the width.
					if ((field.firstVisible > 0)
							&& (field.firstVisible < field.cursor)
							&& Utils.textWidth(field.text.substring(field.firstVisible - 1,
									field.cursor), null) < maxWidth)
						field.firstVisible--;
				}
				textChanged = true;
				event.x = -1;
			}
			if ((((1 << event.y) & 2048) != 0)) { 
				markRootDirty(field);
				if (softKeyStack.count > 0) {
					softKeyStack.rects[softKeyStack.count - 1].y = 0;
					repaintNeeded = 1;
				}
				event.y = -1;
			}
		}
		
		if ((((1 << event.x) & 0x20000000) != 0)) {
			event.x = -1;
		}
		if (((1 << event.x) & 4) != 0) { 
			if (field.multiTapTime != 0) {
				field.cursor++;
				field.multiTapTime = 0;

			}
			if (field.cursor > 0) {
				field.cursor--;
			}
			markRootDirty(field);
			event.x = -1;
		}

		if (((1 << event.x) & 32) != 0) { 
			if (field.multiTapTime != 0) {
				field.cursor++;
				field.multiTapTime = 0;

			} else if (field.cursor < field.text.length()) {
				field.cursor++;
			}
			markRootDirty(field);
			event.x = -1;
		}

		if (((1 << event.x) & 1073741832) != 0) { 
			field.multiTapTime = 0;
			field.cursor = 0;
			markRootDirty(field);
			event.x = -1;
		}

		if (((1 << event.x) & (16 | 128)) != 0) { 
			field.multiTapTime = 0;
			field.cursor = field.text.length();
			markRootDirty(field);
			event.x = -1;
		}
		

		if (((1 << event.y) & 512) != 0) { 
			field.multiTapTime = 0;
			// Drains pending events both before and after the native editor runs, so that no stale
			// key leaks across the screen switch.
			while (nextPressedKey() >= 0)
				;
			display.setCurrent(new InputScreen(field));
			// Waits for the editor to appear and then for the canvas to return. Full-screen mode
			// is set again after that.
			while (display.getCurrent() == canvas)
				Utils.sleep(100);
			while (display.getCurrent() != canvas)
				Utils.sleep(100);
			canvas.setFullScreenMode(true);
			while (nextPressedKey() >= 0)
				;
			if (InputScreen.cancelled == false)
				textChanged = true;
			markRootDirty(field);
			if (softKeyStack.count > 0) {
				softKeyStack.rects[softKeyStack.count - 1].y = 0;
				repaintNeeded = 1;
			}
			event.y = -1;
		}
		

		int maxWidth = outerWidth(field);
		if (nodeStyle(field).capacity != 0)
			maxWidth -= 2;

		maxWidth -= 4;
		if (field.scrollBar != null)
			maxWidth -= 8;

		// Multi-row lines (cellWidth > 1) are rewrapped after an edit. If the wrapped text has more
		// rows than cellWidth, it is wrapped again 8 pixels narrower to leave room for the scroll bar
		// in scrollBar.
		if ((field != null && field.kind == 1 && field.cellWidth > 1)) {
			if (textChanged) {
				if (field.scrollBar != null) {
					field.scrollBar = null;
					maxWidth += 8;
				}

				int wrapWidth = maxWidth;
				field.lines = Utils.splitLines(field.text, '\n', wrapWidth, wrapWidth, false, null);
				if (field.lines.length > field.cellWidth) {
					wrapWidth -= 8;
					field.lines = Utils.splitLines(field.text, '\n', wrapWidth, wrapWidth, false, null);
					field.scrollBar = createScrollState(field, nodeSkin(field).scrollBarStyle);
					if (field.scrollBar != null) {
						if (field.cellWidth <= field.lines.length
								&& field.lines.length != 0) {
							field.scrollBar.count = field.lines.length;
							field.scrollBar.borderColor = field.cellWidth;
							if (field.scrollBar.capacity < 0)
								field.scrollBar.capacity = 0;
							if (field.scrollBar.capacity + field.cellWidth > field.lines.length)
								field.scrollBar.capacity = field.lines.length
										- field.cellWidth;

							markRootDirty(field.scrollBar.content);
						} else {
							Node owner = field.scrollBar.content;
							field.scrollBar = null;

							if (owner.kind == 1) {
								owner.charLines = new int[owner.text
										.length() + 1];
								owner.charColumns = new int[owner.text.length() + 1];
								for (int i = 1; i < owner.charLines.length; i++) {
									owner.charColumns[i] = owner.charColumns[i - 1] + 1;
									owner.charLines[i] = owner.charLines[i - 1];
									if ((i < owner.text.length()
											&& owner.charColumns[i] >= owner.lines[owner.charLines[i]]
													.length() && owner.text
											.charAt(i) != '\n')
											|| (i > 0 && owner.text
													.charAt(i - 1) == '\n')) {
										owner.charLines[i]++;
										owner.charColumns[i] = 0;
									}
								}
							} else
								layoutChildren(owner, null, false);
						}
					}
				}

				// Builds the position tables for every character offset. charLines[i] is the row
				// and charColumns[i] the column. A new row starts after a newline or when the column
				// reaches the length of the wrapped row.
				field.charLines = new int[field.text.length() + 1];
				field.charColumns = new int[field.text.length() + 1];
				for (int i = 1; i < field.charLines.length; i++) {
					field.charColumns[i] = field.charColumns[i - 1] + 1;
					field.charLines[i] = field.charLines[i - 1];
					if ((i < field.text.length()
							&& field.charColumns[i] >= field.lines[field.charLines[i]]
									.length() && field.text.charAt(i) != '\n')
							|| (i > 0 && field.text.charAt(i - 1) == '\n')) {
						field.charLines[i]++;
						field.charColumns[i] = 0;
					}
				}

			}

			// Bit 1 moves the cursor up one row to the same column, or to the end of the previous
			// row if that row is shorter. On the first row it goes to 0.
			if (((1 << event.x) & 2) != 0) { 
				if (field.multiTapTime != 0) {
					field.cursor++;
					field.multiTapTime = 0;

				}
				if (field.charLines[field.cursor] != 0) {
					for (int i = 0; ; i++) {
						if (i >= field.charLines.length || field.charLines[i] > field.charLines[field.cursor] - 1) {
							field.cursor = i - 1;
							break;
						}
						if (field.charLines[i] == field.charLines[field.cursor] - 1 && field.charColumns[i] == field.charColumns[field.cursor]) {
							field.cursor = i;
							break;
						}
					}

				} else
					field.cursor = 0;

				event.x = -1;
				markRootDirty(field);
			}
			if (((1 << event.x) & 64) != 0) { 
				if (field.multiTapTime != 0) {
					field.cursor++;
					field.multiTapTime = 0;

				}
				// On the last row, moving down appends a newline, but only if the current row is
				// not blank and there is room in the text. Then the text is wrapped again and the
				// cursor is put at the end.
				if (field.charLines[field.cursor] != field.lines.length - 1) {
					for (int i = 0; ; i++)
						if (i >= field.charLines.length || field.charLines[i] > field.charLines[field.cursor] + 1) {
							field.cursor = i - 1;
							break;
						} else if (field.charLines[i] == field.charLines[field.cursor] + 1 && field.charColumns[i] == field.charColumns[field.cursor]) {
							field.cursor = i;
							break;
						}
				} else {
					if (field.text.length() < field.cellHeight
							&& field.lines[field.charLines[field.cursor]].trim()
									.length() > 0)
						field.text = new StringBuffer().append(field.text)
								.append('\n').toString();
					if (field.scrollBar != null) {
						field.scrollBar = null;
						maxWidth += 8;
					}

					int wrapWidth = maxWidth;
					field.lines = Utils.splitLines(field.text, '\n', wrapWidth, wrapWidth,
							false, null);
					if (field.lines.length > field.cellWidth) {
						wrapWidth -= 8;
						field.lines = Utils.splitLines(field.text,
								'\n', wrapWidth, wrapWidth, false, null);
						field.scrollBar = createScrollState(field, nodeSkin(
								field).scrollBarStyle);
						if (field.scrollBar != null) {
							if (field.cellWidth <= field.lines.length 
									&& field.lines.length != 0) {
								field.scrollBar.count = field.lines.length;
								field.scrollBar.borderColor = field.cellWidth;
								if (field.scrollBar.capacity < 0)
									field.scrollBar.capacity = 0;
								if (field.scrollBar.capacity + field.cellWidth > field.lines.length)
									field.scrollBar.capacity = field.lines.length
											- field.cellWidth;
								markRootDirty(field.scrollBar.content);
							} else {
								Node owner = field.scrollBar.content;
								field.scrollBar = null;
								if (owner.kind == 1) {
									owner.charLines = new int[owner.text
											.length() + 1];
									owner.charColumns = new int[owner.text
											.length() + 1];
									for (int i = 1; i < owner.charLines.length; i++) {
										owner.charColumns[i] = owner.charColumns[i - 1] + 1;
										owner.charLines[i] = owner.charLines[i - 1];
										if ((i < owner.text.length()
												&& owner.charColumns[i] >= owner.lines[owner.charLines[i]]
														.length() && owner.text
												.charAt(i) != '\n')
												|| (i > 0 && owner.text
														.charAt(i - 1) == '\n')) {
											owner.charLines[i]++;
											owner.charColumns[i] = 0;
										}
									}
								} else
									layoutChildren(owner, null, false);
							}
						}
					}
					field.cursor = field.text.length();
				}

				field.charLines = new int[field.text
						.length() + 1];
				field.charColumns = new int[field.text.length() + 1];
				for (int i = 1; i < field.charLines.length; i++) {
					field.charColumns[i] = field.charColumns[i - 1] + 1;
					field.charLines[i] = field.charLines[i - 1];
					if ((i < field.text.length()
							&& field.charColumns[i] >= field.lines[field.charLines[i]]
									.length() && field.text.charAt(i) != '\n')
							|| (i > 0 && field.text.charAt(i - 1) == '\n')) {
						field.charLines[i]++;
						field.charColumns[i] = 0;
					}
				}
				event.x = -1;
				markRootDirty(field);
			}
			// Keeps the cursor row inside the cellWidth visible rows that start at firstVisible,
			// and keeps the scroll bar in step with it.
			if (field.cursor < field.charLines.length) {
				if (field.charLines[field.cursor] > ((field.firstVisible + field.cellWidth) - 1))
					field.firstVisible = field.charLines[field.cursor] - field.cellWidth + 1;
				if (field.charLines[field.cursor] < field.firstVisible)
					field.firstVisible = field.charLines[field.cursor];
				if (field.scrollBar != null)
					field.scrollBar.capacity = field.firstVisible;
			}
		} else { 
			// Single-row lines scroll horizontally. Lines of kind 1 with hasCheckBox set measure
			// the text from maskedText instead of the raw text. A pending character is counted as
			// already past the cursor.
			if (field.firstVisible > field.cursor)
				field.firstVisible = field.cursor; 
			StringBuffer shownText = new StringBuffer(field.text);
			
			if ((field != null && field.kind == 1 && field.hasCheckBox))
				shownText = new StringBuffer(maskedText(field));

			int cursorEnd = field.cursor;
			if (field.multiTapTime != 0)
				cursorEnd++;
			if (cursorEnd > shownText.toString().length())
				cursorEnd = shownText.toString().length();

			if (field.fontId >= 0) {
				while (Utils.overrideFont != null)
					Utils.sleep(5);
				Utils.overrideFontIndex = field.fontId & 31;
				Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7,
						Utils.overrideFontIndex & 24);
				if (currentGraphics != null)
					currentGraphics.setFont(Utils.overrideFont); 
				if (Utils.overrideFont != null) {
					Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
					Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
				} else {
					Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
					Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
				}
				Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
				if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
					Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
					Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
				} else {
					Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
					Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
				}
			}

			// scroll horizontally until the text up to the cursor fits
			while (Utils.textWidth(shownText.toString()
					.substring(field.firstVisible, cursorEnd), null) > maxWidth)
				field.firstVisible++; 

			if (Utils.overrideFont != null) { 
				Utils.overrideFont = null;
				if (currentGraphics != null)
					currentGraphics.setFont(Utils.defaultFont);
			}
		}
		

		if (textChanged)
			markRootDirty(field);
		event.y = -1;

		return event;
	}

	/**
	 * Passes an event to an item and returns the event, which may be changed or replaced. Nothing
	 * happens unless bit 0 of flags is set and hidden is false. A kind 8 item also needs
	 * a firstChild or flexible. Otherwise the event comes back as it was.
	 */
	private static Rect handleNodeEvent(Node item, Rect event) {
		if (item != null && (item.flags & 1) != 0 && !item.hidden
				&& (item.kind != 8 || item.firstChild != null || item.flexible)) {
			if (event.x > 0) {
				int index = item.handlerCount;
				// handlers is read backwards from handlerCount, so the newest entries come first. Only
				// entries equal to 6 affect the x code.
				while (--index >= 0) {
					switch (item.handlers[index]) {
						case 6:
							event = mapFireToSoftKey(6, item, event);
							continue;
						default:
							continue;
					}
				}
			}
			// Entries 6 and 7 pass the event along, and each result feeds the next entry. Other
			// entries leave the event alone.
			if (event.y > 0) {
				int index = item.handlerCount;
				while (--index >= 0) {
					Rect result;
					switch (item.handlers[index]) {
						case 6:
							result = mapFireToSoftKey(6, item, event);
							break;
						case 7:
							{
								Node target;
								if ((target = windowRoot(item)) == null) {
									result = event;
									break;
								}
								Element menu;
								if ((menu = target.window) == null) {
									result = event;
									break;
								}
								// Mask 0xa00 covers y codes 9 and 11 only. Any other code goes
								// through this entry unchanged.
								if ((1 << event.y & 0xa00) == 0) {
									result = event;
									break;
								}
								// Step back to the previous entry of the navigation stack
								if ((1 << event.y & 0x800) != 0) {
									// At depth 1 only the root is left, so nothing is popped. The
									// event becomes y 1 instead.
									if (menu.parent.count == 1) {
										event.y = 1;
										result = event;
										break;
									}
									menu.parent.count--;
									target = menu.parent.nodes[menu.parent.count - 1];
									setWindowContent(menu, target);
									if (softKeyStack.count > 0) {
										softKeyStack.rects[softKeyStack.count - 1].y = 0;
										repaintNeeded = 1;
									}
								}
								// Push the target onto the navigation stack, growing it when full
								if ((1 << event.y & 0x200) != 0) {
									if (target.userData == null) {
										event.y = 1;
										result = event;
										break;
									}
									target.handlers[target.handlerCount++] = 7;
									// The stack is full when count equals capacity. Capacity then
									// grows by 16, for example from 16 to 32, and the first count
									// entries are copied across.
									if (menu.parent.count == menu.parent.capacity) {
										System.arraycopy(menu.parent.nodes, 0,
												menu.parent.nodes = new Node[menu.parent.capacity += 16], 0, menu.parent.count);
									}
									menu.parent.nodes[menu.parent.count++] = target;
									setWindowContent(menu, target);
									if (softKeyStack.count > 0) {
										softKeyStack.rects[softKeyStack.count - 1].y = 0;
										repaintNeeded = 1;
									}
								}
								// This is read after the push or pop, so it describes the entry
								// now shown.
								int hasChildren = target.userData != null ? 1 : 0;
								menu.leftLabel = null;
								menu.rightLabel = null;
								// Labels 17 and 16 depend on whether there is an entry to go back
								// to.
								if (menu.parent.count > 1) {
									menu.rightLabel = Utils.format(null, resourcePack, 17, null);
								} else {
									menu.rightLabel = Utils.format(null, resourcePack, 16, null);
								}
								if (hasChildren == 0) {
									menu.leftLabel = Utils.format(null, resourcePack, 15, null);
								} else {
									menu.leftLabel = Utils.format(null, resourcePack, 18, null);
								}
								Rect entry = findSoftKeys(menu.fillColor, menu.owner);
								int entryId = -1;
								Object entryData = null;
								if (entry != null) {
									entryId = entry.width;
									entryData = entry.data;
								}
								setSoftKeys(menu.leftLabel, menu.rightLabel, menu.owner, menu.skin, menu.fillColor, entryId, entryData);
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
			switch (item.kind) {
				case 1:
					try {
						Owner ownerTag = windowTag(item);
						if (item.selectedIndex == 0) {
							item.inputMode = 3;
							// Mask 0x7fe0100 covers x codes 8 and 17 to 26.
							if ((1 << event.x & 0x7fe0100) != 0) {
								windowTag(item);
								item.selectedIndex = 0;
								item.multiTapKey = 0;
								item.multiTapIndex = 0;
								item.multiTapTime = 0;
								item.firstVisible = 0;
								item.cursor = 0;
								item.charLines = item.charColumns = new int[0];
								markRootDirty(item);
								item.label = item.text;
								if (item != null && item.kind == 1 && item.hasCheckBox) {
									item.inputMode = 0;
									item.text = "";
								}
								// Map each character position to its line and column
								if (item != null && item.kind == 1 && item.cellWidth > 1) {
									item.charLines = new int[item.text.length() + 1];
									item.charColumns = new int[item.text.length() + 1];
									// This builds a line index (charLines) and a column index
									// (charColumns) for every position, plus one slot for the end. A
									// new line starts after a '\n', or when the column reaches the
									// length of the current lines line at a character that is not
									// '\n'.
									for (int pos = 1; pos < item.charLines.length; pos++) {
										item.charColumns[pos] = item.charColumns[pos - 1] + 1;
										item.charLines[pos] = item.charLines[pos - 1];
										if (pos < item.text.length()
												&& item.charColumns[pos] >= item.lines[item.charLines[pos]].length()
												&& item.text.charAt(pos) != '\n'
												|| pos > 0 && item.text.charAt(pos - 1) == '\n') {
											item.charLines[pos]++;
											item.charColumns[pos] = 0;
										}
									}
								}
								item.selectedIndex = 1;
								if ((item == null || item.kind != 1 || item.cellWidth <= 1) && item.text != null) {
									item.cursor = item.text.length();
									if (item.firstVisible > item.cursor) {
										item.firstVisible = item.cursor;
									}
									StringBuffer text = new StringBuffer(item.text);
									// The usable width is the item width minus 4, and minus 2 more
									// when the style has a nonzero capacity. For example, 100
									// becomes 96, or 94.
									int maxWidth = outerWidth(item);
									if (nodeStyle(item).capacity != 0) {
										maxWidth -= 2;
									}
									maxWidth -= 4;
									// Apply the item's own font while measuring
									if (item.fontId >= 0) {
										// Waits until any font still set is cleared, so the measurement
										// below uses only this item's font.
										while (Utils.overrideFont != null) {
											Utils.sleep(5);
										}
										Utils.overrideFontIndex = item.fontId & 0x1f;
										// The low 5 bits of fontId hold a Font style in bits 0
										// to 2 and a Font size in bits 3 and 4. Face 0 is
										// FACE_SYSTEM.
										Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
										if (currentGraphics != null) {
											currentGraphics.setFont(Utils.overrideFont);
										}
										if (Utils.overrideFont != null) {
											Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
											Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
										} else {
											Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
											Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
										}
										// This stores the part of the font height that lies below
										// the baseline.
										Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
										if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
											Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
											Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
										} else {
											Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
											Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
										}
									}
									// Scroll the visible start until the rest of the text fits; it
									// stops at the text end, as below zero nothing fits
									while (item.firstVisible < item.cursor
											&& Utils.textWidth(text.toString().substring(item.firstVisible, item.cursor), null) > maxWidth) {
										item.firstVisible++;
									}
									// Restore the default font
									if (Utils.overrideFont != null) {
										Utils.overrideFont = null;
										if (currentGraphics != null) {
											currentGraphics.setFont(Utils.defaultFont);
										}
									}
								}
								setSoftKeys(Utils.format(null, resourcePack, 8, null), Utils.format(null, resourcePack, 9, null), ownerTag, nodeSkin(item), 1,
										-1, null);
								markRootDirty(item);
							}
							// x code 8 is consumed here once the item has been set up.
							if ((1 << event.x & 0x100) != 0) {
								event.x = -1;
							}
						}
						if (item.selectedIndex != 0) {
							event = editText(item, event);
							// x codes 1, 6 and 8 end the session. All indices reset, and then
							// the item is refreshed. Only code 8 is remembered in ignoredReleaseKey.
							if ((1 << event.x & 0x142) != 0) {
								item.selectedIndex = 0;
								item.multiTapKey = 0;
								item.multiTapIndex = 0;
								item.multiTapTime = 0;
								item.firstVisible = 0;
								item.cursor = 0;
								item.charLines = item.charColumns = new int[0];
								markRootDirty(item);
								removeSoftKeys(1, ownerTag);
								activate(item);
								markRootDirty(item);
								if ((1 << event.x & 0x100) != 0) {
									ignoredReleaseKey = event.x;
									event.x = -1;
								}
							}
						}
						break;
					} catch (Exception ex) {
						ex.printStackTrace();
						break;
					}
				case 3:
					if ((1 << event.y & 0x100) != 0) {
						Node[] options = null;
						Skin skin = nodeSkin(item);
						String labels = "";
						if (item.lines != null) {
							for (i = 0; i < item.lines.length; i++) {
								labels = new StringBuffer().append(labels).append(" 0 ").append(item.lines[i]).append("|")
										.toString();
							}
						} else if (item.icons != null) {
							for (i = 0; i < item.icons.length; i++) {
								labels = new StringBuffer().append(labels).append(" 0 |").toString();
							}
						}
						if (item.icons != null) {
							options = new Node[item.icons.length];
							for (i = 0; i < item.icons.length; i++) {
								options[i] = nodeInProgress = createNode(2, item.cellWidth, 0, 0, null, null);
								nodeInProgress.image = item.icons[i];
								nodeInProgress.cellWidth = item.cellWidth;
								nodeInProgress.cellHeight = item.cellHeight;
								nodeInProgress.selectedIndex = 0;
								nodeInProgress.cursor = 1;
								measureNode(nodeInProgress);
								nodeInProgress = null;
							}
						}
						int rowHeight = outerHeight(item);
						if (skin.componentStyles[3].capacity != 0) {
							rowHeight -= 6;
						}
						if (skin.softKeyBarStyle.elements[9].capacity != 0) {
							rowHeight += 6;
						}
						// i still holds the count from the label loops. The height is i rows plus
						// a 2 px gap around each row. For example, 3 rows of 20 give 60 + 8 = 68.
						int listHeight = i * rowHeight + (i + 1 << 1);
						if (skin.softKeyBarStyle.elements[8].capacity != 0) {
							listHeight += 2;
						}
						// Open the list above the item when there is not enough room below it
						int top;
						// The list opens above only when there is more room above than below and
						// the room below is less than listHeight. Anchor 33 is BOTTOM|HCENTER,
						// placed at top. Anchor 17 is TOP|HCENTER, placed under the item.
						if ((top = screenY(item)) > contentAreaHeight - (top + outerHeight(item))
								&& contentAreaHeight - (top + outerHeight(item)) < listHeight) {
							placeMenu(menuInProgress = createMenu(labels, 1, 1, options, 0, item.selectedIndex, 1, screenWidth, top, 33, skin, null, null, item),
									screenX(item) + (outerWidth(item) >> 1), top);
							openMenu(menuInProgress);
							menuInProgress = null;
						} else {
							placeMenu(menuInProgress = createMenu(labels, 1, 1, options, 0, item.selectedIndex, 1, screenWidth, contentAreaHeight - (top + outerHeight(item)), 17,
									skin, null, null, item), screenX(item) + (outerWidth(item) >> 1), top + outerHeight(item));
							openMenu(menuInProgress);
							menuInProgress = null;
						}
						event.y = -1;
					}
					break;
				case 4:
					// Mask 0x24 covers y codes 2 and 5. Code 2 moves back and code 5 moves
					// forward.
					if ((1 << event.y & 0x24) != 0) {
						int length = item.icons.length;
						// When charLines is set, its length is the count, not the length of
						// icons.
						if (item.charLines != null) {
							length = item.charLines.length;
						}
						if ((1 << event.y & 4) != 0) {
							// With cursor 0 the index is clamped at the ends.
							if (--item.selectedIndex < 0 && item.cursor == 0) {
								item.selectedIndex = 0;
							}
							event.y = -1;
						} else {
							if (++item.selectedIndex >= length && item.cursor == 0) {
								item.selectedIndex = length - 1;
							}
							event.y = -1;
						}
						if (event.y < 0) {
							// Wrap around when cycling is enabled
							if (item.cursor == 1) {
								// With cursor 1 it wraps instead. For example, -1 in a list of 5
								// becomes 4.
								item.selectedIndex = (item.selectedIndex + length) % length;
							}
							markRootDirty(item);
						}
					}
					break;
				case 5:
					if (item != null && item.kind == 5 && item.hasCheckBox && (1 << event.x & 0x100) != 0) {
						item.flexible = !item.flexible;
						markRootDirty(item);
						event.x = -1;
					}
					break;
				case 7:
					if ((1 << event.y & 0x24) != 0) {
						if ((1 << event.y & 4) != 0) {
							// cellHeight stays within 0 to cellWidth-1. The event is consumed only
							// if cellHeight actually moved, so at an end it passes on.
							if (--item.cellHeight < 0) {
								item.cellHeight = 0;
							} else {
								event.y = -1;
							}
						} else if (++item.cellHeight >= item.cellWidth) {
							item.cellHeight = item.cellWidth - 1;
						} else {
							event.y = -1;
						}
						if (event.y < 0) {
							markRootDirty(item);
						}
					}
					break;
				case 8:
				case 9:
					{
						Node selectedChild = item.focusedChild;
						Node scroller;
						// Walk up to the enclosing scroll container, summing offsets
						for (scroller = item; scroller != null && scroller.scrollBar == null; scroller = scroller.parent) {
							offset += scroller.offsetY + scroller.bounds.y;
						}
						if (item == null || item.kind != 9) {
							event = handleNodeEvent(selectedChild, event);
						}
						if ((1 << event.x & 8) != 0) {
							heldKey = 1;
							lastKeyTime = (int) System.currentTimeMillis();
							// lastKeyTime ends up as the current time minus 65535 ms.
							lastKeyTime = (int) System.currentTimeMillis() - 65535;
							event.x = 1;
						}
						if ((1 << event.x & 0x10) != 0) {
							heldKey = 6;
							lastKeyTime = (int) System.currentTimeMillis();
							lastKeyTime = (int) System.currentTimeMillis() - 65535;
							event.x = 6;
						}
						// x code 1 moves focus to the previous item and scrolls up as needed.
						// Scrolling goes in steps of half the view height (borderColor >> 1).
						if ((1 << event.x & 2) != 0) {
							Node next;
							if ((next = previousFocusable(selectedChild)) != null) {
								for (; next.kind == 8 && next.focusedChild != null; next = next.focusedChild) {
									offset += next.offsetY + next.bounds.y;
								}
								if (scroller != null && scroller.scrollBar != null) {
									// bottom is the lower edge of the target in scroll
									// coordinates.
									int bottom = offset + (next.offsetY + next.bounds.y) + outerHeight(next);
									if (scroller.scrollBar.capacity > bottom) {
										int shift = 0;
										// For a kind 5 item with more than one lines entry,
										// shift moves the target up to allow for its extra lines.
										// For example, with shift 11, 4 entries and a height of
										// 10, shift is -(11 + 2 * 12) = -35.
										if (next.kind == 5 && next.lines.length > 1) {
											if (next != null && next.kind == 5 && next.hasCheckBox) {
												shift = next.image != null ? next.image.getHeight() : 11;
											}
											if (next.fontId >= 0) {
												while (Utils.overrideFont != null) {
													Utils.sleep(5);
												}
												Utils.overrideFontIndex = next.fontId & 0x1f;
												Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
												if (currentGraphics != null) {
													currentGraphics.setFont(Utils.overrideFont);
												}
												if (Utils.overrideFont != null) {
													Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
													Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
												} else {
													Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
													Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
												}
												Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
												if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
													Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
													Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
												} else {
													Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
													Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
												}
											}
											if (Utils.textHeight(next.scrollBar) > shift) {
												shift = Utils.textHeight(next.scrollBar);
											}
											shift = -(shift + (next.lines.length - 2) * (Utils.textHeight(next.scrollBar) + 2));
											if (Utils.overrideFont != null) {
												Utils.overrideFont = null;
												if (currentGraphics != null) {
													currentGraphics.setFont(Utils.defaultFont);
												}
											}
										}
										int targetTop = shift + (next.offsetY + next.bounds.y) + offset;
										// If the target is within half a view above, scrolling
										// snaps to it. Otherwise it scrolls half a view. It never
										// goes below 0.
										if (scroller.scrollBar.capacity - targetTop < scroller.scrollBar.borderColor >> 1) {
											scroller.scrollBar.capacity = targetTop;
										} else {
											scroller.scrollBar.capacity -= scroller.scrollBar.borderColor >> 1;
										}
										if (scroller.scrollBar.capacity < 0) {
											scroller.scrollBar.capacity = 0;
										}
										markRootDirty(scroller);
									}
									// If the item is still above the view, the scroll alone uses
									// up the event and focus does not move.
									if (scroller.scrollBar.capacity > bottom) {
										event.x = -1;
										return event;
									}
									int shift = 0;
									if (next.kind == 5 && next.lines.length > 1) {
										if (next != null && next.kind == 5 && next.hasCheckBox) {
											shift = next.image != null ? next.image.getHeight() : 11;
										}
										if (next.fontId >= 0) {
											while (Utils.overrideFont != null) {
												Utils.sleep(5);
											}
											Utils.overrideFontIndex = next.fontId & 0x1f;
											Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
											if (currentGraphics != null) {
												currentGraphics.setFont(Utils.overrideFont);
											}
											if (Utils.overrideFont != null) {
												Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
												Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
											} else {
												Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
												Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
											}
											Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
											if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
												Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
												Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
											} else {
												Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
												Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
											}
										}
										if (Utils.textHeight(next.scrollBar) > shift) {
											shift = Utils.textHeight(next.scrollBar);
										}
										shift = -(shift + (next.lines.length - 2) * (Utils.textHeight(next.scrollBar) + 2));
										if (Utils.overrideFont != null) {
											Utils.overrideFont = null;
											if (currentGraphics != null) {
												currentGraphics.setFont(Utils.defaultFont);
											}
										}
									}
									int targetTop;
									// This snaps to the target top when it lies less than half a
									// view above the current position.
									if ((targetTop = shift + (next.offsetY + next.bounds.y) + offset) < scroller.scrollBar.capacity
											&& targetTop > scroller.scrollBar.capacity - (scroller.scrollBar.borderColor >> 1)) {
										scroller.scrollBar.capacity = targetTop;
										if (scroller.scrollBar.capacity < 0) {
											scroller.scrollBar.capacity = 0;
										}
									}
								}
								// Leaving the parent calls blurPath on this item before focus moves.
								if (next.parent != item) {
									blurPath(item);
								}
								select(next.parent, next, false);
								markRootDirty(item);
								event.x = -1;
							} else if (item.scrollBar != null && item.scrollBar.capacity != 0) {
								item.scrollBar.capacity -= item.scrollBar.borderColor >> 1;
								if (item.scrollBar.capacity < 0) {
									item.scrollBar.capacity = 0;
								}
								markRootDirty(item);
								event.x = -1;
								return event;
							}
						}
						// x code 6 mirrors code 1 downward. The position is capped so that
						// capacity + borderColor never goes past count.
						if ((1 << event.x & 0x40) != 0) {
							Node next;
							if ((next = nextFocusable(selectedChild)) != null) {
								for (; next.kind == 8 && next.focusedChild != null; next = next.focusedChild) {
									offset += next.offsetY + next.bounds.y;
								}
								if (scroller != null && scroller.scrollBar != null && next.kind != 8) {
									int shift = 0;
									if (next.kind == 5 && next.lines.length > 1) {
										if (next != null && next.kind == 5 && next.hasCheckBox) {
											shift = next.image != null ? next.image.getHeight() : 11;
										}
										if (next.fontId >= 0) {
											while (Utils.overrideFont != null) {
												Utils.sleep(5);
											}
											Utils.overrideFontIndex = next.fontId & 0x1f;
											Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 7, Utils.overrideFontIndex & 0x18);
											if (currentGraphics != null) {
												currentGraphics.setFont(Utils.overrideFont);
											}
											if (Utils.overrideFont != null) {
												Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
												Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
											} else {
												Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
												Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
											}
											Utils.fontDescents[Utils.overrideFontIndex] = Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex];
											if (Utils.overrideFontIndex == Utils.defaultFontIndex) {
												Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
												Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
											} else {
												Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
												Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
											}
										}
										if (Utils.textHeight(next.scrollBar) > shift) {
											shift = Utils.textHeight(next.scrollBar);
										}
										shift = -(shift + (next.lines.length - 2) * (Utils.textHeight(next.scrollBar) + 2));
										if (Utils.overrideFont != null) {
											Utils.overrideFont = null;
											if (currentGraphics != null) {
												currentGraphics.setFont(Utils.defaultFont);
											}
										}
									}
									int itemTop;
									if ((itemTop = shift + (next.offsetY + next.bounds.y) + offset)
											> scroller.scrollBar.capacity + scroller.scrollBar.borderColor) {
										if (offset + (next.offsetY + next.bounds.y) + outerHeight(next) - scroller.scrollBar.borderColor
												- scroller.scrollBar.capacity < scroller.scrollBar.borderColor >> 1) {
											scroller.scrollBar.capacity = offset + (next.offsetY + next.bounds.y) + outerHeight(next)
													- scroller.scrollBar.borderColor;
										} else {
											scroller.scrollBar.capacity += scroller.scrollBar.borderColor >> 1;
										}
										if (scroller.scrollBar.capacity + scroller.scrollBar.borderColor > scroller.scrollBar.count) {
											scroller.scrollBar.capacity = scroller.scrollBar.count - scroller.scrollBar.borderColor;
										}
										markRootDirty(scroller);
									}
									// If the item is still below the view, only the scroll takes
									// effect and focus stays.
									if (itemTop > scroller.scrollBar.capacity + scroller.scrollBar.borderColor) {
										event.x = -1;
										return event;
									}
									int itemBottom;
									// This snaps when the bottom of the item lies less than half a
									// view below.
									if ((itemBottom = offset + (next.offsetY + next.bounds.y) + outerHeight(next))
											> scroller.scrollBar.capacity + scroller.scrollBar.borderColor && itemBottom
											< scroller.scrollBar.capacity + scroller.scrollBar.borderColor + (scroller.scrollBar.borderColor >> 1)) {
										scroller.scrollBar.capacity = itemBottom - scroller.scrollBar.borderColor;
										if (scroller.scrollBar.capacity + scroller.scrollBar.borderColor > scroller.scrollBar.count) {
											scroller.scrollBar.capacity = scroller.scrollBar.count - scroller.scrollBar.borderColor;
										}
									}
								}
								if (next.parent != item) {
									blurPath(item);
								}
								select(next.parent, next, false);
								markRootDirty(item);
								event.x = -1;
							} else if (item.scrollBar != null
									&& item.scrollBar.capacity != item.scrollBar.count - item.scrollBar.borderColor) {
								item.scrollBar.capacity += item.scrollBar.borderColor >> 1;
								if (item.scrollBar.capacity > item.scrollBar.count - item.scrollBar.borderColor) {
									item.scrollBar.capacity = item.scrollBar.count - item.scrollBar.borderColor;
								}
								markRootDirty(item);
								event.x = -1;
								return event;
							}
						}
						// x codes 30 and 7 move focus to the neighbouring container. If that
						// container lacks bit 0 of flags, it steps once more in the same
						// direction.
						if ((1 << event.x & 0x40000000) != 0) {
							Node next;
							if ((next = firstVisibleChild(item)) != null && (next.flags & 1) == 0) {
								next = nextFocusable(next);
							}
							select(item, next, true);
							event.x = -1;
						}
						if ((1 << event.x & 0x80) != 0) {
							Node next;
							if ((next = lastVisibleChild(item)) != null && (next.flags & 1) == 0) {
								next = previousFocusable(next);
							}
							select(item, next, true);
							event.x = -1;
						}
						break;
					}
				default:
					break;
			}
			// y code 8 calls activate on the item and consumes the event, whatever kind handled
			// before.
			if ((1 << event.y & 0x100) != 0) {
				activate(item);
				markRootDirty(item);
				event.y = -1;
			}
			return event;
		}
		return event;
	}

  // Masked text: one asterisk per character, with the character at "cursor" shown while
  // "multiTapTime" is set.
  private static String maskedText(Node field)
  {
    String masked;
    if (field.selectedIndex == 0) {
      masked = "******";
    } else {
      StringBuffer buffer = new StringBuffer();
      int length = field.text.length();
      while (--length >= 0) {
        buffer.append('*');
      }
      if (field.multiTapTime != 0) {
        buffer.setCharAt(field.cursor, field.text.charAt(field.cursor));
      }
      masked = buffer.toString();
    }
    return masked;
  }

  private static void activate(Node node)
  {
    int i = node.handlerCount;

    while (--i >= 0)
    {
      switch (node.handlers[i])
      {
      case 3:
        chooseMenuItem(node, 256);
      }
    }
  }

  private static Owner windowTag(Node node)
  {
    Node root = windowRoot(node);
    if (root.multiTapIndex == 1)
      return root.window.owner;
    if (root.multiTapIndex == 2)
      return root.window.owner;
    if (root.multiTapIndex == 3) {
      return root.window.owner;
    }
    return null;
  }

  private static Node findById(int id, Node root, Node unusedNode)
  {
    if ((root == null) || (root.id == id))
    {
      // A null root, or a root that already carries the id, is returned as is; the third argument
      // is never read.
      return root;
    }

    for (Node child = root.firstChild; child != null; child = child.nextSibling)
    {
      if (child.id == id) {
        return child;
      }

      // Only kinds 8 and 9 are descended into, so matches inside other kinds of children are not
      // found.
      if ((child.kind == 8) || (child.kind == 9))
      {
        Node deeper = findById(id, child, null);
        if (deeper != null)
        {
          return deeper;
        }
      }
    }
    return null;
  }

  private static void releaseChildren(Node root, boolean includeRoot)
  {
    if (root == null)
      return;
    for (Node child = root.firstChild; child != null; child = child.nextSibling)
    {
      if ((child.kind == 8) || (child.kind == 9)) {
        // Nested containers are cleared first, passing false so the root flag plays no part.
        releaseChildren(child, false);
      }
      if ((child.kind == 1) && (child.selectedIndex != 0))
      {
        // The entry for this piece is removed before its state is reset, while windowTag can still
        // reach the owner tag it was registered under.
        removeSoftKeys(1, windowTag(child));

        child.selectedIndex = 0;
        child.multiTapKey = 0;
        child.multiTapIndex = 0;
        child.multiTapTime = 0;
        child.firstVisible = 0;
        child.cursor = 0;

        child.charLines = (child.charColumns = new int[0]);
        markRootDirty(child);
      }

      if ((child != null) && (child.kind == 5) && (child.marquee))
      {
        int idx = scrollingNodes.count;
        while ((--idx >= 0) &&
          (scrollingNodes.nodes[idx] != child));
        if (idx >= 0)
        {
          // Closes the gap by shifting later entries down one and shrinking the count. For
          // example, with count 5 and idx 2, entries 3 and 4 move to 2 and 3, and slot 4 is nulled
          // so the list holds no stale reference.
          System.arraycopy(scrollingNodes.nodes, idx + 1, scrollingNodes.nodes, idx, --scrollingNodes.count - idx);

          scrollingNodes.nodes[scrollingNodes.count] = null;
        }
      }

      if ((child != null) && (child.kind == 2))
      {
        if (child.cursor > 1)
        {
          int idx = animatedNodes.count;
          while ((--idx >= 0) &&
            (animatedNodes.nodes[idx] != child));
          if (idx >= 0)
          {
            System.arraycopy(animatedNodes.nodes, idx + 1, animatedNodes.nodes, idx, --animatedNodes.count - idx);

            animatedNodes.nodes[animatedNodes.count] = null;
          }
        }
      }
    }
  }

  private static Node firstVisibleChild(Node p)
  {
    if (p == null)
      return null;
    // Skips children flagged hidden, and kind-8 children that are empty and not flexible, so the
    // first child that can be visited is returned, or null.
    for (p = p.firstChild; (p != null) && (
      (p.hidden) || ((p.kind == 8) && (p.firstChild == null) &&
      (!p.flexible))); p = p.nextSibling);
    return p;
  }

  private static Node lastVisibleChild(Node p)
  {
    if (p == null) {
      return null;
    }
    Node last = null;
    for (Node child = p.firstChild; child != null; child = child.nextSibling)
      last = child;
    // When the last child is one that would be skipped, the search steps backward to the nearest
    // one that is not.
    if ((last != null) && ((last.hidden) || ((last.kind == 8) && (last.firstChild == null) && (!last.flexible))))
      return previousVisible(last);
    return last;
  }

  private static Node nextVisible(Node p)
  {
    if (p == null) {
      return null;
    }
    while (((p = p.nextSibling) != null) && ((p.hidden) || ((p.kind == 8) && (p.firstChild == null) && (!p.flexible))));
    return p;
  }

  private static Node previousVisible(Node p)
  {
    if (p == null) {
      return null;
    }
    while (((p = p.previousSibling) != null) && ((p.hidden) || ((p.kind == 8) && (p.firstChild == null) && (!p.flexible))));
    return p;
  }

  private static Node nextFocusable(Node p)
  {
    while ((p = nextVisible(p)) != null && ((p.flags & 0x1) == 0));

    return p;
  }

  private static Node previousFocusable(Node p)
  {
    while ((p = previousVisible(p)) != null && ((p.flags & 0x1) == 0));

    return p;
  }

  private static Node windowRoot(Node p)
  {
    // Walks up through parent while a parent exists or no window is attached, so the result is the
    // topmost ancestor if it has a window, or null.
    while ((p != null) && ((p.parent != null) || (p.window == null)))
      p = p.parent;
    return p;
  }

  private static int outerWidth(Node p)
  {
    if (p == null) return 0;
    int n = p.bounds.width;
    if ((p.kind == 8) || (p.kind == 9)) {
      if (p.scrollBar != null) n += 8;
      // Kinds 8 and 9 gain 8 when they keep a scroll state and 6 when nodeStyle(p).capacity is set;
      // outerHeight adds only the second.
      if (nodeStyle(p).capacity != 0) n += 6;
    }
    return n;
  }

  private static int outerHeight(Node p) {
    if (p == null) return 0;
    int n = p.bounds.height;
    if ((p.kind == 8) || (p.kind == 9)) {
      if (nodeStyle(p).capacity != 0) n += 6;
    }
    return n;
  }

  private static int screenX(Node p) {
    if (p == null) return 0;
    int n = 0;

    if ((p.kind == 8) || (p.kind == 9)) {
      if (nodeStyle(p).capacity != 0) n += 3;
    }

    // The value adds up offsetX and bounds.x along the whole parent chain, so it is an offset from
    // the top ancestor.
    n += p.offsetX + p.bounds.x;
    if (p.parent != null) {
      n = n + screenX(p.parent);
    }
    return n;
  }

  private static int screenY(Node p) {
    if (p == null) return 0;
    int n = 0;

    if ((p.kind == 8) || (p.kind == 9)) {
      if (nodeStyle(p).capacity != 0) n += 3;
      // The scroll offset is subtracted, which gives the position as currently displayed rather
      // than within the content.
      if (p.scrollBar != null) n -= p.scrollBar.capacity;
      n += p.cellHeight;
    }

    n += p.offsetY + p.bounds.y;
    if (p.parent != null) {
      n = n + screenY(p.parent);
    }
    return n;
  }

  private static void blurPath(Node p)
  {
    // Each pass handles one node, then moves to its focusedChild. Kind 9 recurses into every visible
    // child and stops, and any kind other than 8 or 9 ends the loop.
    while (true)
    {
      Node pathNode = windowRoot(p);

      if ((p == null) || (pathNode == null))
        return;
      // The chain of selected children from the root has to reach p through containers only.
      if (pathNode != p)
      {
        while (((pathNode = pathNode.focusedChild) != null) && (pathNode != p))
        {
          if ((pathNode.kind != 8) && (pathNode.kind != 9)) {
            pathNode = null;
            break;
          }
        }

        if (pathNode == null) {
          return;
        }
      }

      // Flags are read from the last to the first.
      for (int i = p.handlerCount; --i >= 0; )
      {
        switch (p.handlers[i])
        {
        case 1:
          if (p.selectedIndex == 1)
          {
            Owner ownerTag = windowTag(p);

            p.selectedIndex = 0;
            p.multiTapKey = 0;
            p.multiTapIndex = 0;
            p.multiTapTime = 0;
            p.firstVisible = 0;
            p.cursor = 0;

            p.charLines = (p.charColumns = new int[0]);
            // The piece is reset and refreshed before its entry is removed, and activate then runs the
            // type-3 handlers and the piece is refreshed again.
            markRootDirty(p);

            removeSoftKeys(1, ownerTag);

            activate(p);
            markRootDirty(p);
          }
          break;
        case 2:
          if (!p.alwaysScroll)
            p.cellHeight = 0;
          break;
        case 4:
          if ((p != null) && (p.userData != null)) {
            int[] data = new int[49];
            ((Image)p.userData).getRGB(data, 0, 7, 0, 0, 7, 7);
            p.image = Image.createRGBImage(data, 7, 7, true);
          }
          break;
        }
      }

      if ((p.kind != 8) && (p.kind != 9))
      {
        return;
      }

      if ((p != null) && (p.kind == 9))
      {
        for (Node child = firstVisibleChild(p); child != null; child = nextVisible(child))
        {
          blurPath(child);
        }
        return;
      }

      p = p.focusedChild;
    }
  }

  private static void focusPath(Node p)
  {
    while (true)
    {
      Node pathNode = windowRoot(p);

      if ((p == null) || (pathNode == null))
        return;
      if (pathNode == null)
      {
        return;
      }

      if (pathNode != p)
      {
        while (((pathNode = pathNode.focusedChild) != null) && (pathNode != p))
        {
          if ((pathNode.kind != 8) && (pathNode.kind != 9)) {
            pathNode = null;
            break;
          }
        }

        if (pathNode == null) {
          return;
        }
      }

      for (int i = p.handlerCount; --i >= 0; )
      {
        switch (p.handlers[i])
        {
        case 4:
          if ((p != null) && (p.userData != null)) {
            int[] data = new int[49];
            ((Image)p.userData).getRGB(data, 0, 7, 0, 7, 7, 7);
            p.image = Image.createRGBImage(data, 7, 7, true);
          }
          break;
        }
      }

      if ((p.kind != 8) && (p.kind != 9))
      {
        return;
      }

      if ((p != null) && (p.kind == 9))
      {
        for (Node child = firstVisibleChild(p); child != null; child = nextVisible(child))
        {
          focusPath(child);
        }
        return;
      }

      p = p.focusedChild;
    }
  }

  private static void selectFirst(Node container) {
    Node first = firstVisibleChild(container);
    if (first != null && ((first.flags & 0x1) == 0)) first = nextFocusable(first);
    select(container, first, true);
  }

  private static void select(Node parent, Node selection, boolean scrollIntoView)
  {
    Node node = parent;
    Node link = selection;

    // When there is no new selection, the old selected path below parent is walked and then
    // unlinked.
    if ((parent != null) && (link == null))
    {
      blurPath(node.focusedChild);
      node.focusedChild = null;
    }

    while ((node != null) && (link != null)) {
      // A previous selection on a different branch is walked by blurPath before focusedChild is
      // overwritten, and the loop then relinks the chain upward through parent.
      if ((node.focusedChild != null) && (node.focusedChild != link))
      {
        blurPath(node.focusedChild);
      }
      node.focusedChild = link;
      link = node;
      node = node.parent;
    }

    focusPath(selection);

    if (scrollIntoView) {
      Node target;
      if ((parent != null) && ((target = parent.focusedChild) != null))
      {
        Node walk = target;
        // Descends through kind-8 containers to the deepest selected node, so that node is the one
        // scrolled into view.
        while ((walk != null) && (walk.kind == 8))
        {
          if ((walk = walk.focusedChild) != null)
            target = walk;
        }

        // Nearest enclosing node that keeps a scroll state.
        Node scroller = target.parent;

        int offset = 0;

        // Sums the positions of ancestors without a scroll state, which makes targetTop relative to the
        // first ancestor that has one.
        while ((scroller != null) && (scroller.scrollBar == null))
        {
          offset += scroller.offsetY + scroller.bounds.y;
          scroller = scroller.parent;
        }

        if (scroller == null)
        {
          markRootDirty(parent);
        } else {
          int leadIn = 0;

          if ((target.kind == 5) && (target.lines.length > 1)) {
            if ((target != null) && (target.kind == 5) && (target.hasCheckBox)) {
              leadIn = target.image != null ? target.image.getHeight() : 11;
            }

            if (target.fontId >= 0) {
              while (Utils.overrideFont != null) Utils.sleep(5);
              Utils.overrideFontIndex = (target.fontId & 0x1F);
              // The low 3 bits of fontId give the style, bits 3 and 4 give the size, and the
              // whole 5-bit value indexes the metric caches.
              Utils.overrideFont = Font.getFont(Font.FACE_SYSTEM, Utils.overrideFontIndex & 0x7, Utils.overrideFontIndex & 0x18);

              if (currentGraphics != null) currentGraphics.setFont(Utils.overrideFont);
              if (Utils.overrideFont != null)
              {
                Utils.fontHeights[Utils.overrideFontIndex] = Utils.overrideFont.getHeight();
                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.overrideFont.getBaselinePosition();
              }
              else
              {
                Utils.fontHeights[Utils.overrideFontIndex] = Utils.defaultFont.getHeight();
                Utils.fontBaselines[Utils.overrideFontIndex] = Utils.defaultFont.getBaselinePosition();
              }
              Utils.fontDescents[Utils.overrideFontIndex] = (Utils.fontHeights[Utils.overrideFontIndex] - Utils.fontBaselines[Utils.overrideFontIndex]);
              if (Utils.overrideFontIndex == Utils.defaultFontIndex)
              {
                Utils.defaultFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
              }
              else
              {
                Utils.overrideFontHeight = Utils.fontHeights[Utils.overrideFontIndex];
                Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.overrideFontIndex];
              }
            }

            if (Utils.textHeight(target.scrollBar) > leadIn) {
              leadIn = Utils.textHeight(target.scrollBar);
            }
            // A negative lead-in reserves room for the extra lines, each measuring line height
            // plus 2. For example, with 4 lines and a line height of 10, the value is -(leadIn +
            // 2*12).
            leadIn = -(leadIn + (target.lines.length - 2) * (Utils.textHeight(target.scrollBar) + 2));

            if (Utils.overrideFont != null)
            {
              Utils.overrideFont = null;
              if (currentGraphics != null) currentGraphics.setFont(Utils.defaultFont);
            }
          }

          int targetTop = leadIn + (target.offsetY + target.bounds.y) + offset;

          // Scroll so the selected item is centred when it lies outside the visible range.
          if ((targetTop < scroller.scrollBar.capacity) || (
            offset + (target.offsetY + target.bounds.y) + outerHeight(target) > scroller.scrollBar.capacity + scroller.scrollBar.borderColor))
          {
            // The midpoint of the item's top and bottom. For example, with top 40 and bottom 60
            // the centre is 50, and with a view height of 20 the offset becomes 40.
            int center = targetTop + (offset + (target.offsetY + target.bounds.y) + outerHeight(target) - targetTop >> 1);

            scroller.scrollBar.capacity = center - (scroller.scrollBar.borderColor >> 1);
            if (scroller.scrollBar.capacity < 0) {
              scroller.scrollBar.capacity = 0;
            }
            // Clamped to the range 0 to content height minus view height. The upper check runs
            // second, so when content is shorter than the view the result can be negative.
            if (scroller.scrollBar.capacity > scroller.scrollBar.count - scroller.scrollBar.borderColor) {
              scroller.scrollBar.capacity = (scroller.scrollBar.count - scroller.scrollBar.borderColor);
            }
          }
          markRootDirty(scroller);
        }
      } else {
        markRootDirty(parent);
      }
    }

    markRootDirty(parent);
  }

  private static Rect findSoftKeys(int ownerId, Owner ownerTag)
  {
    Rect result = null;
    // An ownerId of 0 or below never matches anything.
    if (ownerId <= 0) {
      return null;
    }

    int idx = softKeyStack.count;
    while ((--idx >= 0) &&
      ((result = softKeyStack.rects[idx]) == null || result.x != ownerId || ownerTag != result.owner)) result = null;
    return result;
  }

  private static void setSoftKeys(String leftLabel, String rightLabel, Owner ownerTag, Skin skin, int ownerId, int mode, Object payload)
  {
    if (softKeysFrozen) {
      return;
    }
    boolean isNewEntry = false;
    Rect entry;
    if ((entry = findSoftKeys(ownerId, ownerTag)) == null) {
      entry = new Rect();
      isNewEntry = true;
    }

    entry.leftLabel = leftLabel;
    entry.rightLabel = rightLabel;
    entry.owner = ownerTag;
    entry.x = ownerId;
    entry.width = -1;
    entry.skin = skin;
    entry.data = null;

    // Only positive values of mode replace -1, and only a non-null payload is stored.
    if (mode > 0) {
      entry.width = mode;
    }
    if (payload != null) {
      entry.data = payload;
    }

    // An existing entry is updated in place and keeps its position in the list.
    if (!isNewEntry)
      return;
    if (softKeyStack.count == softKeyStack.capacity)
    {
      // Grows capacity by 16 when the list is full; capacity holds the capacity and count holds the
      // count.
      System.arraycopy(softKeyStack.rects, 0, softKeyStack.rects = new Rect[softKeyStack.capacity += 16], 0, softKeyStack.count);
    }

    softKeyStack.rects[(softKeyStack.count++)] = entry;
    repaintNeeded = 1;

    if (softKeyStack.count > 0)
    {
      softKeyStack.rects[(softKeyStack.count - 1)].y = 0;
      repaintNeeded = 1;
    }
  }

  private static void removeSoftKeys(int ownerId, Owner ownerTag)
  {
    if (softKeysFrozen) {
      return;
    }
    Rect entry = null;

    int idx = softKeyStack.count;
    while ((--idx >= 0) &&
      ((entry = softKeyStack.rects[idx]) == null || entry.x != ownerId || ownerTag != entry.owner));
    if (idx < 0) {
      return;
    }

    // When the newest entry is removed, the new last entry has y cleared and repaintNeeded is set, as
    // happens after an add. Removing from the middle changes neither.
    if (idx == softKeyStack.count - 1)
    {
      if (softKeyStack.count > 0)
      {
        softKeyStack.rects[(--softKeyStack.count)] = null;
      }

      repaintNeeded = 1;

      if (softKeyStack.count > 0)
      {
        softKeyStack.rects[(softKeyStack.count - 1)].y = 0;
        repaintNeeded = 1;
      }
    }
    else if (idx >= 0)
    {
      System.arraycopy(softKeyStack.rects, idx + 1, softKeyStack.rects, idx, --softKeyStack.count - idx);

      softKeyStack.rects[softKeyStack.count] = null;
    }
  }

    /**
     * Runs one pass of the main loop; returns at once while currentGraphics is non-null.
     * inFramePass is true for the whole pass and cleared just before the repaint check at the end.
     */
    private static void runFrame(boolean runKeys) {
        if (currentGraphics != null) {
            return;
        }
        inFramePass = true;
        while (passQueue.count > 0) {
            System.arraycopy(passQueue.queuedItems, 1, passQueue.queuedItems, 0, --passQueue.count);
            passQueue.queuedItems[passQueue.count] = null;
        }
        // When loadStep is 0 the thread is first started with workerTask = 3. While loadStepsDone
        // is false, loadStep is then raised and the thread runs again with workerStep set to that
        // new value, until loadStep reaches 6.
        if (loadStep != 6) {
            if (loadStep == 0) {
                while (workerTask >= 0) Utils.sleep(50);
                workerTask = 3;
                new Thread(canvas).start();
                while (workerTask == 3) Utils.sleep(10);
            }
            if (!loadStepsDone) {
                while (workerTask >= 0) Utils.sleep(50);
                workerTask = 1;
                workerStep = ++loadStep;
                new Thread(canvas).start();
                while (workerTask == 1) Utils.sleep(10);
            }
        }

        passCount++;

        // key repeat: first repeat after 250 ms, further repeats every 100 ms
        if (heldKey != 0 && (1 << heldKey & 0x66) != 0) {
            int now = (int) System.currentTimeMillis();
            // repeatCount counts repeats. At 0 the 250 ms first-repeat delay applies; once raised,
            // the 100 ms branch below takes over for later passes.
            if (repeatCount == 0) {
                if (now - lastKeyTime > 250) {
                    // pressedKeys is a 16-slot ring: the index is pre-incremented and masked with 0xf,
                    // so the 17th entry overwrites the first. Example: pressedWriteIndex 15 becomes 16 & 0xf =
                    // 0.
                    pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = heldKey;
                    lastKeyTime = (int) System.currentTimeMillis();
                    if (heldKey != longPressKey) { longPressStart = 0; longPressKey = -1; }
                    if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = heldKey; }
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                    repeatCount++;
                    lastKeyTime = now;
                }
            }
            if (repeatCount != 0) {
                if (now - lastKeyTime > 100) {
                    pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = heldKey;
                    lastKeyTime = (int) System.currentTimeMillis();
                    if (heldKey != longPressKey) { longPressStart = 0; longPressKey = -1; }
                    if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = heldKey; }
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                    lastKeyTime = now;
                }
            }
        }

        // long press (over 750 ms) turns the held key into an alternate key code
        if (longPressStart != 0 && (int) System.currentTimeMillis() - longPressStart > 750) {
            if (longPressKey == 13) {
                pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = 29;
                lastKeyTime = (int) System.currentTimeMillis();
                if ((heldKey = 29) != longPressKey) { longPressStart = 0; longPressKey = -1; }
                if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = 29; }
                lastKeyEventTime = (int) System.currentTimeMillis();
                keysActive = 1;
                // The long-press code is also pushed into the 16-slot releasedKeys ring, unless
                // ignoredReleaseKey already holds it. In that case ignoredReleaseKey is consumed
                // (reset to -1) instead.
                if (29 != ignoredReleaseKey) {
                    releasedKeys[releasedWriteIndex = ++releasedWriteIndex & 0xf] = 29;
                    if (29 == heldKey) { repeatCount = 0; heldKey = 0; }
                    longPressStart = 0; longPressKey = -1;
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                } else ignoredReleaseKey = -1;
            }
            if (longPressKey == 2) {
                pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = 30;
                lastKeyTime = (int) System.currentTimeMillis();
                if ((heldKey = 30) != longPressKey) { longPressStart = 0; longPressKey = -1; }
                if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = 30; }
                lastKeyEventTime = (int) System.currentTimeMillis();
                keysActive = 1;
                if (30 != ignoredReleaseKey) {
                    releasedKeys[releasedWriteIndex = ++releasedWriteIndex & 0xf] = 30;
                    if (30 == heldKey) { repeatCount = 0; heldKey = 0; }
                    longPressStart = 0; longPressKey = -1;
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                } else ignoredReleaseKey = -1;
            }
            if (longPressKey == 5) {
                pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = 7;
                lastKeyTime = (int) System.currentTimeMillis();
                if ((heldKey = 7) != longPressKey) { longPressStart = 0; longPressKey = -1; }
                if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = 7; }
                lastKeyEventTime = (int) System.currentTimeMillis();
                keysActive = 1;
                if (7 != ignoredReleaseKey) {
                    releasedKeys[releasedWriteIndex = ++releasedWriteIndex & 0xf] = 7;
                    if (7 == heldKey) { repeatCount = 0; heldKey = 0; }
                    longPressStart = 0; longPressKey = -1;
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                } else ignoredReleaseKey = -1;
            }
            if (longPressKey == 1) {
                pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = 3;
                lastKeyTime = (int) System.currentTimeMillis();
                if ((heldKey = 3) != longPressKey) { longPressStart = 0; longPressKey = -1; }
                if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = 3; }
                lastKeyEventTime = (int) System.currentTimeMillis();
                keysActive = 1;
                if (3 != ignoredReleaseKey) {
                    releasedKeys[releasedWriteIndex = ++releasedWriteIndex & 0xf] = 3;
                    if (3 == heldKey) { repeatCount = 0; heldKey = 0; }
                    longPressStart = 0; longPressKey = -1;
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                } else ignoredReleaseKey = -1;
            }
            if (longPressKey == 6) {
                pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = 4;
                lastKeyTime = (int) System.currentTimeMillis();
                if ((heldKey = 4) != longPressKey) { longPressStart = 0; longPressKey = -1; }
                if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = 4; }
                lastKeyEventTime = (int) System.currentTimeMillis();
                keysActive = 1;
                if (4 != ignoredReleaseKey) {
                    releasedKeys[releasedWriteIndex = ++releasedWriteIndex & 0xf] = 4;
                    if (4 == heldKey) { repeatCount = 0; heldKey = 0; }
                    longPressStart = 0; longPressKey = -1;
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                } else ignoredReleaseKey = -1;
            }
            if (longPressKey >= 17 && longPressKey <= 26) {
                // Maps codes 17..26 to 48..57. Example: longPressKey 20 gives 48 + 20 - 17 = 51.
                int longKey = 48 + longPressKey - 17;
                pressedKeys[pressedWriteIndex = ++pressedWriteIndex & 0xf] = longKey;
                lastKeyTime = (int) System.currentTimeMillis();
                // Because heldKey is set to the new code, which never equals the old longPressKey,
                // the hold timer always resets here.
                if ((heldKey = longKey) != longPressKey) { longPressStart = 0; longPressKey = -1; }
                if (longPressStart == 0) { longPressStart = (int) System.currentTimeMillis(); longPressKey = longKey; }
                lastKeyEventTime = (int) System.currentTimeMillis();
                keysActive = 1;
                if (longKey != ignoredReleaseKey) {
                    releasedKeys[releasedWriteIndex = ++releasedWriteIndex & 0xf] = longKey;
                    if (longKey == heldKey) { repeatCount = 0; heldKey = 0; }
                    longPressStart = 0; longPressKey = -1;
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;
                } else ignoredReleaseKey = -1;
            }
            // The long press fires only once: the held-key state is cleared whether or not longPressKey
            // matched a mapping.
            longPressKey = -1;
            longPressStart = 0;
        }

        // Clears the keysActive flag 750 ms after the last key event, so flushCacheIfDue() below runs
        // only when keys have been quiet that long.
        if (keysActive != 0 && lastKeyEventTime != 0 && (int) System.currentTimeMillis() - lastKeyEventTime > 750) {
            keysActive = 0;
        }

        // -1 marks "no event" before the pending key codes are read. The drain loop below stops
        // only when both x and y are negative.
        keyEvent.x = -1;
        keyEvent.y = -1;
        scrollMarquees();
        advanceFrames();

        if (settingsDirty) { saveSettings(); settingsDirty = false; }

        if (runKeys) {
            keyEvent.x = nextPressedKey();
            keyEvent.y = nextReleasedKey();
        }

        if (keysActive == 0) flushCacheIfDue();

        if (runKeys) {
            updateAnimations(keyEvent.x >= 0);
            keyEvent = expirePopups(keyEvent);
            do {
                keyEvent = handleMenuKeys(keyEvent);
                lastInputTime = (int) System.currentTimeMillis();

                // Only the topmost entry of screens is consulted, and only when its visible flag
                // is true.
                if (screens.count > 0) {
                    Element top = screens.elements[screens.count - 1];
                    Rect current = keyEvent;
                    if (top != null && top.visible) {
                        keyEvent = (handleNodeEvent(top.content, current));
                    } else {
                        keyEvent = current;
                    }
                }

                if (tabBars.count > 0) {
                    keyEvent = navigateTabs(tabBars.elements[tabBars.count - 1], keyEvent);
                }

                Rect softKeys = null;
                if (softKeyStack.count > 0) softKeys = softKeyStack.rects[softKeyStack.count - 1];

                // Bits 9 and 11: codes 9 and 11 reach the top softKeyStack entry only if it has the
                // matching label field (leftLabel or rightLabel) set.
                if (softKeys != null && ((1 << keyEvent.x & 0x200) != 0 && softKeys.leftLabel != null
                        || (1 << keyEvent.x & 0x800) != 0 && softKeys.rightLabel != null)) {
                    if (softKeyStack.count > 0) {
                        softKeyStack.rects[softKeyStack.count - 1].y = keyEvent.x;
                        repaintNeeded = 1;
                    }
                }

                if (softKeys != null && ((1 << keyEvent.y & 0x200) != 0 && softKeys.leftLabel != null
                        || (1 << keyEvent.y & 0x800) != 0 && softKeys.rightLabel != null)) {
                    switch (softKeys.width) {
                        case 1:
                            keepsDialogOpen(keyEvent.y);
                            break;
                    }
                }

                keyEvent.x = nextPressedKey();
                keyEvent.y = nextReleasedKey();
            } while (keyEvent.x >= 0 || keyEvent.y >= 0);
        }

        // idle for 18 minutes
        if ((int) System.currentTimeMillis() - lastKeyTime > 1080000) {
            if (null == findDialog(204, null)) {
                idleNoticeTime = lastKeyTime = (int) System.currentTimeMillis();
                showIdleNotice();
            }
        }

        // 120000 ms (2 minutes) after the idle action, the worker thread is run with workerStep = 7.
        // idleNoticeTime is zeroed first so this happens only once per idle event.
        if (idleNoticeTime != 0 && (int) System.currentTimeMillis() - idleNoticeTime > 120000) {
            idleNoticeTime = 0;
            lastKeyTime = (int) System.currentTimeMillis();
            while (workerTask >= 0) Utils.sleep(50);
            workerTask = 1;
            workerStep = 7;
            new Thread(canvas).start();
            while (workerTask == 1) Utils.sleep(10);
        }

        int i = dialogs.count;
        while (--i >= 0) { Element item; if ((item = dialogs.elements[i]).content != null) { if (item.content.hasCheckBox) { repaintNeeded = 1; break; } } }
        i = openMenus.count;
        while (--i >= 0) { Element item; if ((item = openMenus.elements[i]).content != null) { if (item.content.hasCheckBox) { repaintNeeded = 1; break; } } }
        i = animations.count;
        // Any entry in animations forces a repaint.
        if (--i >= 0) repaintNeeded = 1;
        i = tabBars.count;
        while (--i >= 0) { Element item; if ((item = tabBars.elements[i]) != null) { if (item.fullScreen && item.visible) { repaintNeeded = 1; break; } } }
        Element selected;
        // Takes the selected child of the top tabBars entry, found through its selectedIndex
        // into the userData list. It is used only when that index is within 0..count-1; otherwise
        // the result is null.
        if (tabBars.count > 0 && (selected = tabBars.elements[tabBars.count - 1] != null && tabBars.elements[tabBars.count - 1].selectedIndex >= 0 && tabBars.elements[tabBars.count - 1].selectedIndex < ((Element) tabBars.elements[tabBars.count - 1].userData).count ? ((Element) tabBars.elements[tabBars.count - 1].userData).elements[tabBars.elements[tabBars.count - 1].selectedIndex] : null) != null) {
            if (selected.content.hasCheckBox) repaintNeeded = 1;
        }
        Element first;
        if (screens.count > 0 && (first = screens.elements[0]) != null && first.content != null && first.content.hasCheckBox && first.visible) repaintNeeded = 1;
        i = timedPopups.count;
        while (--i >= 0) { Element item; if ((item = timedPopups.elements[i]) != null) { if (item.fullScreen && item.content.hasCheckBox) { repaintNeeded = 1; break; } } }

        inFramePass = false;
        // A repaint happens only if some check above set repaintNeeded. serviceRepaints blocks
        // until paint finishes, so repaintNeeded can be cleared afterwards.
        if (repaintNeeded != 0) { canvas.repaint(); canvas.serviceRepaints(); repaintNeeded = 0; }
    }









    private static Element createMenu(String items, int unusedType, int unusedSide, Node[] icons, int unusedFrame, int selectedIndex, int unusedFont,
            int maxWidth, int maxHeight, int anchor, Skin skin, Element owner, Owner listener, Object userData) {

        // Only one menu can be under construction at a time, because sleep_2 marks a build in
        // progress; this call waits in 5-unit steps until it is cleared.
        while (menuInProgress != null) {
            Utils.sleep(5);
        }
        Element menu;
        menuInProgress = menu = new Element();

        menu.strings = Utils.splitLines(items, '|', -1, -1, true, null);
        menu.nodes = icons;
        menu.capacity = 0;
        menu.count = 1;
        menu.borderColor = 1;
        menu.textColor = 1;
        menu.focusedTextColor = anchor;
        if (skin == null) {
            skin = resourcePack.skin;
        }
        menu.skin = skin;
        menu.parent = null;
        menu.owner = null;
        menu.userData = userData;

        Skin menuSkin;
        (menuSkin = Skin.copy(skin)).componentStyles = skin.softKeyBarStyle.elements;

        int iconWidth = 0;
        int textWidth = 0;

        boolean hasSubMenu = false;
        boolean hasKeys = false;

        int index = menu.strings.length;
        while (--index >= 0) {
            // Each item string is read by position: char 1 holds flag bits (1 = separator before
            // the item, 2 = has a sub menu, 4 = tested in chooseMenuItem before an item is acted
            // on), char 2 holds the shortcut key, and the label starts at char 3. Every entry must
            // therefore have at least 3 characters.
            if ((menu.strings[index].charAt(1) - '0' & 2) != 0) {
                hasSubMenu = true;
            }
            // The upper bound of 10 also admits ':' as a key character; in that case the default
            // case gives keyIndex 10, the same value as '#'.
            if ((menu.strings[index].charAt(2) - '0' >= 0 && menu.strings[index].charAt(2) - '0' <= 10) || (menu.strings[index].charAt(2) == '*') || (menu.strings[index].charAt(2) == '#')) {
                hasKeys = true;
            }
            int itemWidth = (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(menu.strings[index].substring(3)) : Utils.defaultFont.stringWidth(menu.strings[index].substring(3))) + 2;
            if (itemWidth > textWidth) {
                textWidth = (Utils.overrideFont != null ? Utils.overrideFont.stringWidth(menu.strings[index].substring(3)) : Utils.defaultFont.stringWidth(menu.strings[index].substring(3))) + 2;
            }
            if (icons != null) {
                int iconSize = 0;
                if (icons[index] != null) {
                    iconSize = outerWidth(icons[index]) + 2;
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
            width += resourcePack.heights[3] + 2;
        }
        width -= 2;
        if (menuSkin.componentStyles[9].capacity != 0) {
            width += 6;
        }
        width += 4;
        if (menuSkin.componentStyles[8].capacity != 0) {
            width += 2;
        }
        if (width > maxWidth) {
            width = maxWidth;
        }

        menu.content = nodeInProgress = createNode(8, 0xffffff, 5, 0, menuSkin != null ? menuSkin.componentStyles[8] : null, null);
        nodeInProgress.cursor = 0xffffff;
        nodeInProgress.cellWidth = 3;
        nodeInProgress.skin = menuSkin;
        nodeInProgress = null;
        menu.content.maxWidth = width;
        menu.content.cursor = maxHeight;
        menu.content.cellWidth = 3;
        menu.content.window = menu;
        menu.content.multiTapIndex = 3;

        // Arrow image for sub menus
        Node arrow;
        {
            Image img = Image.createImage(7, 14);
            // Graphics are drawn through the shared currentGraphics, so the current context is
            // saved here and restored once the arrow has been drawn.
            Graphics graphics = currentGraphics;
            currentGraphics = img.getGraphics();
            // The background colour is XORed away from both arrow colours so it differs from each
            // of them; every pixel that matches pixel 0 is later made transparent.
            currentGraphics.setColor(0xaaaaaa ^ menuSkin.componentStyles[5].textColor ^ menuSkin.componentStyles[5].focusedTextColor);
            currentGraphics.fillRect(0, 0, 7, 14);
            currentGraphics.setColor(menuSkin.componentStyles[5].textColor);
            // Each loop draws a right-pointing triangle from three vertical lines of heights 1, 3
            // and 5. The top triangle is drawn in the normal colour and the bottom one in the
            // alternate colour, so the 14 px tall image holds two 7 px states.
            int step = 3;
            while (--step >= 0) {
                currentGraphics.drawLine(4 - step, 3 - step, 4 - step, 3 + step);
            }
            currentGraphics.setColor(menuSkin.componentStyles[5].focusedTextColor);
            int step2 = 3;
            while (--step2 >= 0) {
                currentGraphics.drawLine(4 - step2, 10 - step2, 4 - step2, 10 + step2);
            }
            currentGraphics = graphics;
            int[] pixels = new int[7 * 14];
            img.getRGB(pixels, 0, 7, 0, 0, 7, 14);
            int pixel = pixels.length;
            while (--pixel >= 0) {
                // Only RGB is compared, ignoring alpha, so the background colour is keyed out
                // whatever its alpha value.
                if ((pixels[pixel] & 0xffffff) == (pixels[0] & 0xffffff)) {
                    pixels[pixel] = 0;
                }
            }
            img = Image.createRGBImage(pixels, 7, 14, true);

            (arrow = nodeInProgress = createNode(2, 7, 0, 3, null, img)).image = img;
            arrow.cellWidth = 7;
            arrow.cellHeight = 7;
            arrow.selectedIndex = 0;
            arrow.cursor = 1;
            measureNode(arrow);
            nodeInProgress = null;

            arrow.handlers[arrow.handlerCount++] = 4;
        }

        Node selected = null;
        int remaining = menu.strings.length;
        while (--remaining >= 0) {
            int itemIndex = (menu.strings.length - 1) - remaining;
            if ((menu.strings[itemIndex].charAt(1) - '0' & 1) != 0) {
                Node separator;
                separator = createNode(6, screenWidth, 4, 0, null, null);
                nodeInProgress = null;

                appendChild(menu.content, separator, -1);
                layoutChildren(menu.content, separator, true);
                if (menu.content.focusedChild == null) {
                    selectFirst(menu.content);
                }
            }
            Node line = nodeInProgress = createNode(9, 0xffffff, 5, 1, null, itemIndex + "");
            nodeInProgress.cursor = 0xffffff;
            nodeInProgress.cellWidth = 3;
            nodeInProgress = null;
            line.maxWidth = 0xffffff;
            line.cursor = 0xffffff;
            line.cellWidth = 2;
            if (itemIndex == selectedIndex) {
                selected = line;
            }
            if ((menu.strings[itemIndex].charAt(2) - '0' >= 0 && menu.strings[itemIndex].charAt(2) - '0' <= 10) || (menu.strings[itemIndex].charAt(2) == '*') || (menu.strings[itemIndex].charAt(2) == '#')) {
                int keyIndex = 0;
                switch (menu.strings[itemIndex].charAt(2)) {
                    case '*':
                        keyIndex = 11;
                        break;
                    case '#':
                        keyIndex = 10;
                        break;
                    default:
                        keyIndex = menu.strings[itemIndex].charAt(2) - 48;
                        break;
                }
                // Stored with an offset of 2, so a row without a key keeps a distinct value; for
                // example, '*' gives 11 + 2 = 13.
                line.id = keyIndex + 1 + 1;
            }
            line.handlers[line.handlerCount++] = 3;
            int used = 4;
            if (menuSkin.componentStyles[8].capacity != 0) {
                used += 2;
            }
            if (hasKeys) {
                if ((menu.strings[itemIndex].charAt(2) - '0' >= 0 && menu.strings[itemIndex].charAt(2) - '0' <= 10) || (menu.strings[itemIndex].charAt(2) == '*') || (menu.strings[itemIndex].charAt(2) == '#')) {
                    Node cell;
                    // Undoes the offset of 2 to recover the frame index within the key strip.
                    int keyFrame = line.id - 1 - 1;

                    // Key icon cut from the key strip
                    int[] pixels = new int[resourcePack.widths[3] / 12 * resourcePack.heights[3]];
                    resourcePack.images[3].getRGB(pixels, 0, resourcePack.widths[3] / 12, (resourcePack.widths[3] / 12) * keyFrame, 0, resourcePack.widths[3] / 12, resourcePack.heights[3]);
                    Image img = Image.createRGBImage(pixels, resourcePack.widths[3] / 12, resourcePack.heights[3], true);

                    (cell = nodeInProgress = createNode(2, resourcePack.heights[3], 0, 1, null, null)).image = img;
                    cell.cellWidth = resourcePack.heights[3];
                    cell.cellHeight = resourcePack.heights[3];
                    cell.selectedIndex = 0;
                    cell.cursor = 1;
                    measureNode(cell);
                    nodeInProgress = null;

                    appendChild(line, cell, -1);
                    layoutChildren(line, cell, true);
                    if (line.focusedChild == null) {
                        selectFirst(line);
                    }
                } else {
                    Node cell;
                    cell = nodeInProgress = createNode(0, resourcePack.heights[3], 0, 0, null, null);
                    cell.cellWidth = resourcePack.heights[3];
                    cell.cellHeight = 0;
                    measureNode(cell);
                    nodeInProgress = null;

                    appendChild(line, cell, -1);
                    layoutChildren(line, cell, true);
                    if (line.focusedChild == null) {
                        selectFirst(line);
                    }
                }
                used += resourcePack.heights[3];
            }
            if (iconWidth > 0) {
                int gap = iconWidth;
                // Gap is the padding that lines up text across rows that have different or missing
                // icons; it is the icon column width less this icon's width and its 2 px margin.
                if (icons[itemIndex] != null) {
                    appendChild(line, icons[itemIndex], -1);
                    layoutChildren(line, icons[itemIndex], true);
                    if (line.focusedChild == null) {
                        selectFirst(line);
                    }
                    gap -= outerWidth(icons[itemIndex]) + 2;
                }
                // Another 2 px is taken from the gap, and no spacer is added unless some room is
                // left after that.
                if ((gap -= 2) > 0) {
                    Node cell;
                    cell = nodeInProgress = createNode(0, gap, 0, 0, null, null);
                    cell.cellWidth = gap;
                    cell.cellHeight = 0;
                    measureNode(cell);
                    nodeInProgress = null;

                    appendChild(line, cell, -1);
                    layoutChildren(line, cell, true);
                    if (line.focusedChild == null) {
                        selectFirst(line);
                    }
                }

                used += iconWidth;
            }

            if (textWidth > 0) {
                if (hasSubMenu && (menu.strings[itemIndex].charAt(1) - '0' & 2) != 0) {
                    used += 9 + 2;
                }
                if (menuSkin.componentStyles[9].capacity != 0) {
                    used += 4 + 2;
                }
                int itemWidth = Utils.overrideFont != null ? Utils.overrideFont.stringWidth(menu.strings[itemIndex].substring(3)) : Utils.defaultFont.stringWidth(menu.strings[itemIndex].substring(3));
                // A label that does not fit is given the remaining width and registered in
                // scrollingNodes' list, which grows in steps of 16, so it can be animated from its
                // start time. A label that fits gets an effectively unbounded width.
                if (itemWidth > (width - used)) {
                    // Text wider than the row
                    Node label;
                    (label = nodeInProgress = createNode(5, width - used, 1, 1, null, null)).label = menu.strings[itemIndex].substring(3);
                    label.lines = new String[]{menu.strings[itemIndex].substring(3)};
                    label.charLines = new int[1];
                    label.hasCheckBox = false;
                    label.marquee = true;
                    label.selectedIndex = (int) System.currentTimeMillis();
                    label.alwaysScroll = false;
                    label.cursor = 200;
                    if (scrollingNodes.count == scrollingNodes.capacity) {
                        Node[] grown = new Node[(scrollingNodes.capacity += 16)];
                        System.arraycopy(scrollingNodes.nodes, 0, grown, 0, scrollingNodes.count);
                        scrollingNodes.nodes = grown;
                    }
                    scrollingNodes.nodes[scrollingNodes.count++] = label;
                    label.handlers[label.handlerCount++] = 2;
                    nodeInProgress = null;
                    appendChild(line, label, -1);
                    layoutChildren(line, label, true);
                    if (line.focusedChild == null) {
                        selectFirst(line);
                    }
                } else {
                    Node label;
                    (label = nodeInProgress = createNode(5, 0xffffff, 1, 1, null, null)).label = menu.strings[itemIndex].substring(3);
                    label.lines = new String[]{menu.strings[itemIndex].substring(3)};
                    label.charLines = new int[1];
                    label.hasCheckBox = false;
                    label.marquee = false;
                    nodeInProgress = null;
                    appendChild(line, label, -1);
                    layoutChildren(line, label, true);
                    if (line.focusedChild == null) {
                        selectFirst(line);
                    }
                }
            }

            if (hasSubMenu) {
                if ((menu.strings[itemIndex].charAt(1) - '0' & 2) != 0) {
                    appendChild(line, arrow, -1);
                    layoutChildren(line, arrow, true);
                    if (line.focusedChild == null) {
                        selectFirst(line);
                    }
                }
            }
            appendChild(menu.content, line, -1);
            layoutChildren(menu.content, line, true);
            if (menu.content.focusedChild == null) {
                selectFirst(menu.content);
            }
        }
        // When the panel has a scroll part, 10 px are added to the width to make room for it.
        if (menu.content.scrollBar != null) {
            menu.content.maxWidth += 10;
            layoutChildren(menu.content, null, true);
        }
        select(menu.content, selected, true);

        return menu;
    }

    private static Rect handleMenuKeys(Rect event) {


        if (openMenus.count > 0) {
            if (event.x < 0) {
                if (event.y < 0) {
                    return event;
                }
            }
            Element menu;
            if ((menu = openMenus.elements[openMenus.count - 1]) == null) {
                return event;
            }

            event = handleNodeEvent(menu.content, event);
            // Accepts x values 17 to 27 plus 28. Values 17..26 map to key indexes 0..9, 28 maps
            // to 10 and 27 maps to 11, which matches the keyIndex numbering used when the rows are
            // built (digits, then '#' = 10, '*' = 11).
            if (event.x >= 17 && event.x <= 10 + 17
                    || event.x == 28
                    || event.x == 27) {
                int keyIndex = 0;
                switch (event.x) {
                    case 27:
                        keyIndex = 11;
                        break;
                    case 28:
                        keyIndex = 10;
                        break;
                    default:
                        keyIndex = event.x - 17;
                        break;
                }

                Node item;
                // Rows store keyIndex + 2 in id, so the lookup adds 2 here too; for example, a
                // '5' entry is stored and searched as 7.
                if ((item = findById(keyIndex + 1 + 1, menu.content, null)) != null) {
                    select(menu.content, item, false);
                    // pressedKeys and releasedKeys are 16-entry rings, and masking with 15 wraps the
                    // write index, so only the last 16 entries survive; the 17th write overwrites
                    // slot 0.
                    pressedWriteIndex = (pressedWriteIndex + 1) & 15;
                    pressedKeys[pressedWriteIndex] = 8;
                    heldKey = 8;
                    lastKeyTime = (int) System.currentTimeMillis();
                    if ((8) != longPressKey) {
                        longPressStart = 0;
                        longPressKey = -1;
                    }
                    if (longPressStart == 0) {
                        longPressStart = (int) System.currentTimeMillis();
                        longPressKey = 8;
                    }
                    lastKeyEventTime = (int) System.currentTimeMillis();
                    keysActive = 1;

                    if ((8) != ignoredReleaseKey) {
                        // Same 16-slot ring wrap as above, applied to the second ring.
                        releasedWriteIndex = (releasedWriteIndex + 1) & 15;
                        releasedKeys[releasedWriteIndex] = 8;
                        if ((8) == heldKey) {
                            repeatCount = 0;
                            heldKey = 0;
                        }
                        longPressStart = 0;
                        longPressKey = -1;
                        lastKeyEventTime = (int) System.currentTimeMillis();
                        keysActive = 1;
                    } else {
                        ignoredReleaseKey = -1;
                    }
                }
            }

            // event.x is tested as a bit index against masks: bit 6 selects the first item, and bit 1
            // moves the selection to the last selectable item.
            if ((1 << event.x & 64) != 0) {
                selectFirst(menu.content);
            }
            if ((1 << event.x & 2) != 0) {
                Node next;
                if ((next = lastVisibleChild(menu.content)) != null && (next.flags & 1) == 0) {
                    next = previousFocusable(next);
                }
                select(menu.content, next, true);
            }
            // Which direction key opens a sub menu depends on which side the menu opens to (borderColor
            // 1 or 2): bit 5 for side 1 and bit 2 for side 2.
            if ((menu.borderColor == 2 && (1 << event.x & 4) != 0) || (menu.borderColor == 1 && (1 << event.x & 32) != 0)) {
                chooseMenuItem(menu.content.focusedChild, 0x24);
            }

            // The back keys are likewise mirrored by side (masks 0x204 and 0x820). The event is
            // consumed so it does not reach the screen underneath.
            if ((menu.borderColor == 1 && (1 << event.x & 0x204) != 0) || (menu.borderColor == 2 && (1 << event.x & 0x820) != 0)) {
                if (softKeyStack.count > 0) {
                    softKeyStack.rects[softKeyStack.count - 1].y = event.x;
                    repaintNeeded = 1;
                }
                event.x = -1;
            }

            // A release of the back key closes the top menu: it restores the parent's style if
            // there is a parent, and removes the menu from the open stack.
            if ((menu.borderColor == 1 && (1 << event.y & 0x204) != 0) || (menu.borderColor == 2 && (1 << event.y & 0x820) != 0)) {
                if (menu != null) {
                    Image img;
                    if ((img = renderNodeImage(menu.content, true)) != null) {
                        img.getWidth();
                        img.getHeight();
                    }
                    if (menu.parent == null) {
                        if ((menu.focusedTextColor & 16) != 0) {
                            runWindowAction(2, menu);
                        } else {
                            runWindowAction(2, menu);
                        }
                    } else {
                        releaseSoftKeys(menu);
                        repaintNeeded = 1;

                        Skin skin;
                        (skin = Skin.copy(menu.skin)).componentStyles = menu.skin.softKeyBarStyle.elements;
                        menu.parent.content.skin = skin;
                        menu.parent.content.style = skin.componentStyles[8];

                    }
                    releaseChildren(menu.content, false);

                    int index = openMenus.count;
                    while (--index >= 0 && openMenus.elements[index] != menu) {
                    }
                    if (index >= 0) {
                        // Closes the gap left by the removed menu and nulls the freed last slot,
                        // so the stack stays packed from index 0 to count - 1 with no stale
                        // reference above it.
                        System.arraycopy(openMenus.elements, index + 1, openMenus.elements, index, --openMenus.count - index);
                        openMenus.elements[openMenus.count] = null;
                    }
                }
                event.y = -1;
            }
            event.y = -1;
            event.x = -1;
        }

        return event;
    }

    private static void showWindow(Element window) {
        window.visible = true;
        repaintNeeded = 1;
    }

    private static void releaseSoftKeys(Element window) {
        if (window.parent == null) {
            removeSoftKeys(2, window.owner);
        }

        if (softKeyStack.count > 0) {
            softKeyStack.rects[softKeyStack.count - 1].y = 0;
            repaintNeeded = 1;
        }
        repaintNeeded = 1;
    }

    private static void chooseMenuItem(Node item, int keyMask) {
        Element menu = windowRoot(item).window;
        int index = Integer.parseInt(((String) item.userData));

        // An item acts only if flag 4 is clear, and a direction key must not trigger an item that
        // has no sub menu.
        if ((menu.strings[index].charAt(1) - '0' & 4) == 0 && (((menu.strings[index].charAt(1) - '0' & 2) != 0 || (keyMask & 4) == 0 || menu.borderColor != 2)) && ((menu.strings[index].charAt(1) - '0' & 2) != 0 || (keyMask & 32) == 0 || menu.borderColor != 1)) {
            switch (menu.count) {
                case 1:
                    onMenuChoice(0, menu, index, keyMask);
                    break;
            }
            // Choosing an item with no sub menu closes the whole menu chain.
            if ((menu.strings[index].charAt(1) - '0' & 2) == 0) {
                Element top;
                while (openMenus.count > 0) {
                    if ((top = openMenus.elements[openMenus.count - 1]) != null) {
                        removeSoftKeys(2, top.owner);
                        releaseChildren(top.content, false);

                        // The top entry is normally found at count - 1 on the first step; the
                        // search still walks down so removal stays correct if the stack order
                        // differs.
                        int found = openMenus.count;
                        while (--found >= 0 && openMenus.elements[found] != top) {
                        }
                        if (found >= 0) {
                            // The same packing step as when a single menu closes; the outer loop
                            // keeps popping the top until the stack is empty, so choosing a leaf
                            // item closes every open menu level.
                            System.arraycopy(openMenus.elements, found + 1, openMenus.elements, found, --openMenus.count - found);
                            openMenus.elements[openMenus.count] = null;
                        }
                        repaintNeeded = 1;
                    }
                }
            }
            switch (menu.count) {
                case 1:
                    onMenuChoice(1, menu, index, keyMask);
                    break;
            }
        }
    }

    private static void placeMenu(Element menu, int x, int y) {

        if ((menu.focusedTextColor & 8) != 0) {
            x -= outerWidth(menu.content);
        }
        if ((menu.focusedTextColor & 1) != 0) {
            x -= outerWidth(menu.content) >> 1;
        }
        if ((menu.focusedTextColor & 32) != 0) {
            y -= outerHeight(menu.content);
        }
        if ((menu.focusedTextColor & 2) != 0) {
            y -= outerHeight(menu.content) >> 1;
        }
        // A sub menu is anchored to its parent: it overlaps 10 px into the parent on the side it
        // opens toward, and it is aligned with the parent's selected row after allowing for the
        // parent's scroll offset.
        if (menu.parent != null) {
            int parentX = menu.parent.fillColor;
            if (menu.borderColor == 2) {
                parentX = (parentX + 10) - outerWidth(menu.content);
            }
            if (menu.borderColor == 1) {
                parentX += outerWidth(menu.parent.content) - 10;
            }
            int parentY = menu.parent.focusedBorderColor;
            if (menu.parent.content.scrollBar != null) {
                parentY -= menu.parent.content.scrollBar.capacity;
            }
            int rowY = parentY + menu.parent.content.focusedChild.offsetY + menu.parent.content.focusedChild.bounds.y;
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
        if ((x + outerWidth(menu.content)) > screenWidth) {
            x = screenWidth - outerWidth(menu.content);
        }
        if (y > (contentAreaHeight - outerHeight(menu.content))) {
            y = contentAreaHeight - outerHeight(menu.content);
        }

        markRootDirty(menu.content);

        menu.fillColor = x;
        menu.focusedBorderColor = y;
    }

    private static void openMenu(Element menu) {

        Image image;
        if ((image = renderNodeImage(menu.content, true)) != null) {
            image.getWidth();
            image.getHeight();
        }

        if (menu.parent == null) {
            if ((menu.focusedTextColor & 16) != 0) {
                runWindowAction(1, menu);
            } else {
                runWindowAction(1, menu);
            }
        } else {
            showWindow(menu);
            repaintNeeded = 1;
        }

        // The open-menu stack grows in steps of 16 when it is full.
        if (openMenus.count == openMenus.capacity) {
            Element[] grown = new Element[(openMenus.capacity += 16)];
            System.arraycopy(openMenus.elements, 0, grown, 0, openMenus.count);
            openMenus.elements = grown;
        }
        openMenus.elements[openMenus.count++] = menu;

        if (menu.borderColor == 1) {
            Rect saved = findSoftKeys(2, menu.owner);
            int selected = -1;
            Object data = null;
            if (saved != null) {
                selected = saved.width;
                data = saved.data;
            }
            setSoftKeys(Utils.format(null, resourcePack, 10, null), null, menu.owner, menu.skin, 2, selected, data);

        }
        if (menu.borderColor == 2) {
            Rect saved = findSoftKeys(2, menu.owner);
            int selected = -1;
            Object data = null;
            if (saved != null) {
                selected = saved.width;
                data = saved.data;
            }
            setSoftKeys(null, Utils.format(null, resourcePack, 10, null), menu.owner, menu.skin, 2, selected, data);

        }
    }

    private static int onMenuChoice(int phase, Element menu, int value, int keyMask) {

        Node target;
        // Only in phase 1 and with key-mask bit 8 set is the user-data target's selectedIndex
        // updated, and only when the value has changed.
        if (phase == 1 && (keyMask & 256) != 0 && (target = (Node) menu.userData).selectedIndex != value) {
            target.selectedIndex = value;
        }

        return 0;
    }

    private static void startPopupTimer(Element popup) {
        popup.fullScreen = true;
        popup.tabHeight = (int) System.currentTimeMillis();
    }

    private static void closePopup(Element popup) {
        if (popup == null) {
            return;
        }

        releaseChildren(popup.content, false);

        int index = timedPopups.count;
        while (--index >= 0 && timedPopups.elements[index] != popup) {
        }
        if (index >= 0) {
            System.arraycopy(timedPopups.elements, index + 1, timedPopups.elements, index, --timedPopups.count - index);
            timedPopups.elements[timedPopups.count] = null;
        }
    }

    private static Rect expirePopups(Rect event) {
        Element menu;
        for (int index = timedPopups.count; --index >= 0; ) {
            if ((menu = timedPopups.elements[index]).fullScreen) {
                // A timed menu expires once its duration in count has passed since tabHeight; a menu
                // flagged visible instead closes on the next key release. The elapsed time is
                // computed on truncated int milliseconds, so the subtraction stays correct across
                // wraparound.
                if ((menu.count > 0) && ((int) System.currentTimeMillis() - menu.tabHeight) > menu.count || (event.y >= 0 && menu.visible)) {
                    menu.fullScreen = false;
                    Image image;
                    image = renderNodeImage(menu.content, true);
                    // focusedBorderColor selects the closing behaviour: 1 removes the menu at once,
                    // 2 hands it to runWindowAction(4, ...), and 3 removes it after checking the
                    // direction bits in fillColor.
                    switch (menu.focusedBorderColor) {
                        case 1:
                            closePopup(menu);
                            repaintNeeded = 1;
                            break;
                        case 2: {
                            image.getWidth();
                            image.getWidth();
                            image.getHeight();
                            image.getHeight();
                            image.getWidth();
                            image.getHeight();
                            runWindowAction(4, menu);
                            break;
                        }
                        case 3: {
                            if ((menu.fillColor & 4) != 0) {
                                image.getWidth();
                            } else if ((menu.fillColor & 8) != 0) {
                                image.getWidth();
                            }
                            if ((menu.fillColor & 16) != 0) {
                                image.getHeight();
                            } else if ((menu.fillColor & 32) != 0) {
                                image.getHeight();
                            }
                            closePopup(menu);
                            repaintNeeded = 1;
                            break;
                        }
                    }
                }
            }
        }
        return event;
    }


    public static void startApp(MIDlet midletIn) {
        midlet = midletIn;
        running = true;

        if (canvas == null) {
            canvas = new MainCanvas();

            screenWidth = canvas.getWidth();
            contentAreaHeight = canvas.getHeight();

            Utils.defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            Utils.defaultFontIndex = (Utils.defaultFont.getFace() | Utils.defaultFont.getStyle() | Utils.defaultFont.getSize())
                    & 0x1f;

            if (null != Utils.overrideFont) {
                Utils.fontHeights[Utils.defaultFontIndex] = Utils.overrideFont.getHeight();
                Utils.fontBaselines[Utils.defaultFontIndex] = Utils.overrideFont.getBaselinePosition();
            } else {
                Utils.fontHeights[Utils.defaultFontIndex] = Utils.defaultFont.getHeight();
                Utils.fontBaselines[Utils.defaultFontIndex] = Utils.defaultFont.getBaselinePosition();
            }

            Utils.fontDescents[Utils.defaultFontIndex] = Utils.fontHeights[Utils.defaultFontIndex] - Utils.fontBaselines[Utils.defaultFontIndex];

            if (Utils.defaultFontIndex == Utils.defaultFontIndex) {
                Utils.defaultFontHeight = Utils.fontHeights[Utils.defaultFontIndex];
                Utils.defaultFontYOffset = Utils.fontYOffsets[Utils.defaultFontIndex];
            } else {
                Utils.overrideFontHeight = Utils.fontHeights[Utils.defaultFontIndex];
                Utils.overrideFontYOffset = Utils.fontYOffsets[Utils.defaultFontIndex];
            }

            Utils.initBase64Table();
            Utils.setCalendarToMidnight();

            loadStep = 0;

            tabBars.capacity = 16;
            tabBars.elements = new Element[tabBars.capacity];
            scrollingNodes.capacity = 16;
            scrollingNodes.nodes = new Node[scrollingNodes.capacity];
            animatedNodes.capacity = 16;
            animatedNodes.nodes = new Node[animatedNodes.capacity];
            dialogs.capacity = 16;
            dialogs.elements = new Element[dialogs.capacity];
            openMenus.capacity = 16;
            openMenus.elements = new Element[openMenus.capacity];
            animations.capacity = 16;
            animations.elements = new Element[animations.capacity];
            screens.capacity = 16;
            screens.elements = new Element[screens.capacity];

            // Each background task waits for workerTask to go negative, sets its code, starts the
            // thread, then waits until the thread changes workerTask, so only one task runs at a time.
            while (workerTask >= 0) {
                Utils.sleep(50);
            }
            workerTask = 1;
            workerStep = 0;
            new Thread(canvas).start();
            while (workerTask == 1) {
                Utils.sleep(10);
            }
        }

        if (!paused) {
            while (workerTask >= 0) {
                Utils.sleep(50);
            }
            workerTask = 4;
            workerStep = 0;
            new Thread(canvas).start();
            while (workerTask == 4) {
                Utils.sleep(10);
            }
        }

        paused = false;
    }

    public static void destroyApp() {
        running = false;
        paused = false;
    }

    public static void pauseApp() {
        paused = true;
    }

    /**
     * Frame loop: runs at a 33 ms period, or 264 ms when inBackground is set, subtracting the time
     * spent; the delay is never below 1 ms.
     */
    private static void frameLoop() {
        try {
            int nextDelay;
            while (running) {
                while (paused) {
                    Utils.sleep(20);
                }

                int startTime = (int) System.currentTimeMillis();

                if (0 == dialogs.count)
                    runFrame(inBackground ? false : true);

                nextDelay = (33 << (inBackground ? 3 : 0))
                        - ((int) System.currentTimeMillis() - startTime);

                if (nextDelay < 0)
                    nextDelay = 1;

                Utils.sleep(nextDelay);
            }
        } catch (Throwable t) {
            // On any uncaught error, an error screen is built and shown, and its entry is removed
            // from dialogs before quitting.
            showMessage(0, 31, Utils.format(null, resourcePack, 25, new String[] { null }), 2);
        }

        int startTime = (int) System.currentTimeMillis();

        // Waits up to 5000 ms for shutdownComplete to become 1 before the MIDlet is destroyed.
        do {
            Utils.sleep(100);
        } while ((int) System.currentTimeMillis() - startTime <= 5000
                && shutdownComplete != 1);

        canvas = null;
        midlet.notifyDestroyed();
    }

    /**
     * Shows a dialog of the given kind with pack string textId under title, for at most the given
     * seconds since the last input, then removes it from dialogs.
     */
    private static void showMessage(int kind, int textId, String title, int seconds) {
        Node panel = createDialogPanel(0);

        Node label = nodeInProgress = createNode(5, 16777215, 4, 2, null, null);

        nodeInProgress.label = Utils.format(null, resourcePack, textId, null);
        nodeInProgress.lines = new String[] { Utils.format(null, resourcePack, textId,
                null) };
        nodeInProgress.charLines = new int[1];
        nodeInProgress.hasCheckBox = false;
        nodeInProgress.marquee = false;
        nodeInProgress = null;

        appendChild(panel, label, -1);
        layoutChildren(panel, label, true);

        if (null == panel.focusedChild)
            selectFirst(panel);
        Element dialog = createDialog(kind, 0, panel, 0, seconds, seconds, title, messageSkin, null, null, 0, 0,
                null, null);
        runDialog(dialog);

        if (null != dialog) {
            releaseChildren(dialog.content, false);

            int index = dialogs.count;

            while (--index >= 0)
                if (dialogs.elements[index] == dialog)
                    break;

            if (index >= 0) {
                System.arraycopy(dialogs.elements, index + 1,
                        dialogs.elements, index, --dialogs.count
                                - index);
                dialogs.elements[dialogs.count] = null;
            }

            repaintNeeded = 1;
        }
    }

    /**
     * Returns true only if the store already existed and closed cleanly; when create is set and it
     * had to be made, it returns false even though it now exists.
     */
    static boolean storeExists(String storeName, boolean create) {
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
    static byte[] readStore(String storeName, int offset, int count) {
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
    private static boolean writeStore(String storeName, byte[] data,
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

    private static boolean deleteStore(String storeName, String unused) {
        try {
            if (storeExists(storeName, false))
                RecordStore.deleteRecordStore(storeName);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Deletes every record store whose name begins with prefix; returns true only when the whole list
     * was walked without an exception.
     */
    private static boolean deleteStoresByPrefix(String prefix) {
        int i = 0;
        try {
            String[] storeNames = RecordStore.listRecordStores();
            i = storeNames.length;
            while (--i >= 0) {
                if (0 == storeNames[i].indexOf(prefix))
                    RecordStore.deleteRecordStore(storeNames[i]);
            }
        } catch (Exception ex) {
        }
        if (-1 == i)
            return true;
        return false;
    }

    private static boolean isLocked(String name) {
        int index = lockedStoreNames.count;
        while (--index >= 0)
            if (name.equals(lockedStoreNames.strings[index]))
                return true;
        return false;
    }

    /**
     * Removes the last matching name from the list, keeping the rest in order and clearing the
     * freed tail slot.
     */
    private static void unlock(String name) {
        int index = lockedStoreNames.count;

        while (--index >= 0) {
            if (!name.equals(lockedStoreNames.strings[index]))
                continue;
            if (index >= 0) {
                System.arraycopy(lockedStoreNames.strings, index + 1, lockedStoreNames.strings,
                        index, --lockedStoreNames.count - index);
                lockedStoreNames.strings[lockedStoreNames.count] = null;
            }
            return;
        }
    }

    /**
     * A flush starts only after 30 s since the last write, with pending entries, and when no flush
     * is already running.
     */
    private static void flushCacheIfDue() {
        if (System.currentTimeMillis() - lastCacheWriteTime > 30000
                && pendingCacheWrites.count > 0 && !cacheFlushing) {
            while (workerTask >= 0)
                Utils.sleep(50);
            workerTask = 2;
            new Thread(canvas).start();
            while (workerTask == 2)
                Utils.sleep(10);
        }
    }

    private static void queueCacheWrite(String key, byte[] data, int flags,
            int priority, int refresh, int state, Object extra) {
        Element entry = null;

        // the marker name acts as a lock on the pending entry queue
        while (isLocked("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__"))
            Utils.sleep(100);
        // The name list grows by 16 slots only when full, so count never exceeds capacity and the
        // append at count++ stays in bounds.
        if (lockedStoreNames.count == lockedStoreNames.capacity)
            System.arraycopy(lockedStoreNames.strings, 0,
                    lockedStoreNames.strings = new String[lockedStoreNames.capacity += 16], 0,
                    lockedStoreNames.count);
        lockedStoreNames.strings[lockedStoreNames.count++] = "__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__";

        int index = pendingCacheWrites.count;

        // An existing entry with the same key is pulled out of the queue and reused, so a key
        // appears at most once in the pending queue; its data is replaced and its counters reset.
        while (--index >= 0) {
            entry = pendingCacheWrites.elements[index];
            if (!entry.title.equals(key))
                continue;

            if (index >= 0) {
                System.arraycopy(pendingCacheWrites.elements, index + 1,
                        pendingCacheWrites.elements, index, --pendingCacheWrites.count - index);
                pendingCacheWrites.elements[pendingCacheWrites.count] = null;
            }
            entry.data = data;
            entry.borderColor = 0;
            entry.count = 10;
            entry.textColor = 0;
            entry.userData = null;
            break;
        }

        // index is -1 only when no entry with this key was found, so a fresh entry is built with
        // capacity set to 1.
        if (index < 0) {
            entry = new Element();
            entry.title = key;
            entry.borderColor = 0;
            entry.data = data;
            entry.capacity = 1;
            entry.count = 10;
            entry.textColor = 0;
            entry.userData = null;
        }

        index = pendingCacheWrites.count;

        // Finds the highest slot whose count is below the new entry's count; entries with an equal
        // or larger count stay after it, keeping the queue ordered by count.
        while (--index >= 0) {
            if (pendingCacheWrites.elements[index].count >= entry.count)
                continue;
            break;
        }

        // When the insertion point is the end, the entry is simply appended; otherwise a slot is
        // first opened at the end and the tail shifted right by one.
        if (++index == pendingCacheWrites.count) {
            if (pendingCacheWrites.count == pendingCacheWrites.capacity)
                System.arraycopy(pendingCacheWrites.elements, 0,
                        pendingCacheWrites.elements = new Element[pendingCacheWrites.capacity += 16], 0,
                        pendingCacheWrites.count);
            pendingCacheWrites.elements[pendingCacheWrites.count++] = entry;
        } else {
            if (pendingCacheWrites.count == pendingCacheWrites.capacity) {
                System.arraycopy(pendingCacheWrites.elements, 0,
                        pendingCacheWrites.elements = new Element[pendingCacheWrites.capacity += 16], 0,
                        pendingCacheWrites.count);
            }
            pendingCacheWrites.elements[pendingCacheWrites.count++] = entry;
            if (index >= 0) {
                // Copies count - index - 1 elements, which moves everything from index up one
                // place; the duplicate written at the end is then overwritten by the shift.
                System.arraycopy(pendingCacheWrites.elements, index, pendingCacheWrites.elements,
                        index + 1, pendingCacheWrites.count - index - 1);
                pendingCacheWrites.elements[index] = entry;
            }
        }

        unlock("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__");
    }

    private static void initCache() {
        String indexFile = new StringBuffer().append("Cache/").append(
                "IT5CacheInfo").toString();
        // Same name-lock pattern as the queue marker, here guarding the index store while it is
        // checked or created.
        while (isLocked(indexFile))
            Utils.sleep(100);
        if (lockedStoreNames.count == lockedStoreNames.capacity)
            System.arraycopy(lockedStoreNames.strings, 0,
                    lockedStoreNames.strings = new String[lockedStoreNames.capacity += 16], 0,
                    lockedStoreNames.count);
        lockedStoreNames.strings[lockedStoreNames.count++] = indexFile;
        // With no index store, every store whose name starts with Cache/FWCache_ is deleted and an
        // empty index is created.
        if (!storeExists(indexFile, false)) {
            deleteStoresByPrefix(new StringBuffer().append("Cache/").append("FWCache_").toString());
            storeExists(indexFile, true);
        }
        unlock(indexFile);

        int index = savedCacheEntries.count;

        while (--index >= 0) {
            Element entry = savedCacheEntries.elements[index];
            // Saved entries whose capacity is 0 are queued with empty data and borderColor 0, which
            // makes the next flush delete them.
            if (0 == entry.capacity)
                queueCacheWrite(entry.title, new byte[0], 1, 10, 0, 0, null);
        }
    }

    private static byte[] readCache(String name) {
        byte[] data = null;
        String filename = new StringBuffer().append("Cache/").append(name)
                .toString();

        while (isLocked(filename))
            Utils.sleep(100);
        if (lockedStoreNames.count == lockedStoreNames.capacity)
            System.arraycopy(lockedStoreNames.strings, 0,
                    lockedStoreNames.strings = new String[lockedStoreNames.capacity += 16], 0,
                    lockedStoreNames.count);
        lockedStoreNames.strings[lockedStoreNames.count++] = filename;

        if (storeExists(filename, false))
            data = readStore(filename, 0, -1);
        unlock(filename);

        return data;
    }

    private static void removeFromIndex(String name) {
        int index = savedCacheEntries.count;

        while (--index >= 0) {
            Element entry = savedCacheEntries.elements[index];
            if (entry.title.equals(name)) {
                if (index >= 0) {
                    System.arraycopy(savedCacheEntries.elements, index + 1,
                            savedCacheEntries.elements, index, --savedCacheEntries.count
                                    - index);
                    savedCacheEntries.elements[savedCacheEntries.count] = null;
                }
                return;
            }
        }
    }

    private static void flushCache() {
        cacheFlushing = true;
        while (isLocked("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__"))
            Utils.sleep(100);
        if (lockedStoreNames.count == lockedStoreNames.capacity)
            System.arraycopy(lockedStoreNames.strings, 0,
                    lockedStoreNames.strings = new String[lockedStoreNames.capacity += 16], 0,
                    lockedStoreNames.count);
        lockedStoreNames.strings[lockedStoreNames.count++] = "__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__";

        int index = pendingCacheWrites.count;

        // Walks the pending queue from the end and stops early as soon as keysActive
        // becomes nonzero; each handled entry is removed from the queue below.
        while (--index >= 0 && 0 == keysActive) {
            Element entry = pendingCacheWrites.elements[index];
            if (null != entry) {
                String name = entry.title;
                String filename = null;
                int i = savedCacheEntries.count;
                while (--i >= 0) {
                    Element saved = savedCacheEntries.elements[i];
                    if (saved.title.equals(name)) {
                        filename = entry.leftLabel = saved.leftLabel;
                        break;
                    }
                }
                // An entry with borderColor 1 whose key already has a saved store is promoted to 2, so
                // it is written again without a second index record being added.
                if (null != filename && 1 == entry.borderColor)
                    entry.borderColor = 2;

                // A key with no saved store gets a fresh store name from the clock; the 1 ms pause
                // keeps two names made back to back from being equal.
                if (null == filename) {
                    entry.leftLabel = new StringBuffer().append("FWCache_")
                            .append(System.currentTimeMillis()).toString();
                    Utils.sleep(1);
                }

                String storeName = new StringBuffer().append("Cache/").append(
                        entry.leftLabel).toString();
                while (isLocked(storeName))
                    Utils.sleep(100);
                if (lockedStoreNames.count == lockedStoreNames.capacity)
                    System.arraycopy(lockedStoreNames.strings, 0,
                            lockedStoreNames.strings = new String[lockedStoreNames.capacity += 16], 0,
                            lockedStoreNames.count);
                lockedStoreNames.strings[lockedStoreNames.count++] = storeName;
                // The old store is deleted before any rewrite, so a store is either absent or
                // holds exactly the latest record.
                deleteStore(storeName, null);
                // borderColor 0 means the key is dropped: its index record is removed and no store is
                // written.
                if (0 == entry.borderColor)
                    removeFromIndex(entry.title);
                // storeExists(storeName, true) returns false when it had to create the store, which
                // after the delete above is the normal case, so the write happens then.
                if (0 != entry.borderColor && !storeExists(storeName, true)) {
                    if (1 == entry.borderColor) {
                        Element cacheEntry = new Element();
                        cacheEntry.title = entry.title;
                        cacheEntry.leftLabel = entry.leftLabel;
                        cacheEntry.capacity = entry.capacity;
                        if (savedCacheEntries.count == savedCacheEntries.capacity)
                            System.arraycopy(savedCacheEntries.elements, 0,
                                    savedCacheEntries.elements = new Element[savedCacheEntries.capacity += 16],
                                    0, savedCacheEntries.count);
                        savedCacheEntries.elements[savedCacheEntries.count++] = cacheEntry;
                    }
                    writeStore(storeName, entry.data, 0);
                }
                unlock(storeName);
            }
            // index is never negative inside the loop, so the handled entry is always removed and
            // count drops by one.
            if (index >= 0) {
                System.arraycopy(pendingCacheWrites.elements, index + 1,
                        pendingCacheWrites.elements, index, --pendingCacheWrites.count - index);
                pendingCacheWrites.elements[pendingCacheWrites.count] = null;
            }

            // Records the time of the last write; flushCacheIfDue() only triggers a flush when more
            // than 30000 ms have passed since then.
            lastCacheWriteTime = System.currentTimeMillis();
        }

        String indexFile = new StringBuffer().append("Cache/").append(
                "IT5CacheInfo").toString();
        while (isLocked(indexFile))
            Utils.sleep(100);
        if (lockedStoreNames.count == lockedStoreNames.capacity)
            System.arraycopy(lockedStoreNames.strings, 0,
                    lockedStoreNames.strings = new String[lockedStoreNames.capacity += 16], 0,
                    lockedStoreNames.count);
        lockedStoreNames.strings[lockedStoreNames.count++] = indexFile;

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            index = savedCacheEntries.count;

            // per entry: key length, key, store name length, store name, flags
            while (--index >= 0) {
                Element entry = savedCacheEntries.elements[index];

                byte[] temp = entry.title.getBytes();
                baos.write(temp.length);
                baos.write(temp, 0, temp.length);

                temp = entry.leftLabel.getBytes();
                baos.write(temp.length);
                baos.write(temp, 0, temp.length);

                baos.write(entry.capacity);
            }
            baos.flush();

            // Write errors are swallowed; the finally block always frees the index and marker
            // names and clears cacheFlushing, so waiters are never left blocked.
            writeStore(indexFile, baos.toByteArray(), 0);
        } catch (Exception ex) {
        } finally {
            try {
                if (null != baos) {
                    baos.flush();
                    baos.close();
                }
            } catch (Exception ex2) {
            }
            unlock(indexFile);
            unlock("__AutoGenerated_RandomIdentifier_2c919081c82643d69a62466e4456030f__");
            cacheFlushing = false;
        }
    }

    MainCanvas() {
        super(false);
    }

    /**
     * The worker thread: takes the task in workerTask (1 application step workerStep, 2 cache flush, 3
     * cache init, 4 frame loop) and frees workerTask for the next one; step 0 frees it once done.
     */
    public void run() {
        int task = workerTask;
        int step = workerStep;
        if (task != 1 || step != 0) {
            workerTask = -1;
        }
        switch (task) {
            case 1:
                if (step == 0) {
                    display = Display.getDisplay(midlet);
                    String version = midlet.getAppProperty("MIDlet-Version");
                    try {
                        if (ResourcePack.isUpToDate("en", version, 0)) {
                            resourcePack = ResourcePack.load(null, 0, "en", version, 0);
                        }
                    } catch (Exception ex) {
                    }
                    loadKeyTables();
                    loadSettings();
                    setFullScreenMode(true);
                    display.setCurrent(this);
                    workerTask = -1;
                } else if (step == 7) {
                    running = false;
                    flushCache();
                    shutdownComplete = 1;
                }
                break;
            case 2:
                flushCache();
                break;
            case 3:
                initCache();
                break;
            case 4:
                frameLoop();
                break;
        }
    }

    /**
     * Idle notice: an ownerless kind-204 dialog with pack string 32, up for at most 120 s, the time
     * after which the frame pass ends the application.
     */
    static void showIdleNotice() {
        showMessage(204, 32, null, 120);
    }

    /**
     * A released soft key of a mode-1 command set ends its dialog.
     */
    static boolean keepsDialogOpen(int key) {
        return false;
    }

    /**
     * An extra record of a type-1 pack is a skin: it is parsed from offset to the end of data into
     * the pack's skin.
     */
    static void applySkinRecord(int type, ResourcePack pack, byte[] data, int id, int offset) {
        pack.skin = Skin.parse(pack.skin, data, offset, data.length - offset);
    }
}
