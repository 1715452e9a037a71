/*
 * View binding for a FrameLayout that must contain a LottieAnimationView. inflate builds the
 * layout from a fixed id and hands the new root to bind. bind checks for the animation view and
 * throws with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final LottieAnimationView animationView;

    private LoadingBinding(@NonNull FrameLayout rootFrame, @NonNull LottieAnimationView animationView) {
        this.rootFrame = rootFrame;
        this.animationView = animationView;
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        // The root from bind, which is the inflated layout itself and never the parent.
        return rootFrame;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {

        int id = 2131362361;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        // A single required child, so failure is reported right away with its resource name.
        if (animationView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new LoadingBinding((FrameLayout) rootView, animationView);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so the call returns the new layout root and not the parent,
        // and bind sees the right view. Attaching is done by hand below.
        View root = inflater.inflate(2131558493, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
