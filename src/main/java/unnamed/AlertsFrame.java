package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.CommandLineRunner;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;

/**
<p>This singleton class displays alerts in a separate window dedicated to them.</p>
*/
public final class AlertsFrame extends JFrame {
   /**
    The console text component.
    */
   JTextPane console = null;

   /**
    Pause/resume the automatic scrolling of the console.
    */
   private FlatToggleButton scrollLockButton = 
      UiHelper.hotItemIcon("console_scroll_lock");

   /**
    Flushes the console.
    */
   private IconButton flushButton = UiHelper.itemIcon("console_flush");

   /**
    The console's vertical scroll bar.
    */
   JScrollBar scrollBar = null;
   
   /**
    The instance of this singleton class.
    */
   private static AlertsFrame instance = null;
   
   /**
    Helper to find our specific hyperlink attribute in the text component.
    */
   static final Integer MARKER_KEY = new Integer(2204);

   /**
    Pattern used to detect and process the link attribute of the
    text component.
    */
   static final Pattern URL_PATTERN = 
      Pattern.compile("file://context#(\\d+)entry#(\\d+)");

   /**
    Color to use to display a processed alert.
    */
   private static final Color INFO_COLOR = new Color(213, 163, 30);

   /**
    Color to use to display an error message.
    */
   private static final Color ERROR_COLOR = Color.RED;

   /**
    Format of the date displayed in front of the alert.
    */
   private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy,HH:mm:ss");
   
   /**
    * Whether the application runs in console mode, without GUI.
    */
   private final boolean headless =
        CommandLineRunner.getInstance().isConsoleMode();

   /**
    Private to prevent instantiation from outside.
    */
   private AlertsFrame() {
      // The frame is built even without a GUI, but it is sized and shown only when not headless.
      super("Alerts");

      // Some labels
      this.scrollLockButton.setToolTipText("Lock scroll");
      this.flushButton.setToolTipText("Flush console");

      // Add listeners on the buttons
      flushButton.addActionListener(new ClearLogListener(this));

      // Create a panel containing the console
      this.console = new WideTextPane(this);
      this.console.setFont(new JLabel().getFont());
      this.console.setEditable(false);
      LinkMouseHandler mouseHandler2 = new LinkMouseHandler(this);
      this.console.addMouseListener(mouseHandler2);
      this.console.addMouseMotionListener(mouseHandler2);

      // Create the button bar
      RefreshingToolBar toolBar =
         new RefreshingToolBar("Alerts toolbar",JToolBar.VERTICAL);
      toolBar.add(this.scrollLockButton);
      toolBar.add(this.flushButton);

      // Add a scroll for the console panel
      final JScrollPane scrollPane = new JScrollPane(console,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
      this.scrollBar = scrollPane.getVerticalScrollBar();
      
      // Create the containing panel
      JPanel panel = new JPanel(new BorderLayout(0, 0));
      panel.add(scrollPane, BorderLayout.CENTER);
      scrollPane.setBackground(Color.WHITE);
      scrollPane.getViewport().setBackground(Color.WHITE);
      panel.setBackground(Color.WHITE);
      panel.setOpaque(true);
      
      getContentPane().setLayout(new BorderLayout(0, 0));
      getContentPane().add(panel, BorderLayout.CENTER);
      getContentPane().add(toolBar, BorderLayout.EAST);
      
      Rectangle bounds = AppConfig.alertsWindowBounds;
      if (bounds == null) {
         Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
         // The default is a 550x150 window 10 px from the right and bottom screen edges. On a
         // 1920x1080 screen it sits at x=1360, y=920.
         bounds = new Rectangle(screenDim.width - 560, screenDim.height - 160,
            550, 150);
      }
      if (!headless) {
         setBounds(bounds);
         GuiUtils.applyFrameBounds(this);
         setVisible(true);
      }
   }

   /**
    Access the singleton instance of the frame.
    
    @return
      The single instance of this frame available to the entire App.
    */
   public static AlertsFrame getInstance() {
      if (instance == null) {
         instance = new AlertsFrame();
      }
      return instance;
   }

   /**
    Determine if this dialog instance has been built and displayed, of not
    if the {@link #getInstance()} method hasn't been called yet
    @return <CODE>true</CODE> if the dialog has been created, false otherwise.
    */
   public static boolean isInstanceCreated() {
      if (instance != null) {
         return true;
      }
      return false;
   }

   /**
    * Logs an alert in this window and displays it, or in the console when
    * running without GUI.
   */
   public final synchronized void logAlert(final FileContext sourceFile,
      AlertRule rule,
      LogEntry entry, int type, final String errMsg)
   {
      int messageId = entry.getId();
      String entryText = TextUtils.truncateEntry(entry,100);
      Color color = null;
      String msg = null;
      // Type codes: 1 means processed, 2 means failed (errMsg shown) and 0 means the limit was
      // reached. Any other value leaves color and msg null, and msg then prints as "null".
      if (type == 1) {
         color = INFO_COLOR;
         msg = "triggered and processed (" + rule.describeActions() + ")";
      } else if (type == 2) {
         color = ERROR_COLOR;
         msg = "triggered but not processed due to error [" + errMsg + "]";
      } else if (type == 0) {
         color = ERROR_COLOR;
         msg = "triggered but not processed (alerts limit reached)";
      }
      // SimpleDateFormat keeps mutable state; the synchronized method serializes its use here.
      String datePart = "[" + dateFormat.format(new Date()) + "] ";
      String startMsg = "Alert \"" + rule.name + "\" " +
         msg + " for file \"" + sourceFile.fileName + "\" on ";
      String msgPart1 = "entry #" + messageId;
      String msgPart2 = ": " + entryText;
      if (this.headless) {
         if (CommandLineRunner.getInstance().verbose) {
            Dialogs.showInfo(datePart + startMsg + msgPart1 + msgPart2, null);
         }
      } else {
         appendText(datePart, null, null, Color.BLACK);
         appendText(startMsg, null, null, color);
         String hRef = "file://context#" + sourceFile.getId() + "entry#" + messageId;
         // Only the "entry #N" part is a link; the surrounding text is plain colored text.
         appendText(msgPart1, hRef, entry, null);
         appendText(msgPart2 + "\n", null, null, color);
         // Scrolling to the end is posted to the event thread and is skipped while scroll lock is
         // selected.
         if (!scrollLockButton.isSelected()) {
            SwingUtilities.invokeLater(new ProgressMaxTask(this));
         }
         if (!isVisible()) {
            setVisible(true);
         }
      }
   }

   /**
    Appends text to the console, as a link to the given entry if a link
    is given.
    
    @param text
      The text to append. Not <CODE>null</CODE>.
    @param color
      The color to use to display the text.
    */
   private final void appendText(String text, String href, LogEntry entry,
      Color color) {
      Document doc = (Document)this.console.getDocument();
      try {
         SimpleAttributeSet attrSet = new SimpleAttributeSet();
         if (href != null) {
            StyleConstants.setUnderline(attrSet, true);
            StyleConstants.setForeground(attrSet, java.awt.Color.BLUE);
            // A weak reference, so the console text does not keep the log entry reachable.
            WeakReference ref = new WeakReference(entry);
            attrSet.addAttribute(MARKER_KEY, ref);
            attrSet.addAttribute(HTML.Attribute.HREF, href);
         } else {
            StyleConstants.setForeground(attrSet,
               color);
         }
         // Always appends at the end of the document.
         doc.insertString(doc.getLength(), text, attrSet);
      }  catch (BadLocationException e) {
         e.printStackTrace(System.err);
      }
   }

   /**
    Shows the entry referenced by a link of the console, if its file is
    still opened and the entry still displayed.
    */
   static void openEntryLink(AlertsFrame frame, String url, LogEntry entry) {
      Matcher matcher = URL_PATTERN.matcher(url);
      if (!matcher.matches()) {
         Dialogs.showWarning("Invalid entry URL \"" + url + "\"", frame);
         return;
      }
      MainWindow mainWindow = MainWindow.getInstance();
      // group(1) is an index into getFileContexts(). A digit string beyond int range throws
      // NumberFormatException.
      int contextIndex = Integer.parseInt(matcher.group(1), 10);
      List contexts = mainWindow.getTabs();
      if (contextIndex >= 0 && contextIndex < contexts.size()
         && contexts.get(contextIndex) != null)
      {
         // The tab is selected before the entry check, so it switches even when the warning
         // follows.
         mainWindow.selectTab(contextIndex);
         int entryId = Integer.parseInt(matcher.group(2), 10);
         FileContext context = (FileContext) contexts.get(contextIndex);
         List entries = context.entries;
         boolean accessible = true;
         // An entry counts as accessible only within the first..last ids of the loaded list, which
         // is read as ordered by id. With ids 100..250, entry 90 is rejected. An empty list or a
         // negative id is also rejected.
         if (entryId >= 0 && !entries.isEmpty()) {
            int firstId = ((LogEntry) entries.get(0)).getId();
            int lastId = ((LogEntry) entries.get(entries.size() - 1)).getId();
            if (entryId < firstId || entryId > lastId) {
               accessible = false;
            }
         } else {
            accessible = false;
         }
         if (!accessible) {
            Dialogs.showWarning("Entry is no more accessible.\n\nEither entry is no more present in file or it is no more displayed \nin LogMX due to AutoRefresh entries limit you specified.\n\nYou will find details for this entry in Alerts window (e.g. its date, level, message, ...)",
               frame);
            return;
         }
         // Shows the entry passed with the link, not one looked up by the parsed id.
         SwingUtilities.invokeLater(new ShowEntryTask(frame, mainWindow, entry));
         return;
      }
      Dialogs.showWarning("Entry's file no more opened.\nYou will find details for this entry in Alerts window (e.g. its date, level, message, ...)",
         frame);
   }
}
