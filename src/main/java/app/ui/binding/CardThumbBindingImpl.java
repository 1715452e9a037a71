/*
 * Binds an EventAndPersonDisplay to a thumbnail card built on CardBannerBinding, putting the
 * contact photo in photo and the contact name in subtitleView. The constructor maps six view slots
 * and passes them to the base constructor in that type's parameter order, then calls
 * invalidateAll. setItem or setVariable with id 1 stores the item and sets bit 0x1.
 * executeBindings, called by the library after requestRebind, takes and clears mDirtyFlags under
 * the lock and writes both views. The flags are the state shared between the setters and the
 * binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class CardThumbBindingImpl extends CardBannerBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 5, keyed by starText, is the view passed as the ivParty field and cast to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are found by view id; slots 0 to 2 are filled from the views' binding tags.
        sViewsWithIds.put(R.id.layPrice, 3);
        sViewsWithIds.put(R.id.priceText, 4);
        sViewsWithIds.put(R.id.starText, 5);
    }

    public CardThumbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for six slots, which covers the highest index, 5, used in the map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CardThumbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base parameter order: slot 5 goes to ivParty, slot 4 to
        // tvDate and slot 2 to subtitleView, and there are zero observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these three views.
        this.card.setTag(null);
        this.photo.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view's tag so it can be looked up from the view.
        setRootTag(root);
        // Starts with the invalidateAll bit set, so the first pass binds even without an item.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces all flags with 0x2 rather than ORing; any pending 0x1 bit needs no separate
            // handling because both bits trigger the same rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags are consulted; nonzero means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 1 and casts its value to EventAndPersonDisplay, so any other
        // type throws ClassCastException; other ids return false with no effect.
        if (1 == variableId) {
            setItem((eventdisplay.EventAndPersonDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable eventdisplay.EventAndPersonDisplay Item) {
        // Written outside the lock; only the dirty bit is updated under synchronized(this).
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags in the same locked step as reading them means a concurrent setItem
            // raises a new bit and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemContactName = null;
        java.lang.String itemContactPhoto = null;
        eventdisplay.EventAndPersonDisplay item = this.item;

        // A rebind happens when the item bit, the invalidateAll bit, or both are set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and they are still passed to the views
                // below.
                if (item != null) {
                    // read item.contactName
                    itemContactName = item.getContactName();
                    // read item.contactPhoto
                    itemContactPhoto = item.getContactPhoto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Photo data goes to the photo view through loadAvatar, and the contact name goes to
            // subtitleView.
            app.notifications.scheduling.ImageViewKt.loadAvatar(this.photo, itemContactPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemContactName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
