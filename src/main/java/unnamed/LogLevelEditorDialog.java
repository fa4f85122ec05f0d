/*
 * Runs a modal editor for one LogLevel's name and colour. The colour chooser lists a
 * LevelChooserPanel ahead of its standard panels. Colour changes and name edits feed a preview
 * that shows the new colour, the old colour and a sample log line. showDialog blocks until the
 * dialog closes. onClosed receives whether the edit was cancelled, writes the name and colour into
 * the given level only when it was not, and then disposes the dialog. OK stays disabled while the
 * name is blank.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;

public final class LogLevelEditorDialog extends JDialog {

  /**
   * This level object is changed in place, and only when the dialog closes without cancelling.
   */
  private com.tortaria.logmx.business.LogLevel level= null;
  JButton okButton= null;
  JTextField levelNameField= new JTextField();
  private boolean canceled= false;

  private JColorChooser colorChooser= null;
  private JLabel newColorSwatch= new JLabel("    ");
  private JLabel oldColorSwatch= new JLabel("    ");
  private JTextArea previewArea= null;

  public LogLevelEditorDialog(OptionsDialog parent, com.tortaria.logmx.business.LogLevel level, Map<String, com.tortaria.logmx.business.LogLevel> existingLevels) {

    super(parent, "Log level editor", true);

    this.level= level;
    JPanel panel1= new JPanel(new BorderLayout());

    panel1.add(new JLabel("Level name: ", SwingConstants.RIGHT), BorderLayout.WEST);
    panel1.add(levelNameField, BorderLayout.CENTER);
    panel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Level name"), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

    LevelChooserPanel levelChooserPanel= new LevelChooserPanel(this, existingLevels);

    colorChooser= new JColorChooser(this.level.color);

    AbstractColorChooserPanel[] accPanels= colorChooser.getChooserPanels();

    // Removes the first three standard panels and re-adds them after LevelChooserPanel, so the
    // custom panel becomes the first tab. This needs the chooser to offer at least three panels,
    // or indexing fails.
    colorChooser.removeChooserPanel(accPanels[0]);
    colorChooser.removeChooserPanel(accPanels[1]);
    colorChooser.removeChooserPanel(accPanels[2]);

    colorChooser.addChooserPanel(levelChooserPanel);

    colorChooser.addChooserPanel(accPanels[0]);
    colorChooser.addChooserPanel(accPanels[1]);
    colorChooser.addChooserPanel(accPanels[2]);

    // Every colour selection is reported to a ChangeRefresher that holds this dialog.
    colorChooser.getSelectionModel().addChangeListener(new ChangeRefresher(this));

    Border lineBorder= BorderFactory.createLineBorder(LogMxMetalTheme.secondary1Color, 1);

    JPanel previewPanel= new JPanel(new BorderLayout(4, 4));
    previewPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Preview"), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

    newColorSwatch.setOpaque(true);
    newColorSwatch.setBorder(lineBorder);

    oldColorSwatch.setOpaque(true);
    oldColorSwatch.setBackground(this.level.color);
    oldColorSwatch.setBorder(lineBorder);

    JPanel previewColorsPanel= new JPanel(new GridLayout(2,2, 2, 4));
    previewColorsPanel.add(new JLabel("New color: ", SwingConstants.RIGHT));
    previewColorsPanel.add(newColorSwatch);
    previewColorsPanel.add(new JLabel("Old color: ", SwingConstants.RIGHT));
    previewColorsPanel.add(oldColorSwatch);

    boolean entriesGradient= com.tortaria.logmx.AppConfig.entriesGradient;

    previewArea= new JTextArea("");
    // The no-gradient property is set to "true" only when entry gradients are turned off; null
    // removes it otherwise.
    previewArea.putClientProperty("XtTextArea.noGradient", !entriesGradient? "true": null);

    previewArea.setEditable(false);
    previewArea.setBorder(lineBorder);

    previewPanel.add(previewColorsPanel, BorderLayout.WEST);
    previewPanel.add(previewArea, BorderLayout.CENTER);
    // The name field is still empty at this point, so the sample line shows an empty level name
    // until the field's text is set below.
    refreshPreview();

    // An empty panel replaces the chooser's built-in preview, since the dialog shows its own
    // preview below.
    colorChooser.setPreviewPanel(new JPanel());
    colorChooser.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Level color"), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

    okButton= new JButton("OK");
    okButton.setEnabled(false);
    okButton.addActionListener(new ApplyListener(this));

    // The listener is attached before setText, so loading the level's name already triggers it.
    levelNameField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(new DelayedRefreshTask(this)));
    levelNameField.setText(this.level.name);
    // The level named "<NO_LEVEL>" can have its colour changed but not its name.
    levelNameField.setEnabled(!"<NO_LEVEL>".equals(this.level.name));

    SaveAction cancelAction= new SaveAction(this, "Cancel");
    JButton cancelButton= new JButton(cancelAction);

    JPanel buttonGrid= new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonGrid.add(okButton);
    buttonGrid.add(cancelButton);
    buttonGrid.setBorder(new EmptyBorder(4, 4, 4, 4));

    JPanel contentPane= new JPanel(new BorderLayout(0, 10));
    contentPane.add(panel1, BorderLayout.NORTH);
    contentPane.add(colorChooser, BorderLayout.CENTER);
    contentPane.add(previewPanel, BorderLayout.SOUTH);

    contentPane.setBorder(new EmptyBorder(8, 8, 0, 8));

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(contentPane, BorderLayout.CENTER);

    getContentPane().add(buttonGrid, BorderLayout.SOUTH);

    okButton.setDefaultCapable(true);
    // Enter activates OK, while Escape below triggers the same action as the Cancel button.
    getRootPane().setDefaultButton(okButton);

    UiHelper.bindEscapeKey(getRootPane(), (AbstractAction) cancelAction);

    setSize(500, 480);

    // centers over parent
    UiHelper.centerOver(this, parent);
  }

  public final boolean showDialog() {

    // Assume cancel until onClosed confirms; closing the window without OK or Cancel counts as cancel.
    canceled= true;
    // Because the dialog is modal, this call blocks until the dialog is hidden or disposed, and
    // canceled then holds the final outcome.
    setVisible(true);

    if (canceled) return false;
    return true;
  }

  /**
   * Records the outcome; on OK it copies the field text and the chooser colour into the level
   * before disposing.
   */
  protected final void onClosed(boolean isCanceled) {

    this.canceled= isCanceled;

    if (!canceled) {

      level.name= levelNameField.getText();
      level.color= colorChooser.getColor();
    }
    dispose();
  }

  final void refreshPreview() {

    newColorSwatch.setBackground(colorChooser.getColor());
    previewArea.setBackground(colorChooser.getColor());

    // Rebuilds the sample line from the current field text, using the chosen colour as its
    // background.
    previewArea.setText("This is a simple log entry message with level \""+ levelNameField.getText()+ "\"");
  }

  // enables the OK button only when a level name is given
  static void updateOkButtonState(LogLevelEditorDialog dialog) {

    // A name of only spaces counts as blank, so "   " keeps OK disabled.
    dialog.okButton.setEnabled(!dialog.levelNameField.getText().trim().equals(""));
  }
}
