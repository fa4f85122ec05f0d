/*
 * Provides the single modal dialog for choosing log files and turning the choice into open
 * requests. A manager panel holds the file managers and their chooser. A card panel holds the
 * single-file, merge and tail option panels under the names "0", "1" and "2", and showPanel
 * reveals one of them by index. chooseFiles blocks while the dialog is visible. setLocked, called
 * as FlagListener, records OK or Cancel and hides the dialog, after which chooseFiles builds one
 * request per selected URL.
 */
package unnamed;

import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.LogUrlTemplate;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public final class OpenFileDialog extends JDialog implements FlagListener {
   private JButton okButton = new JButton("OK");
   /**
    * Set by setLocked just before the dialog is hidden, and read by chooseFiles once setVisible
    * returns.
    */
   private boolean confirmed = false;
   private ManagerSelectionPanel managerPanel = null;
   private CardLayout cardLayout = new CardLayout();
   private JPanel cardPanel = null;
   private SingleFilePanel singleFilePanel = null;
   private MergeModePanel mergePanel = null;
   private TailModePanel tailPanel = null;
   private ModeSelectorPanel modeSelector = null;
   private static OpenFileDialog instance = null;
   /**
    * Border of the button row while the option cards are hidden. The expanded one is wrapped in a
    * raised border while a card is shown.
    */
   private static final Border DEFAULT_BORDER = new EmptyBorder(6, 5, 5, 2);
   private static final Border EXPANDED_BORDER = new EmptyBorder(4, 5, 5, 2);
   private JPanel buttonPanel = null;

   private OpenFileDialog() {
      super(MainWindow.getInstance(), "Open log file(s)...", true);
      this.modeSelector = new ModeSelectorPanel(this);
      this.cardPanel = new JPanel(this.cardLayout);
      this.singleFilePanel = new SingleFilePanel(this);
      this.mergePanel = new MergeModePanel(this);
      this.tailPanel = new TailModePanel(this);
      this.cardPanel.add(this.singleFilePanel, "0");
      this.cardPanel.add(this.mergePanel, "1");
      this.cardPanel.add(this.tailPanel, "2");
      // Hidden until showPanel is called with an index of 0 or more.
      this.cardPanel.setVisible(false);
      this.managerPanel = new ManagerSelectionPanel(this, this);
      JPanel mainPanel;
      (mainPanel = new JPanel(new BorderLayout())).setLayout(new BorderLayout(5, 0));
      mainPanel.add(this.managerPanel, "Center");
      mainPanel.add(this.cardPanel, "South");
      this.okButton.addActionListener(new OkAction(this));
      CancelAction cancelAction = new CancelAction(this, "Cancel");
      JButton cancelButton = new JButton(cancelAction);
      this.okButton.setDefaultCapable(true);
      UiHelper.bindEscapeKey(this.getRootPane(), (AbstractAction)cancelAction);
      this.buttonPanel = new JPanel(new FlowLayout(2, 10, 4));
      this.buttonPanel.add(this.okButton);
      this.buttonPanel.add(cancelButton);
      this.buttonPanel.setBorder(DEFAULT_BORDER);
      this.buttonPanel.addMouseListener(new ButtonRowMouseListener(this));
      JPanel bottomPanel;
      (bottomPanel = new JPanel(new BorderLayout(0, 0))).add(this.modeSelector, "West");
      bottomPanel.add(this.buttonPanel, "Center");
      this.getContentPane().setLayout(new BorderLayout(0, 0));
      this.getContentPane().add(mainPanel, "Center");
      this.getContentPane().add(bottomPanel, "South");
      this.setSize(600, 450);
   }

   /**
    * Built on the first call and reused, so the chooser keeps its directory between openings.
    */
   public static synchronized OpenFileDialog getInstance() {
      if (instance == null) {
         instance = new OpenFileDialog();
      }

      return instance;
   }

   /** Unlike getInstance, never creates the dialog. */
   static boolean isCreated() {
      return instance != null;
   }

   public final List<AutoRefreshRequest> chooseFiles(File directory, boolean option) {
      // With a null directory, the chooser stays in its last directory.
      if (directory != null) {
         this.managerPanel.getFileChooser().setCurrentDirectory(directory);
      }

      // An empty file clears the previous selection (with multi-selection the selected files too,
      // else they win over a typed path), and the rescan picks up files created since the last use.
      this.managerPanel.getFileChooser().setSelectedFiles(null);
      this.managerPanel.getFileChooser().setSelectedFile(new File(""));
      this.managerPanel.getFileChooser().rescanCurrentDirectory();
      this.singleFilePanel.prepare(option);
      UiHelper.centerOver(this, MainWindow.getInstance());
      // Reset so an OK from an earlier opening does not count for this one.
      this.confirmed = false;
      // Set here: the chooser takes the default button for its hidden approve button each time it is added.
      this.getRootPane().setDefaultButton(this.okButton);
      // The dialog is modal, so this call returns only once the dialog is hidden, normally by
      // setLocked. Without OK the result is null.
      this.setVisible(true);
      if (!this.confirmed) {
         return null;
      } else {
         LogURL[] urls = this.managerPanel.getCurrentUrls();
         String urlPattern = this.managerPanel.getSelectedLogFileManager().getURLPattern();
         int managerIndex = this.managerPanel.getSelectedManagerIndex();
         ArrayList requests = new ArrayList(urls.length);
         AutoRefreshRequest template = AutoRefreshRequest.createDefault();
         // The three option panels write their settings into one template, and each request is a
         // clone of it. Example: two selected URLs give two requests with the same manager index
         // and options. Each has its own URL and a path built from the manager's URL pattern.
         this.singleFilePanel.applyTo(template);
         this.mergePanel.applyTo(template);
         this.tailPanel.applyTo(template);
         LogURL[] urlArray = urls;
         int length = urls.length;

         for(int index = 0; index < length; ++index) {
            LogURL url = urlArray[index];
            AutoRefreshRequest request;
            (request = template.clone()).managerIndex = managerIndex;
            request.url = url;
            request.path = LogUrlTemplate.buildUrl(urlPattern, url);
            requests.add(request);
         }

         return requests;
      }
   }

   @Override
   public final void setLocked(boolean accepted) {
      LogURL[] urls;
      if (accepted && ((urls = this.managerPanel.getCurrentUrls()) == null || urls.length == 0)) {
         TextUtils.beep2();
      } else {
         this.confirmed = accepted;
         this.setVisible(false);
      }
   }

   @Override
   public final void setFiltered(boolean filtered) {
      this.singleFilePanel.setFiltered(filtered);
   }

   @Override
   public final void setPaused(boolean enabled) {
      this.okButton.setEnabled(enabled);
   }

   /**
    * A negative index hides the cards and collapses the selector, and index 2 reloads the tail
    * panel before it is shown. Example: showPanel(1) shows the merge card, expands the selector
    * and gives the button row the raised border.
    */
   final void showPanel(int index) {
      boolean visible = index >= 0;
      if (index == 2) {
         this.tailPanel.reload();
      }

      this.cardLayout.show(this.cardPanel, "" + index);
      this.cardPanel.setVisible(visible);
      this.modeSelector.setExpanded(visible);
      this.buttonPanel.setBorder(visible ? new CompoundBorder(GuiUtils.getRaisedBorder(), EXPANDED_BORDER) : DEFAULT_BORDER);
   }

   /**
    * Does nothing before modeSelector exists. When this selection leaves modes 0 and 1 both
    * selected, the user is told and the panel for the mode just selected is unchecked: the
    * single-file panel for mode 0, the merge panel for mode 1.
    */
   final void setModeEnabled(int mode, boolean selected) {
      if (this.modeSelector != null) {
         this.modeSelector.setModeSelected(mode, selected);
         if (selected && ModeSelectorPanel.isModeSelected(0) && ModeSelectorPanel.isModeSelected(1)) {
            Dialogs.showInfo("You can't use Merge mode and Tail mode at the same time.", this);
            if (mode == 0) {
               this.singleFilePanel.uncheck();
            } else if (mode == 1) {
               this.mergePanel.uncheck();
            }
         }

      }
   }

   /** Lists again the file managers, after they changed in the options */
   final void reload() {
      this.managerPanel.refreshManagers();
   }

   public final ManagerSelectionPanel getFileChooserPanel() {
      return this.managerPanel;
   }

   public final void setPreset(EncodingSettings settings) {
      this.tailPanel.setPreset(settings);
   }
}
