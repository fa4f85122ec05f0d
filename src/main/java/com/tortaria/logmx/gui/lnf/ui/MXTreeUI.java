/*
 * Tree UI that supplies fixed GIF expand and collapse icons, loaded once into static fields, and
 * takes the connecting line color from the UIManager entry "Tree.line".
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

import unnamed.UiHelper;

/**
 * Tree UI.
 */
public final class MXTreeUI extends BasicTreeUI {
	private static final Icon expandedIcon = new ImageIcon(UiHelper.lnfPicPath("tree_sprite_expanded.gif"));
	private static final Icon collapsedIcon = new ImageIcon(UiHelper.lnfPicPath("tree_sprite_collapsed.gif"));
	private static Color hashColor = null;

	public static ComponentUI createUI(JComponent c) {
		return new MXTreeUI();
	}

	/**
	 * The color is looked up on first use and cached in a static field for all trees; a null
	 * result is looked up again on the next call.
	 */
	public final Color getHashColor() {
		if (hashColor == null) {
			hashColor = UIManager.getColor("Tree.line");
		}
		return hashColor;
	}

	public final Icon getExpandedIcon() {
		return expandedIcon;
	}

	public final Icon getCollapsedIcon() {
		return collapsedIcon;
	}
}
