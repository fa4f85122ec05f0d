package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

/**
 * Date picker shown in a layered pane right under a filter's text field. A click on a day writes
 * the date, with the time of the time field unless the picker is date only, into that field and
 * closes the picker; Escape closes it unchanged.
 */
public final class CalendarView extends JPanel {
   static final Color gradientEndColor = LogMxMetalTheme.primary3Color;

   private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

   /** Drawn in the top right corner of the day panel. */
   Image image = new ImageIcon(UiHelper.picPath("gfx_calendar_corner.png")).getImage();

   /** Shown month; its day is the picked one. */
   Calendar calendar = Calendar.getInstance();

   JComboBox monthCombo = new JComboBox(new DateFormatSymbols().getMonths());
   JComboBox yearCombo = new JComboBox();

   /** False while the combos are filled by the code. */
   boolean listening = false;
   /** Cleared while a month or year picked in the combos is applied. */
   boolean ignoreChanges = true;

   /** Time of the date. */
   JTextField field = new JTextField(9);
   /** Days of the shown month, after blank cells up to its first week day. */
   JList list = new JList(new DefaultListModel());
   /** Window holding the picker; the picker closes when it loses focus to another window. */
   Window selector = null;

   private JLabel timeLabel = new JLabel("Time: ");
   private JTextComponent target = null;
   private boolean dateOnly;
   private ConfigListener listener = null;

   public CalendarView(boolean dateOnly) {
      super(new BorderLayout());
      this.dateOnly = dateOnly;
      setBorder(new LineBorder(gradientEndColor.darker(), 1));

      // header: month, year, today; dragging it moves the picker
      JPanel header = new SolidGradientPanel(this, new FlowLayout(FlowLayout.LEFT, 3, 2), Color.WHITE);
      monthCombo.setMaximumRowCount(12);
      monthCombo.addItemListener(new MonthYearChangeListener(this));
      yearCombo.addItemListener(new MonthYearChangeListener(this));
      JLabel todayLabel = new JLabel("Today");
      todayLabel.setCursor(GuiUtils.handCursor);
      todayLabel.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            SwingUtilities.invokeLater(new DatePopupResetTask(CalendarView.this));
         }
      });
      header.add(monthCombo);
      header.add(yearCombo);
      header.add(todayLabel);
      new CursorMouseHandler(this).install(header);

      // days
      JPanel body = new GradientBackgroundPanel(this, new BorderLayout(), Color.WHITE, gradientEndColor);
      body.setBorder(new EmptyBorder(2, 4, 2, 4));
      JPanel weekDays = new JPanel(new GridLayout(1, 7));
      weekDays.setOpaque(false);
      String[] names = new DateFormatSymbols().getShortWeekdays();
      for (int i = 0; i < 7; i++) {
         weekDays.add(new JLabel(names[(calendar.getFirstDayOfWeek() - 1 + i) % 7 + 1], SwingConstants.CENTER));
      }
      list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
      list.setVisibleRowCount(6);
      list.setFixedCellWidth(33);
      list.setFixedCellHeight(18);
      list.setOpaque(false);
      list.addMouseListener(new MouseAdapter() {
         public void mouseReleased(MouseEvent e) {
            pickSelectedDay();
         }
      });
      body.add(weekDays, BorderLayout.NORTH);
      body.add(list, BorderLayout.CENTER);

      JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 1));
      timePanel.setOpaque(false);
      timePanel.add(timeLabel);
      timePanel.add(field);
      body.add(timePanel, BorderLayout.SOUTH);
      field.setText("00:00:00.000");

      KeyAdapter keys = new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
               pickSelectedDay();
            }
            else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
               dismiss();
            }
         }
      };
      list.addKeyListener(keys);
      field.addKeyListener(keys);
      list.addFocusListener(new FocusLostHandler(this));
      field.addFocusListener(new FocusLostHandler(this));

      add(header, BorderLayout.NORTH);
      add(body, BorderLayout.CENTER);
      setDate(calendar.getTime(), false);
      listening = true;
   }

   public final void setListener(ConfigListener listener) {
      this.listener = listener;
   }

   /** Shows or hides the time field. */
   public final void setShowTime(boolean show) {
      timeLabel.setVisible(show);
      field.setVisible(show);
   }

   /** Date only: the picked date is written without its time. */
   public final void setDateOnly(boolean dateOnly) {
      this.dateOnly = dateOnly;
   }

   /**
    * Shows the month of the date; with withTime the time field takes its time.
    */
   public final void setDate(Date date, boolean withTime) {
      calendar.setTime(date);
      if (withTime) {
         field.setText(timeFormat.format(date));
      }
      boolean wasListening = listening;
      listening = false;
      int year = calendar.get(Calendar.YEAR);
      // The year list is rebuilt around the year, except while a year picked in it is applied.
      if (ignoreChanges || yearCombo.getItemCount() == 0) {
         yearCombo.removeAllItems();
         for (int y = year - 10; y <= year + 10; y++) {
            yearCombo.addItem(Integer.valueOf(y));
         }
      }
      yearCombo.setSelectedItem(Integer.valueOf(year));
      monthCombo.setSelectedIndex(calendar.get(Calendar.MONTH));
      listening = wasListening;
      // A month or year picked in the combos is shown once their event is over.
      if (ignoreChanges) {
         updateCalendar();
      }
      else {
         SwingUtilities.invokeLater(new DatePopupUpdateTask(this));
      }
   }

   /**
    * As setDate(date, withTime); with select the day of the date is selected too.
    */
   public final void setDate(Date date, boolean select, boolean withTime) {
      setDate(date, withTime);
      if (select) {
         list.setSelectedIndex(firstCell() + calendar.get(Calendar.DAY_OF_MONTH) - 1);
      }
   }

   /** Fills the day list with the shown month. */
   final void updateCalendar() {
      DefaultListModel model = (DefaultListModel) list.getModel();
      model.removeAllElements();
      for (int i = firstCell(); i > 0; i--) {
         model.addElement("");
      }
      int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
      for (int day = 1; day <= days; day++) {
         model.addElement(Integer.valueOf(day));
      }
      // Six full weeks, so that the list wraps after each seventh day.
      while (model.getSize() < 42) {
         model.addElement("");
      }
      list.repaint();
   }

   /** Back to the current month, with today selected. */
   final void resetCalendar() {
      setDate(new Date(), true, false);
      list.requestFocusInWindow();
   }

   final void showCalendar() {
      setVisible(true);
      list.requestFocusInWindow();
   }

   final void hideCalendar() {
      setVisible(false);
      Container parent = getParent();
      if (parent != null) {
         parent.remove(this);
         parent.repaint();
      }
   }

   /** Closes the picker once the current event is handled. */
   final void dismiss() {
      SwingUtilities.invokeLater(new DatePopupHideTask(this));
   }

   @Override
   public final void addNotify() {
      super.addNotify();
      selector = SwingUtilities.getWindowAncestor(this);
      // The picker is placed right under the text field it fills.
      Component above = SwingUtilities.getDeepestComponentAt(getParent(), getX() + 2, getY() - 2);
      if (above instanceof JTextComponent) {
         target = (JTextComponent) above;
      }
      SwingUtilities.invokeLater(new DatePopupShowTask(this));
   }

   /** Number of blank cells before the first day of the shown month. */
   private int firstCell() {
      Calendar first = (Calendar) calendar.clone();
      first.set(Calendar.DAY_OF_MONTH, 1);
      return (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
   }

   private void pickSelectedDay() {
      if (!(list.getSelectedValue() instanceof Integer)) {
         return;
      }
      calendar.set(Calendar.DAY_OF_MONTH, ((Integer) list.getSelectedValue()).intValue());
      // The time comes from the time field when it is shown and the picker is not date only.
      Calendar time = null;
      if (field.isVisible() && !dateOnly) {
         try {
            time = Calendar.getInstance();
            time.setTime(timeFormat.parse(field.getText().trim()));
         }
         catch (Exception ex) {
            time = null;
         }
      }
      for (int part : new int[] {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
         calendar.set(part, time == null ? 0 : time.get(part));
      }
      if (target != null) {
         target.setText((dateOnly ? FilterPanel.dateFormat : FilterPanel.dateTimeFormat).format(calendar.getTime()));
         target.requestFocusInWindow();
      }
      dismiss();
   }
}
