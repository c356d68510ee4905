import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class f extends GameCanvas implements Runnable {
	private static int close;
	private static boolean Code;
	static Graphics Code_2;
	private static int sleep = -1;
	private static int charAt;
	private static boolean StackMap = false;
	static int Code_5;
	private static int connection = (int) System.currentTimeMillis();
	static int StackMap_3;
	static int run;
	private static byte[][] Code_6 = null;
	private static boolean gc_3 = false;
	private static e open;
	private static g Code_8;
	private static e read;
	private static e size;
	private static e sleep_2;
	private static boolean run_3;
	private static boolean open_2;
	private static boolean read_2;
	static MIDlet Code_11;
	static volatile int open_3;
	static int read_3;
	static f Code_13;
	static i Code_14;
	private static h Code_15;
	static int size_3;
	static int paint_3;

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
									// Scroll the visible start until the rest of the text fits
									while (a.Code(text.toString().substring(item.open, item.read), null) > maxWidth) {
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
}
