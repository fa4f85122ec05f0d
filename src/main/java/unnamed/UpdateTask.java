/*
 * Runnable that calls suggestExample on the add-parser dialog.
 */
package unnamed;

final class UpdateTask implements Runnable {

  private AddParserDialog owner;

  UpdateTask(AddParserDialog owner) {
    this.owner = owner;
  }


  @Override
  public final void run() {
    owner.suggestExample();
  }
}
