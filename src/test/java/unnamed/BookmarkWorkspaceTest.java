/*
 * Round-trips bookmarks and workspaces through the text forms used to store them in configuration.
 * Bookmark.toString and parse must preserve title, location and encoding even when they contain @,
 * ; or ##, and parse returns null for text that is not a bookmark. ConfigUtils.joinList and
 * splitList wrap lists of these texts as AppConfig does. Workspace.clone must copy its items
 * rather than share them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.ConfigUtils;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;

class BookmarkWorkspaceTest {

    /**
     * The text form of EncodingSettings: the mode, the charset and a third part, separated by //.
     */
    private static final EncodingSettings UTF8 = EncodingSettings.parse("SPECIFIC_ENCODING//UTF-8//null");

    @Test
    void bookmarkSettingsTextRoundTrip() {
        // '@' in the title and in an SFTP address must survive the separators
        Bookmark bookmark = new Bookmark("srv@prod", "sftp://bob@host:22/var/log/app.log", UTF8);
        Bookmark parsed = Bookmark.parse(bookmark.toString());
        assertEquals("srv@prod", parsed.getTitle());
        assertEquals("sftp://bob@host:22/var/log/app.log", parsed.getLocation());
        assertEquals(UTF8, parsed.getEncoding());
        assertTrue(parsed.sameAs(bookmark));

        // A null encoding is written and read back as null.
        Bookmark plain = Bookmark.parse(new Bookmark("app", "/tmp/app.log", null).toString());
        assertEquals("app", plain.getTitle());
        assertNull(plain.getEncoding());
        assertFalse(plain.sameAs(bookmark));

        // an open file's encoding: default, charset unset; read back it is the same bookmark
        EncodingSettings unset = UTF8.clone();
        unset.encoding = EncodingMode.DEFAULT_ENCODING;
        unset.charset = null;
        Bookmark onTab = new Bookmark("app", "/tmp/app.log", unset);
        assertTrue(Bookmark.parse(onTab.toString()).sameAs(onTab));

        // Neither text is read as a bookmark; parse returns null for both rather than throwing.
        assertNull(Bookmark.parse("URL@/tmp/app.log"));
        assertNull(Bookmark.parse("BM@no location"));
    }

    @Test
    void bookmarksListAsAppConfigStoresIt() {
        // The first title contains ;, yet splitList must still give back exactly two texts.
        List<Bookmark> bookmarks = Arrays.asList(new Bookmark("a;b", "/tmp/a.log", UTF8),
                new Bookmark("c", "/tmp/c.log", null));
        List<String> texts = ConfigUtils.splitList(ConfigUtils.joinList(bookmarks));
        assertEquals(2, texts.size());
        assertEquals("a;b", Bookmark.parse(texts.get(0)).getTitle());
        assertEquals("/tmp/c.log", Bookmark.parse(texts.get(1)).getLocation());
    }

    @Test
    void workspaceSettingsTextRoundTrip() {
        // ## in the name and @ in the directory path must survive both the workspace text and the
        // list encoding.
        Workspace workspace = new Workspace("Prod ## servers");
        workspace.getItems().add(new Bookmark("app", "/tmp/app.log", UTF8));
        workspace.getItems().add(new UrlLink("sftp://bob@host/server.log", null));
        DirectoryEntry dir = new DirectoryEntry("/var/log/app@2");
        dir.setSource(UTF8);
        workspace.getItems().add(dir);

        // as AppConfig saves and loads the workspaces list
        String saved = ConfigUtils.joinList(Arrays.asList(workspace));
        Workspace parsed = Workspace.parse(ConfigUtils.splitList(saved).get(0));

        assertEquals("Prod ## servers", parsed.getName());
        List<WorkspaceElement> items = parsed.getItems();
        assertEquals(3, items.size());
        assertEquals("app", ((Bookmark) items.get(0)).getTitle());
        assertEquals("/tmp/app.log", items.get(0).getLabel());
        assertEquals("sftp://bob@host/server.log", ((UrlLink) items.get(1)).getLabel());
        // A UrlLink created with a null source reads back with a null source.
        assertNull(items.get(1).getSource());
        assertEquals("/var/log/app@2", ((DirectoryEntry) items.get(2)).getLabel());
        assertEquals(UTF8, items.get(2).getSource());
    }

    @Test
    void workspaceCloneCopiesItems() {
        Workspace workspace = new Workspace("w");
        workspace.getItems().add(new Bookmark("app", "/tmp/app.log", null));
        // Changing the copy's bookmark title leaves the original unchanged, so clone copies each
        // item as well as the list.
        Workspace copy = (Workspace) workspace.clone();
        ((Bookmark) copy.getItems().get(0)).setTitle("other");
        assertEquals("app", ((Bookmark) workspace.getItems().get(0)).getTitle());
    }
}
