/*
 * Runnable that refreshes the owning job's view table, updating its UI delegate before repainting
 * it.
 */
package com.tortaria.logmx.mgr;

final class RepaintTask implements Runnable {

  private FileLoadJob owner = null;

  RepaintTask(FileLoadJob owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.view.table.updateUI();
    this.owner.view.table.repaint();
  }
}
