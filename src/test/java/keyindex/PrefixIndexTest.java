/*
 * Checks which stored entry lists PrefixIndex.lookup returns for an input's bytes. Input starting
 * with HELLO gets that key's entries followed by the EMPTY_KEY entries. Input "HELL" gets only the
 * EMPTY_KEY entries, even though a HELL key exists.
 */
package keyindex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;

public class PrefixIndexTest {
    static h2.a_2 key(String s) {
        return h2.a_2.a(s.getBytes());
    }

    /**
     * Copies the returned iterable into a list so it can be compared.
     */
    static List<Object> lookup(PrefixIndex index, String input) {
        List<Object> found = new ArrayList<>();
        index.lookup(input.getBytes()).forEach(found::add);
        return found;
    }

    @Test
    public void lookupGivesPrefixEntriesThenEmptyKeyEntries() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(key("HELLO"), List.of("p1", "p2"));
        map.put(key("HELL"), List.of("short"));
        map.put(PrefixIndex.EMPTY_KEY, List.of("any"));
        PrefixIndex index = new PrefixIndex(map);
        assertEquals(List.of("p1", "p2", "any"), lookup(index, "HELLO world"));
        assertEquals(List.of("any"), lookup(index, "HELL"));
        assertEquals(List.of("any"), lookup(index, "OTHER"));
        // The lookups that follow show the index seeing this later removal from the map.
        map.remove(PrefixIndex.EMPTY_KEY);
        assertEquals(List.of("p1", "p2"), lookup(index, "HELLO"));
        assertEquals(List.of(), index.lookup("HELL".getBytes()));
    }
}
