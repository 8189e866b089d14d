/*
 * Mutable holder for one int, read and written through the public count field.
 */
package tv.yixia.tube.model2;

public class CountHolder {
    public int count;
}
