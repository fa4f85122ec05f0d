/*
 * Handles files dropped on the main window. A drop carrying a file list or a single URL is turned
 * into absolute paths, folders are reported and skipped, and the remaining paths become open
 * requests handed to MainWindow.loadFiles. Building the requests may ask the user, through a
 * choice dialog, whether to open new tabs or merge. That depends on how many files were dropped
 * and whether a file is already loaded. One shared instance serves as the listener.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.OpenMode;

public final class FileDropListener implements DropTargetListener {
   /**
    * Created by the first getInstance call; later calls return it and ignore their window
    * argument.
    */
   private static FileDropListener instance = null;
   private final DataFlavor urlFlavor;
   private MainWindow mainWindow = null;

   private FileDropListener(MainWindow mainWindow) {
      this.mainWindow = mainWindow;
      DataFlavor flavor = null;

      try {
         flavor = new DataFlavor("application/x-java-url;class=java.net.URL");
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
      }

      // Stays null if the URL flavor cannot be built.
      this.urlFlavor = flavor;
   }

   public static FileDropListener getInstance(MainWindow mainWindow) {
      if (instance == null) {
         instance = new FileDropListener(mainWindow);
      }

      return instance;
   }

   @Override
   public final void dragEnter(DropTargetDragEvent event) {
      // Every drag is accepted on entry; whether the content is usable is checked only at drop.
      event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
   }

   @Override
   public final void dragExit(DropTargetEvent event) {
   }

   @Override
   public final void dragOver(DropTargetDragEvent event) {
   }

   @Override
   public final void dropActionChanged(DropTargetDragEvent event) {
   }

   @Override
   public final synchronized void drop(DropTargetDropEvent event) {
      try {
         Transferable transferable = event.getTransferable();
         List droppedFiles;
         // A file list is preferred and a URL is the fallback. Anything else is refused with an
         // error.
         if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            droppedFiles = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
         } else {
            if (!transferable.isDataFlavorSupported(this.urlFlavor)) {
               Dialogs.showError("Unsupported Drag'n'Drop operation,\nplease drop only normal files here!", this.mainWindow);
               event.rejectDrop();
               return;
            }

            event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            URL url = (URL)transferable.getTransferData(this.urlFlavor);
            droppedFiles = new ArrayList();
            // Only the URL's file part, percent-decoded ("+" kept), becomes the path.
            droppedFiles.add(new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8")));
         }

         if (!droppedFiles.isEmpty()) {
            ArrayList paths = new ArrayList(droppedFiles.size());
            Iterator iterator = droppedFiles.iterator();

            while(iterator.hasNext()) {
               File file;
               // Each folder gets its own error and is left out of the paths.
               if ((file = (File)iterator.next()).isDirectory()) {
                  Dialogs.showError("You have dropped folder \"" + file.getAbsolutePath() + "\", \n" + "please drop only normal files here!", this.mainWindow);
               } else {
                  paths.add(file.getAbsolutePath());
               }
            }

            // If every dropped item was a folder, an empty list is built and passed on.
            this.mainWindow.loadFiles(this.buildOpenRequests(paths), null);
         }

         event.getDropTargetContext().dropComplete(true);
      } catch (Exception e) {
         e.printStackTrace();
         event.rejectDrop();
         return;
      }
   }

   /**
    * Picks one merge mode for the whole drop. One file with nothing loaded opens without asking.
    * Several files with nothing loaded offer new tabs or one merged tab. One file with a current
    * file follows AppConfig.openFileAction and asks only in ASK mode. Several files with a current
    * file offer new tabs, one merged new tab, or merging with the current file. Zero paths matches
    * no case and keeps NO_MERGE.
    */
   private List<AutoRefreshRequest> buildOpenRequests(List<String> paths) {
      int count = paths.size();
      boolean hasCurrent = this.mainWindow.isCurrentLoaded();
      AutoRefreshRequest template = AutoRefreshRequest.createDefault();
      ArrayList requests = new ArrayList(paths.size());
      MergeMode mode = MergeMode.NO_MERGE;
      if (hasCurrent || count != 1) {
         ChoiceDialog dialog;
         if (!hasCurrent && count > 1) {
            int choice;
            if ((choice = (dialog = new ChoiceDialog(MainWindow.getInstance(), "Please choose the action to perform:", "Open files", new String[]{"Open files in new tabs", "Merge files in one tab"}, MessageType.QUESTION, false)).showAndGetSelection()) == 1) {
               mode = MergeMode.SPECIFIED_FILES;
            }
         } else if (hasCurrent && count == 1) {
            if (AppConfig.openFileAction == OpenMode.ASK) {
               int choice;
               if ((choice = (dialog = new ChoiceDialog(MainWindow.getInstance(), "Please choose the action to perform:", "Open files", new String[]{"Open file in a new tab", "Merge file with current file"}, MessageType.QUESTION, true)).showAndGetSelection()) == 1) {
                  mode = MergeMode.WITH_CURRENT;
               }

               if (dialog.isDontAskAgainSelected()) {
                  // Choice 0 stores NEW_TAB and any other choice stores MERGE, so later
                  // single-file drops skip the dialog.
                  AppConfig.openFileAction = choice == 0 ? OpenMode.NEW_TAB : OpenMode.MERGE;
               }
            } else if (AppConfig.openFileAction == OpenMode.MERGE) {
               mode = MergeMode.WITH_CURRENT;
            }
         } else if (hasCurrent && count > 1) {
            int choice;
            if ((choice = (dialog = new ChoiceDialog(MainWindow.getInstance(), "Please choose the action to perform:", "Open files", new String[]{"Open files in new tabs", "Merge files in one new tab", "Merge files with current file"}, MessageType.QUESTION, false)).showAndGetSelection()) == 1) {
               mode = MergeMode.SPECIFIED_FILES;
            } else if (choice == 2) {
               mode = MergeMode.WITH_CURRENT;
            }
         }
      }

      // Every request is a clone of the same template, so all share the mode. Example: three files
      // dropped with nothing loaded, and choice 1, give three requests with SPECIFIED_FILES, each
      // with its own path.
      template.mergeMode = mode;
      Iterator iterator = paths.iterator();

      while(iterator.hasNext()) {
         String path = (String)iterator.next();
         AutoRefreshRequest request;
         (request = template.clone()).path = path;
         requests.add(request);
      }

      return requests;
   }
}
