package com.tortaria.logmx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.BufferSize;
import unnamed.AutoRefreshRequest;

/**
 * Task that builds one load request per file and hands them to the
 * CommandLineRunner's workspace, together with the callback to be counted down
 * when the file load is over.
 * 
 */
final class FileLoadTask implements Runnable
{
    private List items;
    private CountDownLatch callback;
    private CommandLineRunner owner;

    /**
     * Default constructor.
     * 
     * @param items paths of the files to load
     * @param callback counted down when items are loaded
     */
    FileLoadTask(CommandLineRunner owner, 
            List items, CountDownLatch callback)
    {
        this.owner = owner;
        this.items = items;
        this.callback = callback;
    }

    /**
     * An empty list schedules nothing, so the callback is never handed to the workspace.
     */
    public final void run()
    {
        if (!items.isEmpty())
        {
            List reqs = new ArrayList(items.size());
                    
            // template request, cloned for each file
            AutoRefreshRequest req = AutoRefreshRequest.create();
            
            if (owner.config.monitorMode)
            {
                req.optimizedLoading = true;

                // and use specific read buffer
                req.bufferSize = BufferSize.MEDIUM;
            }
            for (Iterator it = items.iterator(); it.hasNext();)
            {
                // Each file gets its own clone of the template, so the monitor-mode settings reach
                // every request. Items must be Strings or the cast throws ClassCastException.
                AutoRefreshRequest fileToLoad = req.clone();
                fileToLoad.path = (String) it.next();
                reqs.add(fileToLoad);
            }

            // schedule file load, send callback to be 
            // counted down when load is over
            owner.workspace.loadFiles(reqs, callback);
        }
    }
}
