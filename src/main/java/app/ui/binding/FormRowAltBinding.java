/*
 * Holds typed references to the views of the form_row_alt layout: a clear button, three text
 * inputs, a switch and four text views, all below a ConstraintLayout root. inflate creates the
 * layout detached, optionally adds it to the parent, then hands it to bind. bind looks up every
 * view by id in a fixed order and throws if any one is absent, so a built instance has all nine
 * fields non-null. Nothing changes after construction; callers read the public final fields or
 * getRoot.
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

public final class FormRowAltBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final EditText etBirthdayOne;

    @NonNull
    public final EditText etBirthdayThree;

    @NonNull
    public final EditText etBirthdayTwo;

    @NonNull
    public final SwitchMaterial switchBirthdayYear;

    @NonNull
    public final TextView tvBirthdaySeparatorOne;

    @NonNull
    public final TextView tvBirthdaySeparatorTwo;

    @NonNull
    public final TextView textViewFour;

    @NonNull
    public final TextView tvBirthdaySeparatorThree;

    /**
     * Private, so the only way in is bind, which has already null-checked every view and cast the
     * root.
     */
    private FormRowAltBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clearButton,
            @NonNull EditText etBirthdayOne, @NonNull EditText etBirthdayThree, @NonNull EditText etBirthdayTwo,
            @NonNull SwitchMaterial switchBirthdayYear, @NonNull TextView tvBirthdaySeparatorOne,
            @NonNull TextView tvBirthdaySeparatorTwo, @NonNull TextView textViewFour,
            @NonNull TextView tvBirthdaySeparatorThree) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.etBirthdayOne = etBirthdayOne;
        this.etBirthdayThree = etBirthdayThree;
        this.etBirthdayTwo = etBirthdayTwo;
        this.switchBirthdayYear = switchBirthdayYear;
        this.tvBirthdaySeparatorOne = tvBirthdaySeparatorOne;
        this.tvBirthdaySeparatorTwo = tvBirthdaySeparatorTwo;
        this.textViewFour = textViewFour;
        this.tvBirthdaySeparatorThree = tvBirthdaySeparatorThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormRowAltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root view rather than the
        // parent; attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.form_row_alt, parent, false);
        // Passing true needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormRowAltBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup either succeeds and falls through to the next, or breaks out here; only a
        // full run of successes reaches the return, so the code after the block runs only on a
        // miss.
        missingId: {
            id = R.id.clearAlt;
            // findChildViewById searches the descendants of rootView and returns null when no
            // child carries the id.
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.inputAltOne;
            EditText etBirthdayOne = ViewBindings.findChildViewById(rootView, id);
            if (etBirthdayOne == null) {
                break missingId;
            }

            id = R.id.inputAltTwo;
            // etBirthdayThree is bound to inputAltTwo, and etBirthdayTwo below is bound to inputAltThree.
            EditText etBirthdayThree = ViewBindings.findChildViewById(rootView, id);
            if (etBirthdayThree == null) {
                break missingId;
            }

            id = R.id.inputAltThree;
            EditText etBirthdayTwo = ViewBindings.findChildViewById(rootView, id);
            if (etBirthdayTwo == null) {
                break missingId;
            }

            id = R.id.materialAlt;
            SwitchMaterial switchBirthdayYear = ViewBindings.findChildViewById(rootView, id);
            if (switchBirthdayYear == null) {
                break missingId;
            }

            id = R.id.textViewAlt;
            // Constructor order maps textOne to tvBirthdaySeparatorOne, textThree to tvBirthdaySeparatorTwo, textTwo to
            // textViewFour and textFour to tvBirthdaySeparatorThree.
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textViewAltFive;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textViewAltFour;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textViewAltSix;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException even though every child lookup passed.
            return new FormRowAltBinding((ConstraintLayout) rootView, clearButton, etBirthdayOne, etBirthdayThree,
                    etBirthdayTwo, switchBirthdayYear, textOne, textThree, textTwo, textFour);
        }
        // Converts the numeric id into its resource name so the message names the view rather than
        // a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, at bind time, keeps a layout without one of these views from surfacing
        // later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
