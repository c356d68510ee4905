import javax.microedition.lcdui.Image;

/**
 * Holds either a tile font via the tile fields or a growable list via items, clips, count and
 * capacity.
 */
final class Layout {
    String[] items;
    int frame;
    int tileBase;
    int tileHeight;
    int tileWidth;
    int openState;
    int readState;
    int sizeState;
    int paintState;
    int closeState;
    int sleepState;
    /**
     * Used entries in the list; capacity is its allocated length and grows by 16.
     */
    int count;
    int capacity;

    Image tiles;
    String text;
    String hint;
    String caption;
    int[] codes;
    int[] tileMap;
    Layout[] children;
    Layout[] siblings;
    Layout parent;

    b command;
    boolean enabled;
    boolean visible;

    byte[] data;
    Object owner;

    Clip clips[];

    Clip clip;

    Entry[] entries;
    Entry current;

    h handler;
    c[] rows;

}
