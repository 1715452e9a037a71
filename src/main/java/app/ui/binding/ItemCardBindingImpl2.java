/*
 * Concrete data binding for a card that shows a contact's photo and name taken from an
 * EventAndPersonDisplay. The constructor maps the views into slots, passes them to the base, then
 * marks everything dirty and requests a rebind. setItem stores the item, sets a dirty bit and
 * requests another rebind. executeBindings takes and clears the dirty bits under the object lock,
 * then loads the photo into imageView and writes the name into footerText.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import eventdisplay.EventAndPersonDisplay;
import app.notifications.scheduling.ImageViewKt;

public class ItemCardBindingImpl2 extends CardDetailBinding {

    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // Views found by id go into slots 3, 4 and 5 of the six-slot array that mapBindings
        // builds; slots 0 to 2 are not in this map but are still read by the constructor.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.image, 3);
        viewIdToIndex.put(R.id.title, 4);
        viewIdToIndex.put(R.id.subtitle, 5);
    }

    /**
     * Bit 0x1 means item changed and bit 0x2 means a full rebind is due; the initial -1 is
     * replaced with 0x2 by markAllDirty in the constructor.
     */
    private long dirtyFlags = -1;

    public ItemCardBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private ItemCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ShapeableImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , null
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Assigned rather than ORed, so a pending 0x1 bit is replaced by the full-rebind bit;
            // the 0x3 mask covers both.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false, and a value that is not an
        // EventAndPersonDisplay throws ClassCastException.
        if (1 == variableId) {
            setItem((EventAndPersonDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable EventAndPersonDisplay Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventAndPersonDisplay item = this.item;
        String contactNameItem = null;
        String contactPhotoItem = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so both
        // views are written even with a null item, giving a null photo and a null name.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.contactName
                    contactNameItem = item.getContactName();
                    // read item.contactPhoto
                    contactPhotoItem = item.getContactPhoto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewKt.loadAvatar(this.imageView, contactPhotoItem);
            TextViewBindingAdapter.setText(this.footerText, contactNameItem);
        }
    }
}
