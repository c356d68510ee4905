import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final class f extends GameCanvas implements Runnable {
	private static boolean Code;

	private static byte[][] Code_6 = null;

	private static e run_2;
	private static e open;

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
}
