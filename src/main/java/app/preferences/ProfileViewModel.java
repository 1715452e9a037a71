/*
 * Holds one mutable static string, className, set to a fixed initial text.
 */
package app.preferences;

public abstract class ProfileViewModel{

    public static String className = "f5.M";
}
