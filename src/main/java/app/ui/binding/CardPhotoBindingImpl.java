/*
 * Binds an EventAndPersonDisplay to a photo card, showing the contact photo in imageView and the
 * contact name in priceText; its code matches CardCompactBindingImpl line for line. Construction
 * maps six view slots, passes them to CardItemBinding and sets the 0x2 dirty bit. The setters
 * store the item and set the 0x1 bit. executeBindings, run by the library after requestRebind,
 * takes and clears the flags under the lock and writes both views when either bit was set. The
 * flags are shared between these methods and are always accessed under synchronized(this).
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class CardPhotoBindingImpl extends CardItemBinding {

    /**
     * View id to slot index for mapBindings; slots 3 to 5 are looked up by id, and slots 0 to 2
     * come from binding tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layPrice, 3);
        sViewsWithIds.put(R.id.priceText, 4);
        sViewsWithIds.put(R.id.riTypeText, 5);
    }

    public CardPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots returned here are consumed by the private constructor, which casts each
        // one to its expected view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CardPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, and one view argument is null because no slot is passed for it
        // in this layout.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the markers that mapBindings used to find these views, once they are captured.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.priceText.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // Leaves only the 0x2 bit set, which alone is enough to force the first full bind even
        // without an item.
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Overwrites the flags instead of ORing them; a pending 0x1 bit is dropped harmlessly
            // because 0x1 and 0x2 lead to the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; its value must be an EventAndPersonDisplay or null, otherwise
        // the cast throws ClassCastException, and other ids return false.
        if (1 == variableId) {
            setItem((eventdisplay.EventAndPersonDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable eventdisplay.EventAndPersonDisplay Item) {
        // Stored before the flag is raised, so the pass triggered by requestRebind sees the new
        // item.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so a setItem that arrives mid-pass raises
            // a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemContactName = null;
        java.lang.String itemContactPhoto = null;
        eventdisplay.EventAndPersonDisplay item = this.item;

        // Example: flags 0x2 from construction give 0x2 & 0x3 = 2, so the pass runs even with item
        // still null.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and are written as null below.
                if (item != null) {
                    // read item.contactName
                    itemContactName = item.getContactName();
                    // read item.contactPhoto
                    itemContactPhoto = item.getContactPhoto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadAvatar receives the photo value, which may be null, and setText receives the
            // contact name.
            app.notifications.scheduling.ImageViewKt.loadAvatar(this.imageView, itemContactPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemContactName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): markDirty
    flag mapping end*/
}
