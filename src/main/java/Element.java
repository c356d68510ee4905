import javax.microedition.lcdui.Image;

/**
 * Holds either a tile font via the tile fields or a growable list via strings, rects, count and
 * capacity.
 */
final class Element {
    String[] strings;
    int scrollX;
    int selectedIndex;
    int tileHeight;
    int tabHeight;
    int focusedFillColor;
    int focusedTextColor;
    int focusedBorderColor;
    int fillColor;
    int textColor;
    int borderColor;
    /**
     * Used entries in the list; capacity is its allocated length and grows by 16.
     */
    int count;
    int capacity;

    Image image;
    String rightLabel;
    String leftLabel;
    String title;
    int[] animationValues;
    int[] pixels;
    Element[] partStyles;
    Element[] elements;
    Element parent;

    Owner owner;
    boolean fullScreen;
    boolean visible;

    byte[] data;
    Object userData;

    Rect rects[];

    Rect rect;

    Node[] nodes;
    Node content;

    Skin skin;
    QueueEntry[] queuedItems;

}
