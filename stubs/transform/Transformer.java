// Stand-in for the camera stack: a stage that transforms a value.
package transform;

public interface Transformer {
    Object apply(Object input);
}
