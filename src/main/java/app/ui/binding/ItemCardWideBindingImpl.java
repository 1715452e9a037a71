/*
 * Data binding for the wide card layout built on CardItemBinding4: it shows the contact photo and
 * name of an EventAndPersonDisplay. The constructor collects six view slots via mapBindings, hands
 * them to the base in its parameter order, clears the view tags and schedules a full rebind.
 * setItem and invalidateAll mark dirty bits under the object lock and request a rebind.
 * executeBindings reads and clears the bits, then loads the photo into avatar and writes the name
 * into subtitle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

public class ItemCardWideBindingImpl extends CardItemBinding4 {

    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // Slot 5 (R.id.avatar) is passed as the ivDeathRecurrence argument. Slot 1 is passed as avatar and
        // gets the photo.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.image, 3);
        viewIdToIndex.put(R.id.title_wide, 4);
        viewIdToIndex.put(R.id.avatar, 5);
    }

    /**
     * Bit 0x1 records an item change and bit 0x2 a full refresh; the field initializer value -1 is
     * overwritten by invalidateAll before any binding pass.
     */
    private long dirtyFlags = -1;

    public ItemCardWideBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private ItemCardWideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order: card, ivDeathRecurrence, avatar, root, tvDeathRecurrenceDate, subtitle.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ImageView) bindings[5]
            , (ShapeableImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Tags are cleared on card, avatar and subtitle, the views that came from slots 0, 1 and
        // 2.
        this.card.setTag(null);
        this.avatar.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Sets exactly 0x2, dropping any pending 0x1; executeBindings treats both the same through
        // the 0x3 mask.
        synchronized(this) {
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
        // Id 1 is the only variable this binding accepts; for any other id it returns false and
        // leaves item unchanged.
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
        // The bit is set under the same lock that executeBindings uses to read and clear it.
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

        // Example: setItem on a fresh binding leaves the flags at 0x2 | 0x1 = 0x3, and one pass
        // then writes both views once.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.contactName
                    contactNameItem = item.getContactName();
                    // read item.contactPhoto
                    contactPhotoItem = item.getContactPhoto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo string goes to avatar, built from slot 1, and the name goes to subtitle,
            // built from slot 2; tvDeathRecurrenceDate and ivDeathRecurrence are not written here.
            ImageViewKt.loadAvatar(this.avatar, contactPhotoItem);
            TextViewBindingAdapter.setText(this.subtitle, contactNameItem);
        }
    }
}
