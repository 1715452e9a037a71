/*
 * Same card binding as CardItemBindingImpl for a layout variant without a subtitle view: one slot
 * fewer is mapped, subtitleText is left null, and setItem feeds the contact photo to imageView and
 * the contact name to priceText on the next pass. Nothing is observed, so updates need another
 * setItem or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eventdisplay.EventAndPersonDisplay;
import app.notifications.scheduling.ImageViewKt;

public class CardItemSimpleBindingImpl extends CardItemBinding  {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only slots 3 to 5 come from ids; with no subtitle entry there is no slot 6.
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.rating_text, 5);
  }
  // 0x1 item, 0x2 full rebind
  private long mDirtyFlags = -1L;

  public CardItemSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, numbered 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 1 goes to setItem; any other id is rejected with false.
    if (1 == variableId) {
      setItem((EventAndPersonDisplay) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 matches mask 0x3 in executeBindings, forcing both views to be rewritten.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setItem(@Nullable EventAndPersonDisplay Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String itemContactName = null;
    String itemContactPhoto = null;
    EventAndPersonDisplay item = mItem;

    // Example: after setItem(null) the flags are 0x1, 0x1 & 0x3 is nonzero, and both the avatar
    // loader and priceText receive null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            itemContactName = item.getContactName();
            itemContactPhoto = item.getContactPhoto();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewKt.loadAvatar(this.imageView, itemContactPhoto);
        TextViewBindingAdapter.setText(this.priceText, itemContactName);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable sources are registered, so field changes never trigger a rebind.
    return false;
  }

  private CardItemSimpleBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The null in the fifth view position leaves subtitleText null in this class, so code reading
    // subtitleText must know which binding class it holds.
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[0]
        , (ShapeableImageView) bindings[1]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[5]
        , null
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    this.priceText.setTag(null);
    setRootTag(root);
    // Starts with a full rebind pending, so the views are written on the first pass.
    invalidateAll();
  }
}
