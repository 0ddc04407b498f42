package app.measurement;

/**
 * A CopyableList of primitive values, such as FloatArrayList.
 */
public interface MutableList extends CopyableList {
}
