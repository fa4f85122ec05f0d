package unnamed;

import com.tortaria.logmx.business.AlertRule;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Panel with alerts options.
 */
public final class AlertPanel extends BaseOptionsPanel implements Observer
{
    JButton editButton = new JButton(OptionsDialog.editIcon);
    private JButton addButton = new JButton(OptionsDialog.addIcon);
    private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
    RuleTable2 alertTable = new RuleTable2(this, false);
    public List<AlertRule> alerts = null;
    /** Maximum alerts combo. */
    protected JComboBox countCombo = new JComboBox(countValues);
    /**
     * The same Integer objects are re-added by updateCountChoices, so the combo always holds these
     * three values.
     */
    private final static Integer secondCount = new Integer(1),
            fiveCount = new Integer(5),
            tenCount = new Integer(10);
    private final static Object[] countValues = { secondCount, fiveCount, tenCount };
    /** Quick reference map for {@link #unitNames} */
    private static final Map<String,Integer> unitMillis = new HashMap<String,Integer>(4);
    static {
        // Keys must match the unitNames strings exactly, since getUnitMillis looks them up by the
        // displayed name. A day is 86,400,000 ms, which fits in an int.
        unitMillis.put("second", 1000);
        unitMillis.put("minute", 60000);
        unitMillis.put("hour", 3600000);
        unitMillis.put("day", 86400000);
    }
    /** Time unit names shown in the unit combo. */
    private static final Object[] unitNames = {
            "second", "minute", "hour", "day"
    };
    private JComboBox unitCombo = new JComboBox(unitNames);

    /**
     * Creates an alert panel bound to an options Dialog.
     *
     * @param dialog  Container dialog.
     */
    public AlertPanel(OptionsDialog dialog) {
        super(dialog);
    }
        
    /**
     * Lays out ui elements.
     */
    public final void layoutUi() {
        setLayout(new BorderLayout(2, 2));
        // Six rows for three buttons keep each button at a sixth of the panel height instead of
        // stretching.
        final JPanel buttonsPanel = new JPanel(new GridLayout(6, 1, 2, 2));
        buttonsPanel.add(editButton);
        buttonsPanel.add(addButton);
        buttonsPanel.add(deleteButton);
        editButton.setFocusPainted(false);
        addButton.setFocusPainted(false);
        deleteButton.setFocusPainted(false);
        editButton.setToolTipText("Edit alert");
        addButton.setToolTipText("Add alert");
        deleteButton.setToolTipText("Delete alert");
        deleteButton.addActionListener(new DeleteAlertListener(this));
        addButton.addActionListener(new AddAlertListener(this));
        editButton.addActionListener(new EditAlertListener(this));
        alertTable.addMouseListener(new AlertTableMouseListener(this));
        alertTable.addKeyListener(new AlertTableKeyListener(this));
        alertTable.refreshTable();
        // Set up time period (maximum alerts per unit of time) combos
        unitCombo.addItemListener(new UnitComboListener(this));
        // Mail config 
        final JButton smtpButton = new JButton("Mail configuration...");
        smtpButton.addActionListener(new MailConfigListener(this));
        // Create border for lateral spacing
        final Border spacingBorder = BorderFactory.createEmptyBorder(8, 4, 8, 0);
        // Set up layout for options on South
        final JPanel countPanel = new JPanel();
        countPanel.setBorder(spacingBorder);
        // Column 4 is the empty trailing label. As the only growing column it absorbs extra width,
        // so the label, combos and text stay packed to the left.
        UiHelper.gridLayout(countPanel,
                            new Component[] { new JLabel("Don't trigger more than "), countCombo,
                                              new JLabel(" alert(s) per "), unitCombo, new JLabel("") }, 4);
        final JPanel smtpConfigPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        smtpConfigPanel.setBorder(spacingBorder);
        smtpConfigPanel.add(smtpButton);
        final JPanel bottomPanel = new JPanel(new BorderLayout(0, 0));
        bottomPanel.add(countPanel, BorderLayout.WEST);
        bottomPanel.add(smtpConfigPanel, BorderLayout.EAST);
        // Layout panels
        final JPanel centerPanel = new JPanel(new BorderLayout(0, 0));
        centerPanel.add(new JScrollPane(alertTable), BorderLayout.CENTER);
        centerPanel.add(bottomPanel, BorderLayout.SOUTH);
        add(new JLabel("Known alerts:"), BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.EAST);
        // Edit and Delete start disabled until a row is selected.
        updateButtons();
    }

    public final void update(Observable o, Object params) {
        // Re-checks the selection whenever the observed object reports a change.
        updateButtons();
    }

    public final List<AlertRule> getAlerts() {
        return alertTable.getItems();
    }
    
    /**
     * Puts the alerts passed into a table for editing.
     *
     * @param alerts New alert list to populate with.
     */
    public final void setAlerts(List<AlertRule> alerts) {
        // The table gets a copy, so edits there don't change the caller's list.
        alertTable.setItems(new ArrayList<AlertRule>(alerts));
    }

    private void updateButtons() {
        final boolean isSelected = alertTable.getSelectedRowCount() > 0;
        editButton.setEnabled(isSelected);
        deleteButton.setEnabled(isSelected);
    }

    /**
     * Obtains milliseconds from combo unit selected.
     *
     * @return  Milliseconds per unit selected.
     */
    public final int getUnitMillis() {
        final String unit = unitCombo.getSelectedItem().toString();
        // Example: "minute" gives 60000.
        return unitMillis.get(unit).intValue();
    }

    /**
     * Sets up the combo selected from millisecond length.
     *
     * @param millis  Millisecond amount to set up the unit combo with.
     */
    public final void setUnitFromMillis(int millis) {
        // Unit values are unique, so HashMap order doesn't matter. A value matching no unit leaves
        // the combo unchanged.
        for (Map.Entry<String,Integer> e : unitMillis.entrySet()) {
            if (e.getValue().intValue() == millis) {
                unitCombo.setSelectedItem(e.getKey());
                break;
            }
        }
    }

    /**
     * Updates count choices depending on unit choosen: for instance, for "second" we only display a single choice (1/sec is minimum).
     */
    public final void updateCountChoices() {
        // If we have 'second', it's a special case: allow only one alert per second
        if (unitCombo.getSelectedItem().equals("second")) {
            // A count combo with exactly one item marks "second" mode, where only 1 per second is
            // offered.
            if (countCombo.getItemCount() == 1) {
                return; // We already are 1/sec: skip it.
            }
            countCombo.removeAllItems();
            countCombo.addItem(secondCount);
        } else {
            // Leaving "second" mode restores the 1, 5 and 10 choices. If all three are already
            // present, nothing changes.
            if (countCombo.getItemCount() == 1) {
                countCombo.removeAllItems();
                countCombo.addItem(secondCount);
                countCombo.addItem(fiveCount);
                countCombo.addItem(tenCount);
            }
        }
    }
}
