package unnamed;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This singleton is responsible for scanning class paths and collecting the names
 * of the classes found there.
 *
 */
public final class ClassPathScanner {
	
	/**
	 * Both lists share the same entry objects; userEntries is allEntries without rt.jar.
	 */
	private ArrayList<IndexedStringList> allEntries= null;
	private ArrayList<IndexedStringList> userEntries= null;	
	private IndexedStringList currentEntry= null;
	private boolean scanned= false;
	
	private static ClassPathScanner instance= null;

	private ClassPathScanner() {
		
		// use get instance instead
	}
	
	/**
	 * Returns the singleton instance of this scanner
	 */
	public static final synchronized ClassPathScanner getInstance() { 
		
		if (instance== null) instance= new ClassPathScanner();
		return instance; 
	}
	
	/**
	 * @param parent the window to use for changing cursor
	 * @return the list of entries in the current classpath of LogMX.
	 */
	public final ArrayList<IndexedStringList> getEntries(Window parent) {
		
		// Scans on first call only; later calls return the same lists.
		if (!scanned) scan(parent);	
		return allEntries;		
	}
	
	/**
	 * @param parent the window to use for changing cursor
	 * @return the user (non rt.jar) entries in the current classpath of LogMX.
	 */
	public final ArrayList<IndexedStringList> getUserEntries(Window parent) {
		
		if (!scanned) scan(parent);
		return userEntries;
	}
	
	private synchronized void scan(Window parent) {
				
		parent.setCursor(GuiUtils.waitCursor);
		
		String classPath= System.getProperty("java.class.path");		
		String pathSeparator= System.getProperty("path.separator");
		
		// add java's rt.jar anyway
		classPath+= pathSeparator+ System.getProperty("java.home")+"/lib/rt.jar";
		
		// path.separator is ':' or ';', neither special in a regex, so split treats it literally.
		String[] split= classPath.split(pathSeparator);
		
		allEntries= new ArrayList<IndexedStringList>(); 
		userEntries= new ArrayList<IndexedStringList>();
				
		for (int i= 0; i< split.length; ++i) {
			
			String path= split[i];
			// Empty elements, e.g. from "a::b", are skipped and get no entry.
			if ((path== null)|| path.trim().equals("")) continue;			
			File file= new File(path);
			
			// Index codes: 0 directory, 3 archive, 4 missing.
			int type= 0;
			
			currentEntry= new IndexedStringList();			
			// The entry is registered before scanning because addClassName fills currentEntry.
			allEntries.add(currentEntry);
			
			String name= file.getAbsolutePath();			
			
			// add only user entries to the 'user' list
			if (!name.toLowerCase().replaceAll("\\\\", "/").endsWith("/rt.jar")) {
				
				userEntries.add(currentEntry);
			}
			
			if (file.exists()) {
				
				if (file.isDirectory()) {
					
					// directory
					type= 0;
					// The root path length makes names relative; e.g. root "/cp" and file
					// "/cp/a/B.class" gives "a/B.class".
					scanDirectory(file, name.length());
				}
				else {
					// archive
					type= 3;
					scanJar(file);
				}
			}
			else {
				// missing entry
				type= 4;
				name+= " (missing)";
			}
			
			currentEntry.index= type;
			currentEntry.label= name;
		}
		
		scanned= true;
		parent.setCursor(GuiUtils.defaultCursor);		
	}	
	
	// collects the class names found in a JAR archive
	private void scanJar(File file) {
		ZipFile zipFile= null;
		
		try {
			zipFile= new ZipFile(file, ZipFile.OPEN_READ);
			Enumeration entries= zipFile.entries();	
	
			ZipEntry entry= null;
			String name= null;
			
			while (entries.hasMoreElements()) {
				
				entry= (ZipEntry)entries.nextElement();
				name= entry.getName();				
				
				if (entry.isDirectory()) continue;
				if (!name.toLowerCase().endsWith(".class")) continue;
								
				addClassName(name);
			}
		}
		catch (Exception re) {
			
			// On failure, names already added stay, and the scan goes on with the next element.
			System.err.println("Error while processing archive \""+ file.getAbsolutePath()+ "\": ");
			re.printStackTrace();
		}
		finally {
			if (zipFile!= null) try { zipFile.close(); } catch (Exception e) { }
		}			
	}
	
	// collects the class names found in a directory containing class files
	private void scanDirectory(File rootDir, int rootDirPathSize) {
				
		File[] files=rootDir.listFiles();		
		File file= null;
		if (files== null) return;
		
		for (int i=0; i<files.length; i++) {
			
			file=files[i];
			if (file.isDirectory()) {
				scanDirectory(file, rootDirPathSize);
			}
			else {
				String className= file.getAbsolutePath();
				if (className.toLowerCase().endsWith(".class")) {
					className=className.substring(rootDirPathSize+1);
					addClassName(className);
				}
			}
		}
	}
	
	// converts a class file path to a class name and adds it to the current entry
	private void addClassName(String className) {
		
		// Strips ".class" and turns both separators into dots: "a/b/C.class" becomes "a.b.C".
		className= className.substring(0, className.length()- ".class".length());

		className= className.replaceAll("\\\\", ".");	
		className= className.replaceAll("/", ".");
		
		currentEntry.add(className);	
	}
}
