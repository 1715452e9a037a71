/*
 * Holds one non-final static string containing a fully qualified class name.
 */
package app.datefields;

public abstract class AddFragmentNameHolder {
    public static String className = "com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.c";
}
