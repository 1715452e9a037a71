/*
 * View binding for a layout made of one TextView, the root, which text also points to. inflate
 * creates the view unattached, adds it to parent when attachToParent is true, and then bind casts
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormerio.teo.birthdayremember.R;

/**
 * View binding for calendar_other_month, the calendar cell of a day outside the shown month; the root TextView is the only bound view.
 */
public final class HintTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView text;

    private HintTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach off, the layout params still come from parent while adding waits for the
        // check below; a null parent there fails on addView.
        View root = inflater.inflate(R.layout.calendar_other_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HintTextBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the message rootView, before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView view = (TextView) rootView;
        return new HintTextBinding(view, view);
    }
}
