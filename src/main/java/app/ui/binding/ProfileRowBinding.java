/*
 * Binds the profile_row layout to typed fields: a clear button, three EditText inputs, a year
 * switch and four TextViews under a ConstraintLayout root. inflate inflates detached, optionally
 * attaches to the parent and passes the view to bind. bind searches for each id in a fixed order,
 * stops at the first id it cannot find and throws with that id's resource name, so an instance
 * only exists when every view is present. Fields are final and never reassigned.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton clear;

    @NonNull
    public final EditText etCustomOne;

    @NonNull
    public final EditText etCustomThree;

    @NonNull
    public final EditText etCustomTwo;

    @NonNull
    public final SwitchMaterial switchCustomYear;

    @NonNull
    public final TextView tvCustomSeparatorOne;

    @NonNull
    public final TextView tvCustomSeparatorTwo;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView tvCustomSeparatorThree;

    /**
     * Private, so every instance comes from bind with all ten arguments already checked or cast.
     */
    private ProfileRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clear,
            @NonNull EditText etCustomOne, @NonNull EditText etCustomThree, @NonNull EditText etCustomTwo,
            @NonNull SwitchMaterial switchCustomYear, @NonNull TextView tvCustomSeparatorOne,
            @NonNull TextView tvCustomSeparatorTwo, @NonNull TextView labelFour,
            @NonNull TextView tvCustomSeparatorThree) {
        this.rootView = rootView;
        this.clear = clear;
        this.etCustomOne = etCustomOne;
        this.etCustomThree = etCustomThree;
        this.etCustomTwo = etCustomTwo;
        this.switchCustomYear = switchCustomYear;
        this.tvCustomSeparatorOne = tvCustomSeparatorOne;
        this.tvCustomSeparatorTwo = tvCustomSeparatorTwo;
        this.labelFour = labelFour;
        this.tvCustomSeparatorThree = tvCustomSeparatorThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root here is the view given to bind, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root itself; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.profile_row, parent, false);
        // With attachToParent true, a null parent would fail on addView, so callers passing true
        // must supply one.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // On a miss the break jumps here with id set to the id being looked up; the return inside
        // the block is the only other way out.
        missingId: {
            id = R.id.clearProfile;
            // The local is named clear, but the id looked up is R.id.clearProfile.
            ImageButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.inputProfileOne;
            EditText etCustomOne = ViewBindings.findChildViewById(rootView, id);
            if (etCustomOne == null) {
                break missingId;
            }

            id = R.id.inputProfileTwo;
            // etCustomThree is bound to inputProfileTwo, and etCustomTwo below is bound to
            // inputProfileThree.
            EditText etCustomThree = ViewBindings.findChildViewById(rootView, id);
            if (etCustomThree == null) {
                break missingId;
            }

            id = R.id.inputProfileThree;
            EditText etCustomTwo = ViewBindings.findChildViewById(rootView, id);
            if (etCustomTwo == null) {
                break missingId;
            }

            id = R.id.materialProfile;
            // Looks up the year switch by R.id.materialProfile.
            SwitchMaterial switchCustomYear = ViewBindings.findChildViewById(rootView, id);
            if (switchCustomYear == null) {
                break missingId;
            }

            id = R.id.textViewProfile;
            // Constructor order maps textOne to tvCustomSeparatorOne, textThree to tvCustomSeparatorTwo, textTwo to
            // labelFour and textFour to tvCustomSeparatorThree.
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

            // The constructor argument order, not the local names, decides which field each view
            // lands in; rootView must be a ConstraintLayout or the cast throws ClassCastException.
            return new ProfileRowBinding((ConstraintLayout) rootView, clear, etCustomOne, etCustomThree,
                    etCustomTwo, switchCustomYear, textOne, textThree, textTwo, textFour);
        }
        // Reached only after a break; getResourceName converts the failing id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
