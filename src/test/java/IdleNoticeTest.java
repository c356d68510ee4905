import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdleNoticeTest {
    private static int notices() throws Exception {
        e dialogs = (e) Host.get("gc_4");
        int count = 0;
        for (int index = 0; index < dialogs.start; index++) {
            if (dialogs.StackMap_4[index].append == 204 && dialogs.StackMap_4[index].Code_8 == null) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void noticeAfter18IdleMinutesThenEndTwoMinutesLater() throws Exception {
        Host.start();
        int now = (int) System.currentTimeMillis();
        Host.set("connection", now - 1080001);
        assertTrue(Host.waitFor(() -> notices() == 1, 2000));
        e notice = (e) Host.call("Code", new Class<?>[] {int.class, b.class}, 204, null);
        assertTrue(Host.shows(notice.Code_15, Host.string(32)));

        // a second idle period while the notice is open stacks no second notice
        Host.set("connection", (int) System.currentTimeMillis() - 1080001);
        int passes = Host.passes();
        assertTrue(Host.waitFor(() -> Host.passes() > passes + 5, 2000));
        assertEquals(1, notices());
        assertTrue(f.Code_13 != null);

        now = (int) System.currentTimeMillis();
        Host.set("drawString", now - 120001);
        Host.set("drawLine", now - 120001);
        assertTrue(Host.waitFor(() -> f.Code_13 == null, 7000));
        assertFalse((Boolean) Host.get("open_2"));
        assertEquals(1, Host.get("equals"));
        assertEquals(0, notices());
    }
}
