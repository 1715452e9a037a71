/*
 * View binding for a layout whose root is itself a TextView, so rootView and caption hold the same
 * object. inflate builds the view without attaching it, adds it to parent when asked, and passes
 * it to bind.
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
 * View binding for calendar_nobirthday_day, the calendar cell of a day of the shown month without events; the root TextView is the only bound view.
 */
public final class CaptionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView caption;

    private CaptionBinding(@NonNull TextView rootView, @NonNull TextView caption) {
        this.rootView = rootView;
        this.caption = caption;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the check below decides it;
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.calendar_nobirthday_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CaptionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is anything other than a TextView.
        TextView view = (TextView) rootView;
        return new CaptionBinding(view, view);
    }
}
