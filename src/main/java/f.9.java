import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class f extends GameCanvas implements Runnable {
	private static int close;
	
	private static boolean Code;

	private static String[] Code_3 = null;

	private static int sleep = -1;

	private static int start;
	
	private static int append;
	
	private static int charAt;
	
	private static int compareTo;
	
	private static boolean StackMap = false;

	private static int[] StackMap_2 = new int[16];
	
	static int Code_5;
	
	static int StackMap_3;
	
	static int gc;
	
	static int run;

	private static int currentTimeMillis;
	
	private static int delete;
	
	private static int [] gc_2 = new int [] { -6, 9, -7, 11, -8, 13, -32, 12 };	

	static Graphics Code_2;
	
	private static String[] StackMap_4 = null;

	private static byte[][] Code_6 = null;

	private static boolean gc_3 = false;

	private static e run_2;

	private static e open;

	private static g Code_8;

	private static e read;

	private static int drawImage;

	private static d Code_9;

	private static e size;

	private static e paint;

	private static long Code_10;

	static MIDlet Code_11;

	static Display Code_12;
	
	static volatile int open_3;

	private static int equals;

	static f Code_13;

	static i Code_14;

	static i StackMap_6;

	private static h Code_15;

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
			if (j.Code == false)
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
}
