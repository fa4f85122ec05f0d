/*
 * Enumerates three message kinds: informational, question and warning.
 */
package unnamed;

public enum MessageType {
	INFO, QUESTION, WARNING;
	
	private MessageType () { 
		
	}
}
