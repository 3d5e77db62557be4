// Stand-in for the barcode-scanner plugin: answers a start result to the Dart side.
package v2;

import J2.r_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 implements Runnable {
    public final int kind;
    public final r_2 result;
    public final w2.d started;

    public f_2(int kind, r_2 result, w2.d started) {
        this.kind = kind;
        this.result = result;
        this.started = started;
    }

    /** Kind 5, the only kind: the start result as a map. */
    @Override
    public void run() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("textureId", started.textureId);
        map.put("width", started.width);
        map.put("height", started.height);
        result.d(map);
    }
}
