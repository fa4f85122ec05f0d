package unnamed;

/**
 * A user, host and protocol with the password typed or stored for them, and whether the user asked
 * to remember it.
 */
public final class Credentials extends ServerAddress {
    private String password = null;
    public boolean remember = false;

    public Credentials(String user, String host, String protocol, String password, boolean remember) {
        super(user, host, protocol, null);
        this.password = password;
        this.remember = remember;
    }

    public final String getPassword() {
        return password;
    }
}
