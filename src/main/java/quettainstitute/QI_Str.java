package quettainstitute;

/**
 * Cleans text typed into form fields. Spaces are kept as typed, since the fields clean their text
 * after every key.
 */
public class QI_Str {

    /**
     * Drops control characters, such as tabs and line breaks.
     */
    public String removeIlligalChars(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (!Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Drops the characters that end or escape an SQL string or statement.
     */
    public String removeSQL(String s) {
        return s.replaceAll("['\"`;\\\\]", "");
    }

    /**
     * Keeps letters, digits and spaces only.
     */
    public String removeSpecialChars(String s) {
        return s.replaceAll("[^\\p{L}\\p{N} ]", "");
    }

    /**
     * Upper-cases the first letter of each word and lower-cases the rest.
     */
    public String wordCase(String s) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (char c : s.toCharArray()) {
            sb.append(first ? Character.toUpperCase(c) : Character.toLowerCase(c));
            first = c == ' ';
        }
        return sb.toString();
    }
}
