import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class KeysTest {
    private static int[] pressed;
    private static int[] released;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        pressed = (int[]) Host.get("Code_4");
        released = (int[]) Host.get("StackMap_2");
    }

    private static int at(String index) throws Exception {
        return (Integer) Host.get(index);
    }

    private static void back(String time, int millis) throws Exception {
        Host.set(time, (int) System.currentTimeMillis() - millis);
    }

    private static void pass() throws Exception {
        Host.call("StackMap", new Class<?>[] {boolean.class}, false);
    }

    @Test
    public void heldDirectionKeyRepeatsThenTurnsIntoItsLongPressCode() throws Exception {
        int first = at("start");
        int release = at("charAt");
        long pressedAt = System.currentTimeMillis();
        f.Code_13.keyPressed(-3);
        assertEquals(2, pressed[at("start")]);
        assertTrue(Host.waitFor(() -> at("charAt") != release, 2000));
        assertTrue(System.currentTimeMillis() - pressedAt >= 750);
        int last = at("start");
        assertEquals(30, pressed[last]);
        assertEquals(30, released[at("charAt")]);
        int repeats = (last - first - 2) & 0xf;
        assertTrue("repeats: " + repeats, repeats >= 2 && repeats <= 6);
        for (int index = first + 2; index < first + 2 + repeats; index++) {
            assertEquals(2, pressed[index & 0xf]);
        }
        Thread.sleep(300);
        assertEquals(last, at("start"));
        f.Code_13.keyReleased(-3);
        assertEquals(2, released[at("charAt")]);
    }

    @Test
    public void rawCodesAreMappedAndQueuedInSixteenSlotRings() throws Exception {
        int[][] cases = {{-6, 9}, {-7, 11}, {-8, 13}, {-32, 12}, {-1, 1}, {-5, 8}, {'0', 17}, {'9', 26},
            {'/', '/'}, {':', ':'}, {'*', 27}, {'#', 28}};
        Host.pause();
        try {
            for (String index : new String[] {"start", "append", "charAt", "compareTo"}) {
                Host.set(index, 15);
            }
            for (int index = 0; index < cases.length; index++) {
                f.Code_13.keyPressed(cases[index][0]);
                f.Code_13.keyReleased(cases[index][0]);
                assertEquals(index, at("start"));
                assertEquals(cases[index][1], pressed[index]);
                assertEquals(index, at("charAt"));
                assertEquals(cases[index][1], released[index]);
            }
        } finally {
            ((IT5) f.Code_11).startApp();
        }
    }

    @Test
    public void onlyDirectionKeysRepeatFirstAfter250MsThenEvery100Ms() throws Exception {
        Host.pause();
        try {
            for (int code : new int[] {-1, -2, -3, -4, -5}) {
                int first = at("start");
                f.Code_13.keyPressed(code);
                int key = pressed[at("start")];
                back("connection", 200);
                pass();
                assertEquals(first + 1 & 0xf, at("start"));
                back("connection", 300);
                pass();
                if (code == -5) {
                    assertEquals(first + 1 & 0xf, at("start"));
                } else {
                    assertEquals(first + 2 & 0xf, at("start"));
                    assertEquals(key, pressed[at("start")]);
                    back("connection", 60);
                    pass();
                    assertEquals(first + 2 & 0xf, at("start"));
                    back("connection", 150);
                    pass();
                    assertEquals(first + 3 & 0xf, at("start"));
                    assertEquals(key, pressed[at("start")]);
                }
                f.Code_13.keyReleased(code);
                int last = at("start");
                back("connection", 300);
                pass();
                assertEquals(last, at("start"));
            }

            // releasing an older key leaves the newer one repeating
            f.Code_13.keyPressed('5');
            f.Code_13.keyPressed(-3);
            f.Code_13.keyReleased('5');
            int last = at("start");
            back("connection", 300);
            pass();
            assertEquals(last + 1 & 0xf, at("start"));
            assertEquals(2, pressed[at("start")]);
            f.Code_13.keyReleased(-3);
        } finally {
            ((IT5) f.Code_11).startApp();
        }
    }

    @Test
    public void keyHeldOver750MsTurnsOnceIntoItsLongPressCode() throws Exception {
        int[][] cases = {{-8, 29}, {-3, 30}, {-4, 7}, {-1, 3}, {-2, 4}, {'0', 48}, {'9', 57}, {-6, -1}};
        Host.pause();
        try {
            for (int[] keys : cases) {
                int first = at("start");
                int release = at("charAt");
                f.Code_13.keyPressed(keys[0]);
                back("run", 700);
                pass();
                assertEquals(first + 1 & 0xf, at("start"));
                back("run", 800);
                pass();
                int pushed = keys[1] < 0 ? 1 : 2;
                assertEquals(first + pushed & 0xf, at("start"));
                assertEquals(release + pushed - 1 & 0xf, at("charAt"));
                if (keys[1] >= 0) {
                    assertEquals(keys[1], pressed[at("start")]);
                    assertEquals(keys[1], released[at("charAt")]);
                }
                back("connection", 300);
                pass();
                assertEquals(first + pushed & 0xf, at("start"));
                f.Code_13.keyReleased(keys[0]);
            }

            // a release or another key restarts the hold time
            int last = at("start");
            f.Code_13.keyPressed('5');
            back("run", 800);
            f.Code_13.keyReleased('5');
            f.Code_13.keyPressed('5');
            pass();
            back("run", 800);
            f.Code_13.keyPressed('6');
            pass();
            assertEquals(last + 3 & 0xf, at("start"));
            f.Code_13.keyReleased('5');
            f.Code_13.keyReleased('6');
        } finally {
            ((IT5) f.Code_11).startApp();
        }
    }
}
