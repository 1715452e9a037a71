/*
 * Holds one non-final static string with the same class name as AddFragmentNameHolder.
 */
package app.datefields;

public abstract class AddFragmentTagHolder {
    public static String className = "com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.c";
}
