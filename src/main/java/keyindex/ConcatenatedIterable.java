/*
 * Each iterator call builds a new concatenated stream, so the iterable can be walked more than
 * once.
 */
package keyindex;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/** Iterates two lists, the first list's entries first. */
public final class ConcatenatedIterable implements Iterable {
    public final List first;
    public final List second;

    public ConcatenatedIterable(List first, List second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Iterator iterator() {
        return Stream.concat(first.stream(), second.stream()).iterator();
    }
}
