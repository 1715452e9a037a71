/*
 * Base data-binding type for a banner-style card: it holds six view references and a nullable
 * EventAndPersonDisplay item that a subclass reads while binding. Callers obtain an instance
 * through inflate, which passes a null binding component to inflateInternal. The library inflates
 * the layout for the fixed resource id and builds the binding registered for that layout, and the
 * result is cast to this type. Concrete subclasses such as CardThumbBindingImpl collect the views
 * from the layout and pass them to the protected constructor, which only stores them.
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

import eventdisplay.EventAndPersonDisplay;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardBannerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView ivParty;

    @NonNull
    public final ShapeableImageView photo;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView subtitleView;

    /**
     * CardThumbBindingImpl writes this in setItem and reads it in executeBindings; null is allowed
     * and results in null name and photo values being bound.
     */
    @Nullable
    protected EventAndPersonDisplay item;

    /**
     * The local field count tells the library how many observable fields to track;
     * CardThumbBindingImpl passes 0.
     */
    protected CardBannerBinding(Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, MaterialCardView card, ImageView ivParty,
            ShapeableImageView photo, ConstraintLayout container, TextView tvDate, TextView subtitleView        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.ivParty = ivParty;
        this.photo = photo;
        this.container = container;
        this.tvDate = tvDate;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static CardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardBannerBinding inflateInternal(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding the library builds for this layout id
        // is not a CardBannerBinding subtype.
        return (CardBannerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558633,
                    root, attachToRoot, bindingComponent);
    }

}
