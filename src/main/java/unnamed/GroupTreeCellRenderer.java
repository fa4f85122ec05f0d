/*
 * Draws each row of a LogTree as one reused panel holding a bordered colour swatch and a text
 * label. Group nodes show "Group N" in bold, coloured red and tagged "(ERRORS)" when N equals the
 * tree's maximum level, amber and tagged "(WARNINGS)" at the second-highest level, and black
 * otherwise. Query nodes show the query's name in the normal font, with the query's colour in the
 * swatch. Because the same panel serves every row, each call resets every label property it uses.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.TreeCellRenderer;

public final class GroupTreeCellRenderer extends JPanel implements TreeCellRenderer {

	private JLabel swatchLabel;
	private JLabel textLabel;
	private Font boldFont= null;
	private Font normalFont= null;
	
	public GroupTreeCellRenderer() {
		super();				
		setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));	
		add(swatchLabel= new JLabel());
		add(textLabel= new JLabel());	
		normalFont= swatchLabel.getFont();
		boldFont= normalFont.deriveFont(Font.BOLD);
		swatchLabel.setText("    ");
		swatchLabel.setOpaque(true);
		swatchLabel.setFont(normalFont);
		swatchLabel.setBorder(BorderFactory.createLineBorder(LogMxMetalTheme.secondary1Color, 1));
		textLabel.setOpaque(true);
		textLabel.setFont(normalFont);
	}	
	
	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		LogTreeNode treeNode= (LogTreeNode)value;
		LogTree groupTree= (LogTree)tree;
		
		// Casting null succeeds, so this check still works after the casts above. A node that is
		// neither a group nor has a query leaves text, colour and font null, and those nulls are
		// applied to the labels below.
		if (treeNode== null) return this;
				
		String text= null;
		int mode= 0;
		Color color= null;
		Font font= null;
		
		if (treeNode.isGroupNode()) {

			int nodeLevel= treeNode.getIndex();
			text= "Group "+ nodeLevel;
			if (nodeLevel== groupTree.getMaxLevel()) {
				color= com.tortaria.logmx.business.LogLevels.RED_COLOR;
				text+= "  (ERRORS)";
			}
			else if (nodeLevel== groupTree.getSecondMaxLevel()) {
				color= com.tortaria.logmx.business.LogLevels.AMBER_COLOR;
				text+= "  (WARNINGS)";
			}		
			else color= Color.black;
			font= boldFont;
		}
		else if (treeNode.getQuery()!= null) { 
			
			text= treeNode.getQuery().name;
			color= treeNode.getQuery().color;
			font= normalFont;
		}				
		
		setEnabled(tree.isEnabled());
		// Group nodes hide the swatch and carry their colour in the text instead; query nodes keep
		// the text in the swatch's own foreground colour.
		swatchLabel.setVisible(!treeNode.isGroupNode());
		swatchLabel.setBackground(color);
		textLabel.setText(text);
		textLabel.setBackground((selected || hasFocus)? LogMxMetalTheme.primary3Color: tree.getBackground());
		textLabel.setForeground(treeNode.isGroupNode()? color: swatchLabel.getForeground());
		textLabel.setFont(font);
			
		return this;
	}
	
	public final void setBackground(Color color) {
		
		// Look-and-feel colours arrive as ColorUIResource; turning them into null lets the panel
		// take its parent's background rather than the theme default.
		if (color instanceof ColorUIResource) color= null;	
		super.setBackground(color);
	}  
}
