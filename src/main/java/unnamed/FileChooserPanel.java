package unnamed;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Stack;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * Wraps a JFileChooser with its buttons hidden. The selection is read straight from the chooser
 * rather than through approve events.
 */
public final class FileChooserPanel extends ManagerConfigView
{
    JFileChooser chooser = new JFileChooser();
    private JTextField pathField = null;
    
    // COSTRUTTORE.
    public FileChooserPanel(FlagListener listener)
    {
        super(listener);
        
        // Impostiamo il layout.
        this.setLayout(new BorderLayout(0, 0));
        this.add(chooser, BorderLayout.CENTER);
        
        // Elimina completamente i bottoni.
        chooser.setControlButtonsAreShown(false);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setMultiSelectionEnabled(true);
        chooser.addChoosableFileFilter(new ChooserFileFilter(this));
        chooser.addActionListener(new ChooserActionListener(this));
        
        chooser.addPropertyChangeListener(new ChooserPropertyListener(this));
        
        KeyListener keyListener = new PathFieldKeyListener(this);
        
        // Recuperiamo il campo di testo e le liste, e vi aggiungiamo il listener dei tasti.
        Stack<Component> s = new Stack<Component>();
        Component c = chooser;
        
        s.push(c);
        
        // Popoliamo lo stack con i componenti della finestra.
        while(!s.isEmpty())
        {        
            c = s.pop();
            
            if(c instanceof Container)
            {
                Container cont = (Container)c;
                
                for(int i=0; i<cont.getComponentCount(); i++)
                {
                    Component comp = cont.getComponent(i);
                        
                    if(comp instanceof JList || comp instanceof JTextField)
                    {                    
                        if(comp instanceof JTextField)
                            pathField = (JTextField)comp;
                        
                        comp.addKeyListener(keyListener);
                    } // Fine if.
                    else
                    {
                        s.push(comp);
                    } // Fine else.
                } // Fine for su contenitori.
            } // Fine componente può essere contenitore.
        } // Fine while su componenti.
    } // Fine costruttore.

    
    /**
     * @return the log URLs associated to this view.
     */
    @Override
    public final LogURL[] getLogURLs()
    {
        File[] files = chooser.getSelectedFiles();
        
        // With nothing selected, the typed text is used instead. Text with a slash or backslash is
        // taken as a path; otherwise it is resolved in the current directory, so "app.log" becomes
        // <current dir>/app.log.
        if(files.length == 0)
        {
            String text = pathField.getText().trim();
            
            if(text.length() > 0)
            {
                if(text.contains("/") || text.contains("\\"))
                    files = new File[]{ new File(text) };
                else
                    files = new File[]{ new File(chooser.getCurrentDirectory(), text) };
            } // Fine if.
        } // Fine if.
        
        // Blank text gives a zero-length array.
        LogURL[] URLs = new LogURL[files.length];
        
        for(int i=0; i<files.length; i++)
        {
            // Each URL starts from a fresh clone of the local file manager's template and gets the
            // absolute path as its File parameter.
            URLs[i] = (LogURL)(new LocalFileManager()).getTemplateLogURL().clone();
            URLs[i].getParameter("File").setValue(files[i].getAbsolutePath());
        } // Fine for.
        
        return URLs;
    }
    
    /**
     * @param URL the LogURL to display.
     */
    @Override
    public final void setLogURL(LogURL URL)
    {
        String fileName = URL.getParameter("File").getValue().toString();    
        
        File f = new File(fileName);
        
        // When given a file rather than a directory, the chooser opens that file's parent
        // directory.
        chooser.setCurrentDirectory(f);
        chooser.setSelectedFile(f);
        chooser.ensureFileIsVisible(f);
        chooser.setSelectedFile(f);
    }
    
    /**
     * @return true if more than one file is selected.
     */
    @Override
    public final boolean hasMultipleSelection()
    {
        // True only when two or more files are selected.
        if(chooser.getSelectedFiles().length > 1)
            return true;
        
        return false;
    }
    
    final JFileChooser getChooser()
    {
        return this.chooser;
    }

    @Override
    final void updateEnabledState()
    {
        // This view is always valid, even with nothing selected.
        setValid(true);
    }
}
