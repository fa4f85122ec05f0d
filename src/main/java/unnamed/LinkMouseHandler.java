/*
 * Makes the links in the alerts console respond to the mouse. Moving over a character whose style
 * carries an HREF shows a hand cursor and a tooltip, and anywhere else the default cursor. A click
 * on such a character fetches the log entry held weakly in the same attributes and passes it, with
 * the link, to AlertsFrame.openEntryLink. Both paths map the mouse point to a document offset and
 * read the character element's attributes there.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.lang.ref.WeakReference;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

import com.tortaria.logmx.business.LogEntry;

final class LinkMouseHandler extends MouseAdapter implements MouseMotionListener {
   private AlertsFrame frame;

   LinkMouseHandler(AlertsFrame frame) {
      this.frame = frame;
   }

   @Override
   public final void mouseDragged(MouseEvent event) {
   }

   @Override
   public final void mouseMoved(MouseEvent event) {
      Point point = new Point(event.getX(), event.getY());
      int offset;
      // viewToModel gives -1 when the point maps to no position, and the tooltip is then cleared.
      if ((offset = this.frame.console.viewToModel(point)) >= 0) {
         Document document;
         // Only a DefaultStyledDocument offers character elements here; other documents are
         // ignored.
         if ((document = this.frame.console.getDocument()) instanceof DefaultStyledDocument) {
            DefaultStyledDocument styledDocument = (DefaultStyledDocument)document;
            Element element = styledDocument.getCharacterElement(offset);
            AttributeSet attributes = element.getAttributes();
            String href;
            if ((href = (String)attributes.getAttribute(HTML.Attribute.HREF)) != null) {
               this.frame.console.setToolTipText("Go to this entry");
               // The cursor is set only when it differs, so repeated moves over the same link do
               // not reset it.
               if (this.frame.console.getCursor() != GuiUtils.handCursor) {
                  this.frame.console.setCursor(GuiUtils.handCursor);
                  return;
               }
            } else {
               this.frame.console.setToolTipText((String)null);
               if (this.frame.console.getCursor() != GuiUtils.defaultCursor) {
                  this.frame.console.setCursor(GuiUtils.defaultCursor);
                  return;
               }
            }

            return;
         }
      } else {
         this.frame.console.setToolTipText((String)null);
      }

   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      Point point = new Point(event.getX(), event.getY());
      int offset;
      if ((offset = this.frame.console.viewToModel(point)) >= 0) {
         Document document;
         if ((document = this.frame.console.getDocument()) instanceof DefaultStyledDocument) {
            AttributeSet attributes;
            String href;
            if ((href = (String)(attributes = ((DefaultStyledDocument)document).getCharacterElement(offset).getAttributes()).getAttribute(HTML.Attribute.HREF)) == null) {
               return;
            }

            LogEntry entry;
            // The entry is held through a WeakReference, so it may already have been collected.
            // get() then returns null and the user is warned instead.
            if ((entry = (LogEntry)((WeakReference)attributes.getAttribute(AlertsFrame.MARKER_KEY)).get()) == null) {
               Dialogs.showWarning("Entry is no more accessible.\n\nEither entry is no more present in file or it is no more displayed \nin LogMX due to AutoRefresh entries limit you specified.\n\nYou will find details for this entry in Alerts window (e.g. its date, level, message, ...)", this.frame);
               return;
            }

            AlertsFrame.openEntryLink(this.frame, href, entry);
         }
      }

   }
}
