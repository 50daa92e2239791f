/*
 * Four separate checks: a message sent through LocalCommunication reaches the static slot, R's
 * sixteen values survive Java serialization, student settings survive a save and load, and the
 * school name reads back what setVal stored.
 */
package sms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/** Messages between parts, saved settings, school details. */
class PartsTest {

    @Test
    void sentMessageReachesTheSlot() {
        Object[] got = new Object[2];
        LocalCommunication.slot = new Slot() {
            public void received(int ref, String v) {
                got[0] = ref;
                got[1] = v;
            }
        };
        LocalCommunication.send(7, "reload");
        // The check runs right after send, so delivery happens within the send call.
        assertArrayEquals(new Object[] {7, "reload"}, got);
    }

    @Test
    void rKeepsItsSixteenValuesThroughSerialization() throws Exception {
        R r = new R();
        // Even indexes hold strings and odd ones Integers, so both kinds go through serialization.
        for (int i = 0; i < 16; i++) r.arf(i, i % 2 == 0 ? "v" + i : Integer.valueOf(i));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(r);
        }
        R back = (R) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        for (int i = 0; i < 16; i++) assertEquals(r.aith(i), back.aith(i));
    }

    @Test
    void studentSettingsRoundTripThroughTheirFile() {
        Settings.STUDENT.setProperty("dalridorExcelCurrentLocation", "/tmp/exports");
        Settings.saveStudent();
        // Clearing first proves the value read back came from the file.
        Settings.STUDENT.clear();
        Settings.loadStudent();
        assertEquals("/tmp/exports", Settings.STUDENT.getProperty("dalridorExcelCurrentLocation"));
    }

    @Test
    void schoolNameSetIsTheNameRead() {
        Global_V.setVal(1, "Quetta Grammar School");
        // Setting index 2 after index 1 checks that the name comes from index 1, not from the last
        // value set.
        Global_V.setVal(2, "Jinnah Road");
        assertEquals("Quetta Grammar School", Global_V.getSchoolName());
    }
}
