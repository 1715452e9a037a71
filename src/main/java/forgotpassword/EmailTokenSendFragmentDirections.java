/*
 * Its static method returns an argument-free NavDirections for the action to the login screen.
 * That action id must exist in the navigation graph, and the private constructor prevents
 * instances.
 */
package forgotpassword;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

/**
 * Navigation actions out of the email-sent screen.
 */
public abstract class EmailTokenSendFragmentDirections {
    private EmailTokenSendFragmentDirections() {
    }

    public static NavDirections actionEmailTokenSendFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_emailTokenSendFragment_to_loginFragment);
    }
}
