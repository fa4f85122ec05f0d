package unnamed;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a user parser class afresh from the class path folders and jars, so that a parser
 * recompiled while the program runs is taken again. Classes it refers to come from the normal
 * class loader.
 */
public final class ParserClassLoader extends URLClassLoader
{
    public ParserClassLoader()
    {
        super(classPathUrls(), ParserClassLoader.class.getClassLoader());
    }

    private static URL[] classPathUrls()
    {
        List<URL> urls = new ArrayList<URL>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
        {
            if (entry.isEmpty())
                continue;
            try
            {
                urls.add(new File(entry).toURI().toURL());
            }
            catch (Exception e)
            {
                // entry that is not a valid path: skipped
            }
        }
        return urls.toArray(new URL[urls.size()]);
    }

    /**
     * Defines the named class from the class path itself; falls back to the normal class loader
     * when it is not found there.
     */
    public final Class<?> loadParserClass(String className) throws ClassNotFoundException
    {
        synchronized (getClassLoadingLock(className))
        {
            Class<?> clazz = findLoadedClass(className);
            if (clazz != null)
                return clazz;
            try
            {
                return findClass(className);
            }
            catch (ClassNotFoundException e)
            {
                return Class.forName(className);
            }
        }
    }
}
