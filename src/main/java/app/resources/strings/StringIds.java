/*
 * Holds a single string id constant, assigned once in a static initializer.
 */
package app.resources.strings;

public abstract class StringIds {
    public static final int stringId;

    static {
        stringId = 2132017198;
    }
}
