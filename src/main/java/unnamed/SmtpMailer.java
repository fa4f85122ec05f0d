/*
 * Sends one email about a log entry that triggered an alert rule, using the application's SMTP
 * settings. The rule's subject and body have %e replaced by the entry's text and %f by the log
 * file path. A JavaMail session over smtp or smtps then sends the message to the comma-separated
 * To, Cc and Bcc lists. A missing host or sender throws before anything is built, and the
 * transport is closed even when connecting or sending fails.
 */
package unnamed;

import java.util.Properties;
import java.util.regex.Matcher;

import javax.mail.Message;
import javax.mail.Message.RecipientType;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public final class SmtpMailer {
	
    public static final void sendLogByEmail(com.tortaria.logmx.business.AlertRule inputRule, com.tortaria.logmx.business.LogEntry inputEntry, String logFile) throws Exception {
    	
    	com.tortaria.logmx.business.ParserConfig smtpSettings= com.tortaria.logmx.AppConfig.smtpSettings;
           
		String smtpHost= smtpSettings.host;
		String smtpFrom= smtpSettings.from;
		
        // A null host gives the message "Invalid SMTP host "null"", since string concatenation
        // prints null that way.
        if ((smtpHost== null)|| smtpHost.equals("")) throw new Exception("Invalid SMTP host \""+ smtpHost+ "\"");
		if ((smtpFrom== null)|| smtpFrom.equals("")) throw new Exception("Invalid SMTP 'from' address \""+ smtpFrom+ "\"");
		
		String to= inputRule.mailSettings.to;
		String cc= inputRule.mailSettings.cc;
		String bcc= inputRule.mailSettings.bcc;
	
		String subject, body;
		{
			subject= inputRule.mailSettings.subject;
			body= inputRule.mailSettings.body;

			// quoteReplacement keeps any "$" or backslash in the entry text literal instead of
			// being read as a group reference.
			subject= subject.replaceAll("%e", Matcher.quoteReplacement(inputEntry.toString()));
			body= body.replaceAll("%e", Matcher.quoteReplacement(inputEntry.toString()));
			
			// '$' and backslashes in the path must be escaped for replaceAll()
			logFile= Matcher.quoteReplacement(logFile);	
			
			subject= subject.replaceAll("%f", logFile);
			body= body.replaceAll("%f", logFile);
		}

        	boolean useSSL= smtpSettings.ssl;		
			String protocol;
			// The protocol also sets the auth property's name, giving either mail.smtps.auth or
			// mail.smtp.auth.
			if (useSSL) 
				protocol= "smtps";
			else
				protocol= "smtp";
				
		Properties props= new Properties();
		if (smtpSettings.auth) props.put("mail."+protocol+".auth", "true");
        
        // No authenticator is given; the host, port, login and password are passed to connect()
        // instead.
        Session session= Session.getInstance(props, null);       
        session.setDebug(com.tortaria.logmx.AppConfig.mailDebug);
        
        Message msg= new MimeMessage(session);        
        
        msg.setFrom(new InternetAddress(smtpFrom));
        
        addRecipients(msg, to, RecipientType.TO);
        addRecipients(msg, cc, RecipientType.CC);
        addRecipients(msg, bcc, RecipientType.BCC);        
    
        msg.setSubject(subject);
        msg.setText(body);
        
        Transport transport= session.getTransport(protocol);
        try {
            // The password is stored encrypted and is decrypted only for this call.
            transport.connect(smtpHost, smtpSettings.port, smtpSettings.login, TripleDesCipher.decrypt(smtpSettings.password));

            // saveChanges updates the message headers, which sendMessage, unlike Transport.send,
            // does not do itself.
            msg.saveChanges();
            transport.sendMessage(msg, msg.getAllRecipients());
        } finally {
            transport.close();
        }
    }
    
    private static final void addRecipients(Message msg, String email, RecipientType recipientType) throws Exception {
    	
    	if ((email== null)|| (email.trim().equals(""))) return;
    	
    	String[] emails= email.split(",");
    	for (int i= 0; i< emails.length; ++i) {
    		
    		// An address that InternetAddress cannot parse throws out of sendLogByEmail before any
    		// connection is opened.
    		msg.addRecipient(recipientType, new InternetAddress(emails[i].trim()));
    	}	
    }        
}
