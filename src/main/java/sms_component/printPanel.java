/*
 * Provides a right-aligned row of four borderless white icon buttons on a JLabel, in the order
 * picture, PDF, Excel and print. All of them report to the one ActionListener passed in, and each
 * carries its own action command ("image", "pdf", "excel" or "print"), so the listener tells them
 * apart by that string.
 */
package sms_component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import sms_library.Images;

public class printPanel extends JLabel {

  JButton printButton = new JButton();
  JButton pdfButton = new JButton();
  JButton excelButton = new JButton();
  JButton picButton = new JButton();

  public printPanel(ActionListener al) {
    // Buttons sit flush right with 10 pixels between them and no vertical gap.
    setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    setPreferredSize(new Dimension(200, 35));
    setSize(new Dimension(250, 30));
    add(picButton);
    picButton.setIcon(Images.getIcon("pic", "icons"));
    picButton.setPreferredSize(new Dimension(30, 30));
    picButton.setBackground(Color.white);
    picButton.setBorder(null);
    // The listener must handle the action command "image" for this button. The other buttons use
    // "pdf", "excel" and "print".
    picButton.setActionCommand("image");
    picButton.addActionListener(al);

    add(pdfButton);
    pdfButton.setIcon(Images.getIcon("pdf", "icons"));
    pdfButton.setPreferredSize(new Dimension(30, 30));
    pdfButton.setBackground(Color.white);
    pdfButton.setBorder(null);
    pdfButton.setActionCommand("pdf");
    pdfButton.addActionListener(al);
    add(excelButton);
    excelButton.setIcon(Images.getIcon("xls", "icons"));
    excelButton.setPreferredSize(new Dimension(30, 30));
    excelButton.setBackground(Color.white);
    excelButton.setBorder(null);
    excelButton.setActionCommand("excel");
    excelButton.addActionListener(al);
    add(printButton);
    printButton.setIcon(Images.getIcon("print", "icons"));
    // Unlike the three 30-pixel buttons, the print button is 45 pixels wide.
    printButton.setPreferredSize(new Dimension(45, 30));
    printButton.setBackground(Color.white);
    printButton.setBorder(null);
    printButton.setActionCommand("print");
    printButton.addActionListener(al);

  }
}
