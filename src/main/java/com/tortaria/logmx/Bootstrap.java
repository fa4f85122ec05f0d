package com.tortaria.logmx;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;

import javax.swing.JOptionPane;

import unnamed.EvaluationException;
import unnamed.TextUtils;
import unnamed.UiHelper;

/**
 * A class used by LogMX in order to perform its startup 
 * initialization tasks.
 * 
 *
 */
public final class Bootstrap
{
    /**
     * Lengths 8 and 13, stripped from the class directory path in findInstallDir.
     */
    private static final int classesPrefixLength = "classes/".length();
    private static final int jarPathLength = "jar/logmx.jar".length();

    /**
     * Static method to load pics path and configuration.
     */
    protected static void setupDirectories(String picsDir, String lnfDir, String configDir)
    {
        // Needs findInstallDir to have run; paths are concatenated, so the install dir must end
        // with a separator.
        String installDir = LogMX.getInstallDir();
        UiHelper.setPicsPath(installDir + picsDir);
        UiHelper.setLnfPath(installDir + lnfDir);
        UiHelper.setLookAndFeel();
        AppConfig.loadConfiguration(installDir + configDir);
    }
    
    /**
     * Sets system properties used at startup.
     */
    protected static void configureSystemProperties()
    {
        // Application Menu name under Mac OS X
        try
        {
            // Called from main before the look and feel, config and splash are set up. setProperty
            // may throw SecurityException; failures are only logged so startup continues.
            System.setProperty("com.apple.mrj.application.apple.menu.about.name", 
                    "LogMX v2.1.1");
        }
        catch (RuntimeException re)
        {
            System.err.println("Error while setting MacOS application name:" + re); 
            re.printStackTrace();
        }

        // disable Direct3D pipeline
        try
        {
            System.setProperty("sun.java2d.d3d", "false");
        }
        catch (RuntimeException re)
        {
            System.err.println("Error while setting sun.java2d.d3d:" + re); 
            re.printStackTrace();
        }
    }

    /**
     * Gets the root directory where LogMX is installed, from the location
     * of this class resource in the classpath (either under a "classes"
     * directory or inside "jar/logmx.jar").
     * <p/>In other cases, path to LogMX parent directory is returned.
     *
     * @return the root directory
     */
    protected static String findInstallDir()
    {
        String installDir = null;
        String resourceName = null;
        try
        {
            // Resource path of this class, "com/tortaria/logmx/LogMX.class"; where it is found
            // on the classpath reveals the install layout.
            resourceName = new LogMX().getClass().getName().replaceAll("\\.", "/")
                           + ".class";

            URL url = ClassLoader.getSystemResource(resourceName);
            if (url == null)
            {
                throw new Exception("Unable to get SystemResource for \""
                    + resourceName + "\"");
            }
            
            String urlType = null;
            boolean isJarRunFromWinXP = false;
            String sURL = url.toString();

            int classesPrefixLength = 0;
            int jarPathLength = 0;
            
            // A file: URL means classes loaded from a directory ending in "classes/"; a jar: URL
            // means classes inside "jar/logmx.jar". Any other scheme falls back to the current
            // directory.
            if (sURL.startsWith("file:"))
            {
                urlType = "file:";
                classesPrefixLength = Bootstrap.classesPrefixLength;
            }
            else if (sURL.startsWith("jar:"))
            {
                urlType = "jar:";
                jarPathLength = Bootstrap.jarPathLength;
                
                if (TextUtils.isWindowsOs())
                {
                    isJarRunFromWinXP = 
                        (sURL.indexOf("file://") != -1);
                }
            }
            else
            {
                throw new Exception("Unable to get URL type for \""
                        + sURL + "\"");
            }

            // decode file path
            String path = URLDecoder.decode(url.getPath(), "UTF-8");

            // get absolute path of the java class file
            // and replace \ by /
            File f = new File(path);
            // A jar path still starts with "file:", so it is not absolute and getAbsolutePath may
            // prepend the working directory; the code below searches for "file:" rather than
            // testing the start.
            path = f.getAbsolutePath().replaceAll("\\\\", "/");

            // this is for Windows
            String prefix = null;
            if (isJarRunFromWinXP && path.indexOf("file://") == -1)
            {
                // re-add missing slash
                if (path.indexOf("file:/") != -1)
                {
                    path = path.replaceFirst("file:/", "file://");
                }
            }
            
            // finds java class resource filename in path
            int idx = path.indexOf(resourceName);
            if (idx == -1)
            {
                throw new Exception("Unable to find \""
                        + resourceName + "\" in resource \"" + path + "\""); 
            }
            String dirPath = path.substring(0, idx);
            
            String subPath = null;
            // this loop will have only one iteration
            while (true)
            {
                if (urlType.equals("file:"))
                {
                    // Example: ".../logmx/classes/" minus 8 characters gives ".../logmx/".
                    int prefixIdx =
                        dirPath.length()
                            - classesPrefixLength;
                    
                    // remove "classes/"
                    subPath = dirPath.substring(0, prefixIdx);
                    break;
                }

                if (urlType.equals("jar:"))
                {
                    // remove "file:" or "file:/" and
                    // "jar/logmx.jar!/"
                    String suffix = null;
                    if (isJarRunFromWinXP)
                    {
                        suffix = "file:";
                    }
                    else
                    {
                        suffix = "file:/";
                    }
                    int prefixIdx = dirPath.indexOf(suffix);
                    if (prefixIdx == -1)
                    {
                        throw new Exception("Unable to find \"" + suffix + "\" in resource \"" + dirPath + "\""); 
                    }
                    // Example: ".../file:/opt/logmx/jar/logmx.jar!/" keeps "opt/logmx/", between
                    // "file:/" and the last 15 characters; Unix then gets its leading "/" back.
                    int suffixIdx =
                            dirPath.length()
                                    - (jarPathLength + "!/".length());
                    subPath =
                            dirPath.substring(prefixIdx
                                    + suffix.length(), suffixIdx);
                    if (!TextUtils.isWindowsOs())
                    {
                        // Unix and MacOS
                        subPath = "/" + subPath;
                    }
                    break;
                }

                break;
            }
            
            // The backslash is escaped because a bare one is special in a replaceAll replacement.
            // The result keeps its trailing separator, which getHelpDir and setupDirectories rely
            // on.
            installDir = subPath.replaceAll("/", "\\" + File.separator);
            
        }
        catch (Throwable e)
        {
            // Any Throwable falls back to "./" after this dialog, which has no parent because no
            // window exists yet.
            JOptionPane
                .showMessageDialog(
                        null,
                        "Unable to get LogMX directory, due to:\n"
                        + e.getClass().getName() + ": " + e.getMessage() + "\n"
                        + "\n"
                        + "However, LogMX will start considering it was launched from its parent directory.\n"
                        + "(if it doesn't work, please re-start LogMX from its parent directory)",
                        "LogMX boot error", JOptionPane.ERROR_MESSAGE);
            
            installDir = "." + File.separator;
        }

        return installDir;
    }
    
    /**
     * Runs the startup evaluation; the exception it raises is ignored.
     */
    protected static void runStartupProbe()
    {
        try
        {
            throw new EvaluationException();
        }
        catch (Exception e)
        {
            return;
        }
    }
}
