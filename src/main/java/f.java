import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Every field is static, so all instances of this canvas share one set of state.
 */
final class f extends GameCanvas implements Runnable {
    private static int close;
    private static boolean Code;
    static Graphics Code_2;
    private static String[] Code_3 = null;
    private static int sleep = -1;
    private static int start;
    private static int append;
    private static int charAt;
    private static int compareTo;
    private static boolean StackMap = false;
    private static int[] Code_4 = new int[16];
    private static int[] StackMap_2 = new int[16];
    static int Code_5;
    /**
     * The long-to-int cast keeps only the low 32 bits of the clock, so this starting value can be
     * negative.
     */
    private static int connection = ((int)System.currentTimeMillis());
    static int StackMap_3;
    static int gc;
    static int run;
    private static int currentTimeMillis;
    private static int delete;
    private static int[] gc_2 = new int[]{-6, 9, -7, 11, -8, 13, -32, 12};
    private static String[] StackMap_4 = null;
    private static byte[][] Code_6 = null;
    private static boolean gc_3 = false;
    private static e Code_7 = new e();
    private static e StackMap_5 = new e();
    private static e gc_4 = new e();
    private static e run_2 = new e();
    private static e open = new e();
    private static g Code_8 = null;
    private static e read = new e();
    private static int drawImage;
    private static int drawLine;
    private static int drawRect;
    private static int drawString;
    private static d Code_9;
    private static e size = new e();
    private static e paint = new e();
    private static e close_2 = new e();
    private static e sleep_2;
    private static e start_2 = new e();
    private static long Code_10;
    private static e append_2 = new e();
    private static e charAt_2 = new e();
    private static boolean run_3;
    private static e compareTo_2 = new e();
    private static boolean open_2;
    private static boolean read_2;
    private static boolean size_2;
    static MIDlet Code_11;
    static Display Code_12;
    /**
     * Volatile, so a value written by one thread is seen by the others without extra locking; it
     * starts at -1 and the static block sets it to -1 again.
     */
    static volatile int open_3 = -1;
    static int read_3;
    private static int equals;
    static f Code_13;
    private static int fillRect;
    private static boolean paint_2;
    static i Code_14;
    static i StackMap_6;
    private static h Code_15;
    private static h StackMap_7;
    private static h gc_5;
    private static String Code_16;
    static int size_3;
    static int paint_3;
    private static String[] gc_6;
    private static boolean close_3;

    static {
        // each list starts with room for 16 entries
        e eVar = Code_7;
        // The count in append is set to the same 16 as the array allocated next; keep the two
        // equal if either size changes.
        Code_7.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = StackMap_5;
        StackMap_5.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = gc_4;
        gc_4.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = run_2;
        run_2.append = 16;
        // run_2 and open get their 16 slots in Code_14, typed g, rather than in StackMap_4.
        eVar.Code_14 = new g[16];
        eVar = open;
        open.append = 16;
        eVar.Code_14 = new g[16];
        Code_8 = null;
        eVar = read;
        read.append = 16;
        // read gets its slots in Code_12, typed d.
        eVar.Code_12 = new d[16];
        drawImage = 0;
        drawLine = -1;
        drawRect = 0;
        drawString = 0;
        Code_9 = new d();
        eVar = size;
        size.append = 16;
        // size gets its slots in Code_17, typed c.
        eVar.Code_17 = new c[16];
        eVar = paint;
        paint.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = close_2;
        close_2.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = start_2;
        start_2.append = 16;
        eVar.StackMap_4 = new e[16];
        Code_10 = 0;
        eVar = append_2;
        append_2.append = 16;
        eVar.StackMap_4 = new e[16];
        eVar = charAt_2;
        charAt_2.append = 16;
        eVar.StackMap_4 = new e[16];
        run_3 = false;
        eVar = compareTo_2;
        compareTo_2.append = 16;
        // compareTo_2 gets 16 String slots in Code, all null at first.
        eVar.Code = new String[16];
        open_3 = -1;
        equals = 0;
        Code_16 = "SmartIcon";
        // Holds 21 slots, every one null until something fills it.
        gc_6 = new String[21];
        close_3 = false;
    }
}
