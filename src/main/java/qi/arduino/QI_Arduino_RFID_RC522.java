/*
 * Connects to an RFID reader over a serial port and forwards each scanned line to a registered
 * CardListener. The port name defaults to COM7, and non-empty text in CompPort.txt overrides it.
 * connect opens the port, sends "n" and expects the reply "rfid". On its first success it starts a
 * single background thread that keeps reading lines from the shared reader rf. addCardListener
 * must be called before a card arrives, because that thread calls the listener directly.
 */
package qi.arduino;

import com.fazecast.jSerialComm.SerialPort;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import qi.QI_File;

public class QI_Arduino_RFID_RC522 {

    private CardListener cl = null;
    private boolean connected = false;
    private SerialPort port = null;
    private String comPortName = "COM7";
    
    /**
     * A missing file or empty text keeps the default port name.
     */
    public QI_Arduino_RFID_RC522()
    {
    
        File f = new File("CompPort.txt");
        if(f.exists())
        {
            String v = QI_File.getFileText("CompPort.txt");
            if(!v.isEmpty())
            {
                comPortName = v;
            }
        }
    }
    
    private PrintWriter output = null;
    private BufferedReader rf = null;
    private boolean listening = false;

    public void addCardListener(CardListener cl) {

        this.cl = cl;
    }

    /**
     * Returns port.isOpen(). Before connect sets port, the call throws, and the last stored flag
     * (false at first) is returned instead.
     */
    public boolean isConnected() {

        try {
            connected = port.isOpen();
        } catch (Exception e) {
        }

        return connected;
    }

    public boolean connect() {
        boolean tr = false;

        port = SerialPort.getCommPort(comPortName);
        port.setComPortTimeouts(4096, 0, 0);
        try {
            Thread.sleep(1000);
        } catch (Exception E) {

        }

        if (port.openPort()) {

            try {
                Thread.sleep(1000);
            } catch (Exception E) {

            }

            int c = 0;
            try {
                // Streams from an earlier connection are closed before new ones wrap this port.
                if (output != null) {
                    output.close();
                }
                if (rf != null) {
                    rf.close();
                }

            } catch (Exception e) {
            }

            output = new PrintWriter(port.getOutputStream());
            rf = new BufferedReader(new InputStreamReader(port.getInputStream()));
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            // Handshake: writes "n" and a newline, then reads one line; only a case-insensitive
            // "rfid" reply counts as success. A read failure or a null line is caught and leaves
            // tr false.
            output.write("n\n");
            output.flush();

            try {
                String v = rf.readLine();

                tr = v.equalsIgnoreCase("rfid");
            } catch (Exception e) {
            }
            // A port that fails the handshake is released, so it is free for the next connect.
            if (!tr) {
                port.closePort();
            }

        }
        if (tr) {

            connected = true;
            // The listener thread starts after the first successful handshake; it reads from rf,
            // so after a reconnect it reads the new port.
            if (!listening) {
                listening = true;
                stayOn();
            }

        }

        return tr;

    }

    /**
     * Loops forever, reading one line per pass and sleeping a second between passes. Exceptions,
     * such as a null line or a missing listener, are swallowed and the loop continues.
     */
    private void stayOn() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (true) {
                    try {

                        if (rf != null) {
                            String v = rf.readLine();
                            if (!v.isEmpty()) {

                                // The listener runs on this background thread, not on the Swing
                                // event thread.
                                cl.cardScanned(v);
                            }

                        }

                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }

            }
        }).start();
    }
}
