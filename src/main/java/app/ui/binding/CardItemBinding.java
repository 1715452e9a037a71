/*
 * Declares the views of the card_item_count_only layout and the EventAndPersonDisplay item they
 * show, with static inflate methods that return a subclass instance. The subclasses in this
 * package fill the fields from mapped views and, after setItem, write the item's contact photo and
 * contact name on the next binding pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.R;
import eventdisplay.EventAndPersonDisplay;

public abstract class CardItemBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAnniversaryCountDown;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView priceText;

  /**
   * Set by subclass setItem and read during their binding pass; null until an item is set.
   */
  protected EventAndPersonDisplay mItem;

  /**
   * Stores the views handed over by a subclass; CardItemSimpleBindingImpl passes null for
   * subtitleText, so that field can be null despite its annotation.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ShapeableImageView imageView, ConstraintLayout container,
      TextView tvAnniversaryCountDown, TextView subtitleText, TextView tvDate, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.container = container;
    this.tvAnniversaryCountDown = tvAnniversaryCountDown;
    this.subtitleText = subtitleText;
    this.tvDate = tvDate;
    this.priceText = priceText;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates card_item_count_only and casts the returned binding to this type.
    return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_item_count_only, root, attachToRoot, component);
  }
}
