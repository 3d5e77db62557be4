package text;

/** String helpers for utterance ids. */
public final class Strings {
    private Strings() {}

    /** The number part of an utterance id: speak sends ids as "utt_" plus the number. */
    public static String decodeKey(String utteranceId) {
        return utteranceId.startsWith("utt_") ? utteranceId.substring(4) : utteranceId;
    }

    /** The integer the text holds, or null. */
    public static Integer parseInt(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
