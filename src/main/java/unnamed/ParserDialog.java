/*
 * Modal dialog that edits one level redirection rule with a check box and three combo boxes. The
 * constructor fills the fields from the rule. Only the OK listener reads the fields back, while
 * Cancel disposes the dialog and leaves cancelled as it was.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.ParserRule;

/**
 * Modal editor of a level redirection: whether it is active, the parser it applies to (name), the
 * level found in the file (regex) and the level displayed instead (example). OK stores the values
 * into the rule (SaveSettingsListener); cancelled stays true otherwise.
 */
final class ParserDialog extends JDialog {

    boolean cancelled = true;
    final JCheckBox enabledCheck = new JCheckBox("Active");
    final JComboBox nameCombo = new JComboBox();
    final JComboBox regexCombo;
    final JComboBox exampleCombo;

    ParserDialog(OptionsDialog owner, ParserRule rule, List<String> levelNames) {
        super(owner, "Level redirection", true);
        enabledCheck.setSelected(rule.enabled);
        nameCombo.setEditable(true);
        // The first item stands for an empty rule name, so a rule with no name shows it selected.
        nameCombo.addItem("<all parsers>");
        for (ParserDescriptor descriptor : AppConfig.registeredParsers) {
            nameCombo.addItem(descriptor.parser.getName());
        }
        // The combo is editable, so a name not among the registered parsers still shows as its
        // text.
        nameCombo.setSelectedItem(rule.name.equals("") ? "<all parsers>" : rule.name);
        regexCombo = new JComboBox(levelNames.toArray());
        regexCombo.setEditable(true);
        // Also editable, so a level text that is not in the list is shown as typed.
        regexCombo.setSelectedItem(rule.regex);
        exampleCombo = new JComboBox(levelNames.toArray());
        // Not editable. With an empty example the first level of the list stays selected, since a
        // combo built from a non-empty array selects its first item.
        if (!rule.example.equals("")) {
            exampleCombo.setSelectedItem(rule.example);
        }

        JPanel fields = new JPanel(new GridLayout(4, 2, 4, 4));
        fields.add(enabledCheck);
        fields.add(new JLabel(""));
        fields.add(new JLabel("Parser: "));
        fields.add(nameCombo);
        fields.add(new JLabel("Level in file: "));
        fields.add(regexCombo);
        fields.add(new JLabel("Displayed level: "));
        fields.add(exampleCombo);
        fields.setBorder(new EmptyBorder(8, 8, 8, 8));
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new SaveSettingsListener(this, rule));
        JButton cancelButton = new JButton("Cancel");
        // Disposes without touching cancelled, so it stays true.
        cancelButton.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
        UiHelper.centerOver(this, owner);
    }
}
