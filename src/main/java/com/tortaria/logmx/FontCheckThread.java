/*
 * After a two-second pause on its own thread, runs an update check at most once every seven days.
 * Outside console mode, it then warns when the configured UI font cannot render sample text for
 * the default locale's language. Both steps read and write static AppConfig fields
 * (lastVersionCheck, checkFontOKForLocale) that the rest of the program shares. The owner's
 * console flag is read only after the pause.
 */
package com.tortaria.logmx;

import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;

import unnamed.CharsetFilters;
import unnamed.ConfirmDialog;
import unnamed.GuiUtils;
import unnamed.MainWindow;
import unnamed.UpdateChecker;

/**
 * Simple class used to check new version and Locale 
 * at startup.
 *
 */
final class FontCheckThread extends Thread
{
    private CommandLineRunner owner;
    
    FontCheckThread(CommandLineRunner owner, String name)
    {
        super(name);
        this.owner = owner;
    }
    
    public final void run()
    {
        try
        {
            // An interrupt only cuts this pause short; both checks still run afterwards.
            Thread.sleep(2000);
        }
        catch (InterruptedException ex)
        {
            // ignore
        }
        
        if (AppConfig.checkForNewVersion)
        {
            boolean isNeedToCheckVersion = false;
            Date lastCheckDate = AppConfig.lastVersionCheck;
            Date currentDate = new Date();
            // A null date means no check was ever recorded, so one is forced.
            if (lastCheckDate == null)
            {
                // first time
                isNeedToCheckVersion = true;
            }
            else
            {
                long delaySinceLastCheck = currentDate.getTime() - lastCheckDate.getTime();
                // 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int; a last check
                // eight days ago gives 691,200,000 ms and triggers a new check.
                if (delaySinceLastCheck > (7 * 24 * 3600 * 1000))
                {
                    // 1 week has passed
                    isNeedToCheckVersion = true;
                }
            }

            if (isNeedToCheckVersion)
            {
                // The date is stored before the update check starts, so the next week-long wait
                // counts from now whatever the check does.
                AppConfig.lastVersionCheck = currentDate;
                UpdateChecker.checkForUpdates(false);
            }
        }

        if (!owner.console)
        {
            if (AppConfig.checkFontOKForLocale)
            {
                String language = null;
                // getISO3Language throws MissingResourceException when no three-letter code
                // exists, and the font check is then skipped entirely.
                try
                {
                    // Check if current font supports language characters
                    language = Locale.getDefault().getISO3Language();
                }
                catch (MissingResourceException mre)
                {
                    mre.printStackTrace();
                    return;
                }

                // Both ISO 639-2 codes for Chinese and for Greek map to one index, which selects
                // matching entries in sampleTexts and alphabetNames.
                int idx = 0;
                if (language.equals("chi") || language.equals("zho"))
                {
                    idx = 3;
                }
                else if (language.equals("jpn"))
                {
                    idx = 4;
                }
                else if (language.equals("kor"))
                {
                    idx = 5;
                }
                else if (language.equals("gre") || language.equals("ell"))
                {
                    idx = 1;
                }
                else if (language.equals("rus"))
                {
                    idx = 2;
                }
                else if (language.equals("heb"))
                {
                    idx = 6;
                }
                else if (language.equals("ara"))
                {
                    idx = 7;
                }
                else
                {
                    // no check to do
                    return;
                }

                // canDisplayUpTo returns -1 only when the font renders the whole sample, so any
                // other value means a missing character.
                if (AppConfig.uiFont.canDisplayUpTo(CharsetFilters.sampleTexts[idx]) != -1)
                {
                    String msg = "It seems that you are using " + CharsetFilters.alphabetNames[idx]
                                 + " alphabet but the current LogMX font<BR>"
                                 + "doesn't " + "support all characters of this alphabet.<BR>"
                                 + "Please go to menu \"Tools\", \"Options\", \"Encoding\", and choose another font.";
                    ConfirmDialog cd = new ConfirmDialog(MainWindow.getInstance(),
                            msg, "LogMX font", false, GuiUtils.warningIcon);
                    cd.showDialog();
                    // Clearing the flag makes later runs skip the font check.
                    if (cd.isDontAskAgain())
                    {
                        AppConfig.checkFontOKForLocale = false;
                    }
                }
            }
        }
        
    }
}
