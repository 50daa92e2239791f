/*
 * Provides an editor that lets a user place the child components of a background JLabel and stores
 * that arrangement per name in data\layouts\<name>.xml as Properties keys prefixed by the
 * component's index, such as "3x" or "3visibility". The constructor loads the saved keys, then
 * either restores each child or moves it into a west-side tray panel. A ControlPanel on the east
 * sends action commands to al, and ml handles clicks on the background and its children. Selecting
 * a component, then clicking the background, moves it to that point and takes it out of the tray.
 * saveLayout writes bounds, fonts, visibility and the background image back to the same keys.
 */
package sms_component.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import qi.JFontChooser;

public class ContainerLayoutEditor {

  JPanel workArea = new JPanel();
  JPanel tray = new JPanel();
  JLabel background = null;
  /**
   * A snapshot of the background's children taken before any are moved to the tray. Indices into
   * it stay fixed and are the keys used in the XML, so the saved settings follow the children's
   * order in the background.
   */
  Component comps[] = null;
  ControlPanel controlPanel = null;
  String name = "";
  /**
   * pr, pane, al and ml are field initializers, so they already exist when the constructor body
   * runs, even though they are declared below it.
   */
  boolean layouted = false;

  public ContainerLayoutEditor(String name, JLabel background) {
    pane.setPreferredSize(new Dimension(1600, 900));
    this.name = name;
    this.background = background;
    // Must run before the loop below, which reads pr, and before the background size is chosen.
    loadLayout();
    JButton aButton = new JButton("Pakistan");
    pane.setLayout(new BorderLayout());
    pane.add(new JScrollPane(workArea), BorderLayout.CENTER);
    JScrollPane trayJSP = new JScrollPane(tray);
    pane.add(new JScrollPane(workArea), BorderLayout.CENTER);
    pane.add(new JScrollPane(trayJSP), BorderLayout.WEST);
    trayJSP.setPreferredSize(new Dimension(200, 800));
    tray.setPreferredSize(new Dimension(200, 2000));
    controlPanel = new ControlPanel(al);
    pane.add(controlPanel, BorderLayout.EAST);
    pane.updateUI();

    System.out.println(aButton.getTreeLock().getClass().getCanonicalName());
    workArea.setLayout(null);
    workArea.add(background);
    Dimension d = background.getSize();
    // Only when both the current and preferred widths are 0 does the label get a fixed 800x600.
    // Otherwise a later check falls back to the preferred size.
    if (d.width == 0) d = background.getPreferredSize();
    if (d.width == 0) background.setSize(800, 600);

    background.setLayout(null);
    int bgW = Integer.parseInt(pr.getProperty("bg width", "0"));
    int bgH = Integer.parseInt(pr.getProperty("bg height", "0"));
    // A saved image is applied only with a saved background size whose width and height are both
    // above 0. The label takes that size, whatever the image's own size.
    if (bgW > 0 && bgH > 0) {
      background.setSize(bgW, bgH);
      String imgSrc = pr.getProperty("bg", "");
      System.out.println("imgSrc = " + imgSrc);
      if (!imgSrc.isEmpty()) {
        System.out.println("Ex :" + new File(imgSrc).exists());
        background.setIcon(new ImageIcon(imgSrc));
        background.updateUI();
      }
    }



    int cc = background.getComponentCount();
    comps = background.getComponents();
    if (background.getSize().width == 0) background.setSize(background.getPreferredSize());
    System.out.println(background.getBackground());
    System.out.println(background.getSize());
    System.out.println(background.getPreferredSize());
    for (int i = 0; i < cc; i++) {
      // Every child shares the one listener ml. The gray border marks it as editable until it is
      // selected.
      comps[i].addMouseListener(ml);
      ((JComponent) comps[i]).setBorder(BorderFactory.createLineBorder(Color.gray));
      // layouted is set only when this name's layout was read. A component saved as hidden
      // starts in the tray.
      if (layouted) {
        System.out.println(i + " v = " + pr.getProperty(i + "visibility", "false").equals("false"));
        // A missing visibility key counts as "false". With a layout file that lacks an index, that
        // child goes to the tray.
        if (pr.getProperty(i + "visibility", "false").equals("false")) {
          System.out.println("Remove =  " + i);
          removeComp(i);
        } else {
          int x = Integer.parseInt(pr.getProperty(i + "x", "0"));
          int y = Integer.parseInt(pr.getProperty(i + "y", "0"));
          int w = Integer.parseInt(pr.getProperty(i + "width", "0"));
          int h = Integer.parseInt(pr.getProperty(i + "height", "0"));
          // A saved rectangle without a width or height is ignored; x and y may be 0. The
          // component then keeps its current bounds and font.
          if (w > 0 && h > 0) {
            Rectangle r = new Rectangle(x, y, w, h);
            comps[i].setBounds(r);
            String fontName = pr.getProperty(i + "font name", "Arial");
            int fontSize = Integer.parseInt(pr.getProperty(i + "font size", "11"));
            // The default style 1 is Font.BOLD, and the defaults give Arial 11 bold when keys are
            // missing.
            int fontStyle = Integer.parseInt(pr.getProperty(i + "font style", "1"));
            Font f = new Font(fontName, fontStyle, fontSize);
            comps[i].setFont(f);

          }
        }
      }
    }
    // Clicks on empty background reach ml too, which uses them to place the selected component.
    background.addMouseListener(ml);
    pane.updateUI();
    workArea.setBackground(Color.white);
  }

  public void showInFrame() {
    JFrame frame = new JFrame();
    frame.setSize(Toolkit.getDefaultToolkit().getScreenSize());
    frame.setVisible(true);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setLayout(new BorderLayout());
    frame.add(new JScrollPane(pane), BorderLayout.CENTER);
    frame.getRootPane().updateUI();
  }

  public void showInDialog() {
    JScrollPane jsp=new JScrollPane(pane);
    Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
    jsp.setPreferredSize(new Dimension(d.width-50,d.height-100));
    // The pane, shown at screen size minus margins, blocks until the dialog is closed.
    JOptionPane.showMessageDialog(null,jsp,"settings",JOptionPane.PLAIN_MESSAGE);
  }

  /**
   * Returns without reading anything when the data\layouts directory is absent, so layouted stays
   * false and every child keeps its current place.
   */
  void loadLayout() {
    String d = "data\\layouts";
    File f = new File(d);
    if (!f.exists()) return;
    // A missing or unreadable file is ignored, leaving layouted false.
    try (FileInputStream fin = new FileInputStream(d + "\\" + name + ".xml")) {
      pr.loadFromXML(fin);
      layouted = true;
    } catch (Exception e) {}
    System.out.println("Loaded: " + pr.getProperty("0visibility"));
  }
  Properties pr = new Properties();

  void saveLayout() {
    // Every index is written, including children sitting in the tray. Their visibility is "false",
    // and the tray's bounds are recorded as they are.
    for (int i = 0; i < comps.length; i++) {
      pr.setProperty(i + "visibility", "" + isAdded(i));
      Rectangle r = comps[i].getBounds();
      pr.setProperty(i + "x", "" + r.x);
      pr.setProperty(i + "y", "" + r.y);
      pr.setProperty(i + "width", "" + r.width);
      pr.setProperty(i + "height", "" + r.height);
      Font f = comps[i].getFont();
      pr.setProperty(i + "font name", "" + f.getFontName());
      pr.setProperty(i + "font size", "" + f.getSize());
      pr.setProperty(i + "font style", "" + f.getStyle());


      if (isAdded(i)) {


      }
    }
    if (newBGImageFile != null) {
      System.out.println("New image has been selected");
      // The copy is named after the layout plus the text after the file name's first dot. For
      // example, "scan.old.png" picked for "fee" is stored as "fee.old.png".
      File targetFile = new File("data\\layouts\\" + name + "." + newBGImageFile.getName().substring(newBGImageFile.getName().indexOf(".") + 1));
      System.out.println(targetFile);
      // The saved copy picked again is kept as it is; deleting or rewriting it would empty it.
      if (!targetFile.getAbsoluteFile().equals(newBGImageFile.getAbsoluteFile())) {
        if (targetFile.exists()) {
          targetFile.delete();
        }
        try (FileInputStream fin = new FileInputStream(newBGImageFile);
            FileOutputStream fout = new FileOutputStream(targetFile)) {
          byte b[] = new byte[fin.available()];
          fin.read(b);
          fout.write(b);
        } catch (Exception ee) {
        }
      }

      // Recorded even if the copy failed, since copy errors are swallowed.
      pr.setProperty("bg", targetFile.getPath());
    }

    // The current label size is stored each time, so the constructor's both-above-0 check normally
    // finds a size to restore.
    pr.setProperty("bg width", "" + background.getWidth());
    pr.setProperty("bg height", "" + background.getHeight());
    String d = "data\\layouts";
    File f = new File(d);
    if (!f.exists()) {
      f.mkdirs();
    }
    try (FileOutputStream fout = new FileOutputStream(d + "\\" + name + ".xml")) {
      System.out.println("Step 1");
      // The layout name is also written as the XML file's comment.
      pr.storeToXML(fout, name);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void selectComponent(int i) {
    // The previous selection goes to a black border and the new one to red. The control panel then
    // shows the new bounds so its resize buttons start from them.
    if (selectedComponentNo != -1) ((JComponent) comps[selectedComponentNo]).setBorder(BorderFactory.createLineBorder(Color.black));
    ((JComponent) comps[i]).setBorder(BorderFactory.createLineBorder(Color.red));
    selectedComponentNo = i;
    controlPanel.setBoundsVal(comps[i].getBounds());
  }

  /**
   * Matches by identity against the background's current children. A child in the tray gives
   * false.
   */
  boolean isAdded(int cn) {
    int l = background.getComponentCount();
    for (int i = 0; i < l; i++) {
      if (background.getComponent(i) == comps[cn]) return true;
    }
    return false;
  }
  ActionListener al = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      Rectangle r = null;
      if (selectedComponentNo > -1) r = comps[selectedComponentNo].getBounds();
      // Commands are lower-cased first, so their case does not matter. Those that act on a
      // component return without effect when nothing is selected.
      switch (e.getActionCommand().toLowerCase()) {
        case "left":
          if (selectedComponentNo == -1) return;
          // Each arrow moves the selection by 5 pixels. For example, x 40 becomes 35 on "left".
          // The new bounds go back to the control panel.
          r.x -= 5;
          comps[selectedComponentNo].setBounds(r);
          controlPanel.setBoundsVal(r);
          break;
        case "right":
          if (selectedComponentNo == -1) return;
          r.x += 5;
          comps[selectedComponentNo].setBounds(r);
          controlPanel.setBoundsVal(r);
          break;
        case "up":
          if (selectedComponentNo == -1) return;
          r.y -= 5;
          comps[selectedComponentNo].setBounds(r);
          controlPanel.setBoundsVal(r);
          break;
        case "down":
          if (selectedComponentNo == -1) return;
          r.y += 5;
          comps[selectedComponentNo].setBounds(r);
          controlPanel.setBoundsVal(r);
          break;
        case "w+":
        case "w-":
        case "h+":
        case "h-":
          if (selectedComponentNo == -1) return;
          // For all four resize commands, the component takes the rectangle the control panel
          // currently holds.
          comps[selectedComponentNo].setBounds(controlPanel.gettVals());
          break;
        case "remove":
          if (selectedComponentNo == -1) return;
          removeComp(selectedComponentNo);
          break;
        case "save":
          saveLayout();
          break;
        case "bg":
          selectBackgroundPicture();
          break;
        case "border":
          showBorders();
          break;
        case "print":
          printIt(background);
          break;
        case "font":
          if (selectedComponentNo == -1) return;
            changeFont();
          break;
      }
    }
  };
  
  void changeFont(){
    JFontChooser jfc=new JFontChooser();
    jfc.setSelectedFont(comps[selectedComponentNo].getFont());
    // The chosen font is applied only when showDialog returns 0. Any other result leaves the font
    // unchanged.
    if(jfc.showDialog(null)==0){
      comps[selectedComponentNo].setFont(jfc.getSelectedFont());
    }
  }
  
  void printIt(final Component obj) {
    PrinterJob job = PrinterJob.getPrinterJob();


    job.setPrintable(new Printable() {
      public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // The background is printed as a single page.
        if (pageIndex > 0) return Printable.NO_SUCH_PAGE;
        Graphics2D graphic2d = (Graphics2D) graphics;
        // Drawn from the printable area's corner, inside the printer's margins.
        graphic2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // Drawn at half size, so an 800x600 background occupies 400x300 points on the A4 page.
        graphic2d.scale(0.5, 0.5);
        obj.print(graphic2d);
        return Printable.PAGE_EXISTS;
      }
    });
    // Printing happens only if the user confirms the dialog. Any failure is reported in a message
    // box rather than thrown.
    if (job.printDialog()) {
      try {
        PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
        attr.add(MediaSizeName.ISO_A4);
        job.print(attr);
      } catch (Exception e) {
        JOptionPane.showMessageDialog(obj, "Failed to print\n" + e.getMessage());
      }
    }
  }
  
  
  void showBorders(){
    // With the checkbox ticked, the selection gets red and all others black. Unticked, every
    // border is cleared, the selection's included.
    boolean show=controlPanel.borderJCB.isSelected();
    for (int i = 0; i < comps.length; i++) {
      Color color = Color.black;
      if (i == selectedComponentNo) {
        color = Color.red;
      }
      ((JComponent) comps[i]).setBorder(show?BorderFactory.createLineBorder(color):null);
    }
  }
  

  /**
   * The tray is a JPanel with its default FlowLayout, so the component's bounds are replaced
   * there. pr is unchanged until saveLayout records the removal through isAdded.
   */
  void removeComp(int cn) {
    background.remove(comps[cn]);
    background.updateUI();
    tray.add(comps[cn]);
    comps[cn].setVisible(true);
    tray.updateUI();
  }
  int selectedComponentNo = -1;

  void move(int d) {
    Point p = comps[selectedComponentNo].getLocation();
  }

  void addNow(int cn, Point p) {
    int w = 100;
    try {
      // Only the cast that matches the component's real type succeeds, so the width comes from its
      // own text plus 5. For example, text 60 pixels wide gives 65x22. A component of any other
      // type keeps the default 100.
      w = comps[cn].getFontMetrics(comps[cn].getFont()).stringWidth(((JLabel) comps[cn]).getText()) + 5;
    } catch (Exception e) {
    }
    try {
      w = comps[cn].getFontMetrics(comps[cn].getFont()).stringWidth(((JButton) comps[cn]).getText()) + 5;
    } catch (Exception e) {
    }
    try {
      w = comps[cn].getFontMetrics(comps[cn].getFont()).stringWidth(((JTextField) comps[cn]).getText()) + 5;
    } catch (Exception e) {
    }
    if(w==0) w=100;
    comps[cn].setSize(w, 22);
    comps[cn].setLocation(p);
    // Adding to the background also takes the component out of the tray, because a Swing component
    // has only one parent.
    background.add(comps[cn]);
    controlPanel.setBoundsVal(comps[cn].getBounds());
    tray.updateUI();
    background.updateUI();

  }

  /**
   * Restores the bounds saved for this index instead of sizing from text, and marks it visible in
   * pr straight away.
   */
  void addNow(int cn) {
    int x = Integer.parseInt(pr.getProperty(cn + "x", "0"));
    int y = Integer.parseInt(pr.getProperty(cn + "y", "0"));
    int w = Integer.parseInt(pr.getProperty(cn + "width", "0"));
    int h = Integer.parseInt(pr.getProperty(cn + "height", "0"));
    comps[cn].setBounds(x, y, w, h);
    background.add(comps[cn]);
    pr.setProperty(cn + "visibility", "true");
    tray.updateUI();
    background.updateUI();
  }

  MouseListener ml = new MouseListener() {
    public void mouseClicked(MouseEvent e) {
      
      for (int i = 0; i < comps.length; i++) {
        // A click on the background with a selection moves that component to the click point,
        // which is given in the background's coordinates. If the component was in the tray, it is
        // added there instead.
        if (e.getSource() == background && selectedComponentNo != -1) {
          comps[selectedComponentNo].setLocation(e.getPoint());
          if (!isAdded(selectedComponentNo)) addNow(selectedComponentNo, e.getPoint());
        }
        // A click on a child, whether on the background or in the tray, makes it the selection.
        if (e.getSource() == comps[i]) {
          selectComponent(i);
        }
      }
    }

    public void mousePressed(MouseEvent e) {

    }

    public void mouseReleased(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent e) {

    }

    public void mouseExited(MouseEvent e) {
    }
  };
  JPanel pane = new JPanel();
  File newBGImageFile = null;

  void selectBackgroundPicture() {
    JFileChooser jfc = new JFileChooser();
    // The chooser opens in the "Data" directory relative to the working directory.
    jfc.setCurrentDirectory(new File("Data"));
    if (jfc.showDialog(background, "Select") == JFileChooser.APPROVE_OPTION) {
      File f = jfc.getSelectedFile();
      ImageIcon ii = new ImageIcon(f.getPath());
      int w = ii.getIconWidth();
      int h = ii.getIconHeight();
      // Images at 100 pixels or less in either dimension are ignored. An image that fails to load
      // reports -1 and is ignored too. An accepted file is only remembered here and is copied into
      // data\layouts by saveLayout.
      if (w > 100 && h > 100) {
        newBGImageFile = f;
        background.setSize(w, h);
        background.setIcon(ii);
      }
    }
  }
}
