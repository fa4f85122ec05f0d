/*
 * Color chooser panel that lists the existing log levels in a single-selection list instead of a
 * palette. The levels are sorted with FileEntryComparator. Selection changes go to a
 * ColorListSelectionListener, and mouse clicks go to a DoubleClickAdapter2 bound to the owning
 * editor dialog. The list is filled once in the constructor, so updateChooser has nothing to
 * refresh.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.colorchooser.AbstractColorChooserPanel;

import com.tortaria.logmx.business.LogLevel;

public final class LevelChooserPanel extends AbstractColorChooserPanel
{
  JList list = null;
  private DefaultListModel model = new DefaultListModel();

  public LevelChooserPanel(LogLevelEditorDialog owner, Map<String, LogLevel> existingLevels)
  {
    this.list = new JList(this.model);
    this.list.setCellRenderer(new NamedColorListCellRenderer());
    this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.list.addListSelectionListener(new ColorListSelectionListener(this));
    this.list.addMouseListener(new DoubleClickAdapter2(this, owner));
    List sortedLevels;
    // The map's values are copied into a new list before sorting, so the given map is not
    // reordered.
    Collections.sort(sortedLevels = new ArrayList(existingLevels.values()), new FileEntryComparator(this));
    Iterator iterator = sortedLevels.iterator();
    while (iterator.hasNext()) {
      this.model.addElement(iterator.next());
    }
  }

  protected final void buildChooser()
  {
    setLayout(new BorderLayout());
    // The scrolled list fills the whole panel.
    add(new JScrollPane(this.list), "Center");
  }

  public final void updateChooser() {}

  public final String getDisplayName()
  {
    return "Existing levels";
  }

  public final Icon getSmallDisplayIcon()
  {
    // Both icon getters return null, leaving only the display name "Existing levels".
    return null;
  }

  public final Icon getLargeDisplayIcon()
  {
    return null;
  }
}
