/*
 * Abstract data-binding base shared by the card item bindings. It holds the card, avatar,
 * container and text views plus the bindable item. Its static inflate methods create a concrete
 * binding from the card_item_custom layout through the data-binding framework. Subclasses fill
 * these fields from their mapped views and write the item into them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import eventdisplay.EventAndPersonDisplay;

public abstract class CardItemBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvHomeCustomCountDown;

  @NonNull
  public final TextView tvHomeCustomDate;

  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  /**
   * Written by a subclass setItem and read in executeBindings. It stays null until an item is set.
   */
  @Bindable
  protected EventAndPersonDisplay mItem;

  protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, ShapeableImageView image, ConstraintLayout container,
      TextView tvHomeCustomCountDown, TextView tvHomeCustomDate, TextView dateView, TextView nameView) {
    // _localFieldCount is the number of observable sources the subclass may register. The card
    // subclasses pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.container = container;
    this.tvHomeCustomCountDown = tvHomeCustomCountDown;
    this.tvHomeCustomDate = tvHomeCustomDate;
    this.dateView = dateView;
    this.nameView = nameView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is not used; no component is passed on
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding class the framework maps to this layout id. With
    // attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_item_custom, root, attachToRoot, component);
  }
}
