/*
 * Holds typed references to an editable row's root ConstraintLayout, its EditTextBackEvent field
 * and its title TextView. The binding is built either by inflating a layout resource with inflate
 * or by looking up the children under an existing root with bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.view.EditTextBackEvent;

public final class EditableRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditTextBackEvent editText;

    @NonNull
    public final TextView titleText;

    private EditableRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditTextBackEvent editText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.editText = editText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout parameters.
        // Adding the view is done by hand below, and parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(2131558628, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditableRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, on a break, it names the first required view
            // that was not found.
            id = 2131362207;
            EditTextBackEvent editText = (EditTextBackEvent) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = 2131362818;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new EditableRowBinding((ConstraintLayout) rootView, editText, titleText);
        }
        // The numeric ID is turned into its resource name for the message; the exception is thrown
        // instead of returning a binding with a null view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
