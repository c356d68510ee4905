import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ErrorDialogTest {
    @Test
    public void frameErrorShowsDialogForTwoSecondsThenEnds() throws Exception {
        Host.start();
        IT5 midlet = (IT5) f.Code_11;
        Host.pause();
        e menu = new e();
        menu.Code_9 = true;
        menu.start = 1;
        menu.run = (int) System.currentTimeMillis() - 1000;
        menu.size = 2;
        e menus = (e) Host.get("start_2");
        menus.StackMap_4[menus.start++] = menu;
        e dialogs = (e) Host.get("gc_4");
        midlet.startApp();

        assertTrue(Host.waitFor(() -> dialogs.start == 1, 1000));
        long shown = System.currentTimeMillis();
        e dialog = dialogs.StackMap_4[0];
        assertEquals(Host.string(25).replace("{0}", ""), dialog.gc_2);
        assertTrue(Host.shows(dialog.Code_15, Host.string(31)));
        int passes = Host.passes();
        assertTrue(Host.waitFor(() -> Host.passes() > passes + 5, 1000));

        assertTrue(Host.waitFor(() -> dialogs.start == 0, 3000));
        long showing = System.currentTimeMillis() - shown;
        assertTrue("shown " + showing + " ms", showing >= 1700);
        assertTrue(Host.waitFor(() -> f.Code_13 == null, 7000));
    }
}
