package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
* Implements the hosts filtering rules.
*/
public abstract class HostFilter
{
    private final static Pattern SINGLE_LABEL = Pattern.compile("^[^\\.]+$");
        
    /** Determina se l'host è accettabile o meno, secondo la regola passata.
    */
    public final static boolean isAllowed(String host, FilterRule rule)
    {
        // A disabled rule or a null host always rejects.
        if(!rule.isEnabled() || host == null)
            return false;
        
		// Se richiesto, escludiamo gli host senza punti (es. 'localhost').
		if(rule.isVisible() && SINGLE_LABEL.matcher(host).matches())
		    return false;            

        // Se la regola non ha voci da filtrare, l'host è accettato.
        if(rule.getTags() == null)
            return true;

        // Trimming and lower-casing happen only after the single-label check, so that check sees
        // the host as given.
        host = host.trim().toLowerCase();        
        
        for(String tag: rule.getTags())
        {
            if(tag == null)
                continue;

            // Tag and host are both compared in lower case.
            if(tag.toLowerCase().equals(host))
                return false;
           
            if(tag.contains("*"))
            {
                Pattern p = null;
                try
                {                
                    String wildcardRegex = "";
                    // split drops trailing empty parts, so a trailing star is added through
                    // endsWith. Examples: "a*b" becomes \Qa\E.*\Qb\E, "*x" becomes .*\Qx\E and
                    // "abc*" becomes \Qabc\E.*.
                    String[] parts = tag.toLowerCase().split("\\*");
                    if(parts.length == 0)
                        wildcardRegex = ".*";
                    
                    for(int j=0; j<parts.length; j++)
                    {
                        // Le parti tra gli asterischi vengono quotate con \\Q e \\E.
                        if(!"".equals(parts[j]))
                            wildcardRegex += "\\Q" + parts[j] + "\\E";
                        // Ogni asterisco diventa .*
                        if(j < parts.length - 1 || tag.endsWith("*"))
                            wildcardRegex += ".*";
                    } // Fine for su suddivisioni del tag.
                    
                    // ^ and $ symbols don't allow partial matches.
                    p = Pattern.compile("^" + wildcardRegex + "$");
                } // Fine try.
                catch(PatternSyntaxException e) { continue; }
                
                // A tag whose regex fails to compile is skipped rather than rejecting the host.
                if(p.matcher(host).matches())
                    return false;
            } // Fine if tag con asterisco.
        } // Fine filtri su tag host.
        
        return true;
    } // Fine isAllowed.
    
    /** Restituisce le impostazioni predefinite per il filtro dell'host. */
    public final static FilterRule defaultSettings()
    {
        List<String> defaults = new ArrayList<String>(2);
        defaults.add("127.0.0.1");
        defaults.add("localhost");
        return new FilterRule(false, "", 0, false,
            "", "", true, defaults);
    } // Fine defaultSettings.    
}
