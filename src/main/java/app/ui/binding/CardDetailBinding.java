/*
 * Abstract data-binding base for a card layout that exposes its child views as public final fields
 * and holds the display item that subclasses render. Both inflate overloads end in inflateInternal
 * with one fixed layout id. CardDetailBindingImpl and CardSummaryBindingImpl extend it and pass
 * the views in through the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardDetailBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvDeathCountDown;

    @NonNull
    public final TextView tvDeathDate;

    /**
     * Nullable because CardSummaryBindingImpl passes null here, so code that reads this field must
     * check it first.
     */
    @Nullable
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    /**
     * Set through a subclass's setItem. executeBindings reads the contact name and photo from it,
     * and a null item binds both views to null.
     */
    protected eventdisplay.EventAndPersonDisplay item;

    /**
     * Views arrive by position, so a subclass must pass them in exactly this order.
     * tvDeathCountDown comes before tvDeathDate here, but the implementations take them from slots
     * 5 and 4.
     */
    protected CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView, ShapeableImageView imageView, ConstraintLayout container, TextView tvDeathCountDown, TextView tvDeathDate, TextView detailText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.container = container;
        this.tvDeathCountDown = tvDeathCountDown;
        this.tvDeathDate = tvDeathDate;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The result of inflateInternal is cast to this type, so the layout behind the fixed id must
     * be bound by a subclass of it or the cast throws ClassCastException.
     */
    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardDetailBinding) inflateInternal(inflater, 2131558638, root, attachToRoot, component);
    }
}
