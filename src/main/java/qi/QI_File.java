package qi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class QI_File {

    /**
     * The file's text without surrounding whitespace, such as a final line break; "" when it
     * cannot be read.
     */
    public static String getFileText(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path))).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
