/*
 * Options tab that edits the log levels shown in a LogTree. Each of the three buttons acts on the
 * tree's selected node, and updateButtons matches their enabled state to that selection. Adding
 * and editing both pass through editLevel, which keeps reopening the level editor until the name
 * is valid and unique or the user cancels. Any accepted change sets the modified flag that
 * isModified reports; only resetDirty clears it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.tortaria.logmx.business.LogLevel;
import com.tortaria.logmx.business.LogLevels;

/**
 * Levels tab of the options dialog: the levels, grouped by severity in a tree, can be added,
 * edited (name and color) and deleted. OK/Apply stores the tree's levels into LogLevels.
 */
public final class LevelsPanel extends BaseOptionsPanel {

    private JButton editButton = new JButton(OptionsDialog.editIcon);
    private JButton addButton = new JButton(OptionsDialog.addIcon);
    private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
    private LogTree levelTree = null;
    /**
     * Set by a successful add, edit or delete; resetDirty clears it whatever flag it is given.
     */
    private boolean modified = false;

    public LevelsPanel(OptionsDialog dialog) {
        super(dialog);
        levelTree = new LogTree(this);
    }

    public final void buildLayout() {
        setLayout(new BorderLayout(2, 2));
        // Six rows for three buttons, so the buttons fill the top half and each keeps a sixth of
        // the panel height.
        JPanel buttonsPanel = new JPanel(new GridLayout(6, 1, 2, 2));
        buttonsPanel.add(editButton);
        buttonsPanel.add(addButton);
        buttonsPanel.add(deleteButton);
        editButton.setFocusPainted(false);
        addButton.setFocusPainted(false);
        deleteButton.setFocusPainted(false);
        editButton.setToolTipText("Edit level");
        addButton.setToolTipText("Add level to selected group");
        deleteButton.setToolTipText("Delete level");
        editButton.addActionListener(e -> editSelected());
        addButton.addActionListener(e -> addLevel());
        deleteButton.addActionListener(e -> deleteSelected());
        add(new JLabel("Log levels, grouped by severity (most severe first):"), BorderLayout.NORTH);
        add(new JScrollPane(levelTree), BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.EAST);
        // Sets the starting enabled state; it must run after the tree exists.
        updateButtons();
    }

    public final LogTree getLevelTree() {
        return levelTree;
    }

    public final boolean isModified() {
        return modified;
    }

    public final void resetDirty(boolean flag) {
        modified = false;
    }

    /**
     * Edit and delete need a level selected (the no-level entry can't be deleted); add needs a
     * group or a level.
     */
    public final void updateButtons() {
        LogTreeNode node = levelTree.getSelectedNode();
        boolean isLevel = node != null && !node.isGroupNode();
        editButton.setEnabled(isLevel);
        // isLevel is checked first, so getQuery is never called on a null or group node.
        deleteButton.setEnabled(isLevel && !"<NO_LEVEL>".equals(node.getQuery().name));
        addButton.setEnabled(node != null);
    }

    /**
     * Adds a new level to the selected group.
     */
    public final void addLevel() {
        LogTreeNode group = levelTree.getSelectedGroup();
        if (group == null) {
            return;
        }
        // The blank level joins the tree only if editLevel accepts it.
        LogLevel level = new LogLevel("", group.getIndex(), Color.WHITE);
        if (editLevel(level, null)) {
            LogTree.addRecord(level);
            levelTree.refresh();
            levelTree.selectRecord(level);
            modified = true;
        }
    }

    /**
     * Edits the name and color of the selected level.
     */
    public final void editSelected() {
        LogTreeNode node = levelTree.getSelectedNode();
        if (node == null || node.isGroupNode()) {
            return;
        }
        LogLevel level = node.getQuery();
        // Editing works on a clone, so a cancelled dialog leaves the stored level untouched;
        // copying back only name and color keeps the same object in the tree.
        LogLevel edited = (LogLevel) level.clone();
        if (editLevel(edited, level)) {
            level.name = edited.name;
            level.color = edited.color;
            levelTree.refreshRecords();
            levelTree.selectRecord(level);
            modified = true;
        }
    }

    public final void deleteSelected() {
        LogTreeNode node = levelTree.getSelectedNode();
        // Only an answer of 0 goes on to delete the level.
        if (node == null || node.isGroupNode()
                || Dialogs.askYesNoCancel("Do you really want to delete level \"" + node.getQuery().name + "\" ?",
                        parentWindow) != 0) {
            return;
        }
        levelTree.removeSelected();
        levelTree.refresh();
        modified = true;
    }

    /**
     * Shows the level editor until the user cancels or gives a valid name that no other level has.
     */
    private boolean editLevel(LogLevel level, LogLevel original) {
        // Existing levels by name, looked up on each attempt to find clashes.
        Map<String, LogLevel> existing = LogTree.getRecordMap();
        // A false result from showDialog ends the loop and returns false; an invalid or duplicate
        // name shows an error and reopens the editor on the same level.
        while (new LogLevelEditorDialog(parentWindow, level, existing).showDialog()) {
            LogLevel other = existing.get(level.name);
            if (!LogLevels.isValidName(level.name)) {
                Dialogs.showError("Invalid level name \"" + level.name + "\":\n"
                        + "1 to 20 letters, digits or signs, with at most one space.", parentWindow);
            } else if (other != null && other != original) {
                Dialogs.showError("A level named \"" + level.name + "\" already exists.", parentWindow);
            } else {
                return true;
            }
        }
        return false;
    }
}
