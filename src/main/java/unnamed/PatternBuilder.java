package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Merges a list of Draggable Boxes to a parser pattern.
 */
public abstract class PatternBuilder
{

  /**
   * Build a parser using a list of Draggable Boxes.
   *
   * @param parts list visual pattern objects
   * @param locale language of parsed log entries
   *
   * @return parser built from the pattern
   */
  public static final ParserGroup buildPattern(List<DraggableBox> parts, Locale locale)
  {
    // Builds a format string from the parts in order. For example, a literal "100% [" followed by
    // the field at index 1 with message "HH:mm" gives "100%% [%d{HH:mm}".
    StringBuilder sdf = new StringBuilder(80);

    List flags = new ArrayList();

    for (DraggableBox p : parts)
    {
      Object part;
      // Literal percent signs are doubled so they are not read as tokens.
      if ((part=p) instanceof LiteralPart) sdf.append(p.getText().replaceAll("%", "%%"));
      else if (part instanceof NewLineStyle) sdf.append("%n");
      else if (part instanceof FieldElement)
      {
        FieldElement st = (FieldElement) p;
        String txt = st.getText();
        String token = null;

        if (LogEntry.FIELD_NAMES[1].equals(txt))
        {
          token = "%d";
          if (st.getMessage() != null) token += "{" + st.getMessage() + "}";
        }

        else if (LogEntry.FIELD_NAMES[2].equals(txt))
        {
          token = "%t";
        }

        else if (LogEntry.FIELD_NAMES[3].equals(txt))
        {
          token = "%c";
        }

        else if (LogEntry.FIELD_NAMES[4].equals(txt))
        {
          token = "%p";
        }

        else if (LogEntry.FIELD_NAMES[5].equals(txt))
        {
          token = "%m";
        }

        // Custom field
        else if ("User defined field".equals(txt))
        {
          token = "%u";
          // Only the index 1 field and user-defined fields carry the box's message as a {...}
          // argument.
          if (st.getMessage() != null) token += "{" + st.getMessage() + "}";
        }

        else System.err.println("Unknown field name: \"" + txt + "\"");

        // One ExportFlags is added per field token, so flags align with the field tokens. Unknown
        // names are logged and get no token and no flag.
        if (token != null)
        {
          sdf.append(token);
          flags.add(new ExportFlags());
        }
      }
    }

    return new ParserGroup(sdf.toString(), flags, false, locale);
  }

}
