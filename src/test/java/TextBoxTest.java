/*
 * Checks how InputScreen edits a Node. It takes the node's text, its maximum size from cellHeight,
 * and its constraints from kind and hasCheckBox. OK or Cancel writes text and cursor back to the
 * node and sets the static cancelled flag. The app is started and then paused once for the whole
 * class. Commands are found by reflection because Displayable does not expose its command list
 * publicly.
 */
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

    /**
     * InputScreen reads cellHeight as the maximum text length, as the max-size assertion below
     * shows.
     */
    private static Node line(String text, int max) {
        Node line = new Node();
        line.text = text;
        line.cellHeight = max;
        return line;
    }

    /**
     * Returns the first command whose type matches, or null when none is attached.
     */
    private static Command command(InputScreen box, int type) throws Exception {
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
        Node line = line("abc", 10);
        InputScreen box = new InputScreen(line);
        assertEquals("abc", box.getString());
        assertEquals(10, box.getMaxSize());
        assertEquals(TextField.ANY, box.getConstraints());
        // The labels come from pack strings 6 and 7; StartTest shows string 6 is "OK".
        assertEquals(Host.string(6), command(box, Command.OK).getLabel());
        assertEquals(Host.string(7), command(box, Command.CANCEL).getLabel());
        // The box is shown first so that pressing OK can be seen returning the display to the
        // canvas.
        MainCanvas.display.setCurrent(box);
        assertTrue(Host.waitFor(() -> MainCanvas.display.getCurrent() == box, 2000));

        box.setString("hello");
        box.commandAction(command(box, Command.OK), box);
        assertEquals("hello", line.text);
        // The cursor goes to the end of the stored text, which is 5 for "hello".
        assertEquals(5, line.cursor);
        assertFalse(InputScreen.cancelled);
        assertTrue(Host.waitFor(() -> MainCanvas.display.getCurrent() == MainCanvas.canvas, 2000));

        box.setString("abcdefgh");
        // The limit is read from the node when OK is pressed, not when the box is built. So
        // lowering it to 5 cuts "abcdefgh" to "abcde" and puts the cursor at 5.
        line.cellHeight = 5;
        box.commandAction(command(box, Command.OK), box);
        assertEquals("abcde", line.text);
        assertEquals(5, line.cursor);
    }

    @Test
    public void cancelKeepsUnchangedTextButSavesEditedText() throws Exception {
        String text = "abc";
        Node line = line(text, 10);
        line.cursor = 1;
        InputScreen box = new InputScreen(line);
        // When the text is unchanged, Cancel keeps the very same String instance and leaves the
        // cursor at 1.
        box.commandAction(command(box, Command.CANCEL), box);
        assertTrue(InputScreen.cancelled);
        assertSame(text, line.text);
        assertEquals(1, line.cursor);

        // Edited text is saved even on Cancel, with the cursor moved to its end (3). The cancelled
        // flag is still raised.
        box.setString("abd");
        box.commandAction(command(box, Command.CANCEL), box);
        assertTrue(InputScreen.cancelled);
        assertEquals("abd", line.text);
        assertEquals(3, line.cursor);

        // The flag is static and shared, so a later OK clears it.
        box.commandAction(command(box, Command.OK), box);
        assertFalse(InputScreen.cancelled);
    }

    @Test
    public void onlyMode1WithFlagIsPassword() throws Exception {
        Node line = line("secret", 10);
        line.kind = 1;
        line.hasCheckBox = true;
        // The password constraint needs kind 1 and hasCheckBox together; either one alone gives
        // ANY.
        assertEquals(TextField.PASSWORD, new InputScreen(line).getConstraints());
        line.hasCheckBox = false;
        assertEquals(TextField.ANY, new InputScreen(line).getConstraints());
        line.kind = 0;
        line.hasCheckBox = true;
        assertEquals(TextField.ANY, new InputScreen(line).getConstraints());
    }

    @Test
    public void multiRowTextIsRewrappedWithCaretTables() throws Exception {
        // With no override font, defaultFont widths decide where the wrap falls.
        assertNull(Utils.overrideFont);
        int letter = Utils.defaultFont.charWidth('a');
        Node line = line("", 20);
        line.kind = 1;
        line.cellWidth = 4;
        line.style = new Element();
        line.bounds = new Rect();
        // 4 less than the area: four letters fit, five do not
        line.bounds.width = 5 * letter + 2;
        line.scrollBar = new Element();
        InputScreen box = new InputScreen(line);
        box.setString("aaaaaa\n\nb");
        box.commandAction(command(box, Command.OK), box);
        // Rows wrap after four letters, and the double newline yields an empty row between "aa"
        // and "b".
        assertArrayEquals(new String[] {"aaaa", "aa", "", "b"}, line.lines);
        // Rewrapping drops the existing scroll bar.
        assertNull(line.scrollBar);
        // There is one entry per caret position: nine characters give ten positions. Position 4,
        // after "aaaa", maps to row 1 column 0 rather than the end of row 0. Positions 7 and 8,
        // after each newline, start rows 2 and 3.
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 2, 3, 3}, line.charLines);
        assertArrayEquals(new int[] {0, 1, 2, 3, 0, 1, 2, 0, 0, 1}, line.charColumns);
    }
}
