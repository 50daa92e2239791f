package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives Swing windows as a user does, from the test thread. */
public class Ui {

    public interface Action {
        void run() throws Exception;
    }

    /** Polls until the call gives neither null nor false; fails after 10 s. */
    public static <T> T waitFor(Callable<T> c) throws Exception {
        for (int i = 0; i < 200; i++) {
            T v = onEdt(c);
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("waited 10 s in vain");
    }

    public static <T> T onEdt(Callable<T> c) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) return c.call();
        Object[] r = new Object[1];
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = c.call();
            } catch (Exception ex) {
                e[0] = ex;
            }
        });
        if (e[0] != null) throw e[0];
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    public static void edt(Action a) throws Exception {
        onEdt(() -> {
            a.run();
            return null;
        });
    }

    /** Runs the call later on the event thread, as a button of the program would. */
    public static void later(Action a) {
        SwingUtilities.invokeLater(() -> {
            try {
                a.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Shows the component alone in a new 300 by 60 frame, and waits until that frame has the focus. */
    public static <T extends Component> T shown(T c) throws Exception {
        edt(() -> {
            JFrame f = new JFrame();
            f.getContentPane().setLayout(new GridLayout(1, 1));
            f.add(c);
            f.setSize(300, 60);
            f.setVisible(true);
        });
        // Keys sent before the new window has the focus wait in the type-ahead queue, so the
        // window must be focused before a test types.
        waitFor(() -> c.isShowing() && SwingUtilities.getWindowAncestor(c).isFocused());
        return c;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && p.test(type.cast(c))) return type.cast(c);
            if (c instanceof Container) {
                T t = find((Container) c, type, p);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for a showing window that holds such a component, the newest window first. */
    public static <T extends Component> T inWindows(Class<T> type, Predicate<T> p) throws Exception {
        return waitFor(() -> {
            Window[] all = Window.getWindows();
            for (int i = all.length - 1; i >= 0; i--) {
                T t = all[i].isShowing() ? find(all[i], type, p) : null;
                if (t != null) return t;
            }
            return null;
        });
    }

    /** The message of the showing option pane, then a click on its button with that text. */
    public static Object answer(String button) throws Exception {
        JOptionPane pane = inWindows(JOptionPane.class, x -> true);
        Object msg = pane.getMessage();
        click(pane, button);
        waitFor(() -> !pane.isShowing());
        return msg instanceof JLabel ? ((JLabel) msg).getText() : msg;
    }

    public static void click(Container root, String text) throws Exception {
        edt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())).doClick());
    }

    public static void mouse(Component c, int id, int x, int y, int clicks, int button) throws Exception {
        edt(() -> {
            java.awt.Point s = c.getLocationOnScreen();
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, s.x + x, s.y + y, clicks, button == MouseEvent.BUTTON3, button));
        });
    }

    public static void click(Component c, int x, int y) throws Exception {
        mouse(c, MouseEvent.MOUSE_CLICKED, x, y, 1, MouseEvent.BUTTON1);
    }

    /** Presses, types and releases each character, as a keyboard does. */
    public static void type(Component c, String text) throws Exception {
        for (char ch : text.toCharArray()) key(c, KeyEvent.getExtendedKeyCodeForChar(ch), ch);
    }

    public static void key(Component c, int code, char ch) throws Exception {
        edt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, 0, code, ch));
            if (ch != KeyEvent.CHAR_UNDEFINED) c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, ch));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, code, ch));
        });
    }
}
