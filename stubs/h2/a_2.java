// Stand-in for a minified byte-string helper: an immutable byte string, equal by content.
package h2;

import java.util.Arrays;

public final class a_2 {
    private final byte[] data;

    public a_2(byte[] bytes, int length) {
        this.data = Arrays.copyOf(bytes, length);
    }

    public static a_2 a(byte[] bytes) {
        return new a_2(bytes, bytes.length);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && Arrays.equals(data, ((a_2) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
