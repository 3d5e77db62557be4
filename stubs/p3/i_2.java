// Stand-in for a minified Kotlin helper: string functions, handed on to kotlin-stdlib.
package p3;

import kotlin.text.StringsKt;

public final class i_2 {
    private i_2() {}

    public static CharSequence o(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean k(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean g(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String m(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    public static int f(int from, int mask, String text, String word) {
        return StringsKt.indexOf(text, word, from, false);
    }

    public static boolean b(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
