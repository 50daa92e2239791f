/*
 * Cleans an address field after every key release. The text is passed through three QI_Str
 * filters, cut to 100 characters and word-cased, then written back with the caret and selection
 * restored.
 */
package sms_component;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import quettainstitute.QI_Str;

public class AddressField extends JTextField
{
	
	public AddressField()
	{
		this.addKeyListener(new KeyListener(){
			public void keyTyped(KeyEvent ke) {
			}

			public void keyPressed(KeyEvent ke) {
			}

			public void keyReleased(KeyEvent ke) {
				validateField();
			}
		});
	}
	
	boolean stopCaret=false;
	private void validateField() {
		String v=getText();
		int ss=this.getSelectionStart();
		int se=this.getSelectionEnd();
		int p=this.getCaretPosition();

		QI_Str strObj=new QI_Str();
		
		v=strObj.removeIlligalChars(v);
		v=strObj.removeSQL(v);
		v=strObj.removeSpecialChars(v);
		if (v.length()>100) {
			v=v.substring(0, 100);
		}
		try{
			v=strObj.wordCase(v);
		}catch(Exception e){
		}
		// updating strings
                
		
		try{
			// If the cleaned text is shorter than the old caret or selection positions, restoring
			// them throws, and the empty catch skips the remaining restores.
			setText(v);
			this.setCaretPosition(p);
			this.setSelectionStart(ss);
			this.setSelectionEnd(se);
		}catch(Exception e){
		
		}
	}
}
