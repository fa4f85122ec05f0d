/*
 * Combines log entries from several sources into one list shown in a new or reused merge tab.
 * mergeSelected merges entries already loaded in tabs chosen in a dialog; merge loads each source
 * path with a fresh manager and loader, optionally putting the current tab's entries first. Both
 * build index-aligned lists of ParserItems and entry lists, then either append them in source
 * order or interlace them by absolute date, wrapping each entry in an IndexedEntry that records
 * its source index. The main window's prepareLoad, onLoadComplete or onLoadError, then
 * onLoadFinished sequence is driven around the work.
 */
package unnamed;

import com.tortaria.logmx.business.IndexedEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LoadProgressListener;
import com.tortaria.logmx.mgr.LogFileLoader;
import com.tortaria.logmx.mgr.LogFileManagerRegistry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.LogLineList;
import com.tortaria.logmx.mgr.ParserProvider;
import com.tortaria.logmx.mgr.managers.MergeFileManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Merges entries read from several files
 */
public final class LogMerger
{
    /** Incremented each time files are merged. */
    private static int	mergeCounter = 0;
    /**
     * Absolute entry dates indexed by temporary entry id, filled by interlaceEntries; ids start at
     * 1, so slot 0 is unused and the length is nbEntries + 1. It lives on the instance, which is
     * the object handed to EntryDateComparator.
     */
    long[]	entryDates = null;
    /**
     * Merged output, recreated on each merge and then assigned to the tab; appendEntries and
     * interlaceEntries add to it, so it must exist before either runs.
     */
    private List<LogEntry>	entries = null;


    /**
    * Merge the files selected by the user
    */
    public final void mergeSelected()
    {
        MergeFilesDialog	mfd = new MergeFilesDialog();
        List<FileContext>	fileContexts;
        // A null selection means the dialog was cancelled; returning here leaves the merge counter
        // unchanged.
        if ((fileContexts = mfd.showAndGetSelection()) == null) return;
        MergeType		mergeType = mfd.getMergeType();

        ++mergeCounter;
        final int	nbFiles = fileContexts.size();
        List<ParserItem>	parserItems = new ArrayList<ParserItem>(nbFiles);
        List<List<LogEntry>>	entryList = new ArrayList<List<LogEntry>>(nbFiles);
        int			nbEntries = 0;
        long		fileSize = 0;

        // Entry counts are summed to presize the output list and file sizes to give the merge
        // manager a total; parserItems and entryList grow together so index i of both describes
        // the same tab.
        for (FileContext tab : fileContexts)
        {
            nbEntries += tab.entries.size();
            fileSize += tab.fileLoader.getFileSize();

            parserItems.add(new ParserItem(tab.fileName, tab.fileParser, tab.fileManager));
            entryList.add(tab.entries);
        }

        entries = new LogLineList(nbEntries);

        boolean	interlaced;
        // The flag is kept because setFromContexts needs it as well as the choice of merge method.
        if ((interlaced = (mergeType == MergeType.MERGE_TYPE_INTERLACED)))
            interlaceEntries(parserItems, entryList, nbEntries);
        else
            appendEntries(entryList);

        // set merge file manager
        MergeFileManager	mfm = new MergeFileManager();
        mfm.setFromContexts(fileContexts, interlaced);

        // The tab is named from the manager's URL; the manager's file size is set only afterwards,
        // before the tab takes it over.
        FileContext	tab = MainWindow.getInstance().createTab(mfm.getCurrentURL(), EntryType.TYPE_FILE_MERGE);
        mfm.setFileSize(fileSize);
        tab.fileManager = mfm;

        tab.entries = entries;
        tab.view.setSource(tab);

        MainWindow	appFrame = MainWindow.getInstance();
        // The entries are already in memory, so prepareLoad is followed directly by
        // onLoadComplete; any failure goes to onLoadError and onLoadFinished runs in every case.
        try
        {
            AutoRefreshRequest logFile = AutoRefreshRequest.create();
            appFrame.prepareLoad("merge", tab, logFile);
            appFrame.onLoadComplete(tab, logFile);
        }
        catch (Throwable err)
        {
            appFrame.onLoadError(err, tab);
        }
        finally
        {
            appFrame.onLoadFinished(tab);
        }
    }


    public final void mergeFile(String mergedFileName, FileContext tab0, AutoRefreshRequest logFile)
    {
        // Splits the merged file name back into its source list and merges into the given tab with
        // the global interlace setting, never keeping the current tab.
        List<String>	sourceList = MergeFileManager.split(mergedFileName);
        merge(sourceList, com.tortaria.logmx.AppConfig.interlacedMerge ? MergeType.MERGE_TYPE_INTERLACED : MergeType.MERGE_TYPE_APPEND, false, tab0, logFile);
    }


    /**
    * Merge source list to a merged tab.
    * New tab is opened only if no tab is provided. Otherwise, reuse the given tab.
    * @param bkeepCurrentTab   if true also merge with current tab
    * @param tab0    tab to merge file with; if defined don't create a new tab
    */
    public final void merge(List<String> sourceList, MergeType mergeType, boolean bkeepCurrentTab, FileContext tab0, AutoRefreshRequest logFile)
    {
        // if tab0 != null the counter is not incremented
        if (tab0 == null) ++mergeCounter;

        // A null merge type falls back to the global interlace setting.
        boolean		interlaced = mergeType != null ? (mergeType == MergeType.MERGE_TYPE_INTERLACED) : com.tortaria.logmx.AppConfig.interlacedMerge;

        int			nbEntries = 0, nbFiles;
        // One extra slot for the current tab's entries, which go before every listed source.
        if (bkeepCurrentTab)
            nbFiles = sourceList.size() + 1;
        else
            nbFiles = sourceList.size();
        long	        fileSize = 0;
        MainWindow	appFrame = MainWindow.getInstance();
        MergeFileManager	mfm = new MergeFileManager();
        List<ParserItem>	parserItems = new ArrayList<ParserItem>(nbFiles);
        List<List<LogEntry>>	entryList = new ArrayList<List<LogEntry>>(nbFiles);

        // set source list
        if (bkeepCurrentTab)
        {
            // The current tab becomes source index 0: its ParserItem, entry list and entry count
            // are recorded before any file is loaded.
            FileContext	ctab = appFrame.getCurrentTab();
            List<String>	lst = new ArrayList<String>(nbFiles);
            if (ctab.getType() == EntryType.TYPE_FILE_MERGE)
            {
                String		fname = ctab.fileName.replaceFirst("\\Qmerge://\\E", "");
                fname = fname.replaceAll(";", "[-fsk-]");
                lst.add(fname);
                parserItems.add(new ParserItem(fname, ctab.fileParser, ctab.fileManager));
            }
            else
            {
                lst.add(ctab.fileName);
                parserItems.add(new ParserItem(ctab.fileName, ctab.fileParser, ctab.fileManager));
            }
            entryList.add(ctab.entries);

            lst.addAll(sourceList);
            nbEntries = ctab.entries.size();
            // A merge tab reports its size through its manager, an ordinary tab through its
            // loader.
            fileSize = ctab.getType() == EntryType.TYPE_FILE_MERGE ? ctab.fileManager.getCurrentFileSize() : ctab.fileLoader.getFileSize();
            mfm.setSources(lst, null, interlaced);
        }
        else
            mfm.setSources(sourceList, null, interlaced);

        // Given a tab, it is reused and no new tab or counter increment happens.
        FileContext	tab = tab0 != null ? tab0 : MainWindow.getInstance().createTab(mfm.getCurrentURL(), EntryType.TYPE_FILE_MERGE);
        tab.fileManager = mfm;

        LoadProgressListener	progressListener;
        // Progress is measured in files, one increment per listed source whether it loaded or was
        // skipped.
        progressListener = new LoadProgressListener(nbFiles);
        appFrame.setLoadTask(progressListener);

        appFrame.showProgress(mfm.getCurrentURL());
        try
        {
            appFrame.prepareLoad("merge", tab, logFile);
            ParserItem			parserItem;
            LogFileLoader		loader;
            List<LogEntry>			logEntries;

            // load each source file
            for (String source : sourceList)
            {
                parserItem = new ParserItem(source);
                loader = new LogFileLoader();

                // Each source gets its own manager from the registry and its own loader; the
                // parser is taken from the loader only after loadFile succeeds.
                parserItem.manager = LogFileManagerRegistry.getInstance().createManager(source);
                try
                {
                    logEntries = loader.loadFile(parserItem.manager, progressListener, false, logFile.encoding);

                    parserItem.parser = loader.getParser();
                    nbEntries += logEntries.size();
                    fileSize += loader.getFileSize();

                    parserItems.add(parserItem);
                    entryList.add(logEntries);
                }
                catch (Exception e)
                {
                    // A non-zero answer (cancel) aborts the whole merge by throwing into the outer
                    // catch, which calls onLoadError; otherwise the file is skipped, and since
                    // nothing was added for it both lists stay aligned.
                    if (Dialogs.askOkCancel("Unable to open file \"" + source + "\".\n"
                        + "Do you want to continue? (file won't be included in merge)", appFrame) != 0)
                        throw new Exception("Operation cancelled by user");
                }

                progressListener.increment();
            }

            // The manager gets every ParserItem, including the current tab's if kept, in the same
            // order as entryList.
            mfm.setParserItems(parserItems);
            mfm.setFileSize(fileSize);
            tab.view.setSource(tab);

            // Sized from the summed counts, covering the current tab's entries and every loaded
            // file.
            this.entries = new LogLineList(nbEntries);
            if (interlaced)
                interlaceEntries(parserItems, entryList, nbEntries);
            else
                appendEntries(entryList);

            tab.entries = this.entries;
            appFrame.onLoadComplete(tab, logFile);
        }
        catch (Throwable err)
        {
            appFrame.onLoadError(err, tab);
        }
        finally
        {
            appFrame.onLoadFinished(tab);
        }
    }


    /**
     * Wraps entries in source order. Ids run 1..N across all sources while the source index is the
     * list's position; lists of 3 and 2 entries give ids 1 to 5 and indices 0,0,0,1,1.
     */
    private void appendEntries(List<List<LogEntry>> entryList)
    {
        LogEntry	entry = null;
        IndexedEntry	iEntry = null;
        int		id = 1, index = 0;

        for (List<LogEntry> edList : entryList)
        {
            for (LogEntry ee : edList)
            {
                iEntry = new IndexedEntry(ee, index);
                iEntry.setId(id++);
                this.entries.add(iEntry);
            }
            ++index;
        }
    }


    /**
     * Merge entries in sorted order
     */
    private void interlaceEntries(List<ParserItem> parserItems, List<List<LogEntry>> entryList, int nbEntries)
    {
        LogEntry	entry = null;
        IndexedEntry	iEntry = null;
        int		id = 1, index = 0;
        boolean		showWarning = true;
        LogFileParser	parser = null;
        long		date;
        ParserProvider	dg;
        // One slot per id from 1 to nbEntries; nbEntries must count every entry in entryList.
        entryDates = new long[nbEntries + 1];
        // Walked in step with parserItems, so both lists must have the same length and order.
        Iterator<List<LogEntry>>	itr = entryList.iterator();
        List<LogEntry>			edList;

        for (ParserItem logFileItem : parserItems)
        {
            // when the manager provides its own entries, each entry's parser is looked up through it
            dg = logFileItem.manager instanceof ParserProvider ? (ParserProvider)logFileItem.manager : null;
            // A provider that has no entries of its own is treated like a plain manager.
            if ((dg != null) && (dg.getEntries() == null)) dg = null;
            edList = itr.next();
            for (LogEntry ee : edList)
            {
                iEntry = new IndexedEntry(ee, index);
                // The id here is a temporary position used as the key into entryDates; ids are
                // reassigned after sorting.
                iEntry.setId(id);
                entries.add(iEntry);
                try
                {
                    // read date of each entry and put it in array
                    if (dg == null)
                        parser = logFileItem.parser;
                    else
                        parser = ((IndexedEntry)ee).findEntry(dg).parser;
                    date = parser.getAbsoluteEntryDate(iEntry).getTime();
                    // Dates are epoch milliseconds; a failing entry keeps the array's default 0 in
                    // its slot.
                    entryDates[id] = date;
                }
                catch (Exception e)
                {
                    if (showWarning)
                    {
                        StringBuilder	sbMsg = new StringBuilder("Parser [");
                        sbMsg.append(parser.getDescriptionForUser());
                        sbMsg.append("]<BR>was not able to get absolute date for following entry:<BR><BR>");
                        sbMsg.append(TextUtils.truncateEntry(iEntry, 40));
                        sbMsg.append("<BR><BR>This entry won't be interlaced with other entries.<BR>");
                        sbMsg.append("Do you want to continue merging these files?");
                        String			msg = sbMsg.toString();

                        ConfirmDialog	confirm = new ConfirmDialog(MainWindow.getInstance(), msg, "File merge", true, GuiUtils.warningIcon);
                        // A non-zero answer returns at once, leaving entries in load order with
                        // their temporary ids.
                        if (confirm.showDialog() != 0) return;
                        // Choosing "don't ask again" suppresses the warning for the rest of this
                        // call only.
                        showWarning = !confirm.isDontAskAgain();
                    }
                }
                ++id;
            }

            ++index;
        }

        // Collections.sort is stable, so entries with equal dates keep their load order; ids are
        // then renumbered 1..N in the sorted order.
        Collections.sort(entries, new EntryDateComparator(this));
        id = 1;
        for (LogEntry entry0 : entries)
        {
            entry = entry0;
            entry.setId(id++);
        }
    }


    /**
     * Counts merges started without a tab to reuse, plus each confirmed mergeSelected.
     */
    public static int getMergeCount()
    {
        return mergeCounter;
    }
}
