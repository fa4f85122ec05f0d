/*
 * Shows an options panel listing the manager classes from AppConfig.managers. Each class name
 * becomes a FileRecord by loading and checking the class through LogFileManagerRegistry. Buttons
 * edit, add, delete and reorder rows, and a status label shows details of a single selected row.
 * saveManagers writes the class names back in table order, and the modified flag tracks unsaved
 * changes.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileManagerRegistry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public final class ManagerPanel extends BasePanel2
{

    private JButton editButton;
    private JButton addButton;
    private JButton deleteButton;
    JButton moveUpButton;
    private JButton moveDownButton;
    FileTable managerList;
    private JLabel statusLabel;
    boolean modified;
    FilterManager lookupCache;

    /**
     * Only creates the components; buildLayout must run afterwards to place them and attach their
     * listeners.
     */
    public ManagerPanel(OptionsDialog optionsdialog)
    {
        super(optionsdialog);
        editButton = new JButton(OptionsDialog.editIcon);
        addButton = new JButton(OptionsDialog.addIcon);
        deleteButton = new JButton(OptionsDialog.deleteIcon);
        moveUpButton = new JButton(OptionsDialog.upIcon);
        moveDownButton = new JButton(OptionsDialog.downIcon);
        managerList = null;
        statusLabel = new JLabel();
        modified = false;
        lookupCache = null;
        managerList = new FileTable(this);
    }

    /**
     * Arranges the list, the legend and the button column, then wires the buttons. The first
     * updateDetails call sets button states for the initial selection.
     */
    public final void buildLayout()
    {
        setLayout(new BorderLayout(2, 2));
        JPanel jpanel = new JPanel(new GridLayout(6, 1, 2, 2));
        jpanel.add(editButton);
        jpanel.add(addButton);
        jpanel.add(deleteButton);
        jpanel.add(moveUpButton);
        jpanel.add(moveDownButton);
        editButton.setFocusPainted(false);
        addButton.setFocusPainted(false);
        deleteButton.setFocusPainted(false);
        moveUpButton.setFocusPainted(false);
        moveDownButton.setFocusPainted(false);
        editButton.setToolTipText("Edit manager");
        addButton.setToolTipText("Add manager(s)");
        deleteButton.setToolTipText("Delete manager(s)");
        moveUpButton.setToolTipText("Move manager up (more priority)");
        moveDownButton.setToolTipText("Move manager down (less priority)");
        // One listener instance serves both move buttons.
        MoveManagerListener moverowlistener = new MoveManagerListener(this);
        moveUpButton.addActionListener(moverowlistener);
        moveDownButton.addActionListener(moverowlistener);
        deleteButton.addActionListener(new DeleteManagerListener(this));
        addButton.addActionListener(new AddManagerListener(this));
        editButton.addActionListener(new EditManagerListener(this));
        managerList.refreshColumns();
        JPanel jpanel1 = new JPanel(new BorderLayout(0, 0));
        jpanel1.add(new JScrollPane(managerList), "Center");
        jpanel1.add(statusLabel, "South");
        JPanel jpanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        jpanel2.add(new JLabel("Installed managers:   ("));
        jpanel2.add(new JLabel("= Valid manager,  ", OptionsDialog.okIcon, SwingConstants.LEFT));
        jpanel2.add(new JLabel("= Class not a manager,  ", OptionsDialog.warningIcon, SwingConstants.LEFT));
        jpanel2.add(new JLabel("= Class not found)", OptionsDialog.errorIcon, SwingConstants.LEFT));
        add(jpanel2, "North");
        add(jpanel1, "Center");
        add(jpanel, "East");
        // The legend gets a fixed height one pixel below its computed preferred height.
        int i = jpanel2.getPreferredSize().height - 1;
        jpanel2.setMaximumSize(new Dimension(2000, i));
        jpanel2.setPreferredSize(new Dimension(2000, i));
        updateDetails();
    }

     /**
      * Starts a new thread to open the new-manager dialog.
      */
     public final void showNewManagerDialog()
    {
        new NewManagerDialogThread(this, "LogMX_NewManagerModalDialog").start();
    }

    /**
     * Enables buttons for the selection: edit needs exactly one row, up needs it not to be first,
     * down not to be last, and delete any selection. With five rows and row 4 selected, only down
     * is off.
     */
    public final void updateDetails()
    {
        int i = managerList.getSelectedRow();
        int j = managerList.getSelectedRowCount();
        boolean flag = j == 1;
        FileRecord filerecord = managerList.getSelectedEntry();
        editButton.setEnabled(flag);
        moveUpButton.setEnabled(flag && i > 0);
        moveDownButton.setEnabled(flag && i != managerList.getModel().getRowCount() - 1);
        deleteButton.setEnabled(j > 0);
        // Each detail shows a red N/A unless exactly one row is selected and that value is
        // present. The class name replaces its placeholder whenever a single record is selected.
        String s = "<FONT color=\"red\">N/A</FONT>";
        String s1 = "<FONT color=\"red\">N/A</FONT>";
        String s2 = "<FONT color=\"red\">N/A</FONT>";
        if(filerecord != null && flag)
        {
            if(filerecord.managerName != null)
            {
                s = filerecord.managerName;
            }
            s1 = filerecord.className;
            if(filerecord.specVersion != null)
            {
                s2 = filerecord.specVersion;
            }
        }
        statusLabel.setText((new StringBuilder("<HTML><B>Name: </B>")).append(s).append("<BR><B>Fully qualified class name: </B>").append(s1).append("<BR><B>Manager specification version: </B>").append(s2).append("</HTML>").toString());
    }

    /**
     * Rebuilds every row from the configured class names, reloading each class, then refreshes the
     * table.
     */
    public final void reloadManagers()
    {
        managerList.clearEntries();
        for(String managerClassName : AppConfig.managers)
        {
            managerList.addEntry(createRecord(managerClassName));
        }
        managerList.refreshColumns();
    }

    /**
     * Builds a record for one class name. classFound means the class loaded, and isManager means
     * an instance was created and passed the registry check. The other details are filled only for
     * a valid manager.
     */
    FileRecord createRecord(String s)
    {
        FileRecord filerecord = new FileRecord();
        filerecord.className = s;
        filerecord.classFound = false;
        filerecord.isManager = false;
        Class class1 = null;
        class1 = LogFileManagerRegistry.loadManagerClass(s);
        if(class1 != null)
        {
            filerecord.classFound = true;
            LogFileManager fileManager = LogFileManagerRegistry.createManagerForClass(class1);
            if(fileManager != null && LogFileManagerRegistry.isValidManager(fileManager))
            {
                filerecord.isManager = true;
                boolean flag = fileManager.supportHeaderReading();
                filerecord.managerName = fileManager.getName();
                filerecord.specVersion = fileManager.getSpecificationVersion().toString();
                filerecord.protocol = fileManager.getProtocolName();
                // Random access counts only when header reading is supported too.
                filerecord.supportsRandomAccess = flag && fileManager.supportRandomAccess();
                filerecord.supportsHeaderReading = flag;
                filerecord.supportsFlush = fileManager.supportFileFlush();
                filerecord.supportsDelete = fileManager.supportFileDelete();
                filerecord.icon = fileManager.getFileTypeIcon();
            }
        }
        return filerecord;
    }

    /**
     * Copies the class names in current table order, which is the priority order shown by the move
     * buttons.
     */
    public final void saveManagers()
    {
        List list = managerList.getEntries();
        List list1 = new ArrayList(list.size());
        FileRecord filerecord;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); list1.add(filerecord.className))
        {
            filerecord = (FileRecord)iterator.next();
        }

        AppConfig.managers = list1;
    }

    public final boolean isModified()
    {
        return modified;
    }

    /**
     * Always clears the flag; the argument is not read.
     */
    public final void clearModified(boolean flag)
    {
        modified = false;
    }

    /**
     * Always sets the flag and returns true; the argument is not read.
     */
    static boolean markModified(ManagerPanel managerpanel, boolean flag)
    {
        managerpanel.modified = true;
        return true;
    }

    static String[] lookupClassNames(ManagerPanel managerpanel, String s)
    {
        // The lookup helper is created on first use only
        if(managerpanel.lookupCache == null)
        {
            managerpanel.lookupCache = new FilterManager(managerpanel.owner);
        }
        // Later calls reuse the same helper.
        return managerpanel.lookupCache.lookup(s);
    }
}
