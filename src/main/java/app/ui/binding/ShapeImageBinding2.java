/*
 * Wraps the image_shape layout, whose only view is a ShapeableImageView. inflate creates it
 * detached, optionally adds it to the parent, and calls bind. bind casts the root and uses that
 * one object as both rootView and imageView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ShapeImageBinding2 implements ViewBinding {
    @NonNull
    private final ShapeableImageView rootView;
    @NonNull
    public final ShapeableImageView imageView;

    private ShapeImageBinding2(@NonNull ShapeableImageView rootView,
            @NonNull ShapeableImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ShapeableImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShapeImageBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so root is the image view itself; attachment happens only on
        // request below.
        View root = inflater.inflate(R.layout.image_shape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeImageBinding2 bind(@NonNull View rootView) {
        // A null root is rejected with a message naming the parameter, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a ShapeableImageView. No child
        // lookup is needed because the image is the whole layout.
        ShapeableImageView view = (ShapeableImageView) rootView;
        // Both fields refer to the same view.
        return new ShapeImageBinding2(view, view);
    }
}
