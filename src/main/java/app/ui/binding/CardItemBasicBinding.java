/*
 * Binds one event-and-person item to a card: the avatar image gets the item's contact photo and
 * the name text gets its contact name. setItem and invalidateAll set bits in mDirtyFlags under a
 * lock and request a rebind. The data-binding framework later calls executeBindings, which takes
 * and clears those bits and writes the values into the views held in the base class fields.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import eventdisplay.EventAndPersonDisplay;
import app.notifications.scheduling.ImageViewKt;

public class CardItemBasicBinding extends CardItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the id-only views their slots in the bindings array. Slots 0–2 come from views the
   * layout tags for binding and slots 3–5 from this table, which is why mapBindings is asked for 6
   * slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.description, 5);
  }

  public CardItemBasicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * dateView is null because this layout has no date view. container gets the background view
   * (slot 3), tvHomeCustomCountDown gets the description view (slot 5) and tvHomeCustomDate gets
   * the title view (slot 4).
   */
  private CardItemBasicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (MaterialCardView) bindings[0]
      , (ShapeableImageView) bindings[1]
      , (ConstraintLayout) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , null
      , (TextView) bindings[2]
      );
    // Clears the binding tags that mapBindings used to locate these views.
    this.card.setTag(null);
    this.image.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    // Makes the first pass fill the views even if no item has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Drops any earlier bits and keeps only flag 1, the full rebind. The 0x3 mask in
        // executeBindings includes it.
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
      // Variable id 1 is the item. Any other id returns false, which tells the caller this layout
      // has no such variable.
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
        // Flag 0 is ORed in rather than assigned, so a full rebind that is already pending is
        // kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and nothing reaches this method.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are read and reset under the setters' lock, so a change made during binding sets
    // new bits for a later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemContactPhoto = null;
    EventAndPersonDisplay Item = mItem;
    java.lang.String itemContactName = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves both values null, so loadAvatar receives null and the name is set to
        // null. Example: setItem(x) alone leaves flags at 0x1, and 0x1 & 0x3 is nonzero, so both
        // views are rebound from x.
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
   * Field initializers run before the constructor body, so invalidateAll replaces this all-ones
   * value with 0x2 before any pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
