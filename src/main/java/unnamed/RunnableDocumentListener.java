/*
 * Document listener that runs the same Runnable on every insert, remove and attribute change, so
 * one callback reacts to any edit of the document.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class RunnableDocumentListener implements DocumentListener
{
    private Runnable	runnable;


    RunnableDocumentListener(Runnable runnable)
    {
        super();
        this.runnable = runnable;
    }


    public final void changedUpdate(DocumentEvent ev)
    {
        runnable.run();
    }


    public final void insertUpdate(DocumentEvent ev)
    {
        runnable.run();
    }


    public final void removeUpdate(DocumentEvent ev)
    {
        runnable.run();
    }
}
