/*
 * Base data-binding type for a large card: it holds seven view references, including
 * tvBirthdayCountDown and footerView, and a nullable EventAndPersonDisplay item for a subclass to
 * bind. inflate passes a null binding component to inflateInternal. The library inflates the
 * layout for the fixed resource id and returns the binding it builds for that layout, which is
 * cast to this type. CardWideBindingImpl is a concrete subclass: it collects the views and hands
 * them to the protected constructor, which stores them without checking them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eventdisplay.EventAndPersonDisplay;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardLargeBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ShapeableImageView photo;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView tvBirthdayCountDown;

    @NonNull
    public final TextView footerView;

    /**
     * CardWideBindingImpl sets this in setItem and reads it in executeBindings; a null value leads
     * to null name and photo values being bound.
     */
    @Nullable
    protected EventAndPersonDisplay item;

    /**
     * The order of the view parameters must match the order in which a subclass passes its slots;
     * for example, CardWideBindingImpl passes slot 5 as tvDate and slot 2 as footerView.
     */
    protected CardLargeBinding(Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, MaterialCardView card, ShapeableImageView photo,
            ConstraintLayout container, TextView tvDate, TextView subtitleView,
            TextView tvBirthdayCountDown, TextView footerView        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.photo = photo;
        this.container = container;
        this.tvDate = tvDate;
        this.subtitleView = subtitleView;
        this.tvBirthdayCountDown = tvBirthdayCountDown;
        this.footerView = footerView;
    }

    @NonNull
    public static CardLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardLargeBinding inflateInternal(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding built for this layout id is not a
        // CardLargeBinding subtype.
        return (CardLargeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558634,
                    root, attachToRoot, bindingComponent);
    }

}
