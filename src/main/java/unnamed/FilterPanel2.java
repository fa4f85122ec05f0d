/*
 * Builds an activity histogram over the current tab. refresh empties the label and count lists
 * that ChartBars also holds, and picks either all entries or the displayed ones. It reads each
 * entry's absolute date, sorts the dates into the number of equal time slots chosen in the combo,
 * and refills the two lists before repainting. The two lists are filled in place, never replaced,
 * because the chart draws from them.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.tortaria.logmx.business.LogEntry;

/**
 * Activity card of the statistics window (FindDialog), over the entries of the current tab:
 * entries per time slot, the number of slots picked in the tool bar.
 */
final class FilterPanel2 extends JPanel {
   /**
    * These are the slot counts offered. Index 1 (25 slots) is selected at start.
    */
   private static final Integer[] SLOTS = {Integer.valueOf(10), Integer.valueOf(25), Integer.valueOf(50),
         Integer.valueOf(100)};

   private final JComboBox toolCombo;
   private final JCheckBox displayedBox = new JCheckBox("Displayed entries only");
   private final JLabel summary = new JLabel();

   /** Bars: label and count. */
   private final List<String> labels = new ArrayList<String>();
   /**
    * Element i of labels and element i of counts describe the same bar, so both lists always
    * change together.
    */
   private final List<Integer> counts = new ArrayList<Integer>();
   private final ChartBars chart = new ChartBars(labels, counts);

   FilterPanel2(ChartMode mode) {
      super(new BorderLayout());
      toolCombo = new JComboBox(SLOTS);
      toolCombo.setSelectedIndex(1);
      toolCombo.addActionListener(new ToolbarActionListener(this));
      displayedBox.addItemListener(new ToggleItemListener(this));
      JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
      toolBar.add(new JLabel("Time slots:"));
      toolBar.add(toolCombo);
      toolBar.add(displayedBox);
      add(toolBar, BorderLayout.NORTH);
      add(chart, BorderLayout.CENTER);
      add(summary, BorderLayout.SOUTH);
   }

   /** The summary names the entries counted. */
   final void updateComponents() {
      summary.setText(displayedBox.isSelected() ? "Displayed entries" : "All file entries");
   }

   /** Counts the entries of the current tab again. */
   final void refresh() {
      labels.clear();
      counts.clear();
      FileContext tab = MainWindow.getInstance().getCurrentTab();
      // With no tab, or a null list, an empty list is used. The summary then reads 0 and no bars
      // are drawn.
      List<LogEntry> entries = tab == null ? null : displayedBox.isSelected() ? tab.filteredEntries : tab.entries;
      if (entries == null) {
         entries = new ArrayList<LogEntry>();
      }
      // The summary text is reset here before the count is appended, so repeated refreshes don't
      // pile up suffixes.
      updateComponents();
      countActivity(tab, entries);
      // The count covers every chosen entry, including those whose date could not be read.
      summary.setText(summary.getText() + ": " + entries.size());
      chart.repaint();
   }


   private void countActivity(FileContext tab, List<LogEntry> entries) {
      List<Date> dates = new ArrayList<Date>(entries.size());
      for (LogEntry entry : entries) {
         try {
            // tab is null only when entries is the empty list, so this line never runs with a null
            // tab.
            Date date = tab.fileParser.getAbsoluteEntryDate(entry);
            if (date != null) {
               dates.add(date);
            }
         } catch (Exception e) {
            // entries without a readable date are not counted
         }
      }
      // If no entry had a date, the bar lists are left empty.
      if (dates.isEmpty()) {
         return;
      }
      long first = Collections.min(dates).getTime();
      long last = Collections.max(dates).getTime();
      int slots = ((Integer) toolCombo.getSelectedItem()).intValue();
      // The width is rounded up so all slots together cover the span. For example, with first 0,
      // last 1000 ms and 25 slots, (1000 + 25) / 25 = 41, and the last date falls in slot 1000 /
      // 41 = 24. A span of 0 gives width 1, which puts every date in slot 0.
      long width = Math.max(1, (last - first + slots) / slots);
      int[] slotCounts = new int[slots];
      for (Date date : dates) {
         // Clamping to slots - 1 keeps the index in range whatever the rounding does.
         slotCounts[(int) Math.min(slots - 1, (date.getTime() - first) / width)]++;
      }
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      for (int i = 0; i < slots; i++) {
         // Each label is the start time of its slot, formatted in the default time zone.
         labels.add(format.format(new Date(first + i * width)));
         counts.add(Integer.valueOf(slotCounts[i]));
      }
   }
}
