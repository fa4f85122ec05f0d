/*
 * Provides popup menus of recent filters read from AppConfig. A static list of every live menu
 * lets addEntry store a filter once and rebuild all of them.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class RecentMenu extends EscClosingPopupMenu {

    FilterOwner owner;
    /**
     * Menus stay here and keep receiving rebuilds until unregister is called.
     */
    private static List<RecentMenu> instances = new ArrayList<RecentMenu>();

    public RecentMenu(FilterOwner filterowner) {
        owner = null;
        owner = filterowner;
        rebuildItems();
        instances.add(this);
    }

    /**
     * Drops the old items so the menu mirrors the stored recent list exactly, in its order.
     */
    private void rebuildItems() {
        removeAll();
        for (FilterPath entry : AppConfig.getRecentFilters()) {
            add(new RuleMenuItem(this, entry));
        }
    }

    /**
     * Stores the filter first so every rebuild reads the updated list.
     */
    public static void addEntry(FilterPath entry) {
        AppConfig.addRecentFilter(entry);
        for (RecentMenu ptr : instances) {
            RecentMenu recentmenu = ptr;
            recentmenu.rebuildItems();
        }
    }

    public static void unregister(RecentMenu recentmenu) {
        instances.remove(recentmenu);
    }
}
