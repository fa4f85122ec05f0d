package com.tortaria.logmx.business;

/**
 * Mail settings of an alert: recipients, subject and body of the mail it sends.
 */
public final class MailConfig
{
    public String to = "";
    public String cc = "";
    public String bcc = "";
    public String subject = "";
    public String body = "";
}
