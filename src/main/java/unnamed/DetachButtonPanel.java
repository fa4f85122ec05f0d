/*
 * Transparent side panel for an ExtraPanel that stacks a detach/attach icon above a close label.
 * The icon gets a DetachClickListener and the close label a ClosePanelListener, both bound to this
 * panel and the same owner.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class DetachButtonPanel extends JPanel {

	JLabel iconLabel = null;
	
	private JLabel closeLabel = null;
	
	final ImageIcon detachIcon = new ImageIcon(
			UiHelper.picPath("gfx_detach.png"));

	final ImageIcon detachHotIcon = new ImageIcon(
			UiHelper.picPath("gfx_detach_hot.png"));

	final ImageIcon attachIcon = new ImageIcon(
			UiHelper.picPath("gfx_attach.png"));

	final ImageIcon attachHotIcon = new ImageIcon(
			UiHelper.picPath("gfx_attach_hot.png"));
	
	final ExtraPanel owner;

	public DetachButtonPanel(ExtraPanel ownerPanel) {

		super();
		
		this.owner = ownerPanel;
		
		setOpaque(false);
		
		// Starts with the detach icon and tooltip, matching the not-yet-called refreshIcon for an
		// owner that is not detached.
		iconLabel = new JLabel(detachIcon);
		iconLabel.setToolTipText("Detach this panel");
		
		closeLabel = GuiUtils.createHoverLabel(GuiUtils.closeIcon, 
				GuiUtils.closeHotIcon, "Close this panel", 
				new ClosePanelListener(this, ownerPanel));
		
		final GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		c.weighty = 50.0;
		UiHelper.gridLayout(this, new Component[][] {
				{iconLabel},
				{closeLabel}
		}, -1, c);
		
		iconLabel.addMouseListener(new DetachClickListener(this, ownerPanel));

	}
	
	/**
	 * Reads owner.detached at call time, so the icon and tooltip only follow that flag when this
	 * is called again after it changes.
	 */
	public final void refreshIcon() {

		if (owner.detached) {

			iconLabel.setIcon(attachIcon);
			iconLabel.setToolTipText("Attach this panel");

		} else {
			
			iconLabel.setIcon(detachIcon);
			iconLabel.setToolTipText("Detach this panel");
		}
	}
}
