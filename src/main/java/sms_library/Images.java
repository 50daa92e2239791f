package sms_library;

import javax.swing.ImageIcon;

public class Images {

    /**
     * Loads "images\<folder>\<name>.png", relative to the working folder.
     */
    public static ImageIcon getIcon(String name, String folder) {
        return new ImageIcon("images\\" + folder + "\\" + name + ".png");
    }
}
