package com.tortaria.logmx.mgr;

/**
 * Progress of a load over one or more files: each file counts for an equal share of 100%.
 */
public final class LoadProgressListener {

  private final int nbFiles;
  private int filesDone = 0;
  private int fileProgress = 0;
  private boolean stopped = false;
  private boolean finished = false;

  public LoadProgressListener(int nbFiles) {
    this.nbFiles = Math.max(1, nbFiles);
  }

  /** Progress of the current file, in percent. */
  public final synchronized void setProgress(int percent) {
    this.fileProgress = Math.max(0, Math.min(100, percent));
  }

  /** The current file is fully read. */
  public final synchronized void complete() {
    this.fileProgress = 100;
  }

  /** Moves on to the next file. */
  public final synchronized void increment() {
    if (this.filesDone < this.nbFiles) {
      this.filesDone++;
    }
    this.fileProgress = 0;
  }

  public final synchronized void setStopped(boolean stopped) {
    this.stopped = stopped;
  }

  public final synchronized boolean isStopped() {
    return this.stopped;
  }

  /** The whole load is over. */
  public final synchronized void finish() {
    this.finished = true;
  }

  public final synchronized boolean isFinished() {
    return this.finished;
  }

  /** Overall progress, in percent. */
  public final synchronized int getProgress() {
    return Math.min(100, (this.filesDone * 100 + this.fileProgress) / this.nbFiles);
  }
}
