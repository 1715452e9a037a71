/*
 * Holds a single view id constant, assigned once in a static initializer.
 */
package app.resources.ids;

public abstract class ViewIds {
    public static final int viewId;

    static {
        viewId = 2131362131;
    }
}
