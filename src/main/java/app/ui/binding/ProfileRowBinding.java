package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * View binding for profile_row. It has the same field set as FormRowBinding but uses Profile ids.
 */
public final class ProfileRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton clear;

    @NonNull
    public final EditText inputOne;

    @NonNull
    public final EditText inputThree;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final SwitchMaterial material;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewFive;

    @NonNull
    public final TextView textViewFour;

    @NonNull
    public final TextView textViewSix;

    private ProfileRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clear,
            @NonNull EditText inputOne, @NonNull EditText inputThree, @NonNull EditText inputTwo,
            @NonNull SwitchMaterial material, @NonNull TextView textView,
            @NonNull TextView textViewFive, @NonNull TextView textViewFour,
            @NonNull TextView textViewSix) {
        this.rootView = rootView;
        this.clear = clear;
        this.inputOne = inputOne;
        this.inputThree = inputThree;
        this.inputTwo = inputTwo;
        this.material = material;
        this.textView = textView;
        this.textViewFive = textViewFive;
        this.textViewFour = textViewFour;
        this.textViewSix = textViewSix;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. Layout params still come from parent.
        View root = inflater.inflate(R.layout.profile_row, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.clearProfile;
            ImageButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.inputProfileOne;
            EditText inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }

            id = R.id.inputProfileTwo;
            // inputThree is bound to inputProfileTwo, and inputTwo below is bound to
            // inputProfileThree.
            EditText inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }

            id = R.id.inputProfileThree;
            EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = R.id.materialProfile;
            SwitchMaterial material = ViewBindings.findChildViewById(rootView, id);
            if (material == null) {
                break missingId;
            }

            id = R.id.textViewProfile;
            // Constructor order maps textOne to textView, textThree to textViewFive, textTwo to
            // textViewFour and textFour to textViewSix.
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textViewProfileFive;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textViewProfileFour;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textViewProfileSix;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new ProfileRowBinding((ConstraintLayout) rootView, clear, inputOne, inputThree,
                    inputTwo, material, textOne, textThree, textTwo, textFour);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id holds the first lookup that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
