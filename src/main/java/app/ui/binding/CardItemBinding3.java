/*
 * Abstract data-binding base for a second card layout that exposes six child views as public final
 * fields and holds the display item that CardItemBindingImpl2 renders. Both inflate overloads end
 * in inflateInternal with one fixed layout id and cast the result to this type, so that layout
 * must be bound by a subclass of it.
 */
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

public abstract class CardItemBinding3 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView ivHomeCustomCelebrateParty;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvHomeCustomCelebrateDate;

    @NonNull
    public final TextView subtitleText;

    /**
     * Set through CardItemBindingImpl2.setItem, which sends its contact photo to avatarImage and
     * its contact name to subtitleText.
     */
    protected eventdisplay.EventAndPersonDisplay item;

    /**
     * Views are passed by position, and a subclass must keep this parameter order. That order
     * differs from the slot order mapBindings produces: slot 5 is the second argument.
     */
    protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView, ImageView ivHomeCustomCelebrateParty, ShapeableImageView avatarImage, ConstraintLayout container, TextView tvHomeCustomCelebrateDate, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivHomeCustomCelebrateParty = ivHomeCustomCelebrateParty;
        this.avatarImage = avatarImage;
        this.container = container;
        this.tvHomeCustomCelebrateDate = tvHomeCustomCelebrateDate;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casting here throws ClassCastException if the inflated layout is bound by anything other
        // than a subclass of this type.
        return (CardItemBinding3) inflateInternal(inflater, 2131558637, root, attachToRoot, component);
    }
}
