package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.ParserRule;

/**
 * "Levels redirections" tab: a level found in the entries of a parser (or of all parsers) is
 * shown as another level.
 */
public final class RedirectsPanel extends JPanel {

    final OptionsDialog dialog;
    final RedirectTable redirects;
    boolean modified = false;
    /** Level names offered as displayed level, taken from the Levels tab. */
    List<String> levelNames = new ArrayList<String>();

    public RedirectsPanel(OptionsDialog dialog) {
        this.dialog = dialog;
        this.redirects = new RedirectTable(this);
    }

    public final void buildLayout() {
        setLayout(new BorderLayout(2, 2));
        JButton editButton = new JButton(OptionsDialog.editIcon);
        JButton addButton = new JButton(OptionsDialog.addIcon);
        JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
        editButton.setToolTipText("Edit redirection");
        addButton.setToolTipText("Add redirection");
        deleteButton.setToolTipText("Delete redirection");
        editButton.addActionListener(new EditBookmarkListener(this));
        addButton.addActionListener(new AddBookmarkListener(this));
        deleteButton.addActionListener(new RemoveBookmarkListener(this));
        redirects.addKeyListener(new EscapeKeyAdapter(this));
        JPanel buttonsPanel = new JPanel(new GridLayout(6, 1, 2, 2));
        buttonsPanel.add(editButton);
        buttonsPanel.add(addButton);
        buttonsPanel.add(deleteButton);
        add(new JLabel("Levels redirections (the first active one matching an entry is used):"), BorderLayout.NORTH);
        add(new JScrollPane(redirects), BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.EAST);
    }

    public final List<ParserRule> getRedirects() {
        return redirects.getRules();
    }

    public final boolean isModified() {
        return modified;
    }

    public final void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Takes the level names of the Levels tab, which may hold levels not applied yet.
     */
    public final void reloadLevels() {
        levelNames = new ArrayList<String>(LogTree.getRecordMap().keySet());
        java.util.Collections.sort(levelNames);
    }

    /**
     * Fills the table with copies of the configured redirections.
     */
    public final void reloadRedirects() {
        redirects.getRules().clear();
        for (ParserRule rule : AppConfig.redirections) {
            redirects.add(new ParserRule(rule.name, rule.regex, rule.example, rule.enabled));
        }
        redirects.refresh();
    }

    public final void reset() {
        reloadLevels();
        reloadRedirects();
    }
}
