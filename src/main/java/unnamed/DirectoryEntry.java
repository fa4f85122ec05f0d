/*
 * Represents a directory as a workspace element and converts it to and from its saved text form:
 * "DIR@" plus the path, optionally followed by "@" and encoding settings. toString escapes every
 * "@" inside the path so the separator stays unambiguous, and parse undoes that escape. clone
 * builds a copy with its own settings object.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tortaria.logmx.business.EncodingSettings;

public final class DirectoryEntry extends WorkspaceElement {
   private String path = null;
   /**
    * Group 1 is the path, taken lazily up to the first remaining "@". Group 2 is the optional
    * rest, parsed as settings. Example: "DIR@/logs@abc" gives path "/logs" and settings "abc".
    */
   private static final Pattern pattern = Pattern.compile("^DIR@(.*?)(?:@(.*))?$");

   public DirectoryEntry() {
   }

   public DirectoryEntry(String path) {
      this.path = path;
   }

   @Override
   public final String getLabel() {
      return this.path;
   }

   public static DirectoryEntry parse(String text) {
      if (text == null) {
         return null;
      } else {
         Matcher matcher;
         // Escaped "@" are set aside while matching, as they hold the separator themselves.
         if (!(matcher = pattern.matcher(text.replace("@separator_protect@", "\0"))).matches()) {
            return null;
         } else {
            text = matcher.group(1);
            // Each NUL that stood in for an escape now turns back into "@".
            text = text.replace('\0', '@');
            DirectoryEntry entry = new DirectoryEntry(text);
            String settings;
            if ((settings = matcher.group(2)) != null) {
               entry.setSource(EncodingSettings.parse(settings));
            }

            return entry;
         }
      }
   }

   @Override
   public final String toString() {
      // Example: path "a@b" is written as "DIR@a@separator_protect@b". parse swaps the escape for
      // NUL, matches "a\0b" as group 1 and restores "a@b".
      String result = "DIR@" + this.path.replaceAll("@", "@separator_protect@");
      if (this.source != null) {
         result = result + "@" + this.source;
      }

      return result;
   }

   @Override
   public final Object clone() {
      DirectoryEntry copy = new DirectoryEntry(this.path);
      if (this.source != null) {
         // The copy gets its own clone of the settings rather than a shared reference.
         copy.source = this.source.clone();
      }
      return copy;
   }
}
