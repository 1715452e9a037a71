/*
 * Holds one integer constant, dialogLayoutId, as a compile-time value.
 */
package app.ids;

public abstract class ResourceIds {

    public static final int dialogLayoutId = 2131362896;
}
