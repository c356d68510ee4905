/*
 * Checks MainCanvas key input. keyPressed and keyReleased map raw codes and write them into
 * 16-slot pressed and released rings, where each write index points at the newest slot. The frame
 * pass adds repeats for held direction keys, first after 250 ms and then every 100 ms, and turns a
 * key held over 750 ms into one long-press code. Most tests pause the loop and call runFrame
 * directly after moving the stored times back, so each step happens at a known moment.
 */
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
        pressed = (int[]) Host.get("pressedKeys");
        released = (int[]) Host.get("releasedKeys");
    }

    /**
     * Reads an int field of MainCanvas by name.
     */
    private static int at(String index) throws Exception {
        return (Integer) Host.get(index);
    }

    /**
     * Moves a stored int millisecond time back, so the next pass sees that much time gone.
     */
    private static void back(String time, int millis) throws Exception {
        Host.set(time, (int) System.currentTimeMillis() - millis);
    }

    private static void pass() throws Exception {
        Host.call("runFrame", new Class<?>[] {boolean.class}, false);
    }

    @Test
    public void heldDirectionKeyRepeatsThenTurnsIntoItsLongPressCode() throws Exception {
        int first = at("pressedWriteIndex");
        int release = at("releasedWriteIndex");
        long pressedAt = System.currentTimeMillis();
        MainCanvas.canvas.keyPressed(-3);
        // Raw code -3 is mapped to 2 and written at the slot the write index now points to.
        assertEquals(2, pressed[at("pressedWriteIndex")]);
        // With the loop running, the released index moves only when the long-press code is queued
        // to both rings.
        assertTrue(Host.waitFor(() -> at("releasedWriteIndex") != release, 2000));
        assertTrue(System.currentTimeMillis() - pressedAt >= 750);
        int last = at("pressedWriteIndex");
        assertEquals(30, pressed[last]);
        assertEquals(30, released[at("releasedWriteIndex")]);
        // Counts the repeats between the first press and the long-press code. Masking keeps the
        // count right when the index has wrapped: first 14 and last 5 give (5 - 14 - 2) & 0xf = 5.
        int repeats = (last - first - 2) & 0xf;
        // Repeats at 250 ms and then every 100 ms before 750 ms give about five, and the range
        // allows for loop timing.
        assertTrue("repeats: " + repeats, repeats >= 2 && repeats <= 6);
        for (int index = first + 2; index < first + 2 + repeats; index++) {
            assertEquals(2, pressed[index & 0xf]);
        }
        Thread.sleep(300);
        // Once the long-press code is written, no further repeats follow.
        assertEquals(last, at("pressedWriteIndex"));
        MainCanvas.canvas.keyReleased(-3);
        assertEquals(2, released[at("releasedWriteIndex")]);
    }

    @Test
    public void rawCodesAreMappedAndQueuedInSixteenSlotRings() throws Exception {
        // Each pair is a raw code and its expected mapped code; / and : pass through unchanged.
        int[][] cases = {{-6, 9}, {-7, 11}, {-8, 13}, {-32, 12}, {-1, 1}, {-5, 8}, {'0', 17}, {'9', 26},
            {'/', '/'}, {':', ':'}, {'*', 27}, {'#', 28}};
        Host.pause();
        try {
            for (String index : new String[] {"pressedWriteIndex", "pressedReadIndex", "releasedWriteIndex", "releasedReadIndex"}) {
                // Starting every index at 15 makes the first write wrap to slot 0, so case number
                // and slot match.
                Host.set(index, 15);
            }
            for (int index = 0; index < cases.length; index++) {
                MainCanvas.canvas.keyPressed(cases[index][0]);
                MainCanvas.canvas.keyReleased(cases[index][0]);
                assertEquals(index, at("pressedWriteIndex"));
                assertEquals(cases[index][1], pressed[index]);
                assertEquals(index, at("releasedWriteIndex"));
                assertEquals(cases[index][1], released[index]);
            }
        } finally {
            ((IT5) MainCanvas.midlet).startApp();
        }
    }

    @Test
    public void onlyDirectionKeysRepeatFirstAfter250MsThenEvery100Ms() throws Exception {
        Host.pause();
        try {
            // Only the last code of this list is expected not to repeat.
            for (int code : new int[] {-1, -2, -3, -4, -5}) {
                int first = at("pressedWriteIndex");
                MainCanvas.canvas.keyPressed(code);
                int key = pressed[at("pressedWriteIndex")];
                back("lastKeyTime", 200);
                pass();
                // At 200 ms no repeat is due yet. + binds before &, so this is (first + 1) & 0xf,
                // the press alone.
                assertEquals(first + 1 & 0xf, at("pressedWriteIndex"));
                back("lastKeyTime", 300);
                pass();
                if (code == -5) {
                    assertEquals(first + 1 & 0xf, at("pressedWriteIndex"));
                } else {
                    assertEquals(first + 2 & 0xf, at("pressedWriteIndex"));
                    assertEquals(key, pressed[at("pressedWriteIndex")]);
                    // The repeat resets lastKeyTime, so 60 ms after it is too soon, while 150 ms
                    // gives the next repeat.
                    back("lastKeyTime", 60);
                    pass();
                    assertEquals(first + 2 & 0xf, at("pressedWriteIndex"));
                    back("lastKeyTime", 150);
                    pass();
                    assertEquals(first + 3 & 0xf, at("pressedWriteIndex"));
                    assertEquals(key, pressed[at("pressedWriteIndex")]);
                }
                MainCanvas.canvas.keyReleased(code);
                int last = at("pressedWriteIndex");
                // After release nothing repeats, however far back the last key time is.
                back("lastKeyTime", 300);
                pass();
                assertEquals(last, at("pressedWriteIndex"));
            }

            // releasing an older key leaves the newer one repeating
            MainCanvas.canvas.keyPressed('5');
            MainCanvas.canvas.keyPressed(-3);
            MainCanvas.canvas.keyReleased('5');
            // Releasing '5' must not stop -3, the newer key still held.
            int last = at("pressedWriteIndex");
            back("lastKeyTime", 300);
            pass();
            assertEquals(last + 1 & 0xf, at("pressedWriteIndex"));
            assertEquals(2, pressed[at("pressedWriteIndex")]);
            MainCanvas.canvas.keyReleased(-3);
        } finally {
            ((IT5) MainCanvas.midlet).startApp();
        }
    }

    @Test
    public void keyHeldOver750MsTurnsOnceIntoItsLongPressCode() throws Exception {
        // Each pair is a raw code and its expected long-press code; -1 marks a key that gets none.
        int[][] cases = {{-8, 29}, {-3, 30}, {-4, 7}, {-1, 3}, {-2, 4}, {'0', 48}, {'9', 57}, {-6, -1}};
        Host.pause();
        try {
            for (int[] keys : cases) {
                int first = at("pressedWriteIndex");
                int release = at("releasedWriteIndex");
                MainCanvas.canvas.keyPressed(keys[0]);
                back("longPressStart", 700);
                pass();
                assertEquals(first + 1 & 0xf, at("pressedWriteIndex"));
                back("longPressStart", 800);
                pass();
                // A long-press code adds one write to each ring. Without one, as for -6, the
                // pressed ring keeps only the first press and the released ring does not move.
                int pushed = keys[1] < 0 ? 1 : 2;
                assertEquals(first + pushed & 0xf, at("pressedWriteIndex"));
                assertEquals(release + pushed - 1 & 0xf, at("releasedWriteIndex"));
                if (keys[1] >= 0) {
                    assertEquals(keys[1], pressed[at("pressedWriteIndex")]);
                    assertEquals(keys[1], released[at("releasedWriteIndex")]);
                }
                // Even a direction key does not repeat after its long-press code.
                back("lastKeyTime", 300);
                pass();
                assertEquals(first + pushed & 0xf, at("pressedWriteIndex"));
                MainCanvas.canvas.keyReleased(keys[0]);
            }

            // a release or another key restarts the hold time
            int last = at("pressedWriteIndex");
            // The release and press of '5', and then the press of '6', each restart the hold. The
            // passes therefore push no long-press code, and only the three presses are counted.
            MainCanvas.canvas.keyPressed('5');
            back("longPressStart", 800);
            MainCanvas.canvas.keyReleased('5');
            MainCanvas.canvas.keyPressed('5');
            pass();
            back("longPressStart", 800);
            MainCanvas.canvas.keyPressed('6');
            pass();
            assertEquals(last + 3 & 0xf, at("pressedWriteIndex"));
            MainCanvas.canvas.keyReleased('5');
            MainCanvas.canvas.keyReleased('6');
        } finally {
            ((IT5) MainCanvas.midlet).startApp();
        }
    }
}
