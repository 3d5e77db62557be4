// Stand-in for CameraX: the camera repository.
package L;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class O_2 {
    public final Object a = new Object();
    /** The cameras by id. */
    public final Map<String, E_2> b = new LinkedHashMap<>();
    /** The cameras still releasing. */
    public final Set<E_2> c = new HashSet<>();
    /** The deinit future, once made. */
    public Q1.a_2 d;
    /** The deinit future's completer. */
    public e0.i_2 e;
}
