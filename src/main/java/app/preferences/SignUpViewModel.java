/*
 * A single static isEnabled check that always returns true.
 */
package app.preferences;

public abstract class SignUpViewModel{

    public static boolean isEnabled(){
        return true;
    }
}
