/*
 * Its static method returns an argument-free NavDirections for the action to the email-sent
 * screen. That action id must exist in the navigation graph, and the class cannot be instantiated.
 */
package forgotpassword;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

/**
 * Navigation actions out of the forgot-password screen.
 */
public abstract class ForgotPasswordFragmentDirections {
    private ForgotPasswordFragmentDirections() {
    }

    public static NavDirections actionForgotPasswordFragmentToEmailTokenSendFragment() {
        return new ActionOnlyNavDirections(R.id.action_forgotPasswordFragment_to_emailTokenSendFragment);
    }
}
