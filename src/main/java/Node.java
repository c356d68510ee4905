/*
 * Holds the mutable state of one node in a tree, linked through Node references, with plain fields
 * for layout, text, images and input; it has no methods, so other code reads and writes every
 * field directly.
 */
import javax.microedition.lcdui.Image;

final class Node {
    int kind;
    int id;
    int handlerCount;
    int maxWidth;
    int cursor;
    int offsetX;
    int offsetY;
    int multiTapIndex;
    int fontId;
    int inputMode;
    int firstVisible;
    int multiTapKey;
    int cellWidth;
    int cellHeight;
    int multiTapTime;
    int selectedIndex;
    int flags;
    int alignment;

    Element scrollBar;
    Element window;
    Element style;

    /**
     * These five references are the only links between nodes.
     */
    Node previousSibling;
    Node nextSibling;
    Node firstChild;
    Node focusedChild;
    Node parent;

    Object userData;
    int[] charColumns;
    int[] charLines;
    int[] handlers;

    Rect bounds;

    boolean textOverflows;
    boolean hasCheckBox;
    boolean alwaysScroll;
    boolean hidden;
    boolean marquee;
    boolean endsRow;
    boolean flexible;

    String text;
    String label;
    String[] lines;

    Image image;
    Image[] icons;

    Skin skin;
}
