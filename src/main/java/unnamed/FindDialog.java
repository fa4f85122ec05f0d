/*
 * Non-modal statistics dialog holding an activity card and a distribution card in a CardLayout,
 * chosen with two check boxes. Opening it through show counts both cards again and starts a
 * 2-second timer. hide stops that timer, so it runs only while the dialog is open. The Close
 * button and the Escape key share one hide action.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * Statistics window over the entries of the current tab, with two cards: the activity over time
 * and the distribution by emitter, thread or level. The activity card follows the file every two
 * seconds while it is shown.
 */
public final class FindDialog extends JDialog {
   JCheckBox activityBox = new JCheckBox("Activity", true);
   JCheckBox distribBox = new JCheckBox("Distribution");

   FilterPanel2 activityCard = new FilterPanel2(ChartMode.ACTIVITY);
   DistributionOptionsPanel distribCard = new DistributionOptionsPanel(MainWindow.getInstance());
   /**
    * The activity card is the starting card. It is added first, which matches the checked Activity
    * box.
    */
   JPanel currentCard = activityCard;

   CardLayout cardLayout = new CardLayout();
   JPanel cardPanel = new JPanel(cardLayout);

   /**
    * This timer is started in show and stopped in hide.
    */
   private final Timer timer = new Timer(2000, new ActivityActionListener(this));

   public FindDialog(MainWindow owner) {
      super(owner, "Statistics", false);
      activityBox.addItemListener(new ActivityCardListener(this));
      distribBox.addItemListener(new DistribCardListener(this));
      cardPanel.add(activityCard, "activity");
      cardPanel.add(distribCard, "distrib");

      JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
      top.add(activityBox);
      top.add(distribBox);

      JButton refreshButton = new JButton("Refresh");
      refreshButton.addActionListener(new WindowActionListener(this));
      AbstractAction closeAction = new HideWindowAction(this, "Close");
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(refreshButton);
      buttons.add(new JButton(closeAction));

      cardPanel.setBorder(new EmptyBorder(0, 8, 0, 8));
      getContentPane().add(top, BorderLayout.NORTH);
      getContentPane().add(cardPanel, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      // Escape runs the same action as the Close button.
      UiHelper.bindEscapeKey(getRootPane(), closeAction);
      setSize(640, 480);
      // Centring is done after setSize so the final size is used.
      UiHelper.centerOver(this, owner);
   }

   /** Counts the entries of both cards again. */
   final void refreshView() {
      activityCard.refresh();
      distribCard.redispatch(false);
   }

   @Override
   @SuppressWarnings("deprecation")
   public void show() {
      // Counting happens before the dialog appears, so the first paint shows current figures.
      // setVisible(true) also reaches this override through the deprecated show.
      refreshView();
      timer.start();
      super.show();
   }

   @Override
   @SuppressWarnings("deprecation")
   public void hide() {
      // The timer is stopped before hiding, so no refresh runs while the dialog is closed.
      // setVisible(false) also arrives here.
      timer.stop();
      super.hide();
   }
}
