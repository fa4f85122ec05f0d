/*
 * Builds the network options tab and moves its proxy settings in and out of a FilterRule whose
 * fields are reused for them. The constructor only keeps the dialog. buildLayout must run to place
 * the components and hook the two check boxes to updateProxyFields, which enables the host, port,
 * bypass and login fields from those checks. setProxySettings fills the fields from a rule,
 * decrypting the stored password. getProxySettings builds a new rule from the fields, encrypting
 * the password.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Network tab: HTTP proxy, connection timeout and the saved user accounts.
 */
public final class NetworkPanel extends JPanel {

    final OptionsDialog parent;
    /**
     * Model of the saved accounts shown in userList. getAccountsModel returns this same object, so
     * changes made through it show in the list.
     */
    final DefaultListModel userModel = new DefaultListModel();
    final JList userList = new JList(userModel);
    /**
     * Timeouts offered, in seconds. The first, 5, stays selected until a caller changes it.
     */
    private final JComboBox timeoutCombo = new JComboBox(new Integer[] { 5, 10, 15, 20, 30, 60, 120 });
    private final JCheckBox proxyCheck = new JCheckBox("Use an HTTP proxy");
    private final JTextField hostField = new JTextField(20);
    private final NumberField portField = new NumberField(8080, 5, false, true, false, false, false, null);
    private final JCheckBox authCheck = new JCheckBox("Proxy requires authentication");
    private final JTextField loginField = new JTextField(12);
    private final JPasswordField passwordField = new JPasswordField(12);
    private final JCheckBox localCheck = new JCheckBox("Bypass proxy for local addresses");
    private final JTextField nonProxyField = new JTextField(25);

    public NetworkPanel(OptionsDialog parent) {
        this.parent = parent;
    }

    public final void buildLayout() {
        setLayout(new BorderLayout(0, 6));
        JPanel proxyPanel = new JPanel(new GridLayout(6, 1, 2, 2));
        proxyPanel.setBorder(BorderFactory.createTitledBorder("HTTP proxy (used to check for new versions)"));
        proxyPanel.add(row(proxyCheck));
        proxyPanel.add(row(new JLabel("Host: "), hostField, new JLabel("  Port: "), portField));
        proxyPanel.add(row(authCheck));
        proxyPanel.add(row(new JLabel("Login: "), loginField, new JLabel("  Password: "), passwordField));
        proxyPanel.add(row(localCheck));
        proxyPanel.add(row(new JLabel("No proxy for (comma-separated hosts): "), nonProxyField));
        // Both checks drive the enabled state of the other proxy fields, so each change recomputes
        // it.
        proxyCheck.addChangeListener(e -> updateProxyFields());
        authCheck.addChangeListener(e -> updateProxyFields());

        JPanel usersPanel = new JPanel(new BorderLayout(2, 2));
        usersPanel.setBorder(BorderFactory.createTitledBorder("Saved user accounts"));
        userList.setCellRenderer(new UserCellRenderer());
        JButton removeButton = new JButton(OptionsDialog.deleteIcon);
        removeButton.setToolTipText("Remove selected user(s)");
        removeButton.addActionListener(new RemoveUsersListener(this));
        JPanel buttons = new JPanel(new GridLayout(3, 1, 2, 2));
        buttons.add(removeButton);
        usersPanel.add(new JScrollPane(userList), BorderLayout.CENTER);
        usersPanel.add(buttons, BorderLayout.EAST);

        JPanel top = new JPanel(new BorderLayout());
        top.add(proxyPanel, BorderLayout.CENTER);
        top.add(row(new JLabel("Connection timeout (seconds): "), timeoutCombo), BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(usersPanel, BorderLayout.CENTER);
        updateProxyFields();
    }

    /**
     * Lays the components out left to right with no gaps, so each grid cell of the proxy panel
     * reads as one line.
     */
    private static JPanel row(java.awt.Component... components) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        for (java.awt.Component c : components) {
            panel.add(c);
        }
        return panel;
    }

    private void updateProxyFields() {
        boolean on = proxyCheck.isSelected();
        hostField.setEnabled(on);
        portField.setEnabled(on);
        authCheck.setEnabled(on);
        localCheck.setEnabled(on);
        nonProxyField.setEnabled(on);
        // Login and password need both checks, so with the proxy on and authentication off they
        // stay disabled.
        loginField.setEnabled(on && authCheck.isSelected());
        passwordField.setEnabled(on && authCheck.isSelected());
    }

    public final JComboBox getTimeoutCombo() {
        return timeoutCombo;
    }

    public final DefaultListModel getAccountsModel() {
        return userModel;
    }

    /**
     * Proxy settings: enabled, host (pattern), port (line number), authentication (inverted),
     * login (label), encrypted password (value), bypass for local hosts (visible), non-proxy
     * hosts (tags).
     */
    public final void setProxySettings(FilterRule settings) {
        proxyCheck.setSelected(settings.isEnabled());
        hostField.setText(settings.getPattern());
        portField.setValue(settings.getLineNumber());
        authCheck.setSelected(settings.isInverted());
        loginField.setText(settings.getLabel());
        String password = "";
        try {
            // A null or empty stored value is not decrypted and leaves the password field empty. A
            // failed decryption shows an error and also leaves the field empty.
            if (settings.getValue() != null && !settings.getValue().equals("")) {
                password = TripleDesCipher.decrypt(settings.getValue());
            }
        } catch (Exception ex) {
            Dialogs.showError("Error while decrypting proxy password: " + ex, parent);
        }
        passwordField.setText(password);
        localCheck.setSelected(settings.isVisible());
        // Null tags give an empty field, and tags a and b give "a,b".
        nonProxyField.setText(settings.getTags() == null ? "" : String.join(",", settings.getTags()));
        // Called here too, because setSelected fires the change listeners only when a check
        // actually changes.
        updateProxyFields();
    }

    public final FilterRule getProxySettings() {
        String password = "";
        try {
            // The password is encrypted even when the field is empty. If encryption fails, the
            // error is shown and the rule gets an empty password.
            password = TripleDesCipher.encrypt(new String(passwordField.getPassword()));
        } catch (Exception ex) {
            Dialogs.showError("Error while encrypting proxy password: " + ex, parent);
        }
        List<String> hosts = new ArrayList<String>();
        // Each comma-separated part is trimmed and blank parts are dropped, so "a, ,b," gives [a,
        // b].
        for (String host : Arrays.asList(nonProxyField.getText().split(","))) {
            if (!host.trim().equals("")) {
                hosts.add(host.trim());
            }
        }
        // Host and login are trimmed but the password is not. The argument order mirrors the
        // getters read in setProxySettings.
        return new FilterRule(proxyCheck.isSelected(), hostField.getText().trim(), portField.getValue(),
                authCheck.isSelected(), loginField.getText().trim(), password, localCheck.isSelected(), hosts);
    }
}
