// Stand-in for a minified Kotlin helper: the direction of a file-tree walk.
package f3;

import kotlin.io.FileWalkDirection;

public enum i_2 {
    TOP_DOWN(FileWalkDirection.TOP_DOWN),
    BOTTOM_UP(FileWalkDirection.BOTTOM_UP);

    final FileWalkDirection direction;

    i_2(FileWalkDirection direction) {
        this.direction = direction;
    }
}
