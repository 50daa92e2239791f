package support;

import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.derby.tools.ij;

import sms.Global_V;
import sms_library.Database;

/** A new in-memory Derby database from the shipped schema, as the library's Database reaches it. */
public class Db {
    static final String URL = "jdbc:derby:memory:school";

    public static void fresh(String... sql) throws Exception {
        try {
            DriverManager.getConnection(URL + ";drop=true");
        } catch (SQLException dropped) {
        }
        Global_V.databaseSettings.setProperty("url", URL + ";create=true");
        try (Connection c = DriverManager.getConnection(URL + ";create=true"); Statement st = c.createStatement()) {
            if (ij.runScript(c, Database.class.getResourceAsStream("schema.sql"), "UTF-8", OutputStream.nullOutputStream(), "UTF-8") != 0)
                throw new IllegalStateException("schema.sql failed");
            for (String s : sql) st.executeUpdate(s);
        }
    }

    /**
     * Three classes, two of programme 1. Class 1: sessions 2025 and 2026; 2026 has shifts Morning and
     * Evening; Morning has semesters Spring and Fall; Spring has sections A and B. Section B holds
     * Ali and Sara, and Omar inactive; Omar is active in section Z of class 2.
     */
    public static void school() throws Exception {
        fresh("INSERT INTO programe (PROGRAME_NAME) VALUES ('Science'), ('Arts')",
            "INSERT INTO class (PROGRAME_ID, CLASS_NAME) VALUES (1, 'Class One'), (1, 'Class Two'), (2, 'Class Three')",
            "INSERT INTO class_semester (CLASS_ID, SEMESTER_TITLE) VALUES (1, 'Spring'), (1, 'Fall'), (2, 'Only')",
            "INSERT INTO session (CLASS_ID, SESSION_TITLE) VALUES (1, '2025'), (1, '2026'), (2, '2026')",
            "INSERT INTO shift (SESSION_ID, SHIFT_TITLE) VALUES (2, 'Morning'), (2, 'Evening'), (3, 'Day')",
            "INSERT INTO semester (SHIFT_ID, CLASS_SEMESTER_ID) VALUES (1, 1), (1, 2), (3, 3)",
            "INSERT INTO section (SEMESTER_ID, TITLE) VALUES (1, 'A'), (1, 'B'), (3, 'Z')",
            "INSERT INTO student (CODE, REF_NO, STUDENT_NAME, FATHER_NAME) VALUES ('C1', 'R1', 'Ali', 'Khan'), ('C2', 'R2', 'Sara', 'Baig'), ('C3', 'R3', 'Omar', 'Aziz')",
            "INSERT INTO enrollment (STUDENT_ID, SECTION_ID, ACTIVE) VALUES (1, 2, TRUE), (2, 2, TRUE), (3, 2, FALSE), (3, 3, TRUE)",
            "INSERT INTO designation (NAME) VALUES ('Teacher'), ('Clerk')",
            "INSERT INTO fee (TITLE, DELETED) VALUES ('Tuition', FALSE), ('Library', FALSE), ('Old', TRUE)",
            "INSERT INTO class_fee (CLASS_ID, FEE_ID, AMOUNT) VALUES (1, 1, 1500.0), (1, 2, 200.5), (1, 3, 99.0), (2, 1, 1700.0)");
    }
}
