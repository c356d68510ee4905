import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class f extends GameCanvas implements Runnable
{
  private static int close;
  private static boolean Code;
  static Graphics Code_2;
  private static int start;
  private static int charAt;
  private static boolean StackMap = false;
  static int StackMap_3;
  private static int[] gc_2 = {-6, 9, -7, 11, -8, 13, -32, 12};
  private static byte[][] Code_6 = null;
  private static boolean gc_3 = false;
  private static e run_2;
  private static e open;
  private static e read;
  private static e size;
  private static e paint;
  private static long Code_10;
  private static boolean run_3;
  private static boolean open_2;
  private static boolean read_2;
  private static boolean size_2;
  static MIDlet Code_11;
  static Display Code_12;
  static volatile int open_3;
  static int read_3;
  static f Code_13;
  static i Code_14;
  private static h Code_15;
  private static boolean close_3;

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
        g deeper = Code(id, child, null);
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
}
