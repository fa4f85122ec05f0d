package unnamed;

import com.tortaria.logmx.business.Placeholder;

/**
 * Licence lookup of this evaluation build: there is no licence to find.
 */
public final class LicenseChecker
{
    private LicenseChecker()
    {
    }

    /**
     * @return the licence, always null in the evaluation version
     */
    public static Placeholder getLicense()
    {
        return null;
    }

    /**
     * @return details of the given licence, null when there is none
     */
    public static String getLicenseDetail(Placeholder license)
    {
        return null;
    }
}
