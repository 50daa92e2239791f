/*
 * Runs the crop window's main on its own thread over an 800 by 600 red image with a blue square,
 * then moves and snaps its border with mouse events and checks that the saved JPEG holds only
 * blue. The test thread waits for main to end after Yes is answered.
 */
package qi;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageCropTest {

    @Test
    void dragThenDoubleClickCropsToTheFrameAndYesCloses() throws Exception {
        BufferedImage png = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = png.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 800, 600);
        g.setColor(Color.BLUE);
        g.fillRect(250, 170, 200, 200);
        ImageIO.write(png, "png", new File("E:\\SMS\\Project\\p1.png"));
        Thread main = new Thread(() -> ImageCrop.main(new String[0]));
        main.start();
        ImageCrop crop = inWindows(ImageCrop.class, c -> true);
        assertEquals(new Rectangle(300, 200, 200, 200), crop.scale[0].getBounds());
        assertEquals(new Rectangle(100, 0, 600, 600), crop.scale[4].getBounds());

        mouse(crop.imageBorder, MOUSE_PRESSED, 100, 100, 1, BUTTON1);
        mouse(crop.imageBorder, MOUSE_DRAGGED, 190, 98, 0, BUTTON1);
        // The pointer goes on to (150,130); each event is in the moved image's own coordinates.
        mouse(crop.imageBorder, MOUSE_DRAGGED, 60, 132, 0, BUTTON1);
        mouse(crop.imageBorder, MOUSE_RELEASED, 60, 132, 1, BUTTON1);
        // Each drag moves the border by the event's offset from the press at (100,100): (90,-2),
        // then (-40,32), taking it from (0,0) to (50,30).
        assertEquals(new Point(50, 30), crop.imageBorder.getLocation());
        mouse(crop.scale[0], MOUSE_CLICKED, 10, 10, 2, BUTTON1);
        // A double click on scale[0] snaps the border to that frame.
        assertEquals(crop.scale[0].getBounds(), crop.imageBorder.getBounds());
        mouse(crop.scale[1], MOUSE_CLICKED, 10, 10, 1, BUTTON3);
        // A single right click hides a frame.
        assertFalse(crop.scale[1].isVisible());

        answer("Yes");
        main.join(5000);
        assertFalse(main.isAlive());
        byte[] jpeg = crop.getIconBytes();
        // The first two bytes are the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((jpeg[0] & 0xff) << 8) | (jpeg[1] & 0xff));
        BufferedImage cut = ImageIO.read(new ByteArrayInputStream(jpeg));
        assertEquals(200, cut.getWidth());
        for (int[] p : new int[][] {{2, 2}, {197, 197}, {100, 100}}) {
            Color c = new Color(cut.getRGB(p[0], p[1]));
            // JPEG is lossy, so colours are checked against margins; the corners and centre all
            // being blue puts the whole cut inside the square.
            assertTrue(c.getBlue() > 200 && c.getRed() < 60, c.toString());
        }
    }
}
