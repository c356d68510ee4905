/*
 * Shows a full-screen text box for editing one Node's text, then writes the result back into that
 * node and returns the display to MainCanvas.canvas. The constructor stores the node in a static
 * field that commandAction reads later, so the box opened most recently decides which node is
 * written. For kind 1 nodes with more than one line, commandAction re-wraps the text, adds or
 * drops a scroll state depending on whether the lines fit, and rebuilds the per-character line and
 * column tables.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The Application input screen
 */
final class InputScreen extends TextBox implements CommandListener {
    /**
     * Whether the last command was Cancel
     */
    static boolean cancelled = false;

    /**
     * Set by each constructor call and read by commandAction; being static, it is shared by all
     * instances.
     */
    private static Node editedNode;

    /**
     * Constructor
     * 
     * @param input The node being edited
     */
    InputScreen(Node input) {
        // Opens with an empty title. The initial text, maximum size and constraints come from the
        // node being edited.
        super("", input.text, input.cellHeight, TextField.ANY);
        // Clears the canvas's repeat, held-key and long-press fields before the box takes over
        // input; longPressKey uses -1 where the others use 0.
        MainCanvas.repeatCount = 0;
        MainCanvas.heldKey = 0;
        MainCanvas.longPressStart = 0;
        MainCanvas.longPressKey = -1;

        editedNode = input;
        // Input is masked as a password only for kind 1 with the hasCheckBox flag set.
        if (input != null && input.kind == 1 && input.hasCheckBox) {
            setConstraints(TextField.PASSWORD);
        }
        if (editedNode.cellHeight != 0) {
            setMaxSize(editedNode.cellHeight);
        }
        // The OK and Cancel labels are strings 6 and 7 of the current string group, found through
        // that group's start index in the flat string table.
        addCommand(new Command(MainCanvas.resourcePack.strings[MainCanvas.resourcePack.groupOffsets[MainCanvas.resourcePack.currentGroup] + 6], Command.OK, 1));
        addCommand(new Command(MainCanvas.resourcePack.strings[MainCanvas.resourcePack.groupOffsets[MainCanvas.resourcePack.currentGroup] + 7], Command.CANCEL, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        cancelled = (command.getCommandType() == Command.CANCEL);
        // The node is left untouched only when Cancel is chosen and the text is unchanged; a
        // Cancel after editing still stores the new text.
        if (cancelled && editedNode.text.equals(getString())) {
        } else {
            // Truncates to editedNode.cellHeight characters, the same value given as the box's maximum
            // size.
            if (getString().length() <= editedNode.cellHeight) {
                editedNode.text = getString();
            } else {
                editedNode.text = getString().substring(0, editedNode.cellHeight);
            }
            editedNode.cursor = editedNode.text.length();
            // Re-wrap multi-line text and rebuild the per-character line/column tables
            if (editedNode != null && editedNode.kind == 1 && editedNode.cellWidth > 1) {
                // Drops any earlier scroll state; it is only made again below when the wrapped
                // text needs more than cellWidth lines, which this branch uses as the visible line
                // count.
                editedNode.scrollBar = null;
                int width = editedNode.bounds.width - 4;
                if (MainCanvas.nodeStyle(editedNode).capacity != 0) {
                    width -= 2;
                }

                editedNode.lines = Utils.splitLines(editedNode.text, '\n', width, width, false, null);
                // Too many lines: the width is narrowed by 8 more, the text is re-wrapped and a
                // scroll state is made from the skin's scroll bar style.
                if (editedNode.lines.length > editedNode.cellWidth) {
                    width -= 8;
                    editedNode.lines = Utils.splitLines(editedNode.text, '\n', width, width, false, null);
                    editedNode.scrollBar = MainCanvas.createScrollState(editedNode, MainCanvas.nodeSkin(editedNode).scrollBarStyle);
                    if (editedNode.scrollBar != null) {
                        // If the narrower wrap now fits in cellWidth lines or yields none, the
                        // scroll state is dropped again and the node it referred to is rebuilt:
                        // character tables for kind 1, a child layout otherwise.
                        if (editedNode.cellWidth > editedNode.lines.length || editedNode.lines.length == 0) {
                            Node target = editedNode.scrollBar.content;
                            editedNode.scrollBar = null;
                            if (target.kind == 1) {
                                target.charLines = new int[target.text.length() + 1];
                                target.charColumns = new int[target.text.length() + 1];
                                int pos = 1;
                                for (; pos < target.charLines.length; pos++) {
                                    target.charColumns[pos] = 1 + target.charColumns[pos - 1];
                                    target.charLines[pos] = target.charLines[pos - 1];
                                    if ((pos < target.text.length() && target.charColumns[pos] >= target.lines[target.charLines[pos]].length()
                                            && target.text.charAt(pos) != '\n') || pos > 0 && target.text.charAt(pos - 1) == '\n') {
                                        target.charLines[pos]++;
                                        target.charColumns[pos] = 0;
                                    }
                                }
                            } else {
                                MainCanvas.layoutChildren(target, null, false);
                            }
                        } else {
                            editedNode.scrollBar.count = editedNode.lines.length;
                            editedNode.scrollBar.borderColor = editedNode.cellWidth;
                            if (editedNode.scrollBar.capacity < 0) {
                                editedNode.scrollBar.capacity = 0;
                            }
                            // Clamps the scroll position so the window of cellWidth lines stays inside
                            // the wrapped text.
                            if (editedNode.scrollBar.capacity + editedNode.cellWidth > editedNode.lines.length) {
                                editedNode.scrollBar.capacity = editedNode.lines.length - editedNode.cellWidth;
                            }
                            MainCanvas.markRootDirty(editedNode.scrollBar.content);
                        }
                    }
                }
                editedNode.charLines = new int[editedNode.text.length() + 1];
                editedNode.charColumns = new int[editedNode.text.length() + 1];
                int pos = 1;
                while (pos < editedNode.charLines.length) {
                    editedNode.charColumns[pos] = 1 + editedNode.charColumns[pos - 1];
                    editedNode.charLines[pos] = editedNode.charLines[pos - 1];
                    if ((pos < editedNode.text.length() && editedNode.charColumns[pos] >= editedNode.lines[editedNode.charLines[pos]].length()
                            && editedNode.text.charAt(pos) != '\n') || pos > 0 && editedNode.text.charAt(pos - 1) == '\n') {
                        editedNode.charLines[pos]++;
                        editedNode.charColumns[pos] = 0;
                    }
                    pos++;
                }
            }
        }
        // Runs for every command, so the canvas is shown again whether or not the node changed.
        MainCanvas.display.setCurrent(MainCanvas.canvas);
    }
}
