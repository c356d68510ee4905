/*
 * Checks that a failing frame shows an error dialog for about two seconds. After that the midlet
 * ends and the canvas is cleared within seven seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ErrorDialogTest {
    @Test
    public void frameErrorShowsDialogForTwoSecondsThenEnds() throws Exception {
        Host.start();
        IT5 midlet = (IT5) MainCanvas.midlet;
        Host.pause();
        // A hand-built timed popup whose start time is one second back. The test expects the
        // frames that handle it to end in the error dialog checked below.
        Element menu = new Element();
        menu.fullScreen = true;
        menu.count = 1;
        menu.tabHeight = (int) System.currentTimeMillis() - 1000;
        menu.focusedBorderColor = 2;
        Element menus = (Element) Host.get("timedPopups");
        menus.elements[menus.count++] = menu;
        Element dialogs = (Element) Host.get("dialogs");
        midlet.startApp();

        assertTrue(Host.waitFor(() -> dialogs.count == 1, 1000));
        long shown = System.currentTimeMillis();
        Element dialog = dialogs.elements[0];
        // The expected title is string 25 with its {0} placeholder left empty.
        assertEquals(Host.string(25).replace("{0}", ""), dialog.title);
        assertTrue(Host.shows(dialog.content, Host.string(31)));
        int passes = Host.passes();
        // More than five passes while the dialog is up show that the frame loop keeps running.
        assertTrue(Host.waitFor(() -> Host.passes() > passes + 5, 1000));

        assertTrue(Host.waitFor(() -> dialogs.count == 0, 3000));
        long showing = System.currentTimeMillis() - shown;
        // The bound stays below two seconds because shown is taken only once polling notices the
        // dialog, a little after it appeared.
        assertTrue("shown " + showing + " ms", showing >= 1700);
        assertTrue(Host.waitFor(() -> MainCanvas.canvas == null, 7000));
    }
}
