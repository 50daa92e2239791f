/*
 * Edits a 13-digit CNIC shown as 00000-0000000-0, with a grey label inside the field showing the
 * part of that mask not yet typed. On each key release the text is filtered, cut to 15 characters,
 * given or stripped of a dash, and checked against the pattern. That check sets the valid flag and
 * a red or grey border. setNumber accepts 13 digits with or without dashes and formats them, and
 * getNumber returns the digits again.
 */
package sms_component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class CNICField extends JTextField
{

	private String cnicVal = "00000-0000000-0";
	private JLabel jl = new JLabel(cnicVal);
	/**
	 * The mask fixes both the placeholder text and this limit of 15 characters.
	 */
	private int maxLength = cnicVal.length();
	
	public CNICField() {
		setLayout(null);
		setPreferredSize(new Dimension(250, 30));
		add(this.jl).setBounds(0, 0, 170, 30);
		this.jl.setFont(new Font("Courier New", Font.BOLD, 18));
		setFont(this.jl.getFont());
		this.jl.setForeground(new Color(200, 200, 200));
		this.jl.setHorizontalAlignment(SwingConstants.RIGHT);

		addCaretListener(new CaretListener(){
			public void caretUpdate(CaretEvent ce) {
				adjust();
			}
		});
		addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent ke) {
			}

			public void keyPressed(KeyEvent ke) {
			}

			// The steps run in order: keep only digits and dashes at their positions, trim to 15
			// characters, add or remove a dash, then validate.
			public void keyReleased(KeyEvent ke) {
				handleValue();
				handleLength();
				if (ke.getKeyCode() != KeyEvent.VK_BACK_SPACE) addDash();
				if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE) removeDash();
				validateField();
			}
		});
	}

	public void resetField() {
		Font f = new Font("Courier New", Font.BOLD, 18);
		setFont(f);
		this.jl.setFont(f);
		setText("");
		this.valid = false;
		setBorder(UIManager.getBorder("TextField.border"));
		this.jl.setText(this.cnicVal);
	}

	public String getNumber() {
		String tr = "";

		String v = getText();
		// Only a 15-character text yields digits, so a partly typed number returns an empty
		// string.
		if (v.length() == 15) {
			tr = v.replace("-", "");
		}
		return tr;
	}

    private void handleValue() {
        String val = getText();
        String newVal = "";

        int l = val.length();
        for (int i = 0; i < l; ++i) {
            // Positions 5 and 13 may hold only a dash and every other position only a digit, so a
            // digit typed where a dash belongs is dropped.
            if ((i == 5) || (i == 13))
            {
                if (val.charAt(i) != '-')
                    continue;
                newVal = newVal + val.charAt(i);
            }
            else if (Pattern.matches("[0-9]", "" + val.charAt(i))) {
                newVal = newVal + val.charAt(i);
            }
        }

        setText(newVal);
    }

	public boolean setNumber(String CNIC_Number){
		if (CNIC_Number.contains("-")) CNIC_Number = CNIC_Number.replaceAll("-", "");
		if (CNIC_Number.length() != 13) {
			setText("");
			this.valid = false;
			return false;
		}
		String nv = "";

		boolean validValue = true;

		int l = CNIC_Number.length();
		for (int i = 0; i < l; ++i) {
			// A dash is inserted before characters 5 and 12, so 1234512345671 becomes
			// 12345-1234567-1, which is the shape validateField accepts.
			if ((i == 5) || (i == 12))
				nv = nv + "-";
			try
			{
				Integer.parseInt("" + CNIC_Number.charAt(i));
			}
			catch (Exception e) {
				validValue = false;
			}
			nv = nv + CNIC_Number.charAt(i);
		}

		if (!validValue) {
			this.valid = false;
			setText("");
			return false;
		}
		setText(nv);
		adjust();
		validateField();

		return this.valid;
	}

	public boolean isValid() {
		return this.valid;
	}

	private boolean valid = false;

	private void validateField() {
		String val = getText();

		// An empty text leaves both the border and the valid flag as they were.
		if (!val.isEmpty())
			if (!Pattern.matches("[0-9]{5}-[0-9]{7}-[0-9]{1}", val))
			{
					setBorder(BorderFactory.createLineBorder(Color.red));
					this.valid = false;
			}
			else
			{
					setBorder(BorderFactory.createLineBorder(Color.gray));
					this.valid = true;
			}
	}

	private void adjust()
	{
		String v = getText();
		// Shows the unfilled tail of the mask: a text of 12345- (6 characters) leaves 0000000-0 on
		// the label.
		if (v.length() <= this.maxLength) this.jl.setText(this.cnicVal.substring(v.length()));
	}

	private void removeDash() {
		String val = getText();

		// A backspace that leaves 5 or 13 characters has just deleted a dash, so the digit before
		// it goes too: 12345- becomes 1234.
		if ((val.length() == 5) || (val.length() == 13)) {
			val = val.substring(0, val.length() - 1);
			setText(val);
		}
	}

	private void handleLength() {
		String val = getText();

		if (val.length() > this.maxLength)
			setText(val.substring(0, this.maxLength));
	}

	private void addDash()
	{
		String val = getText();

		// Typing the fifth or thirteenth character appends the dash at once, so 12345 becomes
		// 12345-.
		if ((val.length() == 5) || (val.length() == 13)) {
			val = val + "-";
			setText(val);
		}
	}

   void setFieldFont(Font f) {
      this.jl.setFont(f);
      setFont(f);
   }
}
