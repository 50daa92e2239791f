/*
 * Two listeners join the shared RFID hub: the first records and then throws, the second only
 * records. After one connection is reset before sending anything, each card line sent to port 7800
 * must reach both, and the server must close each connection after reading it.
 */
package rfid;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import sms.Global_V;

class RFID_CenterTest {

    @Test
    void lineOnPort7800ReachesEveryListenerPastOneThatThrowsAndPastAFailedConnection() throws Exception {
        LinkedBlockingQueue<String> first = new LinkedBlockingQueue<>(), last = new LinkedBlockingQueue<>();
        Global_V.rfid.addRFIDListener(new RFIDListener() {
            public void listenerd(String v) {
                first.add(v);
                throw new IllegalStateException("listener fails");
            }
        });
        Global_V.rfid.addRFIDListener(new RFIDListener() {
            public void listenerd(String v) {
                last.add(v);
            }
        });
        // A reader whose connection is reset before its line does not stop the server.
        Socket reset = connect();
        // A linger time of zero makes close reset the connection instead of ending it normally.
        reset.setSoLinger(true, 0);
        reset.close();
        for (String code : new String[] {"CARD-1", "CARD-2"}) {
            try (Socket s = connect()) {
                new PrintWriter(s.getOutputStream(), true).println(code);
                assertEquals(code, first.poll(5, TimeUnit.SECONDS));
                assertEquals(code, last.poll(5, TimeUnit.SECONDS));
                // The server closes each connection after its line.
                s.setSoTimeout(5000);
                // A read of -1 means the server has closed its side.
                assertEquals(-1, s.getInputStream().read());
            }
        }
    }

    static Socket connect() throws Exception {
        // Retries for about five seconds, 50 tries 100 ms apart, as the server may not be
        // listening yet.
        for (int i = 0; i < 50; i++) {
            try {
                return new Socket("localhost", 7800);
            } catch (java.net.ConnectException notYet) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("nothing listens on port 7800");
    }
}
