package unnamed;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Base class for menus that populate themselves each time they
 * are selected.
 */
public abstract class PopulatingMenu extends JMenu implements MenuListener {

   /** Parent main window. */
   protected MainWindow controller = null;

   /**
    * Constructor.
    *
    * @param name Menu name.
    * @param mnemonic Mnemonic character.
    * @param controller Parent main window.
    */
   public PopulatingMenu(String name, int mnemonic, MainWindow controller) {
      super(name);
      this.controller = controller;
      this.setMnemonic(mnemonic);
      // The menu listens to itself, so populate() runs every time the menu is selected and must
      // cope with being called repeatedly.
      this.addMenuListener(this);
   }

   /**
    * Menu selected listener.
    *
    * @param menuEvent Menu event.
    */
   @Override
   public void menuSelected(MenuEvent menuEvent) {
      this.populate();
   }

   /**
    * Menu deselected listener.
    *
    * @param menuEvent Menu event.
    */
   @Override
   public void menuDeselected(MenuEvent menuEvent) {

      /*
       * Toggles the opaque state to reset the menu painting.
       */
      this.setOpaque(true);
      // Setting true first makes the final false a real property change, which leaves the menu
      // non-opaque.
      this.setOpaque(false);
   }

   /**
    * Populates the menu.
    */
   abstract public void populate();

   /**
    * Menu selection canceled.
    */
   @Override
   public void menuCanceled(MenuEvent menuEvent) {
   }

   /**
    * Returns the parent controller.
    *
    * @return The parent controller.
    */
   public final MainWindow getController() {
      return this.controller;
   }

}
