import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final class f extends GameCanvas implements Runnable
{
	private static boolean gc_3 = false, Code;
	static Graphics Code_2;
	private static Cell Code_7, StackMap_5, gc_4, read, paint, close_2, start_2;
	private static boolean run_3, size_2;
	private static int start;
	static f Code_13;
	static Game Code_14;
	static int size_3, paint_3;
	private static Image Code (Node n, boolean includeProgress)
	{
		if (n == null)
			return null;
		// The offsets are the negated far corner of the node's box, the node's position plus its
		// box size. For example, x=10 with width 30 gives -40.
		int w = gc_3 (n), h = run_3 (n), x = -(n.x + n.box.width), y = -(n.y + n.box.height);
		Cell set = Code (n);
		Image img = Image.createImage (w, h);
		// The shared Graphics is saved here and swapped for the offscreen one. Every helper then
		// draws into the image, and the saved value is put back right after drawing, before the
		// pixel pass.
		Graphics sg = Code_2;
		Code_2 = img.getGraphics ();
		Code_2.setFont (Ui.defaultFont);
		// magenta marks the pixels that become transparent
		if (set.count == 0)
		{
			Code_2.setColor (0xFF00FF);
			Code_2.fillRect (0, 0, w, h);
		}
		Code (n, true, x, y, false);
		Code_2 = sg;
		if (set.count == 0)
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
		g.setFont (Ui.defaultFont);
		// The shared draw list is cleared and reallocated at 16 slots before each frame. Buttons
		// recorded by the previous paint do not carry over.
		Ui.drawList.count = 0;
		Ui.drawList.capacity = 16;
		Ui.drawList.buttons = new Button[16];
		Ui.resetBatch ();
		try
		{
			Code_2.setColor (0xFFFFFF);
			Code_2.fillRect (0, 0, size_3, paint_3);
			Cell cell;
			if (paint.count > 0 &&
				(cell = paint.items[paint.count - 1]) != null &&
				cell.node != null && cell.visible)
			{
				Code_2.drawImage (cell.image, 0, 0, Graphics.TOP | Graphics.LEFT);
				Code (cell.node, true, 0, 0, true);
			}
			for (int i = 0; i < StackMap_5.count; i++)
				if ((cell = StackMap_5.items[i]) != null && cell.visible && cell.image != null)
				{
					Code_2.drawImage (cell.image, cell.imageX, cell.imageY, Graphics.TOP | Graphics.LEFT);
					Cell parentCell = cell != null && cell.parentIndex >= 0 && cell.parentIndex < ((Cell) cell.parent).count
						? ((Cell) cell.parent).items[cell.parentIndex] : null;
					if (parentCell != null && parentCell.visible)
						Code (parentCell.node, true, 0, 0, true);
					cell.dirty = false;
				}
			int idx = gc_4.count;
			int maxIndex = gc_4.count;
			if (maxIndex > 0)
			{
				while (--idx >= 0 && (gc_4.items[idx].node.anchorW != size_3 || gc_4.items[idx].node.anchorH != paint_3));
				if (idx < 0) idx = 0;
				for (; idx < maxIndex; idx++)
				{
					Cell item = gc_4.items[idx];
					// Only the topmost entry, the last index, gets the alternate colours.
					boolean selected = idx == maxIndex - 1;
					if (item == null || item.node == null) continue;
					if (item.imageX >= 0)
					{
						// Waits until no custom font is active before switching. Ui.pump is
						// expected to clear Ui.currentFont.
						while (Ui.currentFont != null)
							Ui.pump (5);
						// The low 5 bits select a font slot. Bits 0-2 become the style and bits
						// 3-4 the size passed to Font.getFont. For example, imageX=10 gives slot
						// 10, style 2, size 8.
						Ui.curIndex = item.imageX & 31;
						Font f = Font.getFont (Font.FACE_SYSTEM, Ui.curIndex & 0x07, Ui.curIndex & 24);
						Ui.currentFont = f;
						if (Code_2 != null)
							Code_2.setFont (f);
						if (Ui.currentFont != null)
						{
							Ui.heights[Ui.curIndex] = Ui.currentFont.getHeight ();
							Ui.baselines[Ui.curIndex] = Ui.currentFont.getBaselinePosition ();
						}
						else
						{
							Ui.heights[Ui.curIndex] = Ui.defaultFont.getHeight ();
							Ui.baselines[Ui.curIndex] = Ui.defaultFont.getBaselinePosition ();
						}
						Ui.descents[Ui.curIndex] = Ui.heights[Ui.curIndex] - Ui.baselines[Ui.curIndex];
						if (Ui.curIndex == Ui.defaultIndex)
						{
							Ui.defaultHeight = Ui.heights[Ui.curIndex];
							Ui.defaultBase = Ui.ascents[Ui.curIndex];
						}
						else
						{
							Ui.curHeight = Ui.heights[Ui.curIndex];
							Ui.curBase = Ui.ascents[Ui.curIndex];
						}
					}
					Theme theme = (item.theme != null ? item.theme : Code_14.theme);
					int h = 0, w = 0, iconH = 0, iconW = 0;
					if (item.theme != null && item.theme.cellStyle.icon != null)
					{
						iconH = item.theme.cellStyle.icon.getHeight () + 4;
						iconW = item.theme.cellStyle.icon.getWidth () + 2;
						w += iconW;
					}
					w += 4;
					String[] lines = null;
					if (item.text != null)
					{
						// Text wider than the anchor width minus the padding is wrapped and takes
						// the full anchor width. Shorter text stays on one line, with 2 extra
						// pixels of padding.
						if (Ui.textWidth (item.text, null) + w > item.node.anchorW)
						{
							lines = Ui.wrapText (item.text, '\n', item.node.anchorW - w, item.node.anchorW - w, true, null);
							w = item.node.anchorW;
						}
						else
						{
							lines = new String[] {item.text};
							w += Ui.textWidth (item.text, null) + 2;
						}
						// The content height is at least 2 plus each line's height plus 2. For
						// example, 3 lines at height 12 give 2 + 3*14 = 44.
						if (iconH < (2 + lines.length * ((Ui.currentFont != null ? Ui.curHeight : Ui.defaultHeight) + 2)))
							iconH = (2 + lines.length * ((Ui.currentFont != null ? Ui.curHeight : Ui.defaultHeight) + 2));
					}
					// Centres the box horizontally, then clamps it so it starts no further right
					// than the node's right edge.
					int x = (size_3 - w) >> 1;
					int maxX = item.node.x + item.node.box.width;
					if (Code (item.node).capacity == 0)
						maxX -= 2;
					if (x > maxX)
						x = maxX;
					int children = gc_3 (item.node);
					if (Code (item.node).capacity == 0)
						children += 4;
					if (w < children)
						w = children;
					h = run_3 (item.node) + iconH;
					if (Code (item.node).capacity == 0)
						h += 4;
					int y = (paint_3 - h) >> 1;
					Code_2.setColor (theme.cellStyle.fillColor);
					if (selected)
						Code_2.setColor (theme.cellStyle.altFill);
					Code_2.fillRect (x, y, w, h);
					Ui.fillBox (x + 2, y + 2, w - 4, h - 4);
					int cx = x + 2;
					if (theme.cellStyle.icon != null)
					{
						Code_2.drawImage (theme.cellStyle.icon, cx, y + ((iconH - theme.cellStyle.icon.getHeight ()) >> 1), Graphics.TOP | Graphics.LEFT);
						cx += theme.cellStyle.icon.getWidth ();
					}
					Code_2.setColor (theme.cellStyle.textColor);
					if (selected)
						Code_2.setColor (theme.cellStyle.altText);
					int extraW = w - ((cx - x) + 2);
					if (lines != null)
					{
						// The first baseline is lifted by half the total line spacing, so the
						// block of lines is vertically centred on iconH/2.
						int dy = y + (iconH >> 1) - (lines.length - 1) * (((Ui.currentFont != null ? Ui.curHeight : Ui.defaultHeight) + 2) >> 1);
						for (int i = 0; i < lines.length; i++)
						{
							Ui.drawText (lines[i], cx + (extraW >> 1) - ((Ui.currentFont != null ? Ui.currentFont.stringWidth (lines[i]) : Ui.defaultFont.stringWidth (lines[i])) >> 1), dy, null);
							dy += (Ui.currentFont != null ? Ui.curHeight : Ui.defaultHeight) + 2;
						}
					}
					// Reads the last button recorded by Ui.drawText. This assumes at least one
					// button was added since the list was reset, because an empty list makes index
					// -1 throw. Such an exception ends the whole paint through the catch below.
					Button btn = Ui.drawList.buttons[Ui.drawList.count - 1];
					// The batch and the custom font are reset before the node is drawn, so its
					// contents use the default font.
					Ui.resetBatch ();
					if (Ui.currentFont != null)
					{
						Ui.currentFont = null;
						if (Code_2 != null)
							Code_2.setFont (Ui.defaultFont);
					}
					Code (item.node, true, 0, 0, true);
					if (theme.cellStyle.borderStyle != 0)
					{
						Code_2.setColor (theme.cellStyle.borderColor);
						if (selected)
							Code_2.setColor (theme.cellStyle.altBorder);
						switch (theme.cellStyle.borderStyle)
						{
							case 1: // rectangle
								// The border sits 3 pixels outside the recorded button. drawRect
								// spans width+1 pixels, hence the -1.
								Code_2.drawRect (btn.x - 3, btn.y - 3, (btn.width + 6) - 1, (btn.height + 6) - 1);
								break;
							case 2: // rounded
								// The rounded style draws four edges inset by 2 from each corner,
								// then a single pixel diagonally inside each corner.
								Code_2.drawLine (btn.x - 3 + 2, btn.y - 3 + (btn.height + 6) - 1, btn.x - 3 + (btn.width + 6) - 3, btn.y - 3 + (btn.height + 6) - 1);
								Code_2.drawLine (btn.x - 3 + (btn.width + 6) - 1, btn.y - 3 + 2, btn.x - 3 + (btn.width + 6) - 1, btn.y - 3 + (btn.height + 6) - 3);
								Code_2.drawLine (btn.x - 3, btn.y - 3 + 2, btn.x - 3, btn.y - 3 + (btn.height + 6) - 3);
								Code_2.drawLine (btn.x - 3 + 2, btn.y - 3, btn.x - 3 + (btn.width + 6) - 3, btn.y - 3);
								Code_2.drawLine (btn.x - 3 + 1, btn.y - 3 + 1, btn.x - 3 + 1, btn.y - 3 + 1);
								Code_2.drawLine (btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + (btn.height + 6) - 2, btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + (btn.height + 6) - 2);
								Code_2.drawLine (btn.x - 3 + 1, btn.y - 3 + (btn.height + 6) - 2, btn.x - 3 + 1, btn.y - 3 + (btn.height + 6) - 2);
								Code_2.drawLine (btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + 1, btn.x - 3 + (btn.width + 6) - 2, btn.y - 3 + 1);
								break;
						}
					}
				}
			}
			if (start_2.count > 0)
				for (int i = 0; i < start_2.count; i++)
					if ((cell = start_2.items[i]).dirty)
						Code (cell.node, true, cell.offsetX, cell.offsetY, false);
			Button btn = null;
			Theme theme = null;
			if (read.count > 0 && (btn = read.buttons[read.count - 1]).x != 1 && gc_4.count > 0)
				btn = Code_14 (gc_4.items[gc_4.count - 1].imageY, gc_4.items[gc_4.count - 1].tag);
			if (btn != null)
				theme = btn.theme;
			if (theme == null)
				theme = Code_14.theme;
			// The current draw list is snapshotted before the screen bar is drawn into a fresh
			// list. It is restored just before Ui.commit, so only the saved buttons are committed.
			Cell oldDrawList = new Cell ();
			oldDrawList.capacity = 16;
			oldDrawList.buttons = new Button[16];
			oldDrawList.count = Ui.drawList.count;
			oldDrawList.capacity = Ui.drawList.capacity;
			System.arraycopy (Ui.drawList.buttons, 0, oldDrawList.buttons = new Button[Ui.drawList.capacity], 0, Ui.drawList.count);
			Ui.drawList.count = 0;
			Ui.drawList.capacity = 16;
			Ui.drawList.buttons = new Button[16];
			Ui.resetBatch ();
			Ui.clearArea (0, 0, size_3, Code_13.getHeight ());
			if (theme.screenStyle.fill != 0)
			{
				Code_2.setColor (theme.screenStyle.fillColor);
				Code_2.fillRect (0, paint_3, size_3, Code_13.getHeight () - paint_3);
			}
			if (theme.screenStyle.icon != null)
				Code_2.drawImage (theme.screenStyle.icon, (size_3 - theme.screenStyle.icon.getWidth ()) >> 1, paint_3, Graphics.TOP | Graphics.LEFT);
			if (theme.screenStyle.borderStyle != 0)
			{
				Code_2.setColor (theme.screenStyle.borderColor);
				switch (theme.screenStyle.borderStyle)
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
				if (btn.leftText != null)
				{
					Code_2.setColor (theme.screenStyle.textColor);
					// Bit 9 of the mask means the button's y selects the left soft label for the
					// alternate text colour. Bit 11 does the same for the right label.
					if (((1 << btn.y) & 0x200) != 0)
						Code_2.setColor (theme.screenStyle.altText);
					Ui.drawText (btn.leftText, 1, paint_3 + ((Code_13.getHeight () - paint_3) >> 1), null);
				}
				if (btn.rightText != null)
				{
					Code_2.setColor (theme.screenStyle.textColor);
					if (((1 << btn.y) & 0x800) != 0)
						Code_2.setColor (theme.screenStyle.altText);
					Ui.drawText (btn.rightText, size_3 - (Ui.currentFont != null ? Ui.currentFont.stringWidth (btn.rightText) : Ui.defaultFont.stringWidth (btn.rightText)) - 1, paint_3 + ((Code_13.getHeight () - paint_3) >> 1), null);
				}
			}
			Ui.drawList = oldDrawList;
			Ui.commit ();
			if (close_2.count > 0)
				for (int i = 0; i < close_2.count; i++)
					if ((cell = close_2.items[i]).visible)
						Code (cell.node, true, cell.imageY, cell.dropY, true);
			// Overlay images are drawn from last to first, so the lower indices end up on top.
			for (int i = Code_7.count - 1; i >= 0; i--)
				if ((cell = Code_7.items[i]) != null && cell.image != null)
					Code_2.drawImage (cell.image, cell.imageY, cell.dropY, cell.offsetX);
		}
		catch (Exception ex)    {}
		catch (Error er)        {}
		Code_2 = null;
	}
	private static void Code (Cell container, int x, int y, int h)
	{
		if (container == null)
			return;
		int sx = x, sy = y, sh = h;
		final int sw = 6;
		if (container.border.fill != 0)
		{
			Code_2.setColor (container.border.fillColor);
			Code_2.fillRect (sx, sy, 6, sh);
		}
		if (container.border.borderStyle != 0)
		{
			Code_2.setColor (container.border.borderColor);
			switch (container.border.borderStyle)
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
		if ((offset = (container.scrollPos * (sh - 2) / container.count)) == 0)
			offset = 1;
		// The thumb start is capacity scaled to the same track, plus 1 for the top border. For
		// example, capacity 5, count 20 and sh 42 give 11.
		int height = (container.capacity * (sh - 2) / container.count) + 1;
		Code_2.setColor (container.border.altText);
		Code_2.fillRect (sx + 1, sy + height, sw - 2, offset);
		Code_2.setColor (container.border.altBorder);
		// A light top and left edge plus a dark bottom and right edge give the 6-pixel-wide thumb
		// a bevel.
		Code_2.drawLine (sx + 1, sy + height, sx + 1 + sw - 3, sy + height);
		Code_2.drawLine (sx + 1, sy + height, sx + 1, sy + height + 1 + offset - 3);
		Code_2.setColor (container.border.altFill);
		Code_2.drawLine (sx + 1, sy + height + offset - 1, sx + 1 + sw - 3, sy + height + offset - 1);
		Code_2.drawLine (sx + 4, sy + height + 1, sx + 4, sy + height + 1 + offset - 2);
	}
}
