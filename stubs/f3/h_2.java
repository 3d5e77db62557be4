// Stand-in for a minified Kotlin helper: a file-tree walk, handed on to kotlin-stdlib.
package f3;

import java.io.File;

import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;

public final class h_2 {
    final FileTreeWalk walk;

    public h_2(File root, i_2 direction) {
        this.walk = FilesKt.walk(root, direction.direction);
    }
}
