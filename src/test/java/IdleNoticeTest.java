/*
 * Drives the idle timeout. After 18 minutes without a key, the frame loop opens one notice dialog.
 * Two minutes after the notice with no input, the midlet shuts down and the notice is gone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdleNoticeTest {
    /**
     * Counts notice dialogs, matched by capacity 204 and having no owner.
     */
    private static int notices() throws Exception {
        Element dialogs = (Element) Host.get("dialogs");
        int count = 0;
        for (int index = 0; index < dialogs.count; index++) {
            if (dialogs.elements[index].capacity == 204 && dialogs.elements[index].owner == null) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void noticeAfter18IdleMinutesThenEndTwoMinutesLater() throws Exception {
        Host.start();
        int now = (int) System.currentTimeMillis();
        // 1080001 ms is 18 minutes plus one millisecond, just past the idle limit.
        Host.set("lastKeyTime", now - 1080001);
        assertTrue(Host.waitFor(() -> notices() == 1, 2000));
        Element notice = (Element) Host.call("findDialog", new Class<?>[] {int.class, Owner.class}, 204, null);
        assertTrue(Host.shows(notice.content, Host.string(32)));

        // a second idle period while the notice is open stacks no second notice
        Host.set("lastKeyTime", (int) System.currentTimeMillis() - 1080001);
        // The pass count is taken before the second idle period, so the wait below covers several
        // full passes.
        int passes = Host.passes();
        assertTrue(Host.waitFor(() -> Host.passes() > passes + 5, 2000));
        assertEquals(1, notices());
        assertTrue(MainCanvas.canvas != null);

        now = (int) System.currentTimeMillis();
        // Moving both the notice time and the last input time 120001 ms back, two minutes plus one
        // millisecond, makes the shutdown due on the next passes.
        Host.set("idleNoticeTime", now - 120001);
        Host.set("lastInputTime", now - 120001);
        assertTrue(Host.waitFor(() -> MainCanvas.canvas == null, 7000));
        assertFalse((Boolean) Host.get("running"));
        assertEquals(1, Host.get("shutdownComplete"));
        assertEquals(0, notices());
    }
}
