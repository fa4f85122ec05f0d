/*
 * One row of a log filter editor: a remove icon, an AND/OR combo, a toggle button, and field,
 * operator and value inputs laid out left to right in a GridBagLayout. The selected field decides
 * the filter type; the type decides the operator list built by refreshOperators, and type plus
 * operator decide which input shows: a level combo, or a text field with a case-sensitivity box
 * for string filters. buildFilter reads the inputs back into a Filter, parsing IDs as base-10
 * integers and dates with one of two formats. setFilter and resetFilter set the field at once and
 * leave the remaining steps to tasks queued on the event thread.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.business.Filter;
import com.tortaria.logmx.business.LogLevel;
import com.tortaria.logmx.business.LogLevels;

public final class FilterPanel extends JPanel {

   /**
    * Supplies the dialog-mode flag and, in dialog mode, the window whose layered pane hosts the
    * calendar popup.
    */
   FilterOwner owner = null;

   private JComboBox fieldCombo = null;
   JComboBox operatorCombo = new JComboBox();
   JComboBox valueCombo = new JComboBox();
   JTextField textField = new JTextField();
   JCheckBox caseSensitiveBox = new JCheckBox("Case sensitive");
   JComboBox andOrCombo = new JComboBox(new String[] {"AND", "OR"});
   private JComponent toggleButton = null;
   private JLabel removeLabel = null;

   /**
    * Type the operator list was last built for; refreshOperators compares against it to avoid
    * rebuilding the list when the field changes within the same type.
    */
   FilterType currentType = null;
   /**
    * True until the end of the constructor, so an operator refresh made while constructing
    * rebuilds the list even if currentType already matches.
    */
   boolean constructed = true;
   /**
    * Tooltips for plain and date text; the tab variants also mention pressing ENTER because only
    * tab mode attaches the key listener.
    */
   String matchHint = null;
   String dateHint = null;

   private static final ImageIcon removeIcon      = new ImageIcon(UiHelper.picPath("gfx_filter_remove.png"));
   private static final ImageIcon removeHotIcon   = new ImageIcon(UiHelper.picPath("gfx_filter_remove_hot.png"));

   /**
    * Two date patterns shared by every panel: day, full month name and year, then after a comma a
    * 24-hour time with milliseconds; the second is the date part alone.
    */
   public static final SimpleDateFormat dateTimeFormat =
      new SimpleDateFormat("d MMMM yyyy, HH:mm:ss.SSS");
   public static final SimpleDateFormat dateFormat =
      new SimpleDateFormat("d MMMM yyyy");


   FilterPanel(FilterOwner owner) {
      super(new GridBagLayout());

      this.owner = owner;

      // create criteria combobox
      fieldCombo = new JComboBox();
      fieldCombo.setRenderer(new FieldCellRenderer(this));
      refreshFields();
      // Attached after refreshFields, so the initial filling of the combo fires no field-change
      // handling.
      fieldCombo.addItemListener(new FieldSelectionListener(this));

      // create operator combobox
      operatorCombo.addItemListener(new RefreshOnItemChange(this));

      // Fills the level value combo with the sorted level names before the first reset decides
      // which input is visible.
      refreshLogNames();

      // set up the tooltips and event listeners
      final String dialogTip  = "Enter text to match";
      final String dialogDateTip = "Click to pick a date, or Ctrl-Click to edit date";
      final String tabTip     =
         "<HTML>Enter text to match, then press <B>ENTER</B> to apply filter</HTML>";
      final String tabDateTip =
         "<HTML>Click to pick a date, or Ctrl-Click to edit date," +
         "<BR>then press <B>ENTER</B> to apply filter</HTML>";
      // In dialog mode the text field gets no key listener, so ENTER does not apply the filter
      // there; the tooltips differ to match.
      if (owner.isDialogMode()) {
         matchHint = dialogTip;
         dateHint = dialogDateTip;
      }
      else {
         matchHint = tabTip;
         dateHint = tabDateTip;
         textField.addKeyListener(new TextKeyListener(this));
      }

      textField.setToolTipText(matchHint);
      // The click listener is added in both modes, matching the date tooltips in both modes that
      // offer clicking to pick a date.
      textField.addMouseListener(new DateColumnClickListener(this));


      // create remove label
      removeLabel = GuiUtils.createHoverLabel(
         removeIcon, removeHotIcon, "Remove this filter", new EntryUpdateTask(this));
      removeLabel.setBorder(new EmptyBorder(0, 0, 0, 2));

      // create toggle button
      toggleButton = new FilterToggleButton(this);


      // now layout the controls
      Component[] controls = new Component[] {
         removeLabel, andOrCombo, toggleButton, fieldCombo, operatorCombo,
         valueCombo, textField, caseSensitiveBox};

      // create base GBC
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(2, 2, 2, 2);
      gbc.gridwidth = 1;
      gbc.weightx = 0;
      gbc.gridy = 0;

      // add all the controls from left to right
      JComponent prevControl = null;
      // Each control gets grid column i in row 0; weightx becomes 1 at the value combo and stays 1
      // for the text field, so only those two stretch, then returns to 0 at the case box.
      for (int i = 0; i < controls.length; ++i) {
         Component control = controls[i];
         gbc.gridx = i;
         if (control == valueCombo) {
            // value combo and text field take the extra width
            gbc.weightx = 1;
         }
         else if (control == caseSensitiveBox) {
            gbc.weightx = 0;
         }
         add(control, gbc);
      }

      // display the correct field
      resetFilter();
      constructed = false;
   }


   // show the input fields matching the filter type
   final void updateFieldVisibility() {
      // what field should be visible?
      FilterType filterType = resolveFilterType();
      // LEVEL shows the level combo in place of the text field; only STRING shows the case box, so
      // ID and DATE use the bare text field.
      valueCombo.setVisible(filterType == FilterType.LEVEL);
      textField.setVisible(filterType != FilterType.LEVEL);
      caseSensitiveBox.setVisible(filterType == FilterType.STRING);
   }


   // select the default operator for the default field
   final void selectDefaultOperator() {
      // Only the default field gets an automatic operator, label 5 of Filter's list; other fields
      // keep whatever the combo has selected.
      if (FilterFieldNames.DEFAULT.equals(fieldCombo.getSelectedItem())) {
         operatorCombo.setSelectedItem(Filter.OPERATOR_LABELS[5]);
      }
   }


   // get filter's type
   public final FilterType getFilterType() {
      // Maps the selected field to a type by comparing it with the known field names; any other
      // field counts as STRING.
      LogFieldValue selectedField = (LogFieldValue)fieldCombo.getSelectedItem();
      if (FilterFieldNames.LEVEL.equals(selectedField)) {
         return FilterType.LEVEL;
      }
      else if (FilterFieldNames.DATE.equals(selectedField)) {
         return FilterType.DATE;
      }
      else if (FilterFieldNames.ID.equals(selectedField)) {
         return FilterType.ID;
      }
      else {
         return FilterType.STRING;
      }
   }


   // resolve filter type for this panel
   private FilterType resolveFilterType() {
      // get type of filter
      FilterType filterType = getFilterType();
      // Refines getFilterType by the selected operator: STRING and DATE pass through, while an ID
      // or LEVEL field whose operator isn't one of its own falls back to STRING.
      if (filterType == FilterType.STRING) {
         return FilterType.STRING;
      }
      else if (filterType == FilterType.DATE) {
         return FilterType.DATE;
      }
      else if (filterType == FilterType.ID) {
         Object operator = operatorCombo.getSelectedItem();
         // With no operator selected yet, for example while the combo is being refilled, the
         // field's own ID type is kept.
         if (operator == null) {
            return FilterType.ID;
         }
         String op = operator.toString();
         boolean isId =
            op.equals(Filter.OPERATOR_LABELS[11]) ||
            op.equals(Filter.OPERATOR_LABELS[9]) ||
            op.equals(Filter.OPERATOR_LABELS[10]) ||
            op.equals(Filter.OPERATOR_LABELS[8]) ||
            op.equals(Filter.OPERATOR_LABELS[2]) ||
            op.equals(Filter.OPERATOR_LABELS[3]);
         // These six labels are exactly the first six refreshOperators lists for an ID field;
         // choosing any later text operator turns the filter into a STRING one.
         return isId ? FilterType.ID : FilterType.STRING;

      }
      else {
         // what operation?
         Object operator = operatorCombo.getSelectedItem();
         if (operator == null) {
            return FilterType.LEVEL;
         }
         String op = operator.toString();
         boolean isLevel =
            op.equals(Filter.OPERATOR_LABELS[0]) ||
            op.equals(Filter.OPERATOR_LABELS[1]) ||
            op.equals(Filter.OPERATOR_LABELS[2]) ||
            op.equals(Filter.OPERATOR_LABELS[3]);
         // Labels 0 to 3 are the first four listed for a LEVEL field; the remaining text operators
         // make the filter a STRING one using the text field.
         return isLevel ? FilterType.LEVEL : FilterType.STRING;
      }
   }


   // reset the filter
   public final void resetFilter() {
      // select default field
      fieldCombo.setSelectedItem(FilterFieldNames.DEFAULT);
      // The rest of the reset runs later on the event thread, once the current event processing
      // has finished.
      SwingUtilities.invokeLater(new FilterInitTask(this));
   }


   // show/hide the AND/OR combo and the toggle button
   public final void setButtonsVisible(boolean showAndOr, boolean showSwitch) {
      andOrCombo.setVisible(showAndOr);
      toggleButton.setVisible(showSwitch);
   }


   // set the filter
   public final void setFilter(final Filter filter) {
      // AND/OR
      andOrCombo.setSelectedItem(filter.inverted ? "AND" : "OR");

      // field
      fieldCombo.setSelectedItem(filter.column);

      // do the rest from invokeLater()
      SwingUtilities.invokeLater(new FilterApplyTask(this, filter));
   }


   // build a filter from the filter panel
   public final Filter buildFilter() throws Exception {
      // build AND/OR part
      boolean inverted = (andOrCombo.getSelectedIndex() == 0);

      LogFieldValue field = (LogFieldValue)fieldCombo.getSelectedItem();
      Object obj = operatorCombo.getSelectedItem();
      String operator = obj.toString();
      // Operators are stored by their position in OPERATOR_LABELS; a label not found in the list
      // leaves index 0.
      byte opIndex = 0;
      for (byte i = 0; i < Filter.OPERATOR_LABELS.length; ++i) {
         if (Filter.OPERATOR_LABELS[i].equals(operator)) {
            opIndex = i;
            break;
         }
      }

      String text;
      // The resolved type, not the field alone, chooses how the value is read, so an ID field with
      // a text operator builds a text filter.
      FilterType filterType = resolveFilterType();
      if (filterType == FilterType.STRING) {
         text = textField.getText();
      }
      else if (filterType == FilterType.LEVEL) {
         // Level filters pass the chosen level name as text and share the final text Filter
         // constructor with string filters.
         text = valueCombo.getSelectedItem().toString();
      }
      else if (filterType == FilterType.ID) {
         // ID
         try {
            // Parsed as base 10; blank or non-numeric text, or a value outside int range, is
            // rethrown with the text quoted in the message.
            int id = Integer.parseInt(textField.getText(), 10);
            return new Filter(inverted, field, opIndex, id);
         }
         catch (Exception ex) {
            throw new Exception("Invalid integer ID \"" + textField.getText() + "\".", ex);
         }
      }
      else {
         // date
         text = textField.getText();
         // Blank or whitespace-only text is rejected before any format detection.
         if (text.trim().length() == 0) {
            throw new Exception("No date specified for filter.");
         }

         // find the matching date format
         SimpleDateFormat dateFmt = getDateFormat();

         // attempt to parse text
         Date date = null;
         try {
            // getDateFormat returns null when neither pattern fits, so parse then throws
            // NullPointerException, which this catch turns into the message listing both patterns.
            date = dateFmt.parse(text);
         }
         catch (Exception ex) {
            throw new Exception("Invalid date \"" + text + "\". " +
                                "Valid formats are:\n\n" +
                                dateTimeFormat.toPattern() + "   (date+time)\n" +
                                dateFormat.toPattern() + "   (date only)", ex);
         }
         // The last argument records whether the time part was given, that is whether the full
         // date-time pattern matched.
         return new Filter(inverted, field, opIndex, date, dateFmt == dateTimeFormat);
      }

      // now create the Filter
      boolean caseSensitive = caseSensitiveBox.isSelected();
      // The case box is read for level filters too, where it is hidden, so its last state is
      // passed along unchanged.
      return new Filter(inverted, field, opIndex, text, caseSensitive);
   }


   // enable/disable the filter panel
   public final void setEnabled(boolean enabled) {
      removeLabel.setEnabled(enabled);
      fieldCombo.setEnabled(enabled);
      operatorCombo.setEnabled(enabled);
      valueCombo.setEnabled(enabled);
      textField.setEnabled(enabled);
      caseSensitiveBox.setEnabled(enabled);
      andOrCombo.setEnabled(enabled);
   }


   // refresh the list of log level names
   public final void refreshLogNames() {
      // The current level name is saved first because clearing the model drops the selection.
      String selection = (String)valueCombo.getSelectedItem();
      LogLevel level;
      // Names are copied into an array and sorted alphabetically, so the combo order does not
      // follow the order LogLevels returns.
      String[] levelArr = new String[LogLevels.getAllLevels().size()];
      int index = 0;
      Iterator iter = LogLevels.getAllLevels().iterator();
      while (iter.hasNext()) {
         level = (LogLevel)iter.next();
         levelArr[index++] = level.name;
      }

      // sort
      Arrays.sort(levelArr);

      // clear combo
      DefaultComboBoxModel model = (DefaultComboBoxModel)valueCombo.getModel();
      model.removeAllElements();

      // re-populate the combo
      for (String levelStr : levelArr) {
         model.addElement(levelStr);
      }

      // re-select original selection (if any)
      valueCombo.setSelectedItem(selection);
      // If the saved name is gone or was null, the first sorted level is chosen; an empty level
      // list leaves no selection.
      if (valueCombo.getSelectedItem() == null && valueCombo.getItemCount() != 0) {
         valueCombo.setSelectedIndex(0);
      }
   }


   // refresh the list of current fields
   public final void refreshFields() {
      MainWindow mainwin = MainWindow.getInstance();
      List<LogFieldValue> fields = mainwin.getSessionManager().getColumns();
      // Saved before removeAllItems clears it; if the saved column is no longer listed, the first
      // column added stays selected, as the default model selects it on insertion.
      Object selection = fieldCombo.getSelectedItem();
      fieldCombo.removeAllItems();
      for (LogFieldValue value : fields) {
         fieldCombo.addItem(value);
      }
      fieldCombo.setSelectedItem(selection);
   }


   // set keyboard focus on the text field
   final void focusText() {
      textField.requestFocus();
   }


   // calendar popup
   final void showDatePopup() {
      MainWindow mainwin = MainWindow.getInstance();
      JLayeredPane layers = null;
      // The popup goes into the owner window's layered pane in dialog mode, otherwise into the
      // main window's.
      if (owner.isDialogMode()) {
         layers = owner.getOwnerWindow().getLayeredPane();
      }
      else {
         layers = mainwin.getLayeredPane();
      }

      // position the popup below the text field
      Point pt = SwingUtilities.convertPoint(textField, 0, 0, layers);
      // The text field's top-left corner in layered pane coordinates; the popup starts one pixel
      // above the field's bottom edge so their borders overlap.
      int x = pt.x;
      int y = pt.y + textField.getHeight() - 1;

      // which kind of date operator is selected?
      Object operator = operatorCombo.getSelectedItem();
      // withTime covers labels 11 and 9, otherDateOperator labels 10 and 8; any of the four turns
      // on time display, but only withTime stops the calendar being date-only.
      final boolean withTime = Filter.OPERATOR_LABELS[11].equals(operator)    ||
                               Filter.OPERATOR_LABELS[9].equals(operator);
      final boolean otherDateOperator = Filter.OPERATOR_LABELS[10].equals(operator) ||
                                        Filter.OPERATOR_LABELS[8].equals(operator);

      // create popup calendar
      boolean show24 = withTime || otherDateOperator;
      final CalendarView popup = new CalendarView(! withTime);
      popup.setBounds(x, y, 248, 200);
      popup.setOpaque(true);
      popup.setShowTime(show24);
      popup.setListener(new NoOpConfigListener(this));

      // set initial date if available
      if (textField.getText().length() != 0) {
         // parse existing date
         SimpleDateFormat dateFmt = getDateFormat();
         // Existing text seeds the calendar; if getDateFormat returns null, parse throws and the
         // catch leaves the calendar without a preset date.
         try {
            Date date = dateFmt.parse(textField.getText());
            popup.setDate(date, dateFmt == dateTimeFormat);
            popup.setDate(date, true, dateFmt == dateTimeFormat);
            popup.setDateOnly(! withTime);
         }
         catch (Exception ex) {
            // unparsable text: show the calendar without a preset date
         }
      }

      // Layer 99 puts the popup above the default layer (0) but below the palette layer (100);
      // index 0 puts it in front within that layer.
      layers.add(popup, Integer.valueOf(99), 0);
   }


   // get date format to use
   private SimpleDateFormat getDateFormat() {
      // Tries date and time first; text with a colon or comma is refused as date only, because
      // parse ignores trailing text and would otherwise accept a date with a broken time.
      String text = textField.getText();
      try {
         dateTimeFormat.parse(text);
         return dateTimeFormat;
      }
      catch (ParseException ex1) {
         // date+time didn't work
         // check if date only will work
         if (text.indexOf(":") != -1 || text.indexOf(",") != -1) {
            return null;
         }
         try {
            dateFormat.parse(text);
            return dateFormat;
         }
         catch (ParseException ex2) {
            return null;
         }
      }
   }


   // rebuild the operator list for the selected field
   static void refreshOperators(FilterPanel panel) {
      // With an unchanged type only the default operator is reapplied and the list is kept, unless
      // the panel is still being constructed.
      FilterType filterType = panel.getFilterType();
      if (filterType == panel.currentType) {
         panel.selectDefaultOperator();
         if (!panel.constructed) {
            return;
         }
      }

      // text of a date filter doesn't fit other filters and vice versa
      if (panel.currentType == FilterType.DATE || filterType == FilterType.DATE) {
         panel.textField.setText("");
      }
      panel.textField.setToolTipText(filterType == FilterType.DATE ? panel.dateHint : panel.matchHint);
      panel.currentType = filterType;

      // Resulting lists: LEVEL gets 0, 1, 2, 3 then the text set; ID gets 8, 10, 9, 11, 2, 3 then
      // the text set; STRING gets 2, 3 then the text set; DATE gets only 2, 3, 8, 10, 9, 11.
      panel.operatorCombo.removeAllItems();
      if (filterType == FilterType.LEVEL) {
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[0]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[1]);
      }
      else if (filterType == FilterType.ID) {
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[8]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[10]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[9]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[11]);
      }
      panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[2]);
      panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[3]);
      if (filterType == FilterType.DATE) {
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[8]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[10]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[9]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[11]);
      }
      else {
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[4]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[12]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[13]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[14]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[5]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[15]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[6]);
         panel.operatorCombo.addItem(Filter.OPERATOR_LABELS[7]);
         panel.selectDefaultOperator();
      }
      // Visibility is updated last because it depends on the operator now selected in the rebuilt
      // list.
      panel.updateFieldVisibility();
   }
}
