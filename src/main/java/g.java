import javax.microedition.lcdui.Image;

/**
 * A node with links to neighbours, children and parent.
 */
final class g {
    int drawImage;
    int delete;
    int charAt;
    int append;
    int read;
    int start;
    int sleep;
    int gc;
    int compareTo;
    int Code;
    int open;
    int StackMap;
    int close;
    int paint;
    int run;
    int size;
    int connection;
    int currentTimeMillis;

    e StackMap_2;
    e Code_2;
    e gc_2;

    g run_2;
    g gc_3;
    g StackMap_3;
    g Code_3;
    g open_2;

    Object Code_4;
    int[] Code_5;
    int[] StackMap_4;
    int[] gc_4;

    d Code_6;

    boolean Code_7;
    boolean open_3;
    boolean StackMap_5;
    boolean size_2;
    boolean gc_5;
    boolean read_2;
    boolean run_3;

    String Code_8;
    String StackMap_6;
    String[] Code_9;

    Image Code_10;
    Image[] Code_11;

    h Code_12;
}
