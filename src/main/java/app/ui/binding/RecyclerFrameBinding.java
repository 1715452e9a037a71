/*
 * Wraps a FrameLayout root and the RecyclerView found inside it by R.id.userMessagesRecycler.
 * There is only bind, no inflate, so callers must already have the view tree. bind throws a
 * NullPointerException naming the ID if the list is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerList;

    private RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView) {
        // The ID is used directly; with only one lookup there is no id variable to track.
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.userMessagesRecycler);
        if (recyclerList == null) {
        String missingId = rootView.getResources().getResourceName(R.id.userMessagesRecycler);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
        // The root must be a FrameLayout or the cast throws ClassCastException.
        return new RecyclerFrameBinding(((FrameLayout) rootView), recyclerList);
        }
    }
}
