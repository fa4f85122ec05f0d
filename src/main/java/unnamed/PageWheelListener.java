/*
 * Mouse wheel listener that moves a PageNavigator one page per wheel event while it is enabled.
 */
package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class PageWheelListener implements MouseWheelListener {

	private PageNavigator owner = null;

	PageWheelListener(PageNavigator owner) {
		
		this.owner = owner;
	}


	/* (non-Javadoc)
	 * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.MouseWheelEvent)
	 */
	public final void mouseWheelMoved(MouseWheelEvent e) {
		
		if (! owner.isEnabled()) {
						
			return;
		}
		
			// Negative rotation, wheel up or away, goes forward a page; any other rotation goes
			// back.
			int offs = e.getWheelRotation() < 0 ? 1 : -1;
		
			int newPageNum = owner.getCurrentPage() + offs;
		
				// Pages run from 1 to pageCount; for example, on page 1 a backward step gives 0
				// and is ignored.
				if (newPageNum >= 1 && newPageNum <= owner.pageCount) {
					
					owner.setCurrentPage(newPageNum, true);
				}
	}
}
