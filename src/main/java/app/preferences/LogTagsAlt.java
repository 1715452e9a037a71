/*
 * Exposes one mutable static string, tag_Alt, with the same initial text as LogTags.tag.
 */
package app.preferences;

public abstract class LogTagsAlt{

    public static String tag_Alt = "f5.i";

}
