/*
 * View binding for radio_options. bind needs both radio groups under the root LinearLayout and
 * throws a NullPointerException naming the first one it cannot find. inflate creates the layout
 * without attaching it, adds it to parent on request, then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

/**
 * View binding for radio_options, the home filter sheet: the event type group and the sort group.
 */
public final class RadioOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioGroup radioGroupEvent;
    @NonNull
    public final RadioGroup secondaryGroup;

    private RadioOptionsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroupEvent,
            @NonNull RadioGroup secondaryGroup) {
        this.rootView = rootView;
        this.radioGroupEvent = radioGroupEvent;
        this.secondaryGroup = secondaryGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioOptionsBinding bind(@NonNull View rootView) {
        // Nested ifs do the work of a labeled block; id starts at the event group, so a missing
        // event group is reported under its own name.
        int id = R.id.radio_group_event;
        RadioGroup radioGroupEvent = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupEvent != null) {
            // id is reassigned before the second lookup, so if only secondary_group is absent, the
            // message names it instead of radio_group_event.
            id = R.id.secondary_group;
            RadioGroup secondaryGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondaryGroup != null) {
                return new RadioOptionsBinding((LinearLayout) rootView, radioGroupEvent, secondaryGroup);
            }
        }
        // Reached only when a lookup returned null; whatever id is left over picks the name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
