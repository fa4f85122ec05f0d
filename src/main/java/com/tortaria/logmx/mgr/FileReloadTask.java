/*
 * Runnable that restarts loading for its owning job: it resets the loader, makes the view's
 * pending load its current load task, then has the reader reload that view.
 */
package com.tortaria.logmx.mgr;

final class FileReloadTask implements Runnable {

  private FileLoadJob owner = null;

  FileReloadTask(FileLoadJob owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.loader.reset();
    this.owner.view.loadTask = this.owner.view.nextLoad;
    this.owner.reader.reload(this.owner.view);
  }
}
