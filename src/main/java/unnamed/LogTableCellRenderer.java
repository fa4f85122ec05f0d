/*
 * Table cell renderer that draws every cell of a log table with one reused, word-wrapping text
 * area, so each call sets text, border and background again. Cell text is cut to 2000 characters,
 * except in the date column when custom date formatting is on; there the entry's date is
 * reformatted by the parser that read it, through one shared static formatter. Borders mark focus,
 * the highlighted field of one entry and marked lines. The background comes from the entry's log
 * level, the selection accent or, in the first column, a lock color. setColumnInfo and
 * setDateColumn turn names into the column indexes that the render step compares against.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.IndexedEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.ParserProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class LogTableCellRenderer extends JTextArea implements TableCellRenderer
{	
	/**
	 * Shared border instances; the render step compares against them by identity, so an unchanged
	 * border is not set again.
	 */
	private static final Border selectedBorder    = new LineBorder(new Color(100,102,182), 1);
	private static final Border highlightBorder   = new LineBorder(new Color(143,74,143), 2);
    private static final Border plainBorder       = new LineBorder(Color.LIGHT_GRAY, 1);
	/**
	 * Black 4-pixel top edge, combined with the current border for marked lines.
	 */
	private static final Border overflowBorder    = new MatteBorder(4, 0, 0, 0, Color.BLACK);
	
	/**
	 * One formatter for all instances; format calls synchronize on it, and applyDateFormat changes
	 * its pattern for every renderer.
	 */
	private static final SimpleDateFormat  dateFormat = new SimpleDateFormat();
	
	/**
	 * Entry id (not view row) of the highlighted entry, paired with the view index of its column;
	 * -1 means none.
	 */
	private int                  highlightRow        = -1;
	private int                  highlightColumn     = -1;
	
	private LogFieldValue        highlightSource     = null;
	
	/**
	 * View index of the date column, or -1 when the model has none, which never matches a real
	 * column and so turns off the date path.
	 */
	private int                  dateColumn          = -1;
	
	/**
	 * Entries drawn with the lock background in column 0; taken from the context's buffer at
	 * construction.
	 */
	private EntryHistory         colorizer           = null;
	
	private final FileContext    context;
		
	/* COSTRUTTORE
	 * 
	 */
	public LogTableCellRenderer(FileContext context)
	{
		// A null context is replaced by an empty one, so the context field is never null
		// afterwards.
		if(context == null)
			context = FileContext.createEmpty();

		colorizer = context.buffer;
		this.context = context;
		
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setEditable(false);
		this.setOpaque(true);

		this.setSelectionColor(Color.BLACK);
		this.setSelectedTextColor(Color.BLUE);	
		
		updateFont();
		updateGradient();
	}
	
	/**
	* Called when a cell needs to be rendered
	* @param value Object value
	* @return Component (the cell's renderer)
	*/
	@Override
	public Component getTableCellRendererComponent(JTable table, 
			                                       Object value, 
			                                       boolean isSelected, 
			                                       boolean hasFocus, 
			                                       int row,
			                                       int col) 
	{
		// Column -1 is used to ask for the row's whole entry; the cast requires a LogEntry or null
		// there.
		LogEntry entry = (LogEntry)table.getValueAt(row, -1);

		// Evitiamo flickering.
        if(hasFocus)
        {
            // Highlight or compound borders left by the previous cell never equal these two, so
            // they are always replaced here.
            if(this.getBorder() != selectedBorder)
		    	this.setBorder(selectedBorder);
        } // Fine if.
		else if(this.getBorder() != plainBorder)
		    this.setBorder(plainBorder);
		
		String s;
		if(value == null)
			s = "";
		else
			s = value.toString();
        
        // Plain path: formatting off, no entry, or any column other than the date column; for
        // example, a 5000-character message shows only its first 2000 characters.
        if(!AppConfig.useCustomDateFormat || entry == null || col != dateColumn)
        {
            if(s.length() > 2000)
                s = s.substring(0, 2000);
        } // Fine if.
        else
        {
            try
            {
                LogEntry e = entry;            	
            	LogFileParser activeParser;            	
            	// An entry from a multi-parser manager is formatted with the parser its provider
            	// finds for it; otherwise the context's single parser is used.
            	if(context.fileManager instanceof ParserProvider)
	            {
	            	ParserProvider provider;
                	// This throw, like any failure below, ends in the catch and leaves s as the
                	// raw value, untruncated.
                	if((provider = (ParserProvider)context.fileManager).getEntries() == null)
                		throw new RuntimeException("No parser found");
                	
                	activeParser = provider.findEntry((IndexedEntry)e).parser;                                    
	            } // Fine if.
            	else
            		activeParser = context.fileParser;
                
                // Recuperiamo il valore da visualizzare.
                Date d = activeParser.getAbsoluteEntryDate(entry);
                // A null date keeps the raw text.
                if(d != null)
                {
                    // Dato che i formattatori non sono thread-safe, sincronizziamo
                    // sullo stesso oggetto statico.
                    synchronized(dateFormat)
                    {
                        s = dateFormat.format(d);
                    } // Fine synchronized.
                } // Fine if.
            } // Fine try
            // In caso di errore manteniamo il valore originale.
            catch(Exception exc)
            {
            } // Fine catch.
        } // Fine if.

        // For a null entry the method returns right after this, with the background left as it was
        // set for the previous cell.
        this.setText(s);
		
		// Vediamo se è necessario applicare il colore di sfondo
		// per il tipo di log.
		if(entry == null)
			return this;
		
		// Evidenziamo l'elemento, se necessario.
		if(entry.getId() == highlightRow)
		{
			// The highlight border replaces the focus or plain border chosen above.
			if(col == highlightColumn)
				this.setBorder(highlightBorder);
		} // Fine entry trovata.		
		
		// Impostiamo il colore di sfondo.
		Color c;
		if(entry.getLogLevel() == null)
			c = Color.WHITE;
		else
			c = entry.getLogLevel().color;
		
        // Column 0 ignores selection and shows the lock color for entries in the colorizer,
        // otherwise the level color; a selected entry in column 2, by contrast, gets the accent
        // color.
        if(col == 0)
		{
			if(colorizer != null && colorizer.contains(entry))
				this.setBackground(GraphLocks.lockedBackground);
			else
				this.setBackground(c);
		} // Fine if.
		else
		{
			if(isSelected)
				this.setBackground(GuiUtils.accentColor);
			else
				this.setBackground(c);
		} // Fine else.
				
		// Verifichiamo se l'elemento è contrassegnato.
		if(context.markedLines != null && context.markedLines.contains(
            entry.getId()))
        {
			// Wraps whichever border was chosen above, so a cell that is both marked and
			// highlighted shows both; a new CompoundBorder is built on each call.
			this.setBorder(new CompoundBorder(
                overflowBorder, this.getBorder()));
		} // Fine contrassegnato.
		
        return this;
	}
	
	// Ridefiniti vuoti: il componente serve solo a disegnare le celle.
	@Override
	public void invalidate() {}
	@Override
	public void validate() {}
	@Override
	public void revalidate() {}
	@Override
	public void repaint(long tm, int x, int y, int width, int height) {}
	@Override
	public void repaint(Rectangle r) {}	
	@Override
	public void repaint() {}
	
	/**
	 * row is compared with entry ids, and the column is resolved right away against the given
	 * model.
	 */
	public final void setColumnInfo(int row, LogFieldValue value, TableColumnModel columnModel)
	{
		this.highlightRow     = row;
        this.highlightSource  = value;
        updateHighlightColumn(columnModel);
	}
	
	public final void updateFont()
	{
        Font font = this.getFont();
        // The size comes from AppConfig.tableFontSize; family and style stay those of the current
        // font.
        font = font.deriveFont((float)AppConfig.tableFontSize);
        this.setFont(font);
	}
	
	public final void updateGradient()
	{
        // A null value removes the client property, so gradients stay on unless entriesGradient is
        // false.
        putClientProperty("XtTextArea.noGradient",
            AppConfig.entriesGradient ? null : "true");
	}
	
    public final void setDateColumn(TableColumnModel columnModel)
    {
    	try
    	{
    		// The date column is found by its identifier, the second entry of the field names.
    		this.dateColumn = columnModel.getColumnIndex(LogEntry.FIELD_NAMES[1]);
    	} // Fine try.
    	// Possibile se stiamo utilizzando delle colonne senza data.
    	catch(IllegalArgumentException e)
    	{
    		this.dateColumn = -1;
    	} // Fine catch.
    	
        // The highlight column is recomputed as well, since a changed column model can move it.
        updateHighlightColumn(columnModel);
    }
    
    private void updateHighlightColumn(TableColumnModel columnModel)
    {
        // No highlighted value means no highlighted column.
        if(this.highlightSource == null)
        {
            this.highlightColumn = -1;
            return;
        } // Fine if non inizializzato.
        
        // The value's string is used as the column identifier.
        highlightColumn = columnModel.getColumnIndex(this.highlightSource.getValue());        
    }
    
    public static final void applyDateFormat(String format)
    {
        try
        {
            // Applies to every renderer at once because the formatter is static; on an invalid
            // pattern a warning is shown and the previous pattern stays in effect.
            dateFormat.applyPattern(format);
        } // Fine try.
        catch(IllegalArgumentException e)
        {
            Dialogs.showWarning("Invalid custom date format \"" + format + "\".", MainWindow.getInstance());
            return;
        } // Fine catch.        
    }
    
    /**
     * @return the file context associated to this renderer.
     */
    public final FileContext getContext()
    {
        return this.context;
    }
    
    @Override
    public boolean isOpaque()
    {
        // Always opaque, matching setOpaque in the constructor, so the background set for each
        // cell is painted.
        return true;
    }
}
