/*
 * Holds one mutable static string, className, with the same initial text as
 * ProfileViewModel.className.
 */
package app.preferences;

public abstract class ResetViewModel{

    public static String className = "f5.M";
}
