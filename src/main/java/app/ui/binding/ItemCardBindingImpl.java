/*
 * Binds one event-and-person item into the item card, loading the contact's photo into the avatar
 * and showing the contact's name in the subtitle text. setItem stores the item and sets a dirty
 * bit, and the library then runs executeBindings, which reads and clears the bits under the lock
 * before updating both views. With no observed fields, only setItem, setVariable or invalidateAll
 * cause a pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eventdisplay.EventAndPersonDisplay;
import app.notifications.scheduling.ImageViewKt;

public class ItemCardBindingImpl extends AbstractItemCardBinding {
  /**
   * Maps three untagged view IDs to slots 3, 4 and 5 of the six-slot array; slots 0 to 2 come from
   * views carrying binding tags.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(2131362718, 3);
    viewIds.put(2131362779, 4);
    viewIds.put(2131362317, 5);
  }

  /**
   * Bit 0x1 marks a new item and 0x2 a full rebind; all bits start set until the constructor's
   * invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because nothing is observed; index 5, the ivParty, is never bound to
    // data.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Removes the binding tags that mapBindings used to locate these three views.
    this.photoCard.setTag(null);
    this.avatar.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Placed after all assignments so the first pass finds every view ready.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the item; other ids return false to signal the variable is unknown here.
    if (1 == variableId) {
      setItem((EventAndPersonDisplay) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(@Nullable EventAndPersonDisplay Item) {
    this.mItem = Item;
    synchronized(this) {
      // Or-ing preserves a pending 0x2, so a full rebind is not narrowed by a later setItem.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so every notification is ignored.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets a concurrent setItem set a new bit for
      // the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemContactName = null;
    EventAndPersonDisplay item = mItem;
    java.lang.String itemContactPhoto = null;

    // 0x3 combines the item and full-rebind bits; a null item leaves name and photo null.
    if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.contactName
                itemContactName = item.getContactName();
                // read item.contactPhoto
                itemContactPhoto = item.getContactPhoto();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, so avatar and
        // subtitle are set from the current item, or from nulls when none is set.
        ImageViewKt.loadAvatar(this.avatar, itemContactPhoto);
        TextViewBindingAdapter.setText(this.subtitleText, itemContactName);
    }
  }
}
