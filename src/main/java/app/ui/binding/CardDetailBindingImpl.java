/*
 * Concrete card binding that copies a display item's contact photo into the avatar image and its
 * contact name into the footer text. setItem and invalidateAll set bits in dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object's lock, then pushes
 * the item's values into the views. Bit 1 marks a new item and bit 2 a full rebind, and either bit
 * refreshes both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.notifications.scheduling.ImageViewKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class CardDetailBindingImpl extends CardDetailBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 are not in this
     * map; they are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362718, 3);
        sViewsWithIds.put(2131362789, 4);
        sViewsWithIds.put(2131362788, 5);
        sViewsWithIds.put(2131362791, 6);
    }

    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll replaces the
     * value with 2.
     */
    private long dirtyFlags = -1L;

    public CardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the indices 0 to 6 that the private constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 feeds tvDeathCountDown and slot 4 feeds tvDeathDate. Swapping these casts would
        // swap the two views.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2]);
        // Clears the tag that mapBindings used to locate each bound view.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled. Any other id returns false so the caller knows it was not
        // taken, and a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((eventdisplay.EventAndPersonDisplay) variable);
            return true;
        }
        return false;
    }

    /**
     * Assigns 2 rather than OR-ing it in, which drops a pending item bit. Both views still
     * refresh, because executeBindings tests with mask 3.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * The field is assigned before the bit is set, so the rebind requested here reads the new
     * item.
     */
    public void setItem(@Nullable eventdisplay.EventAndPersonDisplay item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Copies and zeroes the flags under the lock. A setItem that arrives during binding then
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String mContactName = null;
        eventdisplay.EventAndPersonDisplay item = this.item;
        String mContactPhoto = null;

        long dirtyWithItem = dirtyFlags & 3L;
        // A null item leaves the name and photo null, which clears the views rather than keeping
        // the previous item. Example: the constructor leaves flags at 2, setItem ORs in 1 to give
        // 3, and 3 & 3 is non-zero.
        if (dirtyWithItem != 0L && item != null) {
            mContactName = item.getContactName();
            mContactPhoto = item.getContactPhoto();
        }

        // Same mask as above, so any pending bit refreshes the avatar and the footer together.
        if ((dirtyFlags & 3L) != 0L) {
            ImageViewKt.loadAvatar(this.imageView, mContactPhoto);
            TextViewBindingAdapter.setText(this.footerText, mContactName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a bit set by setItem or invalidateAll has not yet been consumed by
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // The local field count is 0, so nothing is observed and a field change never marks this
        // binding dirty.
        return false;
    }
}
