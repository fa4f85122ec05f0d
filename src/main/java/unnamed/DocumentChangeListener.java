package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Listener of the text fields of the parent panel.
 */
final class DocumentChangeListener implements DocumentListener {

    /** Parent panel. */
    private UrlParamsPanel owner = null;

    /**
     * Constructor.
     *
     * @param owner Parent panel.
     */
    DocumentChangeListener(UrlParamsPanel owner) {
        this.owner = owner;
    }

    /**
     * Notifies the parent panel of the change.
     *
     * @param document Modified document.
     */
    private void onDocumentChanged(Document document) {
        // This runs for every insert, removal and attribute change, and refreshState() comes
        // before the document-specific call.
        this.owner.refreshState();
        // The document is passed along so the panel can tell which field changed.
        UrlParamsPanel.updateBrowseButton(this.owner, document);
    }

    /**
     * Invoked when an attribute changed.
     *
     * @param event Document event.
     */
    public final void changedUpdate(DocumentEvent event) {
        onDocumentChanged(event.getDocument());
    }

    /**
     * Invoked when text was inserted.
     *
     * @param event Document event.
     */
    public final void insertUpdate(DocumentEvent event) {
        onDocumentChanged(event.getDocument());
    }

    /**
     * Invoked when text was removed.
     *
     * @param event Document event.
     */
    public final void removeUpdate(DocumentEvent event) {
        onDocumentChanged(event.getDocument());
    }

}
