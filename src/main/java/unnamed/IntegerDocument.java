/*
 * Checks every insert, removal and replace in a NumberField's document before passing it to
 * PlainDocument. A refused edit marks the owner invalid and beeps; an accepted one marks it valid.
 * Text is kept below 14 characters, leading zeros are refused unless the owner selects all on
 * focus, and the text is never left empty. A removal that would leave an unacceptable result
 * instead replaces the whole text with "0" or "1". The replacing and removing flags let the nested
 * calls made during such replacements get past these same checks.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class IntegerDocument extends PlainDocument {
  
	public boolean initialReplacing= false;
	public boolean replacing= false;
	private boolean removing= false;
	
	private NumberField owner;
	
	IntegerDocument(NumberField owner) {
		
		super();
		this.owner= owner;
	}
	
	public final void insertString(int offset, String newString, AttributeSet s) throws BadLocationException {
					
		boolean reject= false;	
		
		// With selectAllOnFocus off, typing "0" at offset 0 of "25" is refused, so "025" can never
		// appear.
		if (((offset== 0)&& (newString!= null)) && (!owner.selectAllOnFocus) && newString.startsWith("0")) reject= true;
		
		else if ((newString!= null)&& (getLength()+ newString.length()) >= 14) reject= true;
		
		else (new StringBuffer(owner.getText())).insert(offset, newString);

		if (reject) { 
			
			NumberField.showValidity(owner, false);
			TextUtils.beep2();
			return;
		}				
		
		NumberField.showValidity(owner, true);			
		super.insertString(offset, newString, s);
	}	
	
	public final void remove(int offset, int length) throws BadLocationException {		
		
		// Outside a replace, a removal may not empty the document. For example, deleting all 3
		// characters of "123" is refused. During replace() the replacing flag is true, so
		// super.replace can clear the old text before inserting the new.
		if ((getLength()- length<= 0)&& !replacing) {
			
			NumberField.showValidity(owner, false);
			TextUtils.beep2();
			return;
		}
				
		StringBuffer newValueBuffer= new StringBuffer(getText(0, getLength()));
		
		String newValue= newValueBuffer.replace(offset, offset+length, "").toString();
		
		boolean reject= false;	
		
		// The removing flag stops the nested remove triggered by super.replace from running this
		// substitution a second time.
		if (!this.removing)
		{ 
			this.removing= true;
			
			String replaceString= null;
			 
			if ("".equals(newValue)&& !this.replacing) 
					replaceString= owner.selectAllOnFocus? "0": "1";
			
			else if (((!owner.selectAllOnFocus) && (NumberField.ZERO_PATTERN.matcher(newValue).matches()))) 
					replaceString= "1";
				
			// the resulting text is not accepted: replace the whole text instead of removing
			if (replaceString!= null) {
				
				// Setting replacing lets the inner removal pass the emptiness check. Afterwards
				// the flag returns to initialReplacing rather than to false.
				this.replacing= true;
				super.replace(0, this.getLength(), replaceString, null);
				this.replacing= initialReplacing;
				NumberField.showValidity(owner, false);
				TextUtils.beep2();
				reject= true;
			}	
			
			this.removing= false;
		}

		if (reject) return;	
		
		NumberField.showValidity(owner, true);		
		super.remove(offset, length);
	}    
	
	public final void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		
		boolean reject= false;
		
		// A null or empty replacement text is refused outright.
		if ((text== null)|| text.length()== 0) reject= true; 
		else {
				
			// A lone "-" is let through only when blanks are allowed. If it would replace the
			// entire text, it becomes "-0".
			if (text.equals("-")&& owner.blankAllowed) { 
	
				if (getLength()- length== 0) text= "-0"; 
			}
			else {					
				try {
					
					// Only text that parses as a base-10 int is accepted, so "12a" is refused. "0"
					// is refused only when it replaces the whole text while selectAllOnFocus is
					// off. Replacing just part of "105" with "0" is accepted.
					int num= Integer.parseInt(text, 10);
				
					if (!((offset == 0) 
							&& (length == getLength()) 
							&& (num == 0) && (!owner.selectAllOnFocus))) {
																			
					} else reject = true;            	
				}
				catch (Throwable t) {
					
					reject= true;	
				}           	
			}       	
		}	
		
		if (reject) { 
			
			NumberField.showValidity(owner, false);
			TextUtils.beep2();
			return;	
		}
		
		NumberField.showValidity(owner, true);
		
		try { 
			
			// Setting replacing lets the removal inside super.replace empty the text. The finally
			// block restores the flag even when an exception is raised.
			this.replacing= true;
			super.replace(offset, length, text, attrs); 
		} 
		catch (RuntimeException e) { e.printStackTrace(); } 
		finally { this.replacing= initialReplacing; }
	}    
}
