package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//
//  Four boolean flags, stored as comma-separated text
//

public final class ExportFlags
{
    //
    //  Public flags
    //

    public boolean optional = false;
    public boolean flagOne = true;
    public boolean flagTwo = true;
    public boolean flagThree = false;


    //
    //  Pattern of the text form; the first value may be omitted
    //

    private static final Pattern PATTERN =
        Pattern.compile("(?:(\\w+),)?(\\w+),(\\w+),(\\w+)");


    //
    //  Clone this object
    //

    @Override
    public final Object clone()
    {
        ExportFlags copyParam = new ExportFlags();
        copyParam.optional = this.optional;
        copyParam.flagOne = this.flagOne;
        copyParam.flagTwo = this.flagTwo;
        copyParam.flagThree = this.flagThree;
        return copyParam;
    }


    //
    //  Format flags as comma-separated text
    //

    @Override
    public final String toString()
    {
        return this.optional+","+this.flagOne+","+this.flagTwo+","+this.flagThree;
    }


    //
    //  Parse flags from text; returns null if the text does not match
    //

    public static ExportFlags parse(String param)
    {
        Matcher matcher = PATTERN.matcher(param);

        if (matcher.matches())
        {
            ExportFlags fieldSpec = new ExportFlags();

            if (matcher.group(1)!=null)
                fieldSpec.optional = Boolean.valueOf(matcher.group(1));

            fieldSpec.flagOne = Boolean.valueOf(matcher.group(2));
            fieldSpec.flagTwo = Boolean.valueOf(matcher.group(3));
            fieldSpec.flagThree = Boolean.valueOf(matcher.group(4));

            return fieldSpec;
        }

        return null;
    }
}
