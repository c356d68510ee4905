/*
 * Starts the application once through Host.start and drives it through its lifecycle in one
 * process. The startup test checks pack strings, the key table, the canvas on screen and a running
 * frame loop. The lifecycle test then pauses, resumes and destroys the app. Both tests share that
 * one started app.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order runs "starts..." before "then..." because 's' sorts before 't'. This matters because
 * the second test destroys the app the first one needs.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void startsWithPackKeyTablesCanvasAndFrameLoop() throws Exception {
        assertEquals("en", Host.string(0));
        assertEquals("OK", Host.string(6));
        String[] keys = (String[]) Host.get("inputKeyMap");
        assertEquals(40, keys.length);
        assertEquals("abc2", keys[6]);
        // {0} and {3} come from MIYO-KeyMap, URL-decoded
        assertEquals(" 0", keys[4]);
        assertEquals("\030", keys[15]);
        assertSame(MainCanvas.canvas, MainCanvas.display.getCurrent());
        // full screen, below the normal-mode height the code draws in
        assertEquals(176, MainCanvas.contentAreaHeight);
        assertEquals(220, MainCanvas.canvas.getHeight());
        // Allows two seconds for loading to reach step 6.
        assertTrue(Host.waitFor(() -> (Integer) Host.get("loadStep") == 6, 2000));
        // Snapshots the pass count so the next wait proves the loop keeps advancing.
        int passes = Host.passes();
        assertTrue(Host.waitFor(() -> Host.passes() > passes + 5, 2000));
    }

    @Test
    public void thenPausesResumesAndEnds() throws Exception {
        IT5 midlet = (IT5) MainCanvas.midlet;
        midlet.pauseApp();
        // The sleep lets any pass already underway finish before the count is sampled.
        Thread.sleep(200);
        int paused = Host.passes();
        // An unchanged count over 300 ms shows the paused loop does not run.
        Thread.sleep(300);
        assertEquals(paused, Host.passes());
        midlet.startApp();
        assertTrue(Host.waitFor(() -> Host.passes() > paused + 5, 2000));
        midlet.destroyApp(true);
        // Teardown is given up to seven seconds to clear the canvas.
        assertTrue(Host.waitFor(() -> MainCanvas.canvas == null, 7000));
        assertFalse((Boolean) Host.get("running"));
    }
}
