/*
 * Binds the form_row layout's views to typed fields: one clear button, three EditText inputs, a
 * year switch and four TextViews under a ConstraintLayout root. Callers either use inflate, which
 * inflates detached, optionally attaches to the parent and then binds, or call bind on a view they
 * already have. bind resolves the nine ids one by one in the written order and stops at the first
 * that cannot be found, throwing with that id's name. On success it builds an instance whose
 * fields never change.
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

public final class FormRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton clear;

    @NonNull
    public final EditText etAnniversaryOne;

    @NonNull
    public final EditText etAnniversaryThree;

    @NonNull
    public final EditText etAnniversaryTwo;

    @NonNull
    public final SwitchMaterial switchAnniversaryYear;

    @NonNull
    public final TextView tvAnniversarySeparatorOne;

    @NonNull
    public final TextView tvAnniversarySeparatorTwo;

    @NonNull
    public final TextView textViewFour;

    @NonNull
    public final TextView tvAnniversarySeparatorThree;

    /**
     * Reached only from bind, after each of the nine views has passed its null check.
     */
    private FormRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clear,
            @NonNull EditText etAnniversaryOne, @NonNull EditText etAnniversaryThree, @NonNull EditText etAnniversaryTwo,
            @NonNull SwitchMaterial switchAnniversaryYear, @NonNull TextView tvAnniversarySeparatorOne,
            @NonNull TextView tvAnniversarySeparatorTwo, @NonNull TextView textViewFour,
            @NonNull TextView tvAnniversarySeparatorThree) {
        this.rootView = rootView;
        this.clear = clear;
        this.etAnniversaryOne = etAnniversaryOne;
        this.etAnniversaryThree = etAnniversaryThree;
        this.etAnniversaryTwo = etAnniversaryTwo;
        this.switchAnniversaryYear = switchAnniversaryYear;
        this.tvAnniversarySeparatorOne = tvAnniversarySeparatorOne;
        this.tvAnniversarySeparatorTwo = tvAnniversarySeparatorTwo;
        this.textViewFour = textViewFour;
        this.tvAnniversarySeparatorThree = tvAnniversarySeparatorThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself; with true the
        // inflater would return the parent instead, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.form_row, parent, false);
        // When attachToParent is true, parent must not be null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The label lets any failed lookup skip past the return with id left at the id being
        // searched, so falling out of the block always means a view is missing.
        missingId: {
            id = R.id.clear;
            // Only descendants of rootView are searched; a null result means no child has this id.
            ImageButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.input_one;
            EditText etAnniversaryOne = ViewBindings.findChildViewById(rootView, id);
            if (etAnniversaryOne == null) {
                break missingId;
            }

            id = R.id.input_two;
            // The field named etAnniversaryThree is bound to R.id.input_two, and etAnniversaryTwo below is bound
            // to input_three. The constructor arguments follow this order.
            EditText etAnniversaryThree = ViewBindings.findChildViewById(rootView, id);
            if (etAnniversaryThree == null) {
                break missingId;
            }

            id = R.id.input_three;
            EditText etAnniversaryTwo = ViewBindings.findChildViewById(rootView, id);
            if (etAnniversaryTwo == null) {
                break missingId;
            }

            id = R.id.material;
            SwitchMaterial switchAnniversaryYear = ViewBindings.findChildViewById(rootView, id);
            if (switchAnniversaryYear == null) {
                break missingId;
            }

            id = R.id.textView;
            // The local names differ from the field names. Constructor order decides the mapping:
            // textOne goes to tvAnniversarySeparatorOne, textThree to tvAnniversarySeparatorTwo, textTwo to textViewFour and
            // textFour to tvAnniversarySeparatorThree.
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textView_five;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textView_four;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textView_six;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // Casting rootView requires the layout's root element to be a ConstraintLayout; a
            // different root type throws ClassCastException at this point.
            return new FormRowBinding((ConstraintLayout) rootView, clear, etAnniversaryOne, etAnniversaryThree,
                    etAnniversaryTwo, switchAnniversaryYear, textOne, textThree, textTwo, textFour);
        }
        // getResourceName supplies the id's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers get either a complete binding or an
        // exception naming the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
