/*
 * Binds an EventAndPersonDisplay to a compact card by showing its contact name in a text view and
 * its contact photo in an image view. The constructor maps the root's views into a six-slot array,
 * passes them to the CardItemBinding constructor and marks the binding dirty. setItem, or
 * setVariable with id 1, stores the item and sets a dirty bit. The library later calls
 * executeBindings, which takes and clears the flags and pushes the item's values into the views.
 * mDirtyFlags, accessed under synchronized(this), is the state that setters and the binding pass
 * share.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class CardCompactBindingImpl extends CardItemBinding {

    /**
     * Maps view ids to their slot in the array that mapBindings fills; slots 0, 1 and 2 are not in
     * this map and come from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layPrice, 3);
        sViewsWithIds.put(R.id.priceText, 4);
        sViewsWithIds.put(R.id.riTypeText, 5);
    }

    public CardCompactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns six views indexed by slot,
        // following sViewsWithIds for slots 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CardCompactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields and null for the fifth view argument, so the matching
        // field holds no view for this layout.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.priceText.setTag(null);
        // Stores this binding on the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        // Sets only bit 0x2; because executeBindings rebinds on either low bit, the first pass
        // writes to the views even when no item has been set.
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; nothing is lost because
            // either bit triggers the same full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; any nonzero value means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and its value is cast to EventAndPersonDisplay, so a value of
        // another type throws ClassCastException; any other id returns false and leaves the state
        // unchanged.
        if (1 == variableId) {
            setItem((eventdisplay.EventAndPersonDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable eventdisplay.EventAndPersonDisplay Item) {
        // The item reference is written outside the lock; only the flag update is synchronized.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setItem that runs during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemContactName = null;
        java.lang.String itemContactPhoto = null;
        eventdisplay.EventAndPersonDisplay item = this.item;

        // Example: after setItem on a clean binding the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // values are read; with flags 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both values stay null and are still written below, so the views
                // receive null.
                if (item != null) {
                    // read item.contactName
                    itemContactName = item.getContactName();
                    // read item.contactPhoto
                    itemContactPhoto = item.getContactPhoto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo value goes to imageView through loadAvatar, and the name goes to
            // priceText.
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
