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
 * Card variant that exposes a date view. It binds only the avatar and name, from the item's
 * contact photo and contact name.
 */
public class CardItemFullBinding extends CardItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Values are slots in the bindings array. Slots 0 to 2 are views the layout tags for binding,
   * and slots 3 to 6 are found by id, so the array size of 7 must stay above the largest slot, 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.description, 5);
    sViewsWithIds.put(R.id.date, 6);
  }

  public CardItemFullBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * The argument order must follow the base constructor: slot 3 is the container, slot 5 the
   * title, slot 4 the subtitle, slot 6 the date and slot 2 the name.
   */
  private CardItemFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (MaterialCardView) bindings[0]
      , (ShapeableImageView) bindings[1]
      , (ConstraintLayout) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (TextView) bindings[6]
      , (TextView) bindings[2]
      );
    // Once the tagged views are captured, their binding tags are cleared.
    this.card.setTag(null);
    this.image.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    // Marks a full bind (flag 0x2), so the first executeBindings fills the views even before any
    // item is set.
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
      // Only variable id 1 is accepted. Any other id returns false, and the value is ignored.
      if (1 == variableId) {
        setItem((EventAndPersonDisplay) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Sets the item, marks flag 0x1 under the lock, notifies observers of property 1 and schedules a
   * rebind.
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
    // Flags are read and cleared under the lock. A setItem arriving after the clear sets its bit
    // again and causes another pass, so no change is lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemContactPhoto = null;
    EventAndPersonDisplay Item = mItem;
    java.lang.String itemContactName = null;

    // 0x3 covers both an item change (0x1) and a full invalidate (0x2). Either one reloads the
    // avatar and name.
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
   * All bits start set, so hasPendingBindings reports true until the first executeBindings runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
