/*
 * Builds a fixed, non-floating toolbar with two icon buttons: one finds text in the entry message
 * and one copies it to the clipboard. Each button is bound to an action built from the same
 * ActionSpec. setActionsEnabled switches both actions together, and the bound buttons follow their
 * actions' enabled state.
 */
package unnamed;

import javax.swing.AbstractAction;

public final class ActionOwner extends RefreshingToolBar
{
  private IconButton findButton = new IconButton(UiHelper.picPath("btn_find.png"), UiHelper.picPath("btn_find_hot.png"));
  private IconButton copyButton = new IconButton(UiHelper.picPath("btn_copy.png"), UiHelper.picPath("btn_copy_hot.png"));
  private AbstractAction findAction;
  private AbstractAction copyAction;

  public ActionOwner(ActionSpec actionSpec)
  {
    super("Entry message", 1);
    setFloatable(false);
    add(this.findButton);
    add(this.copyButton);
    this.findAction = new StopAction(this, "Find text in entry message...", this.findButton.getIcon(), actionSpec);
    this.copyAction = new RunAction2(this, "Copy entry message to clipboard", this.copyButton.getIcon(), actionSpec);
    this.findButton.setAction(this.findAction);
    // The tooltip reuses the action's "Name" value, so the button and its action show the same
    // text.
    this.findButton.setToolTipText((String)this.findAction.getValue("Name"));
    this.copyButton.setAction(this.copyAction);
    this.copyButton.setToolTipText((String)this.copyAction.getValue("Name"));
  }

  public final void setActionsEnabled(boolean enabled)
  {
    this.findAction.setEnabled(enabled);
    this.copyAction.setEnabled(enabled);
  }
}
