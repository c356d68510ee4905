import javax.microedition.lcdui.Image;

/**
 * A node with links to neighbours, children and parent.
 */
final class Entry {
    int kind;
    int id;
    int count;
    int width;
    int height;
    int x;
    int y;
    int color;
    int style;
    int mode;
    int first;
    int last;
    int rowCount;
    int colCount;
    int offsetX;
    int offsetY;
    int padding;
    int scale;

    Layout layout;
    Layout header;
    Layout footer;

    Entry prev;
    Entry next;
    Entry child;
    Entry sibling;
    Entry parent;

    Object tag;
    int[] indexes;
    int[] offsets;
    int[] sizes;

    Clip clip;

    boolean active;
    boolean dirty;
    boolean locked;
    boolean hidden;
    boolean focused;
    boolean pressed;
    boolean checked;

    String title;
    String label;
    String[] lines;

    Image icon;
    Image[] frames;

    h handler;
}
