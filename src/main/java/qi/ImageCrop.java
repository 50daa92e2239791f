/*
 * Lets the user drag an image under five centred square crop frames and cut it to one of them,
 * inside a Yes/No dialog. The constructor places the image label and the frames by absolute
 * positioning. Pressing on the image label records the grab offset, and dragging moves the label
 * by that offset. Double-clicking a frame replaces the icon ii with the part of the image under
 * that frame, and right-clicking a frame hides it. Callers use showDialog to learn whether the
 * user accepted, then getIconBytes to get the current icon encoded as JPEG.
 */
package qi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class ImageCrop extends JLabel {

    /**
     * Five crop frames; frame i gets the i-th border colour from the constructor and the i-th side
     * length in drawScales.
     */
    JLabel[] scale = new JLabel[5];
    JLabel imageBorder = new JLabel();
    /**
     * The current image; cropNow replaces it and getIconBytes encodes it.
     */
    ImageIcon ii = null;

    ImageCrop(ImageIcon ii) {
        this.ii = ii;
        setBorder(BorderFactory.createLineBorder(Color.gray));

        // With no layout manager, every child keeps the bounds set by setBounds or setLocation,
        // which dragging and cropping rely on.
        setLayout(null);

        Color[] color = new Color[5];
        color[0] = Color.WHITE;
        color[1] = Color.YELLOW;
        color[2] = Color.GREEN;
        color[3] = Color.RED;
        color[4] = Color.BLUE;

        // The frames are added before the image label, so they get lower component indexes and
        // Swing paints them above the image.
        for (int i = 0; i < scale.length; i++) {
            scale[i] = new JLabel();
            add(scale[i]);
            scale[i].addMouseListener(mouseListener);
            scale[i].setBorder(BorderFactory.createLineBorder(color[i], 2));

        }

        int w = ii.getIconWidth();
        int h = ii.getIconHeight();

        // The preferred size matches the image, so the scroll pane built in showDialog can scroll
        // over all of it.
        setPreferredSize(new Dimension(w, h));

        imageBorder.setIcon(ii);
        add(imageBorder).setSize(w, h);
        imageBorder.setLocation(0, 0);

        imageBorder.addMouseListener(ml);
        imageBorder.addMouseMotionListener(mml);

        drawScales(ii.getIconWidth(), ii.getIconHeight());

    }

    /**
     * One listener serves all five frames; the event source is matched against the array to find
     * which frame was clicked.
     */
    MouseListener mouseListener = new MouseListener() {
        @Override
        public void mouseClicked(MouseEvent e) {
            int n = -1;
            for (int i = 0; i < scale.length; i++) {
                if (e.getSource() == scale[i]) {
                    n = i;
                }
            }

            if (n >= 0) {

                // The double-click and right-button checks are independent, so a right-button
                // double click both crops and hides the frame.
                if (e.getClickCount() == 2) {

                    cropNow(scale[n]);

                }

                if (e.getButton() == MouseEvent.BUTTON3) {

                    scale[n].setVisible(false);
                }

            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
        }

        @Override
        public void mouseReleased(MouseEvent e) {

        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }
    };

    /**
     * Centres every frame on (w/2, h/2) with sides from 200 to 600 pixels; e.g. for an 800x600
     * image, the 200-pixel frame spans x 300 to 500 and y 200 to 400. Frames larger than the image
     * reach past its edges.
     */
    void drawScales(int w, int h) {
        int cx = w / 2;
        int cy = h / 2;

        int[] s = {200, 300, 400, 500, 600};
        for (int i = 0; i < scale.length; i++) {
            scale[i].setBounds(cx - (s[i] / 2), cy - (s[i] / 2), s[i], s[i]);

        }

        updateUI();
    }

    /**
     * Sizes the scroll pane to the content plus a 50-pixel margin, capped at 800x700 and raised to
     * at least 500x500; e.g. a 300x900 image gives 500x700. Returns 0 for Yes and -1 for No or for
     * closing the dialog.
     */
    public int showDialog(Component comp) {
        JScrollPane jsp = new JScrollPane(this);

        Dimension d = getPreferredSize();
        int w = 800;
        int h = 700;
        if (d.width < w) {

            w = d.width + 50;
        }
        if (d.height < h) {

            h = d.height + 50;
        }
        if (w < 500) {
            w = 500;
        }
        if (h < 500) {
            h = 500;
        }
        jsp.setPreferredSize(new Dimension(w, h));
        int result = JOptionPane.showConfirmDialog(comp, jsp, "Scale", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (result == JOptionPane.YES_OPTION) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * The crop rectangle is the frame's bounds moved into the image label's coordinates, so it
     * follows wherever the image has been dragged. For example, a frame at (300,200) over an image
     * at (-50,0) crops from (350,200). Afterwards the image label takes the frame's bounds, so the
     * cropped picture sits exactly where the frame was.
     */
    private void cropNow(JLabel scale) {

        Image image = ii.getImage();
        Rectangle sBounds = scale.getBounds();
        Rectangle iBounds = imageBorder.getBounds();
        int x = sBounds.x - iBounds.x;
        int y = sBounds.y - iBounds.y;
        int w = sBounds.width;
        int h = sBounds.height;
        ii = new ImageIcon(createImage(new FilteredImageSource(image.getSource(), new CropImageFilter(x, y, w, h))));

        imageBorder.setIcon(ii);
        imageBorder.setBounds(scale.getBounds());
    }
    /**
     * Attached only to the image label; it records the press point and the pressed flag that
     * moveImage checks.
     */
    MouseListener ml = new MouseListener() {
        @Override
        public void mouseClicked(MouseEvent e) {

        }

        @Override
        public void mousePressed(MouseEvent e) {

            // The pointer's place inside the image, subtracted from each drag position in moveImage.
            xd = e.getX();
            yd = e.getY();
            clickIsPressed = true;

        }

        @Override
        public void mouseReleased(MouseEvent e) {

            clickIsPressed = false;

        }

        @Override
        public void mouseEntered(MouseEvent e) {
            System.out.println("Entered");
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }
    };

    MouseMotionListener mml = new MouseMotionListener() {
        @Override
        public void mouseDragged(MouseEvent e) {
            // Converts the event point from the moving label's own coordinates into this panel's
            // coordinates.
            int x = imageBorder.getX() + e.getX();
            int y = imageBorder.getY() + e.getY();
            moveImage(x, y);
        }

        @Override
        public void mouseMoved(MouseEvent e) {

        }

    };

    /**
     * Drag state, written by the image label's press and release handlers and read by moveImage.
     */
    boolean clickIsPressed = false;
    int xd = 0;
    int yd = 0;

    void moveImage(int x, int y) {
        if (!clickIsPressed) {
            return;
        }

        // Subtracting the press offset keeps the grabbed pixel under the pointer; e.g. a press at
        // (20,10) with the pointer at panel point (120,60) puts the label at (100,50).
        imageBorder.setLocation(x - xd, y - yd);

    }

    void cropImage() {

    }

    /**
     * Draws the source image into a new ARGB image of the requested size, using bilinear
     * interpolation.
     */
    private Image getScaledImage(Image srcImg, int w, int h) {
        BufferedImage resizedImg = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();

        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(srcImg, 0, 0, w, h, null);
        g2.dispose();

        return resizedImg;
    }

    /**
     * Opens the crop dialog for a fixed image file, with no parent component.
     */
    public static void main(String[] args) {

        ImageCrop ii = new ImageCrop(new ImageIcon("E:\\SMS\\Project\\p1.png"));
        ii.showDialog(null);

    }

    /**
     * Paints the current icon onto an RGB image of the same size and encodes it as JPEG. On an I/O
     * failure it shows the exception in a dialog and returns an empty array.
     */
    public byte[] getIconBytes() {
        try {

            // The buffer has no alpha channel, so transparent parts of the icon are painted over
            // the buffer's initial black.
            BufferedImage bi = new BufferedImage(ii.getIconWidth(), ii.getIconHeight(), BufferedImage.TYPE_INT_RGB);

            Graphics g = bi.createGraphics();

            ii.paintIcon(null, g, 0, 0);

            g.setColor(Color.WHITE);
            g.dispose();

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ImageIO.write(bi, "jpeg", os);

            // The encoded bytes are copied through a 1 KB buffer into a second stream, which
            // yields the same bytes as os.toByteArray().
            InputStream fis = new ByteArrayInputStream(os.toByteArray());

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int readNum; (readNum = fis.read(buf)) != -1;) {
                bos.write(buf, 0, readNum);
            }
            byte[] bytes = bos.toByteArray();

            return bytes;

        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e);
        }
        return new byte[0];
    }
}
