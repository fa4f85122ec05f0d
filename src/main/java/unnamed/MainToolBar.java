/*
 * Builds the main horizontal toolbar from buttons owned by the file actions, the actions context
 * and the tools menu, followed by a path field with a load label. Triggering loadTypedFile hands
 * the field's text to the main window unless a load is already running, and refreshLoadButton
 * keeps the label disabled during loading. An optional extra panel can be shown to the right of
 * the load label. setExtraPanel must be called before showExtraPanel, hideExtraPanel or
 * resetExtraPanel, since each of them dereferences that panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class MainToolBar extends RefreshingToolBar
{
   
    /**
     * Field pathField
     */
    private PathTextField pathField = null;

    /**
     * Field loadButton
     */
    JLabel loadButton = null;
    
    /**
     * Field loader
     */
    private MainWindow loader = null;
    
    /**
     * Null until setExtraPanel stores a panel.
     */
    private ExtraPanel extraPanel = null;
    
    private JPanel    loadPanel = null;
    
    private JPanel    fieldPanel = null;

    /**
     * Static, so every toolbar shares the same two load-label images.
     */
    final static Icon okIcon    = new ImageIcon(UiHelper.picPath("OK_btn.png"));
    final static Icon okHotIcon = new ImageIcon(UiHelper.picPath("OK_btn_hot.png"));

    /**
     * Field errorFileIcon
     */
    public final static Icon errorFileIcon = new ImageIcon(UiHelper.picPath("gfx_error_file.png"));

    /**
     * Constructor MainToolBar creates a new MainToolBar instance.
     *
     * @param fileActions of type FileActions
     * @param actionsContext of type ActionsContext
     * @param tm of type ToolsMenu
     */
    public MainToolBar(FileActions fileActions, ActionsContext actionsContext,
                       ToolsMenu tm)
    {
        super("LogMX toolbar", SwingConstants.HORIZONTAL);

        loader = fileActions.getMainWindow();
        
        // The toolbar stays fixed in place, with no rollover effect and no painted border.
        setFloatable(false);
        setRollover(false);
        setBorderPainted(false);

        add(fileActions.openButton);
        add(fileActions.reloadButton);
        add(actionsContext.copyButton);
        add(actionsContext.findButton);
        add(actionsContext.filterButton);
        add(tm.autoRefreshSetting);
        addSeparator(new Dimension(30, 10));
        add(tm.calendarOption);
        add(tm.getDeltaTimeOption());
        add(tm.getExportOption());
        addSeparator(new Dimension(30, 10));
        add(tm.getOptionsOption());
        addSeparator(new Dimension(30, 10));
        add(fileActions.historyButton);

        // The path field is given this toolbar so it can reach it.
        pathField = new PathTextField(this);

        loadButton = new JLabel(okIcon);
        loadButton.setToolTipText("Load log file");
        // A plain JLabel serves as the button. Clicks reach LoadMouseListener, which receives this
        // toolbar.
        loadButton.addMouseListener(new LoadMouseListener(this));
        
        loadPanel = new JPanel(new BorderLayout(4, 0));
        loadPanel.setOpaque(false);
        loadPanel.add(loadButton, BorderLayout.CENTER);
        
        // The empty border leaves 9 pixels above and below the field, 10 on the left and 4 on the
        // right. The load panel sits east of the field.
        fieldPanel = new JPanel(new BorderLayout(1, 1));
        fieldPanel.setOpaque(false);
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(9, 10, 9, 4));
        fieldPanel.add(pathField, BorderLayout.CENTER);
        fieldPanel.add(loadPanel, BorderLayout.EAST);
        
        add(fieldPanel);
    }

    /**
     * Method loadTypedFile
     */
    final void loadTypedFile()
    {
        // While the window reports a load in progress the request is dropped, so no second file is
        // opened over a running load.
        if (!loader.isLoading()) {
            loader.openFile(pathField.getText());
        }
    }

    /**
     * Method getPathField
     *
     * @return PathTextField
     */
    public final PathTextField getPathField()
    {
        return pathField;
    }

    /**
     * Method refreshLoadButton
     */
    public final void refreshLoadButton()
    {
        // The label is enabled exactly when no load is running.
        loadButton.setEnabled(!loader.isLoading());
    }
    
    /**
     * Method showExtraPanel
     */
    public final void showExtraPanel()
    {
        // The extra panel is refreshed first, then added east of the load label. Validating
        // fieldPanel re-lays out the row so the new component shows.
        extraPanel.refresh();
        loadPanel.add(extraPanel, BorderLayout.EAST);
        fieldPanel.validate();
    }
    
    /**
     * Method resetExtraPanel
     */
    public final void resetExtraPanel()
    {
        // The panel is taken out of the toolbar before its own state is reset.
        hideExtraPanel();
        extraPanel.reset();
    }
    
    /**
     * Method hideExtraPanel
     */
    public final void hideExtraPanel()
    {
        // Container.remove leaves the container unchanged if the panel was never added. Validating
        // re-lays out the row.
        loadPanel.remove(extraPanel);
        fieldPanel.validate();
    }
    
    /**
     * Method setExtraPanel
     *
     * @param panel ExtraPanel
     */
    public final void setExtraPanel(ExtraPanel panel)
    {
        extraPanel = panel;
    }

  
}
