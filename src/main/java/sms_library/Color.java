/*
 * Shared colour for the navigation's normal text, set to white.
 */
package sms_library;

public class Color {
    public static java.awt.Color NAV_NORMEL_TEXT_COLOR = java.awt.Color.WHITE;
}
