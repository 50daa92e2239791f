/*
 * Shared fonts for navigation headers and normal text: Courier New, bold 20 and plain 16.
 */
package sms_library;

public class Font {
    public static java.awt.Font NAV_HEADER_FONT = new java.awt.Font("Courier New", java.awt.Font.BOLD, 20);
    public static java.awt.Font NAV_NORMEL_FONT = new java.awt.Font("Courier New", java.awt.Font.PLAIN, 16);
}
