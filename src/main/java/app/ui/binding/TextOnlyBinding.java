/*
 * Wraps the group_only_label layout, whose only view is a TextView. inflate creates it detached,
 * optionally adds it to the parent, and calls bind. bind casts the root and stores that one object
 * as both rootView and textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.dormerio.teo.birthdayremember.R;

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView textView;

    private TextOnlyBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; root is the TextView itself, added to the parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.group_only_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // A null root throws with a message naming the parameter, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView. No child lookup is needed
        // because the text view is the whole layout.
        TextView view = (TextView) rootView;
        return new TextOnlyBinding(view, view);
    }
}
