/*
 * Parser editor page where the user types a Log4j pattern and sees it translated, with tags
 * colored. Edits go through a custom document and a change task. parsePattern reparses the text,
 * flattens the parsed entries into the tag list and passes a changed list on to the tags dialog,
 * while showTranslation paints the parsed parts into the read-only translation pane. getOptions
 * and getParser both wrap the current text, the tag list's settings and the selected locale in a
 * ParserGroup, and setOption loads such a group back, restoring its tags later on the event
 * thread.
 */
package unnamed;

import com.tortaria.logmx.LogMX;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public final class LogPatternPanel extends AbstractEditorPage
{
	JTextField           patternField      = new JTextField();
	/**
	 * Document shared with translationPane; showTranslation sets its text through the pane and
	 * then styles character ranges directly on this document.
	 */
	DefaultStyledDocument patternDocument   = new DefaultStyledDocument();
	JTextPane            translationPane   = new JTextPane(patternDocument);
    private JButton      tagsButton        = null;
    /**
     * Tags dialog that gets the tag list whenever parsePattern finds it changed and is hidden by
     * updateView; null when no dialog is attached.
     */
    Log4jTagsDialog      listener          = null;
    /**
     * Only drives the tags button label; collapseTags and updateView both reset it to false.
     */
    boolean              tagsExpanded      = false;
    /**
     * Current tag configurations in pattern order; parsePattern replaces it only when a reparse
     * yields a different list.
     */
    List<ParserConfig>   tags = new ArrayList<>();
	static final String  HELP_FILE         = LogMX.getHelpDir() + "log4j-patterns.html";
	static final Object  LOCK              = new Object();
	/**
	 * Green used for recognised tags in the translation; tags with a negative type index are drawn
	 * red instead.
	 */
	static final Color   TAG_COLOR         = new Color(10, 204, 10);
	
	public LogPatternPanel(AddParserDialog dialog)
	{
		super(dialog);
        
		this.setLayout(new BorderLayout());
        // The pane is display-only and transparent so the panel background shows through;
        // showTranslation fills it.
        translationPane.setEditable(false);
        translationPane.setOpaque(false);
        translationPane.setMargin(new Insets(0,1,1,1));
        
        Font f = translationPane.getFont();
		translationPane.setFont(f.deriveFont(Font.BOLD));
        
        tagsButton = new JButton();
        tagsButton.addActionListener(new TagsButtonListener(this));
        // Sets the initial label, which is "Tags settings >>" because tagsExpanded starts out
        // false.
        updateTagsButton();
                
        JLabel helpLabel;
		(helpLabel = new JLabel(GuiUtils.helpIcon)).setCursor(GuiUtils.handCursor);
		helpLabel.setToolTipText("Tell me more about Log4j patterns");
		helpLabel.addMouseListener(new HelpLabelListener(this, dialog));
         
		JPanel patternPanel, result, translationPanel, ptp, tagsPanel;
		patternPanel   = new JPanel(new BorderLayout(3, 0));                
		result         = new JPanel(new BorderLayout(3, 0));                
		translationPanel   = new JPanel(new BorderLayout());    
        ptp        = new JPanel(new BorderLayout(0, 5));
		JPanel p1a = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        
		// Elements.
		patternPanel.setBorder(new EmptyBorder(5, 2, 8, 2));
		patternPanel.add(new JLabel("Log4j pattern:"),       BorderLayout.WEST);
		patternPanel.add(patternField,                       BorderLayout.CENTER);
		patternPanel.add(helpLabel,                          BorderLayout.EAST);
		translationPanel.setBorder(new EmptyBorder(5, 2, 0, 2));
		translationPanel.add(ptp);
		ptp.setBorder(new EmptyBorder(4, 0, 4, 7));
		ptp.add(new JLabel("Pattern LogMX translation: "), BorderLayout.NORTH);
		ptp.add(translationPane, BorderLayout.CENTER);
		
        p1a.add(tagsButton);
        ptp.add(p1a, BorderLayout.EAST);
        
        result.add(patternPanel,           BorderLayout.NORTH);
		result.add(translationPanel,       BorderLayout.SOUTH);
		
		(tagsPanel = createTagsPanel()).setBorder(new EmptyBorder(10,0,0,0));
		this.add(result,    BorderLayout.NORTH);
        this.add(tagsPanel, BorderLayout.CENTER);
  			
		// Text field events.
		patternField.setDocument(new PatternDocument(this, dialog));
		// Added after setDocument so it listens to the PatternDocument; attached before that call,
		// it would stay on the replaced default document and never fire.
		patternField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(new PatternChangeTask(this)));
	}
	
    final void updateTagsButton()
    {
        tagsButton.setText(tagsExpanded ? "<< Tags settings" : "Tags settings >>");    	
    } 

    /**
     * Lists the conversion characters this parser reads, above the locale used for dates.
     */
    private JPanel createTagsPanel()
    {
        JLabel list = new JLabel("<HTML><B>Supported tags</B> (with optional width, e.g. %-5p or %.30c):<BR>"
                + "%d or %d{date format} (also ISO8601, ABSOLUTE, DATE): timestamp<BR>"
                + "%t: thread &nbsp; %p: level &nbsp; %c or %C: emitter &nbsp; %m: message &nbsp; %n: new line<BR>"
                + "%L, %F, %l, %M, %r, %x, %X, %u or %u{name}: user-defined fields<BR>"
                + "%%: a percent sign. Any other tag is shown in red and its text is dropped.</HTML>");
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(list, BorderLayout.NORTH);
        panel.add(buildComboPanel(), BorderLayout.SOUTH);
        return panel;
    }
	
	@Override
	protected final ParserDefinition[] getOptions()
	{
		// The raw text is used untrimmed, unlike refresh and getParser, which test the trimmed
		// text; an empty pattern still yields one group.
		String pattern = patternField.getText();
		ParserGroup parser =
		new ParserGroup(pattern, collectTags(), true, getSelectedLocale());
		// Utilizziamo il nome del parser come nome del gruppo.
		parser.setName(provider.getNameField().getText());
		return new ParserDefinition[] {parser};
	}
	
	/**
	 * Every tag's settings must be an ExportFlags, otherwise the cast throws ClassCastException. Tag
	 * order is kept.
	 */
	private List<ExportFlags> collectTags()
	{		
		List<ExportFlags> l = new ArrayList<ExportFlags>(tags.size());
		Object o = null;
		for(ParserConfig p: tags)
		{
			o = p.getSettings();
			l.add((ExportFlags)o);
		} // Fine for.
		
		return l;
	}
	
	public final ManagerConfig parsePattern()
	{
		String pattern = patternField.getText();
		// Parsing runs with an empty tag list, so the current tag settings are not fed into the
		// parse.
		ParserGroup parser =
			new ParserGroup(pattern, new ArrayList<ExportFlags>(), true, getSelectedLocale());

		PatternParser pp = new PatternParser();
		ManagerConfig pf = pp.parse(parser);
				
		List<ParserConfig> configs = new ArrayList<ParserConfig>();
		boolean noChanges = true;

		// Flattens the parser's two-level entries row by row into one list; for example, rows
		// [a,b] and [c] give [a,b,c].
		for (int i = 0; i < pf.entries.length; i++)
		{
			for (int j = 0; j < pf.entries[i].length; j++)
			{
				configs.add(pf.entries[i][j]);
			} // Fine for.
		} // Fine for.
		
		// The lists count as unchanged only when they have the same size and every pair at the
		// same position is equal; for example, [a,b] against [b,a] is a change.
		if(configs.size() == tags.size())
		{
			int i = 0;
			for(ParserConfig pc: configs)
			{				
				if(!pc.equals(tags.get(i)))
				{
					noChanges = false;
					break;
				}
				i++;
			} // Fine for.
		} // Fine if.
		else
			noChanges = false;
		
		// Controllo modifiche...
		if(!noChanges)
		{
			// On a change the old tag objects are dropped and an attached dialog gets the new
			// list; an unchanged pattern keeps the existing objects and leaves the dialog alone.
			tags = configs;
			if(listener != null)
				listener.setTags(tags);
		} // Fine controllo modifiche.
		
		// The tags button is usable only while the pattern has at least one tag; this runs after
		// every parse, whether or not the tags changed.
		tagsButton.setEnabled(!tags.isEmpty());
		
		return pf;
	}
	
	@Override
	protected final void refresh()
	{
		boolean noChange;		
		// Whitespace-only text counts as empty, so OK is disabled for it.
		noChange = patternField.getText().trim().length()==0;
		provider.updateOkButton(!noChange);
	}
	
	@Override
	public final void setOption(ParserDefinition parser)
	{
        // Null resets the page to a blank pattern and the default locale and updates the OK
        // button, leaving the tag list as it is.
        if(parser == null)
        {
        	patternField.setText("");
            setSelectedLocale(Locale.getDefault());
            refresh();
            return;
        } // Fine if.

        // Nel nostro caso un pattern è per forza un gruppo.
        ParserGroup pg = (ParserGroup)parser;

		// The cast above throws ClassCastException for any ParserDefinition that is not a
		// ParserGroup.
		String pattern = parser.getPattern();
		List<ExportFlags> params = pg.getChildren();
    	Locale locale = pg.getLocale();

		patternField.setText(pattern);
        setSelectedLocale(locale);		
        // Tags are restored through invokeLater, so they are applied after this call returns and
        // after events already queued on the event thread; a null child list leaves the tags
        // unchanged.
        if(params != null)
            SwingUtilities.invokeLater(new TagsRestoreTask(this, params));
	}
	
	@Override
	public final LogFileParser getParser()
	{
		String pattern = patternField.getText();
		// A blank or whitespace-only pattern gives no parser, so callers must handle null.
		if(pattern.trim().length()==0)
			return null;

		ParserGroup parser =
		new ParserGroup(pattern, collectTags(), true, getSelectedLocale());
			return new Log4jPatternLogFileParser(parser);
	}
    
    public final void collapseTags()
    {
        tagsExpanded = false;
        updateTagsButton();
    }

    @Override
    protected final void updateView()
    {
        // Unlike collapseTags, this also hides the tags dialog when one is attached.
        tagsExpanded = false;
        
        if(listener != null)
            listener.hide();
        
        updateTagsButton();
    }

    // Mostra la traduzione del pattern: testo in nero, tag in verde,
    // tag con indice negativo in rosso.
    static void showTranslation(LogPatternPanel panel, ManagerConfig pattern)
    {
        // Offsets come from the buffer length before each append, so each segment covers exactly
        // the characters its part adds; for example, a 3-character string followed by a
        // 5-character tag gives black 0..3 and green 3..8.
        StringBuffer buffer = new StringBuffer();
        List<ColoredSegment> segments = new ArrayList<ColoredSegment>();
        
        for(Object part: pattern.extras)
        {
            String text;
            Color color;
            if(part instanceof String)
            {
                // The placeholder is replaced before the length is measured, so the offsets match
                // the text actually shown.
                text = part.toString().replaceAll("<logmx_percent_esc>", "%");
                color = Color.BLACK;
            } // Fine if.
            else
            {
                ParserConfig tag = (ParserConfig)part;
                // A tag is shown as the text getCharsetName returns, colored by whether its type
                // index is negative.
                text = tag.getCharsetName();
                color = tag.getTypeIndex() < 0 ? Color.RED : TAG_COLOR;
            } // Fine else.
            
            segments.add(new ColoredSegment(panel, buffer.length(), text.length(), color));
            buffer.append(text);
        } // Fine for.
        
        // The text must be set first because setText replaces the document content, and styles
        // applied before it would be lost along with the old content.
        panel.translationPane.setText(buffer.toString());
        
        for(ColoredSegment segment: segments)
        {
            SimpleAttributeSet set = new SimpleAttributeSet();
            set.addAttribute(StyleConstants.CharacterConstants.Foreground, segment.color);
            // With replace set to true, any earlier attributes on the range are cleared, so each
            // segment keeps only its foreground color.
            panel.patternDocument.setCharacterAttributes(segment.offset, segment.length, set, true);
        } // Fine for.
    }
}
