/*
 * Abstract data-binding class for a birthday card. The constructor stores the view references it
 * is handed, and the public fields give callers direct access to those views. A subclass
 * implements the two setters, one for the date formatter and one for the NewBirthday, and those
 * setters are the way to change what the card is bound to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.teo.birthdayremember.ui.user.api.responses.NewBirthday;
import com.google.android.material.button.MaterialButton;

import java.time.format.DateTimeFormatter;

/**
 * Data-binding base for a new-birthday card (new_birthday_card): holds the views and the bound
 * birthday and date formatter; BirthdayCardBinding fills them in. Views the layout leaves out are
 * null.
 */
public abstract class BirthdayFormBinding extends ViewDataBinding {
    @Nullable
    public final MaterialButton firstButton;

    @Nullable
    public final MaterialButton secondButton;

    /** The sender's name. */
    @NonNull
    public final TextView birthdayDaysView;

    @Nullable
    public final TextView titleText;

    /** The birthday's date. */
    @NonNull
    public final TextView birthdayAgeView;

    /** The sender's message, hidden when there is none. */
    @NonNull
    public final TextView birthdayNameView;

    @Nullable
    public final ViewFlipper flipper;

    /**
     * Protected, so the subclass that implements the setters can store the value here and read it
     * back.
     */
    @Nullable
    protected DateTimeFormatter dateFormatter;

    @Nullable
    protected NewBirthday birthday;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding. The views are stored as given, with
     * no lookup or null check here, so a view passed as null stays null.
     */
    protected BirthdayFormBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton firstButton, MaterialButton secondButton, TextView birthdayDaysView,
            TextView titleText, TextView birthdayAgeView, TextView birthdayNameView, ViewFlipper flipper) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.birthdayDaysView = birthdayDaysView;
        this.titleText = titleText;
        this.birthdayAgeView = birthdayAgeView;
        this.birthdayNameView = birthdayNameView;
        this.flipper = flipper;
    }

    public abstract void setDateFormatter(@Nullable DateTimeFormatter dateFormatter);

    public abstract void setBirthday(@Nullable NewBirthday birthday);
}
