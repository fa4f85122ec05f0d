/*
 * Renders each tree node as an icon label beside a text label, reusing one panel for every node.
 * The text is the node's name, optionally followed by entry counts, and its color depends on the
 * node's maximum level and entry count. The icon is chosen by isDirty and isPartial, and isChecked
 * picks the on or off variant. refreshFont and setFont keep the text label's font in step with the
 * configuration.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.LogTreeNode;
import com.tortaria.logmx.business.NodeData;

public final class WorkspaceTreeCellRenderer extends JPanel
  implements TreeCellRenderer
{
  public static final ImageIcon packIcon = new ImageIcon(UiHelper.picPath("node_pack.png"));
  private static ImageIcon packOffIcon = new ImageIcon(UiHelper.picPath("node_pack_off.png"));
  private static ImageIcon packOnMixedIcon = new ImageIcon(UiHelper.picPath("node_pack_on_mixed.png"));
  private static ImageIcon packOffMixedIcon = new ImageIcon(UiHelper.picPath("node_pack_off_mixed.png"));
  public static final ImageIcon classIcon = new ImageIcon(UiHelper.picPath("node_class.png"));
  private static ImageIcon classOffIcon = new ImageIcon(UiHelper.picPath("node_class_off.png"));
  
  private static final Color emptyColor = Color.GRAY;
  
  /**
   * A plain Color copy of the theme's primary 3 color, used as the selection background.
   */
  public static final Color selectedBackground = new Color(LogMxMetalTheme.primary3Color.getRGB());

  private JLabel textLabel = new JLabel();
  private JLabel iconLabel = new JLabel();

  public WorkspaceTreeCellRenderer()
  {
    setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
    add(this.iconLabel);
    add(this.textLabel);
    this.textLabel.setOpaque(true);
    setOpaque(false);
    // The size comes from AppConfig.treeFontSize; refreshFont reapplies it after the setting
    // changes.
    this.textLabel.setFont(this.textLabel.getFont().deriveFont((float)AppConfig.treeFontSize));
    setToolTipText("Click on the left icon of this item to show/hide it");
  }

  public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    LogTreeNode node = (LogTreeNode)value;
    LogTreeNode node1 = node;
    LogTreeNode node2 = node;

    NodeData userObject;
    String text = (userObject = (NodeData)node.getUserObject()).getName();
    int size = userObject.getEntries().size();
    
    String label = text;
    
    // With counts on, dirty nodes show the entry list size, e.g. "name (5)"; otherwise showClasses
    // shows getCount alone, else both, e.g. "name (5/12)".
    if (AppConfig.entriesCount) {
      if (node1.isDirty()) {
        label = label + " (" + size + ")";
      } else if (AppConfig.showClasses) {
        label = label + " (" + userObject.getCount() + ")";
      } else {
        label = label + " (" + size + '/' + userObject.getCount() + ")";
      }
    }
    
    // The maximum level gives red and the minimum level amber; otherwise the text is green when
    // the node has entries and grey when it has none.
    if (userObject.getMaxLevel() == LogLevels.getMaxLevel()) {
      this.textLabel.setForeground(LogLevels.RED_COLOR);
    } else if (userObject.getMaxLevel() == LogLevels.getMinLevel()) {
      this.textLabel.setForeground(LogLevels.AMBER_COLOR);
    } else if (size != 0) {
      this.textLabel.setForeground(LogLevels.GREEN_COLOR);
    } else {
      this.textLabel.setForeground(emptyColor);
    }
    this.textLabel.setText(label);
    // Only the opaque text label takes the selection background; the panel itself stays
    // transparent.
    this.textLabel.setBackground(selected ? selectedBackground : tree.getBackground());

    // isDirty picks the class icons, isPartial the mixed package icons, and otherwise the plain
    // package icons are used.
    if (node1.isDirty()) {
      this.iconLabel.setIcon(node1.isChecked() ? classIcon : classOffIcon);
    } else if (node1.isPartial()) {
      this.iconLabel.setIcon(node1.isChecked() ? packOnMixedIcon : packOffMixedIcon);
    } else {
      this.iconLabel.setIcon(node1.isChecked() ? packIcon : packOffIcon);
    }
    // The tree may be measured outside the event thread, where setText doesn't invalidate the
    // panel: without this the last node's size would be reused.
    invalidate();
    return this;
  }

  public final void refreshFont()
  {
    this.textLabel.setFont(this.textLabel.getFont().deriveFont((float)AppConfig.treeFontSize));
  }

  public final void setFont(Font font)
  {
    super.setFont(font);
    // JPanel's constructor can call setFont before the textLabel field is assigned, hence the null
    // check.
    if (this.textLabel != null) {
      this.textLabel.setFont(font);
    }
  }
}
