/*
 * Shows a non-modal side dialog for per-tag parser settings: a RuleTable of ParserConfig items
 * with a performance mark below it, and three flag charts, each followed by its help text. setTags
 * refreshes both the table and the mark. ExitTask, ParserFlagListener and DialogController each
 * get a reference to this dialog. showAnimated resizes and re-centres the parent dialog, saves its
 * earlier bounds, puts this dialog against the parent's right edge and starts a thread to grow it.
 * hideDialog restores the saved bounds, so it expects showAnimated to have run first.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class Log4jTagsDialog extends JDialog {

	private RuleTable tagsTable= null;
	JDialog parentDialog= null;
	/**
	 * Holds the parent's bounds as they were before showAnimated changed them; hideDialog puts
	 * them back.
	 */
	Rectangle savedBounds= null;
	private JLabel performanceLabel= new JLabel("",null, SwingConstants.RIGHT);
	/**
	 * This is the content pane, which showAnimated hides before the growing thread starts.
	 */
	Component contentPanel= null;	

	static final Font boldFont= new JLabel().getFont().deriveFont(Font.BOLD, 11.0f); 
	static final Image collapseIcon = new ImageIcon(UiHelper.picPath("gfx_collapse.png")).getImage();
	static final Image expandIcon = new ImageIcon(UiHelper.picPath("gfx_expand.png")).getImage();	

	/**
	 * Creates the log4j tags setting dialog
	 * 
	 * @param logPatternPanel the pattern panel
	 * @param parent the parent dialog
	 * @param tags the list of tags to set
	 */
	public Log4jTagsDialog(LogPatternPanel logPatternPanel, JDialog parent, List<ParserConfig> tags) {

		super(parent, "Log4j tags settings", false);

		this.parentDialog= parent;
		
		ExitTask exitTask= new ExitTask(this, logPatternPanel);

		tagsTable= new RuleTable(exitTask);
		setTags(tags);
		updatePerformanceMark();
				
		JPanel tagsTablePanel= new JPanel(new BorderLayout());
		tagsTablePanel.setBorder(new EmptyBorder(4,7,4,7));
		tagsTablePanel.add(new JScrollPane(tagsTable), BorderLayout.CENTER);
		tagsTablePanel.add(performanceLabel, BorderLayout.SOUTH);
		
		JPanel flagsPanel= new JPanel(new BorderLayout());
		
		JPanel charts= new JPanel(new GridBagLayout());
		GridBagConstraints gbc= new GridBagConstraints();
		gbc.anchor= GridBagConstraints.NORTH;
		gbc.fill= GridBagConstraints.BOTH;
		
		TextViewerPane helpText1= new TextViewerPane("- You can uncheck this flag if this field doesn't contain any whitespace (e.g. level such as INFO, WARNING,...).\n"+

		"- You should uncheck this flag if your fields are separated by a whitespace (helps LogMX to parse lines such as \"MyThread My Message\" for format \"Thread Message\").\n"+

		"- Unchecking this flag may improve parsing performance.\n"+

		"- If LogMX is still not able to parse your file, consider using many different separators to write your logs (like \"|\", \"[]\", \"()\",...).");
		
		TextViewerPane helpText2= new TextViewerPane("- Checking this flag will let LogMX match this field with the shortest string that can be matched. For example, if your format is \"Thread | Message\":\n"+

		"    * if unchecked, the line \"MyThread | x=a|b\" could produce: Thread=\"MyThread | x=a\", and Message=\"b\"\n"+

		"    * if checked on 'Thread' field, this line will produce: Thread=\"MyThread\", Message=\"x=a|b\"\n"+

		"- Checking this flag will dramatically improve parsing performance.");
		
		TextViewerPane helpText3= new TextViewerPane("- You can check this item to include this field in the entry's \"Message\" field. LogMX doesn't support all Log4j tags directly: unsupported tags like %X or %r will appear in red in this window so that you can see which tags you are about to 'lose'. Checking this flag will prevent losing this tag content.\n"+

		"- Checking this flag for too many fields will make LogMX use more memory.");
		
		ParserFlagListener parserFlagListener= new ParserFlagListener(this);
		ChartPanel optionalChart= new ChartPanel("Tag setting: May contain space(s)", helpText1, parserFlagListener);
		ChartPanel minimumChart= new ChartPanel("Tag setting: Match minimum characters", helpText2, parserFlagListener);
		ChartPanel messageChart= new ChartPanel("Tag setting: Include in 'Message' field", helpText3, parserFlagListener);

		// Stacks each chart directly above its own help text in a single column of six rows.
		UiHelper.gridLayout(charts, new Component[][] { 
				{ optionalChart }, 
				{ helpText1 }, 
				{ minimumChart }, 
				{ helpText2 }, 
				{ messageChart }, 
				{ helpText3 } }, 
				-1, gbc);
		
		flagsPanel.add(charts, BorderLayout.NORTH);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tagsTablePanel, BorderLayout.CENTER);
		getContentPane().add(flagsPanel, BorderLayout.SOUTH);	
		
		contentPanel= getContentPane();
		
		// bind close listener
		DialogController controller= new DialogController(this, logPatternPanel);
		// Closing the window and pressing Escape both go through the same DialogController.
		this.addWindowListener(new WindowCloseListener(this, controller));		
		
		// bind escape key
		UiHelper.bindEscapeKey(getRootPane(), new RunnableAction(this, controller));
	}	
	
	/**
	 * Sets the log4j tags of this dialog
	 * 
	 * @param tags the log4j tags
	 */
	public final void setTags(List<ParserConfig> tags) {
				
		tagsTable.setItems(tags);		
		tagsTable.resizeColumns();
		updatePerformanceMark();

	}
	
	// updates the performance indicator
	final void updatePerformanceMark() {
		
		// Each item scores 30 if flagOne is off, 60 if flagTwo is on, and 10 if flagThree is off
		// or it is on with optional set, for at most 100. The mark is the integer average over all
		// items. For example, one item scoring 100 and one scoring 0 gives 50%. An empty list
		// shows 100%.
		int total= 0;
		List<ParserConfig> items= tagsTable.getItems();
		
		for (ParserConfig parserConf: items) {
			
			ExportFlags flags= parserConf.getSettings();
						
			if (!flags.flagOne) total+= 30;	
			if (flags.flagTwo) total+=   60;
			if (!flags.flagThree) total+= 10; 
				else if (flags.optional) total+= 10;		
		}
		int mark= 100;
		if (!items.isEmpty()) mark= total/items.size();
		performanceLabel.setText("Parser performance mark: "+ mark+ "%");		
	}	  
	  	  
	/**
	 * Shows the dialog 
	 */
	public final void showAnimated() {
		
		// This is the width the dialog grows to; the parent is fitted around it.
		int windowWidth= 500;
		int screenWidth= TextUtils.getToolkit().getScreenSize().width;
		
		Rectangle setupBounds= parentDialog.getBounds();
		
		// Rectangle.getBounds returns a new copy, so the edits to setupBounds below leave
		// savedBounds unchanged.
		savedBounds= setupBounds.getBounds();
		
		// On a 1280-pixel screen, a 900-pixel parent would overflow (900+500=1400), so it shrinks
		// to 780 and x becomes (1280-1280)/2=0. A 600-pixel parent keeps its width, and x becomes
		// (1280-1100)/2=90.
		if (parentDialog.getWidth()+windowWidth> screenWidth ) setupBounds.width= screenWidth-windowWidth;
		
		setupBounds.x= (int)(screenWidth- (setupBounds.width+windowWidth))/2;
				
		parentDialog.setBounds(setupBounds);
		
		int minspeed= 0;
		int speed= 20;
		
		int setupPanelHeight= parentDialog.getHeight();

		// The dialog starts with zero width at the parent's height. The real width is read back
		// from getWidth rather than assumed to be 0.
		setSize(minspeed, setupPanelHeight);
		
		int currentWidth= getWidth();
		
		// The remaining width is split into 20 steps; starting from 0 this gives 25 pixels per
		// step.
		int stepsize= (windowWidth- currentWidth) / speed;

		contentPanel.setVisible(false);
		
		// Places the dialog flush against the parent's right edge, aligned with its top.
		setLocation(parentDialog.getX()+ parentDialog.getWidth(), parentDialog.getY());
		
		setVisible(true);
		    
		Thread windowFadeInThread= new WindowFadeInThread(this, "LogMX_WindowFadeIn", currentWidth, stepsize, setupPanelHeight);
		windowFadeInThread.start();
	}
	
	/**
	 * Hides the dialog and restores the parent dialog bounds
	 */
	public final void hideDialog() {
		
		setVisible(false);
		
		parentDialog.setBounds(savedBounds);		
	}
}
