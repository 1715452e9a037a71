package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Bindings for a card showing one event item; all view fields are final and non-null.
 */
public abstract class CardItemBinding3 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Rendered by the subclass; a null item leaves the photo and name unset.
     */
    protected eventdisplay.EventAndPersonDisplay item;

    protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView, ImageView imageView, ShapeableImageView avatarImage, ConstraintLayout container, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Called before delegating with a null component.
        androidx.databinding.f_2.d();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casting is valid only because this layout id maps to this binding type.
        return (CardItemBinding3) inflateInternal(inflater, 2131558637, root, attachToRoot, component);
    }
}
