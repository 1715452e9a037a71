/*
 * Binds an EventAndPersonDisplay to a wide card built on CardLargeBinding, showing the contact
 * photo in photo and the contact name in footerView. The constructor maps seven view slots, passes
 * them to the base constructor in its parameter order and calls invalidateAll. The setters store
 * the item and set bit 0x1. The library then calls executeBindings, which snapshots and clears
 * mDirtyFlags under synchronized(this) and writes both views. The dirty flags are the state shared
 * between the setters and this pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class CardWideBindingImpl extends CardLargeBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are found by view id, one of them through a numeric id; slots 0 to 2 come
        // from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layPrice, 3);
        sViewsWithIds.put(R.id.priceText, 4);
        sViewsWithIds.put(R.id.statusText, 5);
        sViewsWithIds.put(2131362755, 6);
    }

    public CardWideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are requested because slot 6 is the highest index in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CardWideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: slot 5 becomes tvDate, slot 6
        // subtitleView, slot 4 tvBirthdayCountDown and slot 2 footerView; the binding tracks zero
        // observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the three tagged views.
        this.card.setTag(null);
        this.photo.setTag(null);
        this.footerView.setTag(null);
        // Links this binding to the root view through its tag so it can be retrieved from the
        // view.
        setRootTag(root);
        // The initial invalidateAll bit guarantees one full bind even with a null item.
        invalidateAll();
    }

    public void invalidateAll() {
        // Assigns 0x2 outright; an overwritten 0x1 bit costs nothing because both bits cause the
        // same full rebind.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is recognised; its value is cast to EventAndPersonDisplay, which throws
        // ClassCastException for other types, and every other id returns false.
        if (1 == variableId) {
            setItem((eventdisplay.EventAndPersonDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable eventdisplay.EventAndPersonDisplay Item) {
        // Set before the dirty bit and the rebind request, so the next pass reads this value.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and nothing is marked
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset together under the lock, so an update made during the
            // pass schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemContactName = null;
        java.lang.String itemContactPhoto = null;
        eventdisplay.EventAndPersonDisplay item = this.item;

        // The 0x3 mask means either the item bit or the invalidateAll bit rebinds both views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps both strings null, and the views still receive them.
                if (item != null) {
                    // read item.contactName
                    itemContactName = item.getContactName();
                    // read item.contactPhoto
                    itemContactPhoto = item.getContactPhoto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo value goes to loadAvatar on photo, and the contact name goes to
            // footerView.
            app.notifications.scheduling.ImageViewKt.loadAvatar(this.photo, itemContactPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, itemContactName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
