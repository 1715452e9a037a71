/*
 * Gives typed access to the eight text views in the eight_spaced_labels layout, whose top view is
 * a LinearLayout. inflate creates the layout detached, optionally adds it to the parent, and calls
 * bind. bind looks the eight views up one at a time in a fixed order and stops with a
 * NullPointerException at the first missing one. The binding is built only after every lookup has
 * succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

public final class EightTextsBinding implements ViewBinding {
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
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final TextView eighthText;

    private EightTextsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
            @NonNull TextView eighthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EightTextsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and then calling addView keeps root as the inflated layout, not the
        // parent.
        View root = inflater.inflate(R.layout.eight_spaced_labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EightTextsBinding bind(@NonNull View rootView) {
        // Fields are filled in this order from R.id.userProvince, userNameText, userAddressText,
        // userAgeLabel, userBirthdayLabel, userEmailLabel, userRole and userDescription. id is
        // reassigned before each lookup.
        int id = R.id.userProvince;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = R.id.userNameText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = R.id.userAddressText;
                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    id = R.id.userAgeLabel;
                    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                    if (fourthText != null) {
                        id = R.id.userBirthdayLabel;
                        TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                        if (fifthText != null) {
                            id = R.id.userEmailLabel;
                            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                            if (sixthText != null) {
                                id = R.id.userRole;
                                TextView seventhText = ViewBindings.findChildViewById(rootView, id);
                                if (seventhText != null) {
                                    id = R.id.userDescription;
                                    TextView eighthText = ViewBindings.findChildViewById(rootView, id);
                                    if (eighthText != null) {
                                        // All eight lookups returned non-null, so each field of
                                        // the binding refers to a view that exists. The root must
                                        // be a LinearLayout or the cast throws ClassCastException.
                                        return new EightTextsBinding(((LinearLayout) rootView), firstText, secondText,
                                                thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any depth of the nested checks; id still holds the ID of the lookup that
        // failed. Example: if userRole is absent, the first six lookups succeed and the message
        // names userRole.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
