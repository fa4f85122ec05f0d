package unnamed;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileManagerRegistry;
import com.tortaria.logmx.mgr.LogUrlTemplate;
import com.tortaria.logmx.mgr.ManagerEntry;
import com.tortaria.logmx.mgr.managers.InternalFileManager;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.managers.MergeFileManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Base class defining a panel with a combo of all file managers registered.
 *
 * The file managers UI configurator panels must be registered to order to display their configurator.
 */
public final class ManagerSelectionPanel extends JPanel {
	private FlagListener owner = null;
	JComboBox managerCombo = null;
	JDialog dialog = null;
	
	/**
	 * Stays false while the combo and cards are being refilled, so selectManager ignores calls
	 * made in that window.
	 */
	private boolean ready = true;
	
	private JPanel cardPanel = null;
	private CardLayout cardLayout = new CardLayout();

	/**
	 * 'Local' file manager configuration panel.
	 */
	private FileChooserPanel fileChooserPanel = null;
	/**
	 * Indexed by ManagerEntry.getIndex(). Slots other than the local manager's are filled on first
	 * selection.
	 */
	private ManagerConfigView[] panels = null;
	private int localManagerIndex = -1;
	private int currentIndex = -1;

	public ManagerSelectionPanel(FlagListener owner, JDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
		
		//- If we are in the open dialog, add the 'Configure Managers...' link.
		final boolean openDialog = (dialog instanceof OpenFileDialog);
		
		//- We use a FileChooser based config panel for the local manager type {@link LocalFileManager}
		fileChooserPanel = new FileChooserPanel(owner);
		
		// Combo and renderer get this panel as their owner.
		managerCombo = new MinWidthComboBox(this);
		managerCombo.setRenderer(new FileTypeIconRenderer(this));

		final JLabel typeLabel = new JLabel("Log File Manager: ");
		typeLabel.setFont(typeLabel.getFont().deriveFont(Font.BOLD));
		JLabel configureManagers = null;

		configureManagers = new JLabel("<HTML><U>Configure Managers...</U></HTML>");
		configureManagers.setForeground(Color.BLUE);
		configureManagers.setIcon(OptionsDialog.managersIcon);
		configureManagers.setToolTipText("Add, remove, and configure file managers");
		configureManagers.setCursor(GuiUtils.handCursor);
		// The link is always built, but it is shown only in the open dialog.
		configureManagers.setVisible(openDialog);	//- only display this in the open dialog
		configureManagers.addMouseListener(new ClickListener(this));

		cardPanel = new JPanel(cardLayout);
		if (openDialog) {
			//- Display a separator
			Border separatorBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, cardPanel.getBackground().darker());
			cardPanel.setBorder(separatorBorder);
		}

		final JPanel northPanel = new JPanel();
		Border panelBorder = GuiUtils.getLoweredBorder();
		northPanel.setBorder(panelBorder);
		northPanel.setBackground(Color.WHITE);
		northPanel.setOpaque(true);
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(15, 5, 15, 5);
		c.anchor = GridBagConstraints.CENTER;
		UiHelper.gridLayout(northPanel, new Component[] { typeLabel, managerCombo, new JLabel(), configureManagers }, 2, c);

		final BorderLayout layout = new BorderLayout();
		setLayout(layout);
		add(northPanel, BorderLayout.NORTH);
		add(cardPanel, BorderLayout.CENTER);

		//- Now that the config panel was done, add cards for each type of log file manager
		refreshManagers();

		// The listener is added after the first refresh. The next selectManager call returns
		// early, since refreshManagers already selected item 0.
		managerCombo.addItemListener(new ManagerComboItemListener(this));

		// Assumes the combo holds at least one manager.
		final ManagerEntry manager = (ManagerEntry) managerCombo.getItemAt(0);
		selectManager(manager);
	}

	/**
	 * Scans the log file manager registry and adds panels for each instance registered.
	 */
	public final synchronized void refreshManagers() {
		final LogFileManagerRegistry mngrRegistry;
		final Collection<ManagerEntry> managers;
		mngrRegistry = LogFileManagerRegistry.getInstance();
		managers = mngrRegistry.getManagers();

		ready = false;
		
		managerCombo.removeAllItems();
		cardPanel.removeAll();

		//- Now find in the list of registered drivers, the one scrapping the local filesystem
		int i;
		int highestIndex = -1;
		for (final ManagerEntry manager : managers) {
			
			//- Skip the merge and internal managers
			if (manager.getManagerClass().equals(MergeFileManager.class)
				|| manager.getManagerClass().equals(InternalFileManager.class)) {
				continue;
			}
			
			i = manager.getIndex();
			managerCombo.addItem(manager);
			if (i > highestIndex) {
				highestIndex = i;
			}
			if (manager.getManagerClass().equals(LocalFileManager.class)) {
				this.localManagerIndex = manager.getIndex();
			}
		}
		
		// Sized from the highest listed index. A LocalFileManager must be listed, because its
		// index is where the file chooser panel goes.
		panels = new ManagerConfigView[highestIndex + 1];
		this.registerPanel(fileChooserPanel, this.localManagerIndex);

		ready = true;

		// Reset so selectManager does not return early and the rebuilt card is shown.
		currentIndex = -1;	//- Force selection update
		final ManagerEntry manager = (ManagerEntry) managerCombo.getItemAt(0);
		selectManager(manager);
	}

	/**
	 * Loads the specified url and selects the log file manager that corresponds to it.
	 *
	 * @param url URL to load.
	 */
	public final void loadUrl(String url) {
		// A null URL only clears the file chooser selection.
		if (url == null) {
			JFileChooser chooser = fileChooserPanel.getChooser();
			chooser.setSelectedFile(new File(""));
			return;
		}

		final LogFileManagerRegistry registry = LogFileManagerRegistry.getInstance();
		final ManagerEntry registeredType = registry.findManagerForUrl(url);
		if (registeredType == null) {
			Dialogs.showWarning("No Log File Manager found to handle URL \"" + url + "\"", dialog);
			return;
		}

		final LogFileManager mng = registeredType.getManager();
		final LogURL template = (LogURL) mng.getTemplateLogURL().clone();
		final boolean match = LogUrlTemplate.matchUrl(template, mng.getURLPattern(), url);

		if (!match) {
			Dialogs.showWarning("Log File Manager \"" + registeredType.getManager().getName()
					+ "\" could not handle URL \"" + url + "\"", dialog);
			return;
		}

		JComboBox box = managerCombo;
		ManagerEntry selectedManager = null;
		// If the matching manager is not in the combo, nothing is selected and no URL is set.
		for (int i = 0; i < box.getItemCount(); i++) {
			selectedManager = (ManagerEntry) box.getItemAt(i);

			if (selectedManager.getIndex() == registeredType.getIndex()) {
				//- Now set the selection and the log url content
				box.setSelectedIndex(i);
				panels[registeredType.getIndex()].setUrl(template);
				break;
			}
		}
	}

	/**
	 * Returns the array of log urls that are currently selected in the manager panels.
	 *
	 * @return Selected Log URLs.
	 */
	public final LogURL[] getCurrentUrls() {
		// Valid only after a manager has been selected; currentIndex is -1 before that.
		LogURL[] urls = panels[currentIndex].getUrls();
		return urls;
	}

	/**
	 * Selects the specified manager in the UI.
	 *
	 * @param mngr Manager to select.
	 */
	void selectManager(ManagerEntry mngr) {
		if (!this.ready)	//- Silly event caught too early
			return;
		
		// Compares indexes, so selecting the already shown manager does nothing.
		int managerIndex = mngr.getIndex();

		if (currentIndex == managerIndex)
			return;

		currentIndex = managerIndex;

		// Created on first selection and kept until the next refresh.
		if (panels[managerIndex] == null) {
			UrlParamsPanel up = new UrlParamsPanel(owner, mngr, dialog);
			registerPanel(up, managerIndex);
		}
		
		panels[managerIndex].activate();
		// Card names are the index as a string, the same names registerPanel uses.
		cardLayout.show(cardPanel, managerIndex + "");

		// The owner's filtered flag follows the panel just shown.
		owner.setFiltered(panels[managerIndex].isFiltered());
	}


	/**
	 * Registers the specified panel as the UI for a particular log file manager.
	 *
	 * @param panel Panel to register as configuration panel for the log file manager.
	 * @param managerIndex Index of the log file manager to register the UI onto.
	 */
	private void registerPanel(ManagerConfigView panel, int managerIndex) {
		panels[managerIndex] = panel;
		cardPanel.add(panel, managerIndex + "");
	}

	final int getSelectedManagerIndex() {
		return ((ManagerEntry) managerCombo.getSelectedItem()).getIndex();
	}
	
	public final LogFileManager getSelectedLogFileManager() {
		return ((ManagerEntry) managerCombo.getSelectedItem()).getManager();
	}

	public final JFileChooser getFileChooser() {
		return this.fileChooserPanel.getChooser();
	}
}
