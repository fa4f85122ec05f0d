/*
 * Builds the options dialog content: checkboxes, two combos, a default-directory field with a
 * browse button, and flush and Explorer-integration buttons, each of which other code can read or
 * set through the getters. initComponents() must run after construction, because the browse
 * button, the layout and the listeners are all created there. The static helpers are for
 * listeners: checkDefaultDir tints the directory field by whether its text names an existing
 * directory, and flushRecentFiles empties the recent files list and then updates the file menu.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;

/**
 * Content pane of options dialog.
 */
public final class OptionsPanel extends BasePanel2 {

   /** Change detection checkbox. */
   private JCheckBox changeDetectionBox = new JCheckBox("Enable file change detection");

   /** "Always use Auto-refresh when possible" checkbox. */
   private JCheckBox autoRefreshBox = new JCheckBox("Always use Auto-refresh when possible");

   /** Confirm exit */
   JCheckBox confirmExitBox = new JCheckBox("Confirm exit");

   /** Confirm exit only if multiple files are opened */
   JCheckBox confirmOnlyMultipleBox = new JCheckBox("Only if more than one file is opened");

   /** Auto-update online checkbox. */
   private JCheckBox autoUpdateBox = new JCheckBox("Automatically check for new version every week");

   /** Flush button. */
   private JButton flushButton = new JButton("Flush recent files list", new ImageIcon(UiHelper.picPath("btn_clean.png")));
   
   /** Windows Explorer integration */
   private JButton explorerButton = new JButton("Windows Explorer integration...", new ImageIcon(UiHelper.picPath("btn_windows.png")));
   
   /** Default open directory */
   private JButton browseButton = null;
               
   /** What to do when dropping a file on LogMX ? */
   private JComboBox dropActionCombo = new JComboBox<String>(new String[] {
           "Ask me what to do",
           "Open file in new tab",
           "Merge file with current file"
   });
   
   /**
    * Choice of when options are saved, offered as the two entries below; callers reach it through
    * getSaveWhenCombo().
    */
   private JComboBox saveWhenCombo = new JComboBox<String>(new String[] {
           "Options are modified",
           "LogMX is closed"
   });
     
   /** Default Open directory */
   JTextField defaultDirField = new JTextField(25);

   /** Invalid text color */
   public static final Color INVALID_COLOR = new Color(255, 200, 200);

   /**
    * Constructor.
    *
    * @param owner Parent dialog.
    */
   public OptionsPanel(OptionsDialog owner) {
      super(owner);
   }

   /**
   * Initializes components.
   */
   public final void initComponents() {
      // -- listeners & renderers --
      browseButton = new ToolbarButton(this, "Browse...", GuiUtils.folderAltIcon);
      browseButton.addActionListener(new BrowseActionListener(OptionsPanel.this));
      // DirFieldListener gets this panel and is wrapped by GuiUtils.createDocumentListener before
      // it is attached, so edits to the directory text reach it.
      defaultDirField.getDocument().addDocumentListener(
              GuiUtils.createDocumentListener(new DirFieldListener(OptionsPanel.this)));
      
      /*
       * Builds up the panel.
       */
      this.setLayout(new BorderLayout(0, 0));

      // Left-aligns the option grid with a 15-pixel vertical gap; the grid is placed at the top of
      // the panel.
      JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 15));

      // Seven rows, one for each option line added below: exit confirmation, change detection,
      // auto-refresh, auto-update, default directory, drop action and save time; the grid gives
      // each row the same height.
      JPanel panel2 = new JPanel(new GridLayout(7, 1, 2, 4));
      panel1.add(panel2);
      
      // Both exit checkboxes share one grid row, so the "only if more than one file" option sits
      // beside the box it depends on.
      JPanel ch = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      ch.add(confirmExitBox);
      ch.add(confirmOnlyMultipleBox);
      panel2.add(ch);

      panel2.add(changeDetectionBox);
      panel2.add(autoRefreshBox);
      panel2.add(autoUpdateBox);

      JPanel df = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
      JLabel dirLabel = new JLabel("Default Open directory: ");
      // The 4-pixel right border keeps the label apart from the field; the drop-action and
      // save-time rows use the same spacing.
      dirLabel.setBorder(new EmptyBorder(0, 0, 0, 4));
      df.add(dirLabel);
      df.add(defaultDirField);
      df.add(browseButton);
      panel2.add(df);
      
      JPanel dp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
      JLabel dropActionLabel = new JLabel("When dropping an external file on LogMX: ");
      dropActionLabel.setBorder(new EmptyBorder(0, 0, 0, 4));
      dp.add(dropActionLabel);
      dp.add(dropActionCombo);
      panel2.add(dp);
      
      JPanel sw = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
      JLabel saveWhenLabel = new JLabel("Saving LogMX options when: ");
      saveWhenLabel.setBorder(new EmptyBorder(0, 0, 0, 4));
      sw.add(saveWhenLabel);
      sw.add(saveWhenCombo);
      panel2.add(sw);

      // The action buttons sit in their own row at the bottom, apart from the option grid.
      JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 9));
      panel3.add(flushButton);
      panel3.add(explorerButton);
              
      this.add(panel1, BorderLayout.NORTH);
      this.add(panel3, BorderLayout.SOUTH);

      /*
       * Explorer integration is only available on Windows.
       */
      if (TextUtils.isWindowsOs()) {
         explorerButton.setEnabled(true);
      } else {
         explorerButton.setEnabled(false);
      }

      /*
       * Adds listeners.
       */
      flushButton.addActionListener(new FlushButtonListener(OptionsPanel.this));
      explorerButton.addActionListener(new ExplorerButtonListener(OptionsPanel.this));
      // The change listener is added before the two setSelected calls below so that it receives
      // their events.
      confirmExitBox.addChangeListener(new ExitCheckListener(OptionsPanel.this));
      
      // Selecting and then deselecting produces two state changes, so ExitCheckListener runs at
      // least once for the unchecked state; setSelected(false) alone on the box, which starts
      // unchecked, would fire no change.
      confirmExitBox.setSelected(true);
      confirmExitBox.setSelected(false);
      
      // The field gets a 100-pixel width hint and the browse button's height, so both line up in
      // the row; this needs browseButton, which is created at the start of this method.
      defaultDirField.setPreferredSize(new Dimension(100, browseButton.getPreferredSize().height));
   }

   /**
    * Returns the file change detection checkbox.
    *
    * @return The change detection checkbox.
    */
   public final JCheckBox getChangeDetectionBox() {
      return changeDetectionBox;
   }
   
   public final JCheckBox getConfirmExitBox() {
      return confirmExitBox;
   }
   
   public final JCheckBox getConfirmOnlyMultipleBox() {
      return confirmOnlyMultipleBox;
   }
   
   public final JCheckBox getAutoUpdateBox() {
      return autoUpdateBox;
   }

   public final JTextField getDefaultDirField() {
      return defaultDirField;
   }
    
   public final JComboBox getDropActionCombo() {
      return dropActionCombo;
   }
   
   public final JCheckBox getAutoRefreshBox() {
      return autoRefreshBox;
   }
   
   public final JComboBox getSaveWhenCombo() {
      return saveWhenCombo;
   }

   /**
    * Colors the default directory field depending on whether it names an existing directory.
    *
    * @param panel Options panel.
    */
   static void checkDefaultDir(OptionsPanel panel) {
      boolean valid = true;
      // Empty or blank text counts as valid and leaves the field white; for example, "   " skips
      // the file check.
      if (!panel.defaultDirField.getText().trim().equals("")) {
         File dir = new File(panel.defaultDirField.getText());
         // A path that exists but names a regular file is invalid, just like a missing path, and
         // turns the field light red (INVALID_COLOR).
         valid = dir.exists() && dir.isDirectory();
      }
      panel.defaultDirField.setBackground(valid ? Color.WHITE : INVALID_COLOR);
   }

   /**
    * Flushes the recent files list.
    *
    * @param panel Options panel.
    */
   static void flushRecentFiles(OptionsPanel panel) {
      // The list is emptied first so that updateFileActions() runs against the cleared list.
      AppConfig.getRecentFiles().clear();
      panel.owner.getMainWindow().getFileMenu().updateFileActions();
   }
}
