package unnamed;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers the proxy's authentication request with the login and password of the proxy settings.
 */
final class ProxyAuthenticator extends Authenticator {

    private FilterRule settings;

    ProxyAuthenticator(FilterRule settings) {
        this.settings = settings;
    }

    @Override
    protected final PasswordAuthentication getPasswordAuthentication() {
        String password = "";
        try {
            if (settings.getValue() != null && !settings.getValue().equals("")) {
                password = TripleDesCipher.decrypt(settings.getValue());
            }
        } catch (Exception ex) {
            // An unreadable password is sent empty; the proxy then refuses the request.
        }
        return new PasswordAuthentication(settings.getLabel(), password.toCharArray());
    }
}
