package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the mail (SMTP) settings used by the e-mail alerts.
 */
final class MailConfigListener implements ActionListener {

    private AlertPanel panel;

    MailConfigListener(AlertPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new MailConfigDialog(panel.parentWindow).showDialog();
    }
}
