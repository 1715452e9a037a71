/*
 * Abstract data-binding base for a card that shows an avatar, an image view and two text views
 * inside a ConstraintLayout, together with a bindable display item. A subclass finds the views,
 * passes them to the protected constructor and decides how item is written into them. The static
 * inflate methods inflate card_item_detail2 through ViewDataBinding.inflateInternal and return the
 * binding built for that layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import eventdisplay.EventAndPersonDisplay;

public abstract class CardItemBinding4 extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ImageView ivDeathRecurrence;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView tvDeathRecurrenceDate;

    /**
     * Written by the subclass setters and read during their binding pass; it stays null until the
     * first set.
     */
    @Bindable
    protected EventAndPersonDisplay item;

    /**
     * The parameter order (ivDeathRecurrence before avatar) differs from the field order. Subclasses must pass
     * views in this order.
     */
    protected CardItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView card, ImageView ivDeathRecurrence, ShapeableImageView avatar,
            ConstraintLayout root, TextView tvDeathRecurrenceDate, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.ivDeathRecurrence = ivDeathRecurrence;
        this.avatar = avatar;
        this.root = root;
        this.tvDeathRecurrenceDate = tvDeathRecurrenceDate;
        this.subtitle = subtitle;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is also added to
        // root as it is inflated.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_item_detail2, root, attachToRoot, component);
    }
}
