package unnamed;

import javax.swing.SwingUtilities;

/**
 * Shows the modal new parser dialog off the event thread and appends the parsers it creates.
 */
final class ParserLoadThread extends Thread {

    private NewParserListener listener;

    ParserLoadThread(NewParserListener listener, String name) {
        super(name);
        this.listener = listener;
    }

    @Override
    public final void run() {
        final ParserDefinition[] parsers = new AddParserDialog(listener.owner.parentWindow, null).showDialog();
        if (parsers != null) {
            SwingUtilities.invokeLater(() -> {
                for (ParserDefinition parser : parsers) {
                    listener.owner.addParser(new ParserDescriptor(parser));
                }
            });
        }
    }
}
