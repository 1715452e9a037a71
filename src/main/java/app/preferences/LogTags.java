/*
 * Exposes one mutable static string, tag, set to a fixed initial value.
 */
package app.preferences;

public abstract class LogTags{

    public static String tag = "f5.i";
}
