import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextBoxTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        Host.pause();
    }

    private static g line(String text, int max) {
        g line = new g();
        line.Code_8 = text;
        line.paint = max;
        return line;
    }

    private static Command command(j box, int type) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector<?>) commands.invoke(box)) {
            if (((Command) command).getCommandType() == type) {
                return (Command) command;
            }
        }
        return null;
    }

    @Test
    public void okStoresTextCutToMaximumAndReturnsToCanvas() throws Exception {
        g line = line("abc", 10);
        j box = new j(line);
        assertEquals("abc", box.getString());
        assertEquals(10, box.getMaxSize());
        assertEquals(TextField.ANY, box.getConstraints());
        assertEquals(Host.string(6), command(box, Command.OK).getLabel());
        assertEquals(Host.string(7), command(box, Command.CANCEL).getLabel());
        f.Code_12.setCurrent(box);
        assertTrue(Host.waitFor(() -> f.Code_12.getCurrent() == box, 2000));

        box.setString("hello");
        box.commandAction(command(box, Command.OK), box);
        assertEquals("hello", line.Code_8);
        assertEquals(5, line.read);
        assertFalse(j.cancelled);
        assertTrue(Host.waitFor(() -> f.Code_12.getCurrent() == f.Code_13, 2000));

        box.setString("abcdefgh");
        line.paint = 5;
        box.commandAction(command(box, Command.OK), box);
        assertEquals("abcde", line.Code_8);
        assertEquals(5, line.read);
    }

    @Test
    public void cancelKeepsUnchangedTextButSavesEditedText() throws Exception {
        String text = "abc";
        g line = line(text, 10);
        line.read = 1;
        j box = new j(line);
        box.commandAction(command(box, Command.CANCEL), box);
        assertTrue(j.cancelled);
        assertSame(text, line.Code_8);
        assertEquals(1, line.read);

        box.setString("abd");
        box.commandAction(command(box, Command.CANCEL), box);
        assertTrue(j.cancelled);
        assertEquals("abd", line.Code_8);
        assertEquals(3, line.read);

        box.commandAction(command(box, Command.OK), box);
        assertFalse(j.cancelled);
    }

    @Test
    public void onlyMode1WithFlagIsPassword() throws Exception {
        g line = line("secret", 10);
        line.drawImage = 1;
        line.open_3 = true;
        assertEquals(TextField.PASSWORD, new j(line).getConstraints());
        line.open_3 = false;
        assertEquals(TextField.ANY, new j(line).getConstraints());
        line.drawImage = 0;
        line.open_3 = true;
        assertEquals(TextField.ANY, new j(line).getConstraints());
    }

    @Test
    public void multiRowTextIsRewrappedWithCaretTables() throws Exception {
        assertNull(a.StackMap);
        int letter = a.Code.charWidth('a');
        g line = line("", 20);
        line.drawImage = 1;
        line.close = 4;
        line.gc_2 = new e();
        line.Code_6 = new d();
        // 4 less than the area: four letters fit, five do not
        line.Code_6.StackMap = 5 * letter + 2;
        line.StackMap_2 = new e();
        j box = new j(line);
        box.setString("aaaaaa\n\nb");
        box.commandAction(command(box, Command.OK), box);
        assertArrayEquals(new String[] {"aaaa", "aa", "", "b"}, line.Code_9);
        assertNull(line.StackMap_2);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 2, 3, 3}, line.StackMap_4);
        assertArrayEquals(new int[] {0, 1, 2, 3, 0, 1, 2, 0, 0, 1}, line.Code_5);
    }
}
