import javax.microedition.lcdui.Image;

/**
 * Holds either a tile font via the tile fields or a growable list via items, clips, count and
 * capacity.
 */
final class e {
    String[] Code;
    int Code_2;
    int StackMap;
    int gc;
    int run;
    int open;
    int read;
    int size;
    int paint;
    int close;
    int sleep;
    /**
     * Used entries in the list; capacity is its allocated length and grows by 16.
     */
    int start;
    int append;

    Image Code_3;
    String Code_4;
    String StackMap_2;
    String gc_2;
    int[] Code_5;
    int[] StackMap_3;
    e[] Code_6;
    e[] StackMap_4;
    e Code_7;

    b Code_8;
    boolean Code_9;
    boolean StackMap_5;

    byte[] Code_10;
    Object Code_11;

    d Code_12[];

    d Code_13;

    g[] Code_14;
    g Code_15;

    h Code_16;
    c[] Code_17;

}
