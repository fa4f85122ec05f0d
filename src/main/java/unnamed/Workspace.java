package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tortaria.logmx.ConfigUtils;

/**
 * Complete workspace information.
 */
public final class Workspace {

	/**
	 * Name of the workspace as displayed to the user.
	 */
	private String name = null;
	
	/**
	 * List of items, which can be of various types.
	 */
	private List<WorkspaceElement> items = new ArrayList<WorkspaceElement>();
	
	/**
	 * Regular expression to find a workspace string (name and items).
	 */
	private static final Pattern ELEMENT_PATTERN =
		Pattern.compile("^(.*?)##(.*?)$");

	/**
	 * Constructor.
	 * 
	 * @param name name of the workspace
	 */
	public Workspace(String name) {
		this.name = name;
	}
	
	/**
	 * Get the workspace name.
	 * 
	 * @return workspace name
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * Set the workspace name.
	 * 
	 * @param name new workspace name
	 */
	public final void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the list of items.
	 * 
	 * @return list of items
	 */
	public final List<WorkspaceElement> getItems() {
		return this.items;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part: the items are cloned too.
	 */
	@Override
	public final Object clone() {
		// Items are cloned one by one so the copy can change them without affecting this
		// workspace.
		Workspace cloned = new Workspace(this.name);

		// Copy all items by cloning them
		for (WorkspaceElement item : this.items) {
			cloned.items.add((WorkspaceElement) item.clone());
		}
		return cloned;
	}
	
	/**
	 * Parse a serialized workspace.
	 * 
	 * @param text serialized item
	 * 
	 * @return corresponding workspace, {@code null} if not parsed
	 */
	public static Workspace parse(String text) {
		Matcher matcher = ELEMENT_PATTERN.matcher(text);
		// Text without "##", or with a line break, since '.' does not match one, does not parse
		// and gives null.
		if (!matcher.matches()) {
			return null;
		}
		
		// Get the name of the element, putting back the separator
		String title = matcher.group(1);
		// toString replaces "##" in the name with this marker, so the first "##" in the text
		// always separates name and items.
		title = title.replaceAll("#separator_protect#", "##");

		// Initialize the workspace
		Workspace workspace = new Workspace(title);

		// Get the sub-elements
		String items = matcher.group(2);
		List<String> elements = ConfigUtils.splitList(items);

		// Initialize the list of items
		workspace.items = new ArrayList<WorkspaceElement>(elements.size());

		// Loop over each elements to instantiate the correct objects
		for (String element : elements) {
			// Each item is dispatched on its prefix; an item that fails to parse is reported and
			// skipped, so a workspace is still returned.
			if (element.startsWith("BM")) {
				Bookmark bookmark = Bookmark.parse(element);
				if (bookmark == null) {
					Dialogs
							.showError(
									"Invalid bookmark found in workspace \""
											+ workspace.name
											+ "\", ignoring it:\n\n\"" + element
											+ "\"", MainWindow.getInstance());
					continue;
				}
				workspace.items.add(bookmark);
			} else if (element.startsWith("URL")) {
				UrlLink link = UrlLink.parse(element);
				if (link == null) {
					Dialogs
							.showError(
									"Invalid file URL found in workspace \""
											+ workspace.name
											+ "\", ignoring it:\n\n\"" + element
											+ "\"", MainWindow.getInstance());
					continue;
				}
				workspace.items.add(link);
			} else if (element.startsWith("DIR")) {
				DirectoryEntry entry = DirectoryEntry.parse(element);
				if (entry == null) {
					Dialogs
							.showError(
									"Invalid Logs Directory found in workspace \""
											+ workspace.name
											+ "\", ignoring it:\n\n\"" + element
											+ "\"", MainWindow.getInstance());
					continue;
				}
				workspace.items.add(entry);
			} else {
				Dialogs.showError(
						"Invalid element found in workspace \"" + workspace.name
								+ "\", ignoring it:\n\n\"" + element + "\"",
						MainWindow.getInstance());
			}
		}
		return workspace;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part: serializes the name and the items.
	 */
	@Override
	public final String toString() {
		// The inverse of parse: escaped name, "##", then the joined items.
		return this.name.replaceAll("##", "#separator_protect#") + "##" +
			ConfigUtils.joinList(this.items);
	}
}
