package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import eventdisplay.EventAndPersonDisplay;
import app.notifications.scheduling.ImageViewKt;

/**
 * Card variant without a date view. It binds only the avatar and name, from the item's contact
 * photo and contact name.
 */
public class CardItemCompactBinding extends CardItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Values are slots in the bindings array. Slots 0 to 2 are tagged views and slots 3 to 5 are
   * found by id, so the array size of 6 must exceed slot 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.description, 5);
  }

  public CardItemCompactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * The date argument is null because this layout has no date view. Callers must not assume
   * dateView is set.
   */
  private CardItemCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (MaterialCardView) bindings[0]
      , (ShapeableImageView) bindings[1]
      , (ConstraintLayout) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , null
      , (TextView) bindings[2]
      );
    // Once the tagged views are captured, their binding tags are cleared.
    this.card.setTag(null);
    this.image.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    // Sets flag 0x2, so the first executeBindings binds the views even with no item.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 1 is handled. Other ids return false, and the value is dropped.
      if (1 == variableId) {
        setItem((EventAndPersonDisplay) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the item, sets flag 0x1 under the lock, notifies property 1 and schedules a rebind.
   */
  public void setItem(@Nullable EventAndPersonDisplay Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are snapshotted and reset atomically, so a setItem that arrives during this pass
    // sets its bit again and is bound next time.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemContactPhoto = null;
    EventAndPersonDisplay Item = mItem;
    java.lang.String itemContactName = null;

    // An item change (0x1) or a full invalidate (0x2) reloads both views. A null item passes null
    // photo and name.
    if ((dirtyFlags & 0x3L) != 0) {
        if (Item != null) {
            // read Item.contactPhoto
            itemContactPhoto = Item.getContactPhoto();
            // read Item.contactName
            itemContactName = Item.getContactName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewKt.loadAvatar(this.image, itemContactPhoto);
        TextViewBindingAdapter.setText(this.nameView, itemContactName);
    }
  }
  /**
   * Initialised with all bits set, so bindings count as pending before the first pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
