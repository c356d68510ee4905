import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The Application input screen
 */
final class j extends TextBox implements CommandListener {
    /**
     * Whether the last command was Cancel
     */
    static boolean cancelled = false;

    private static g parent;

    /**
     * Constructor
     * 
     * @param input The parent
     */
    j(g input) {
        // Opens with an empty title. The initial text, maximum size and constraints come from the
        // parent.
        super("", input.Code_8, input.paint, 0);
        f.StackMap_3 = 0;
        f.Code_5 = 0;
        f.run = 0;
        f.gc = -1;

        parent = input;
        // Input is masked as a password only for mode 1 with the open_3 flag set.
        if (input != null && input.drawImage == 1 && input.open_3) {
            setConstraints(TextField.PASSWORD);
        }
        if (parent.paint != 0) {
            setMaxSize(parent.paint);
        }
        // Command labels are strings 6 and 7 of the current language group in the loaded pack,
        // which must already be set.
        addCommand(new Command(f.Code_14.strings[f.Code_14.groupOffsets[f.Code_14.currentGroup] + 6], Command.OK, 1));
        addCommand(new Command(f.Code_14.strings[f.Code_14.groupOffsets[f.Code_14.currentGroup] + 7], Command.CANCEL, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable s) {
        cancelled = (command.getCommandType() == Command.CANCEL);
        // A Cancel leaves the text unchanged only when it still equals the stored value. An edited
        // text is saved even on Cancel.
        if (cancelled && parent.Code_8.equals(getString())) {
        } else {
            // Truncates to parent.paint characters, the same value given as the box's maximum
            // size.
            if (getString().length() <= parent.paint) {
                parent.Code_8 = getString();
            } else {
                parent.Code_8 = getString().substring(0, parent.paint);
            }
            parent.read = parent.Code_8.length();
            // Re-wrap multi-line text and rebuild the per-character line/column tables
            if (parent != null && parent.drawImage == 1 && parent.close > 1) {
                parent.StackMap_2 = null;
                // The wrap width is 4 less than the area width and 2 less again when a frame is
                // drawn.
                int width = parent.Code_6.StackMap - 4;
                if (f.Code(parent).append != 0) {
                    width -= 2;
                }

                parent.Code_9 = a.StackMap(parent.Code_8, '\n', width, width, false, null);
                if (parent.Code_9.length > parent.close) {
                    // When the wrapped lines exceed the visible count, the text is wrapped again 8
                    // narrower to leave room for a scroll bar.
                    width -= 8;
                    parent.Code_9 = a.StackMap(parent.Code_8, '\n', width, width, false, null);
                    parent.StackMap_2 = f.Code(parent, f.Code_5(parent).run);
                    if (parent.StackMap_2 != null) {
                        if (parent.close > parent.Code_9.length || parent.Code_9.length == 0) {
                            g target = parent.StackMap_2.Code_15;
                            parent.StackMap_2 = null;
                            if (target.drawImage == 1) {
                                target.StackMap_4 = new int[target.Code_8.length() + 1];
                                target.Code_5 = new int[target.Code_8.length() + 1];
                                int pos = 1;
                                for (; pos < target.StackMap_4.length; pos++) {
                                    target.Code_5[pos] = 1 + target.Code_5[pos - 1];
                                    target.StackMap_4[pos] = target.StackMap_4[pos - 1];
                                    if ((pos < target.Code_8.length() && target.Code_5[pos] >= target.Code_9[target.StackMap_4[pos]].length()
                                            && target.Code_8.charAt(pos) != '\n') || pos > 0 && target.Code_8.charAt(pos - 1) == '\n') {
                                        target.StackMap_4[pos]++;
                                        target.Code_5[pos] = 0;
                                    }
                                }
                            } else {
                                f.Code(target, null, false);
                            }
                        } else {
                            parent.StackMap_2.start = parent.Code_9.length;
                            parent.StackMap_2.sleep = parent.close;
                            if (parent.StackMap_2.append < 0) {
                                parent.StackMap_2.append = 0;
                            }
                            // Clamps the scroll position so the window of close lines stays inside
                            // the wrapped text.
                            if (parent.StackMap_2.append + parent.close > parent.Code_9.length) {
                                parent.StackMap_2.append = parent.Code_9.length - parent.close;
                            }
                            f.Code_6(parent.StackMap_2.Code_15);
                        }
                    }
                }
                // The tables hold length + 1 entries and map each caret position to a line and
                // column. A new line starts after a '\n' or when the column reaches the length of
                // the current line.
                parent.StackMap_4 = new int[parent.Code_8.length() + 1];
                parent.Code_5 = new int[parent.Code_8.length() + 1];
                int pos = 1;
                while (pos < parent.StackMap_4.length) {
                    parent.Code_5[pos] = 1 + parent.Code_5[pos - 1];
                    parent.StackMap_4[pos] = parent.StackMap_4[pos - 1];
                    if ((pos < parent.Code_8.length() && parent.Code_5[pos] >= parent.Code_9[parent.StackMap_4[pos]].length()
                            && parent.Code_8.charAt(pos) != '\n') || pos > 0 && parent.Code_8.charAt(pos - 1) == '\n') {
                        parent.StackMap_4[pos]++;
                        parent.Code_5[pos] = 0;
                    }
                    pos++;
                }
            }
        }
        // Always returns to the main displayable, whichever command was chosen.
        f.Code_12.setCurrent(f.Code_13);
    }
}
