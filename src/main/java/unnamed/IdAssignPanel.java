/*
 * Export options panel with a single check box for assigning new IDs to entries. load copies the
 * stored preference from the global export settings into the box, and save writes the box state
 * into whatever settings object it is given, so a caller can save to a copy. The panel always
 * reports itself ready and always yields the TAB export format.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;

/**
*  Allows to choose whether to assign new identifiers to entries.
*/
public final class IdAssignPanel extends ExportPanel
{
    private JCheckBox assignIdBox = new JCheckBox("Assign new ID to entries");
    
    IdAssignPanel(ExportDialog dialog)
    {
        super(dialog);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.add(panel, BorderLayout.NORTH);
        panel.add(assignIdBox);
        panel.setBorder(new EmptyBorder(5, 10, 0, 0));       
    }

    @Override
    final ExportFormat getExportOptions()
    {
        return ExportFormat.TAB;
    }

    @Override
    final boolean isReady()
    {
        return true;
    }

    final void load()
    {
        ExportSettings settings = AppConfig.exportSettings;
        // Impostiamo le preferenze dell'utente.
        assignIdBox.setSelected(settings.assignNewIds);
    }

    final void save(ExportSettings settings)
    {
        settings.assignNewIds = assignIdBox.isSelected();
    }
}
