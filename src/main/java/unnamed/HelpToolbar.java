/*
 * Toolbar for a help display, with three icon buttons and one toggle button. Each of the four
 * buttons is driven by an action built from this toolbar, and the buttons are laid out in three
 * groups. The browser and several of the buttons are non-private fields, so other classes can
 * reach them through the toolbar.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.AbstractAction;

public final class HelpToolbar extends RefreshingToolBar {

  HelpDisplay browser = null;

  public IconButton previousButton = null;
  public IconButton nextButton = null;
  private IconButton homeButton = null;
  public FlatToggleButton alwaysOnTopButton = null;

  private AbstractAction previousAction = null;
  private AbstractAction nextAction = null;
  private AbstractAction homeAction = null;
  private AbstractAction topAction = null;

  public HelpToolbar(HelpDisplay browser) {
    super("Help toolbar");

    this.browser = browser;

    previousButton = UiHelper.itemIcon("previous");
    nextButton = UiHelper.itemIcon("next");
    homeButton = UiHelper.itemIcon("home");
    alwaysOnTopButton = UiHelper.hotItemIcon("on_top");

    previousAction = new RemoveAction(this);
    nextAction = new RunAction(this);
    homeAction = new ApplyAction(this);
    topAction = new ToggleAction(this);

    previousButton.setAction(previousAction);
    nextButton.setAction(nextAction);
    homeButton.setAction(homeAction);
    alwaysOnTopButton.setAction(topAction);

    // Tooltips are set after setAction because setAction configures the button from the action's
    // properties and can replace an earlier tooltip.
    previousButton.setToolTipText("Go to previous page");
    nextButton.setToolTipText("Go to next page");
    homeButton.setToolTipText("Go to home page");
    alwaysOnTopButton.setToolTipText("Window always on top");

    add(previousButton);
    add(nextButton);
    // A 30 by 10 gap separates previous and next from home, and home from the on-top toggle.
    addSeparator(new Dimension(30, 10));
    add(homeButton);
    addSeparator(new Dimension(30, 10));
    add(alwaysOnTopButton);
  }

}
