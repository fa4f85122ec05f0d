package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
Modal dialog letting the user pick one of several choices shown as radio
buttons.
*/
public final class ChoiceDialog extends JDialog {
   /**
    The OK button.
    */
   private JButton okButton = null;

   /**
    The radio buttons.
    */
   private JRadioButton[] radioButtons = null;
   
   /**
    The "Don't ask me again" checkbox.
    */
   private JCheckBox dontAskAgain = new JCheckBox("Don't ask me again");

   /**
    Construct a dialog box showing options to choose from.
    
    @param parent
      The parent frame if any (or <CODE>null</CODE>).
    @param message
      The message that the dialog must display.
    @param title
      The title of the dialog window.
    @param choices
      The text labels to assign to radio buttons.
    @param messageType
      The type of the dialog.
    @param askVisible
      <B><CODE>true</CODE></B> to display the "Don't ask me again" checkbox.
    */
   public ChoiceDialog(JFrame parent, String message,
      String title, String[] choices,
      MessageType messageType, boolean askVisible) {
      // Modal, so setVisible(true) in showAndGetSelection blocks until the dialog is hidden.
      super(parent, title, true);
      buildLayout(parent, message, choices, messageType, askVisible);
   }

   /**
    Build the pop up by adding components like labels and buttons.
    */
   private void buildLayout(Window parent,
      String message, String[] choices,
      MessageType msgType, boolean askVisible) {
      // Add the icon according to the type of the message; warning
      // icon for any type other than info and question.
      ImageIcon icon = null;
      // Any type other than INFO or QUESTION, including null, gets the warning icon.
      if (msgType == MessageType.INFO) {
         icon = GuiUtils.informationIcon;
      } else if (msgType == MessageType.QUESTION) {
         icon = GuiUtils.questionIcon;
      } else {
         icon = GuiUtils.warningIcon;
      }
      // There is no Cancel button; this action is reachable only through the Escape key binding.
      CloseAction7 closeAction = new CloseAction7(this, "Cancel");

      // Create the OK button and add a listener
      this.okButton = new JButton("OK");
      ActionListener listener = new OkListener(this);
      this.okButton.addActionListener(listener);
      
      // Create the panel for holding the radio buttons
      JPanel radioPanel = new JPanel(new FlowLayout(
         FlowLayout.CENTER, 0, 0));
      JPanel centerComps = new JPanel(new GridBagLayout());
      // One constraints object is reused: only gridy changes per choice, stacking the radios in
      // one left-aligned column.
      GridBagConstraints constraints = new GridBagConstraints(
         0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, 
         GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0);
      radioPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      radioPanel.add(centerComps);
      
      // Create the button group for holding the radio buttons
      ButtonGroup bGroup = new ButtonGroup();

      // Add all the radio buttons
      this.radioButtons = new JRadioButton[choices.length];
      for (int i = 0; i < choices.length; i++) {
         this.radioButtons[i] = new JRadioButton(choices[i]);
         bGroup.add(this.radioButtons[i]);
         constraints.gridy = i;
         centerComps.add(this.radioButtons[i], constraints);
         MouseListener mouseListener = new RadioMouseListener(this);
         this.radioButtons[i].addMouseListener(mouseListener);
      }
      // The first choice is preselected, so with at least one choice a selection always exists.
      if (this.radioButtons.length > 0) {
         this.radioButtons[0].setSelected(true);
      }

      JPanel messagePanel = new JPanel(new BorderLayout(10, 10));
      messagePanel.add(new JLabel(icon), BorderLayout.WEST);
      // The message is wrapped in HTML, so markup in it is rendered and a literal '<' is
      // interpreted.
      messagePanel.add(
         new JLabel("<HTML>" + message + "</HTML>"), BorderLayout.CENTER);
      messagePanel.add(radioPanel, BorderLayout.SOUTH);
      messagePanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 8));

      JPanel southButtons = new JPanel(new FlowLayout(
         FlowLayout.CENTER, 0, 0));
      southButtons.add(this.okButton);
      southButtons.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
      
      JPanel checkBoxPanel = new JPanel(new BorderLayout());
      // The panel is added even when empty. The hidden checkbox then stays unselected, so
      // isDontAskAgainSelected() returns false.
      if (askVisible) {
         checkBoxPanel.add(this.dontAskAgain, BorderLayout.WEST);
         checkBoxPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      }

      getContentPane().setLayout(new BorderLayout(2, 2));
      getContentPane().add(messagePanel, BorderLayout.NORTH);
      getContentPane().add(southButtons, BorderLayout.CENTER);
      getContentPane().add(checkBoxPanel, BorderLayout.SOUTH);

      this.okButton.setDefaultCapable(true);
      // Enter triggers OK through the default button.
      getRootPane().setDefaultButton(this.okButton);
      // Bind the cancel action to the root pane
      UiHelper.bindEscapeKey(getRootPane(), (AbstractAction) closeAction);

      setResizable(false);

      // pack() must come before centering so the final size is known.
      pack();

      if (parent != null) {
         UiHelper.centerOver(this, parent);
      } else {
         UiHelper.center(this);
      }
   }

   /**
    Show the modal dialog until the user answer with a valid choice among 
    the possible combinations.

    @return
      The index of the radio button selected by the user.
    */
   public final int showAndGetSelection() {
      this.setVisible(true);
      
      // Stays -1 only if no button is selected, for example when choices is empty.
      int selection = -1;
      for (int i = 0; i < this.radioButtons.length; i++) {
         if (this.radioButtons[i].isSelected()) {
            selection = i;
            break;
         }
      }
      return selection;
   }

   /**
    *@return <B>true</B> if the user asks for not being asked again.
    */
   public final boolean isDontAskAgainSelected() {
      return this.dontAskAgain.isSelected();
   }
}
