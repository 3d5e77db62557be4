// Stand-in for a future adapter's resolver: attaches a completer and answers a label.
package e0;

public interface j_2 {
    Object d(i_2 completer);
}
