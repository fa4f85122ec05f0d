/*
 * Builds the non-modal find dialog for entry messages: a search field, a case-sensitivity box,
 * Previous and Next buttons, a red status label and Close. Next and Previous are handled by their
 * own listeners, which receive the dialog. Every edit of the search field runs an
 * UpdateButtonsTask. The dialog is centered over the main window and asked to stay on top.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class FindTextDialog extends JDialog {
   ActionSpec searchTarget = null;
   JTextField searchField = new JTextField();
   private JButton closeButton = null;
   JButton nextButton = null;
   JButton previousButton = null;
   JLabel statusLabel = new JLabel();
   JCheckBox caseSensitiveBox = new JCheckBox("Case sensitive");
   public String searchText = null;

   public FindTextDialog(String initialText, ActionSpec searchTarget) {
      // false makes the dialog non-modal, so the main window stays usable while it is open.
      super(MainWindow.getInstance(), "Find text in entry message", false);
      this.searchTarget = searchTarget;
      CloseAction3 closeAction = new CloseAction3(this, "Close");
      this.closeButton = new JButton(closeAction);
      JPanel bottomPanel = new JPanel(new BorderLayout());
      JPanel statusPanel = new JPanel(new BorderLayout(0, 0));
      // Alignment 2 is FlowLayout.RIGHT, which puts the buttons at the right edge. The options
      // panel below uses 0, LEFT.
      JPanel buttonsPanel = new JPanel(new FlowLayout(2, 0, 0));
      bottomPanel.add(statusPanel, "West");
      bottomPanel.add(buttonsPanel, "East");
      this.nextButton = new JButton("Next  >");
      this.previousButton = new JButton("<  Previous");
      this.nextButton.setEnabled(false);
      this.previousButton.setEnabled(false);
      this.nextButton.addActionListener(new FindNextListener(this));
      this.previousButton.addActionListener(new FindPreviousListener(this));
      statusPanel.add(this.statusLabel, "Center");
      buttonsPanel.add(this.previousButton);
      buttonsPanel.add(GuiUtils.createSeparator(8));
      buttonsPanel.add(this.nextButton);
      buttonsPanel.add(GuiUtils.createSeparator(8));
      buttonsPanel.add(this.closeButton);
      this.caseSensitiveBox.setBorder(new EmptyBorder(6, 0, 2, 2));
      this.statusLabel.setForeground(Color.RED);
      JPanel contentPanel = new JPanel(new BorderLayout(10, 2));
      JPanel searchPanel = new JPanel(new BorderLayout(10, 2));
      JPanel optionsPanel;
      (optionsPanel = new JPanel(new FlowLayout(0, 0, 0))).add(this.caseSensitiveBox);
      searchPanel.add(new JLabel("Enter text to search:"), "North");
      searchPanel.add(this.searchField, "South");
      contentPanel.add(searchPanel, "North");
      contentPanel.add(optionsPanel, "Center");
      contentPanel.add(bottomPanel, "South");
      contentPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 6, 4));
      this.getContentPane().add(contentPanel, "Center");
      // Registered before the initial text is set, so that text fires the listener just as typing
      // would.
      this.searchField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(new UpdateButtonsTask(this)));
      if (initialText != null) {
         this.searchField.setText(initialText);
      }

      this.nextButton.setDefaultCapable(true);
      // Pressing Enter runs Next.
      this.getRootPane().setDefaultButton(this.nextButton);
      // Escape runs the same close action as the Close button.
      UiHelper.bindEscapeKey(this.getRootPane(), (AbstractAction)closeAction);
      this.setSize(430, 140);
      this.setResizable(false);
      UiHelper.centerOver(this, MainWindow.getInstance());

      try {
         // setAlwaysOnTop may throw SecurityException; the trace is printed and the dialog is
         // still built.
         this.setAlwaysOnTop(true);
      } catch (SecurityException e) {
         e.printStackTrace();
      }
   }

}
