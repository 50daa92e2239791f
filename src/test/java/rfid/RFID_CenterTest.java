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
    void lineOnPort7800ReachesEveryListenerPastOneThatThrows() throws Exception {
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
        for (String code : new String[] {"CARD-1", "CARD-2"}) {
            Socket s = null;
            for (int i = 0; s == null && i < 50; i++) {
                try {
                    s = new Socket("localhost", 7800);
                } catch (java.net.ConnectException notYet) {
                    Thread.sleep(100);
                }
            }
            try (PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
                out.println(code);
            }
            assertEquals(code, first.poll(5, TimeUnit.SECONDS));
            assertEquals(code, last.poll(5, TimeUnit.SECONDS));
        }
    }
}
