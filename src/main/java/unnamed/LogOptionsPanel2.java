package unnamed;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.tortaria.logmx.AppConfig;

/**
 * Display options of the emitter tree of the current tab: folding of empty packages, sorting,
 * entries count and classes; each change is kept in the settings.
 */
final class LogOptionsPanel2 extends JPopupMenu {

    final MainWindow owner;
    final JCheckBoxMenuItem foldEmptyPacksBox = new JCheckBoxMenuItem("Fold empty packages", AppConfig.foldEmptyPacks);
    final JCheckBoxMenuItem sortPacksBox = new JCheckBoxMenuItem("Sort packages", AppConfig.sortPacks);
    final JCheckBoxMenuItem entriesCountBox = new JCheckBoxMenuItem("Show entries count", AppConfig.entriesCount);
    final JCheckBoxMenuItem showClassesBox = new JCheckBoxMenuItem("Show classes", AppConfig.showClasses);

    LogOptionsPanel2(MainWindow owner) {
        this.owner = owner;
        foldEmptyPacksBox.addActionListener(new ScrollModeListener(this));
        sortPacksBox.addActionListener(new ReflowOptionListener(this));
        entriesCountBox.addActionListener(new RepaintOptionListener(this));
        showClassesBox.addActionListener(new WrapOptionListener(this));
        JMenuItem clearItem = new JMenuItem("Clear view");
        clearItem.addActionListener(new ClearViewListener(this));
        add(foldEmptyPacksBox);
        add(sortPacksBox);
        add(entriesCountBox);
        add(showClassesBox);
        addSeparator();
        add(clearItem);
    }

    /**
     * Saves the changed option now unless options are saved at shutdown.
     */
    static void saveOptionsNow(LogOptionsPanel2 panel) {
        if (!AppConfig.saveOptionsAtShutdown) {
            AppConfig.saveConfiguration();
        }
    }
}
