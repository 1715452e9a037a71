/*
 * Gives typed access to the five text views in the five_spaced_labels layout, whose top view is a
 * LinearLayout. inflate creates the layout detached, optionally adds it to the parent, and
 * delegates to bind. bind resolves the five children in order and throws on the first one missing,
 * so no binding ever holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

public final class FiveTextsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;

    private FiveTextsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FiveTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters; attachment is decided separately below.
        View root = inflater.inflate(R.layout.five_spaced_labels, parent, false);
        // parent is marked Nullable here, yet passing true with a null parent makes addView throw
        // NullPointerException, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiveTextsBinding bind(@NonNull View rootView) {
        // Lookups run in this order: userNameLabel, userAddressLabel, userAgeText,
        // userBirthdayText, userEmailText. id always holds the ID being looked up.
        int id = R.id.userNameLabel;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = R.id.userAddressLabel;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = R.id.userAgeText;
                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    id = R.id.userBirthdayText;
                    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                    if (fourthText != null) {
                        id = R.id.userEmailText;
                        TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                        if (fifthText != null) {
                            // All five children were found; the root must be a LinearLayout or
                            // this cast throws ClassCastException.
                            return new FiveTextsBinding(((LinearLayout) rootView), firstText, secondText,
                                    thirdText, fourthText, fifthText);
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's ID, so the message names the exact missing view. For
        // example, a missing userAgeText is reported after the first two lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
