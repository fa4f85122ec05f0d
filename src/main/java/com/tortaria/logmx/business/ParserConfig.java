/*
 * Holds the SMTP sender, server, port (25 by default), SSL and authentication settings as public
 * fields.
 */
package com.tortaria.logmx.business;

/**
 * SMTP settings of the e-mail alerts; the password is stored encrypted.
 * 
 */
public final class ParserConfig {
    
    public String from = "";
    public String host = "";
    public int port = 25;
    public boolean ssl = false;
    public boolean auth = false;
    public String login = "";
    public String password = "";

    /**
     * Writes the fields in declaration order, each followed by "/:/", and ends with <END>, so the
     * record always has eight parts.
     */
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(from);
        sb.append("/:/");
        sb.append(host);
        sb.append("/:/");
        sb.append(port);
        sb.append("/:/");
        sb.append(ssl);
        sb.append("/:/");
        sb.append(auth);
        sb.append("/:/");
        sb.append(login);
        sb.append("/:/");
        sb.append(password);
        sb.append("/:/");
        sb.append("<END>");
        return sb.toString();
    }
}
