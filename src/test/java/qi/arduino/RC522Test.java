/*
 * Each test starts a Python script with the card numbers or options it should produce, reads the
 * port name it prints first and writes it to CompPort.txt in the working folder before the reader
 * is made. Every started process is destroyed after each test.
 */
package qi.arduino;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Through stubs/rc522.py, the reader's stand-in, on a pseudo-terminal. */
class RC522Test {

    List<Process> readers = new ArrayList<>();

    /** Starts the stand-in and names its port in CompPort.txt, as a user does. */
    QI_Arduino_RFID_RC522 reader(String... args) throws Exception {
        // basedir gives the project folder; without it the script is looked for two folders up.
        List<String> cmd = new ArrayList<>(List.of("python3", Paths.get(System.getProperty("basedir", "../.."), "stubs/rc522.py").toString()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        readers.add(p);
        // Errors are merged into the same stream, so this first line must be the port.
        String port = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        Files.writeString(Paths.get("CompPort.txt"), port + "\n");
        return new QI_Arduino_RFID_RC522();
    }

    @AfterEach
    void stop() {
        readers.forEach(Process::destroy);
    }

    @Test
    void connectsAndPassesEachCardInOrder() throws Exception {
        QI_Arduino_RFID_RC522 r = reader("1234", "5678", "90");
        // A blocking queue lets the test wait up to five seconds for each card the listener adds.
        LinkedBlockingQueue<String> cards = new LinkedBlockingQueue<>();
        r.addCardListener(new CardListener() {
            public void cardScanned(String cardNo) {
                cards.add(cardNo);
            }
        });
        assertTrue(r.connect());
        assertTrue(r.isConnected());
        for (String c : new String[] {"1234", "5678", "90"}) assertEquals(c, cards.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void portThatAnswersOtherwiseGivesFalseAndIsReleased() throws Exception {
        // The script answers in a way the reader does not accept, so connect fails and the port is
        // left unconnected.
        QI_Arduino_RFID_RC522 r = reader("--answer", "modem");
        assertFalse(r.connect());
        assertFalse(r.isConnected());
    }
}
