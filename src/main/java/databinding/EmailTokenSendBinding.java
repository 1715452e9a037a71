/*
 * Binds the email-sent layout to typed fields. inflate builds the view tree, attaches it only when
 * asked, and passes the root to bind, which finds both required children by id. bind throws as
 * soon as a child is absent, so a returned binding always holds all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dormerio.teo.birthdayremember.R;

/**
 * View binding for the email_token_send layout: the "email sent" screen after a reset request.
 */
public final class EmailTokenSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backToLoginButton;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    private EmailTokenSendBinding(@NonNull LinearLayout rootView, @NonNull Button backToLoginButton,
            @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.backToLoginButton = backToLoginButton;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailTokenSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view afterwards lets parent be null when
        // attachToParent is false; when it is true, parent must not be null.
        View root = inflater.inflate(R.layout.email_token_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailTokenSendBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a failed lookup it still names the missing
        // view for the error message.
        int id = R.id.backToLoginButton;
        Button backToLoginButton = ViewBindings.findChildViewById(rootView, id);
        if (backToLoginButton != null) {
            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation != null) {
                // The root must be a LinearLayout; any other root type fails this cast with
                // ClassCastException.
                return new EmailTokenSendBinding((LinearLayout) rootView, backToLoginButton, loadingAnimation);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
