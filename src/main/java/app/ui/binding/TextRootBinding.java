/*
 * Wraps the label_only layout, whose only view is a TextView. inflate creates it detached, adds it
 * to the parent only if asked, and calls bind. bind casts the root and exposes that one object as
 * both rootView and textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.dormerio.teo.birthdayremember.R;

public final class TextRootBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView textView;

    private TextRootBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextRootBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated with no attachment, so the returned root is the TextView and never the parent.
        View root = inflater.inflate(R.layout.label_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRootBinding bind(@NonNull View rootView) {
        // A null root is rejected with a message naming the parameter, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a TextView. The root is the only
        // view, so nothing is looked up by ID.
        TextView view = (TextView) rootView;
        return new TextRootBinding(view, view);
    }
}
