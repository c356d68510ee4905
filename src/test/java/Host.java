import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Starts IT5 in a headless MicroEmulator in the test's JVM, as the emulator starts it (through
 * IT5.startApp), and reaches the private members of MainCanvas.
 */
final class Host {
    /**
     * Synchronized and null-checked, so the emulator starts once per JVM across all test classes.
     */
    static synchronized void start() throws Exception {
        if (MainCanvas.midlet == null) {
            // Uses the system class loader so that the statics these tests reach are the ones the
            // MIDlet runs with.
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "IT5", "--propertiesjad",
                    "src/main/jad/IT5.jad"});
            // The result is ignored; a slow load does not fail start itself.
            waitFor(() -> (Integer) get("loadStep") == 6, 2000);
        }
    }

    /** Pauses the frame loop, which then only spins, so that MainCanvas's state stays still. */
    static void pause() throws Exception {
        ((IT5) MainCanvas.midlet).pauseApp();
        // Gives a frame already in progress time to finish.
        Thread.sleep(200);
    }

    /**
     * Reached members are static, hence the null receiver.
     */
    static Object get(String name) throws Exception {
        Field field = MainCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void set(String name, Object value) throws Exception {
        Field field = MainCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Types must match the declared parameters exactly, with primitives given as int.class and the
     * like.
     */
    static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = MainCanvas.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    static int passes() throws Exception {
        return (Integer) get("passCount");
    }

    /**
     * Polls every 20 ms and returns false once the deadline passes; exceptions from the condition
     * propagate.
     */
    static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    /** Whether a node of the tree from node on shows text as its label. */
    static boolean shows(Node node, String text) {
        // Walks siblings, descending into each one's children depth first.
        for (; node != null; node = node.nextSibling) {
            if (text.equals(node.label) || shows(node.firstChild, text)) {
                return true;
            }
        }
        return false;
    }

    static String string(int index) {
        // Looks up a resource pack string by index, with no arguments substituted.
        return Utils.format(null, MainCanvas.resourcePack, index, null);
    }
}
