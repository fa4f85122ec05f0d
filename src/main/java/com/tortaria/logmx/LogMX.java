package com.tortaria.logmx;

/**
 * LogMX main class.
 *
 */
public class LogMX
{
    private static final String configDir = "config/";
    private static final String lnfDir = "pics/lnf/";
    private static final String picsDir = "pics/";
    
    private static String installDir = null;

    /**
     * Order matters: findInstallDir must run before setupDirectories, which reads getInstallDir,
     * and the pics path must be set before Splash is first used, because its static logo field
     * resolves through UiHelper.picPath.
     */
    public static void main(String[] args) throws Exception {
        // 0) Handle command line
        CommandLineRunner.start2(args);

        // 1) Setup system properties
        Bootstrap.configureSystemProperties();

        // 2) Find install dir
        installDir = Bootstrap.findInstallDir();
        
        // 3) Setup directories
        Bootstrap.setupDirectories(picsDir, lnfDir, configDir);
        
        // 4) Show LogMX splash screen
        Splash.showSplash();
        
        // 5) Run startup evaluation
        Bootstrap.runStartupProbe();
        
        // 6) Continue to draw Splash screen
        Splash.drawSpinnerFrame1();

        // 7) Launch the command line runner
        CommandLineRunner.getInstance().runConsole();
    }

    public static String getInstallDir()
    {
        return installDir;
    }

    public static String getHelpDir()
    {
        // Relies on installDir ending with a separator; until main sets it, this yields
        // "nullhelp/".
        return installDir+"help/";
    }

    public static String getSamplesDir()
    {
        return installDir+"samples/";
    }
}
