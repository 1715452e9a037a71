/*
 * Declares the view references for an event item card (the outer card, a party image, a shaped
 * avatar, an inner layout, a date text and a subtitle text) plus the item being shown. A subclass
 * supplies the views through the constructor and binds mItem into them, and inflate creates the
 * binding for this card's layout through the data binding library.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import eventdisplay.EventAndPersonDisplay;

public abstract class AbstractItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivParty;

  /**
   * Set by the subclass's setItem; while it is null the bindings pass null name and photo to the
   * views.
   */
  protected EventAndPersonDisplay mItem;

  protected AbstractItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView photoCard, ImageView ivParty, ShapeableImageView avatar,
      ConstraintLayout rootLayout, TextView tvDate, TextView subtitleText) {
    // Each view is stored exactly as passed; the subclass decides which of them actually receive
    // data.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoCard = photoCard;
    this.ivParty = ivParty;
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.tvDate = tvDate;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static AbstractItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AbstractItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the card is not added to
    // it.
    return ViewDataBinding.<AbstractItemCardBinding>inflateInternal(inflater, 2131558635, root, attachToRoot, component);
  }
}
