/*
 * Builds a modal dialog that lists the Java system properties in a name and value table sorted by
 * key. It has a Close button, which is also the Enter default and is bound to Escape. The dialog
 * is centered over the About dialog and shown.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * "System and Software information" dialog of the About box: the Java system properties, sorted
 * by name. It shows itself when created.
 */
final class SettingsDialog extends JDialog {

    SettingsDialog(AboutDialog parent) {
        super(parent, "System and Software information", true);
        NameValueTable table = new NameValueTable();
        // The entries are copied into a list so they can be sorted, because the properties map
        // keeps no order.
        List<Map.Entry<Object, Object>> entries = new ArrayList<Map.Entry<Object, Object>>(
                System.getProperties().entrySet());
        Collections.sort(entries, new EntryKeyComparator());
        table.setEntries(entries);
        JButton closeButton = new JButton(new CloseAction4(this, "Close"));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);
        JPanel content = new JPanel(new BorderLayout(0, 4));
        content.setBorder(new EmptyBorder(6, 6, 0, 6));
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(closeButton);
        UiHelper.bindEscapeKey(getRootPane(), new CloseAction4(this, "Close"));
        setSize(550, 400);
        UiHelper.centerOver(this, parent);
        // The focus request is queued before setVisible, which blocks while the modal dialog is
        // open, so it runs once the dialog is showing.
        SwingUtilities.invokeLater(new FocusRequester(this, closeButton));
        setVisible(true);
    }
}
