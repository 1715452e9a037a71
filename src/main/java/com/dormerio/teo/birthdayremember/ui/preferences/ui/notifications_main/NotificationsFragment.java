/*
 * Hosts the notifications settings screen. It inflates a binding whose ComposeView renders the
 * ScreenContent tree, and it owns the NotificationsViewModel that this tree reads. The view model
 * handle is built once in the constructor from three suppliers that share one owner derived from
 * the fragment. Compose actions call back in through the static viewModelFor and openTimePicker.
 * The time picker dialog saves the chosen time and calls setEnabled(false) on set, cancel and
 * dismiss. The binding field is non-null only from J0 until K0.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.o3_2;
import androidx.core.view.i0_2;
import androidx.core.view.v0_2;
import androidx.core.view.v1_2;
import androidx.core.view.y0_2;
import androidx.fragment.app.s0_2;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.timepicker.e_2;

import id.MaterialSharedAxis;

import j$.time.LocalTime;

import j0.c_2;

import ji.h0_2;
import ji.p_2;

import o8.AppUtils;

import u5.NotificationsBinding;

import vh.f_2;
import vh.g_2;

public final class NotificationsFragment extends ScreenEvent {
    private NotificationsBinding binding;
    /**
     * Read only through getViewModel, which casts getValue() to NotificationsViewModel.
     */
    private final f_2 viewModelLazy;

    public NotificationsFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // One owner is made here, from the fragment via FragmentSupplier and StoreOwnerSupplier,
        // and shared by all three suppliers below, so they all resolve against the same object.
        f_2 owner = g_2.b(vh.j_2.NONE, new StoreOwnerSupplier(fragmentSupplier));
        // CreationExtrasSupplier receives a null supplier, so it always falls back to the owner's
        // j() or the default constant.
        viewModelLazy = s0_2.b(this, h0_2.b(NotificationsViewModel.class), new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(null, owner), new FactorySupplier(this, owner));
    }

    // Accessors used by the compose content classes.
    public static final NotificationsViewModel viewModelFor(NotificationsFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void openTimePicker(NotificationsFragment fragment) {
        fragment.showTimePicker();
    }

    /**
     * Valid only between J0 and K0. Outside that window binding is null, and that null is what
     * reaches p_2.c.
     */
    private final NotificationsBinding getBinding() {
        NotificationsBinding notificationsBinding = binding;
        p_2.c(notificationsBinding);
        return notificationsBinding;
    }

    private final NotificationsViewModel getViewModel() {
        return (NotificationsViewModel) viewModelLazy.getValue();
    }

    @Override
    public View J0(LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
        // The false argument keeps the inflated root from being attached to container here. The
        // root is returned from J0 instead.
        this.binding = NotificationsBinding.inflate(inflater, container, false);

        R1(new MaterialSharedAxis(1, true));
        a2(new MaterialSharedAxis(1, false));

        // Composable content
        ComposeView composeView = getBinding().composeView;
        composeView.setViewCompositionStrategy(o3_2.c_2.b);
        // The key 1601652725 is the same one ScreenContent passes to n_2.T, which ties this lambda
        // to that body.
        composeView.setContent(c_2.c(1601652725, true, new ScreenContent(this)));

        FrameLayout root = getBinding().getRoot();
        p_2.e(root, "getRoot(...)");

        return root;
    }

    @Override
    public void K0() {
        super.K0();

        // Cleared after super.K0(), so the fragment holds no binding from here on. Any later
        // getBinding call passes null to p_2.c.
        this.binding = null;
    }

    @Override
    public void e1(View view, Bundle save) {
        super.e1(view, save);

        applyTopPadding(view);

        y0_2.c((ViewGroup) view, true);

        E1();

        i0_2.a(view, new PostLayoutRunnable(view, this));
    }

    private final void applyTopPadding(View view) {
        // padding_double is added on top of the top inset so content keeps that gap below it. On
        // the path without inset support, it is the whole top padding.
        int padding = Y().getDimensionPixelSize(R.dimen.padding_double);

        if (AppUtils.supportsWindowInsets()) {
            v0_2.J0(view, (v, insets) -> {
                // Example: an inset top of 63 px plus a padding of 32 px gives a top padding of 95
                // px. The left, right and bottom padding keep their current values.
                int top = insets.f(v1_2.m_2.f()).b + padding;
                v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
                // The insets object is returned unchanged after the padding is applied.
                return insets;
            });
        } else {
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private final void showTimePicker() {
        //Timepicker settings
        boolean is24Hour = DateFormat.is24HourFormat(K1());
        // The picker opens on the current local hour and minute.
        LocalTime now = LocalTime.now();
        final e_2 timePicker = new e_2.d_2()
                .m(is24Hour ? 1 : 0)
                .k(now.getHour())
                .l(now.getMinute())
                .n(e0(R.string.notification_time))
                .j();
        p_2.e(timePicker, "build(...)");

        // All three callbacks end in setEnabled(false), so the view model's flag is reset whether
        // the dialog is confirmed, cancelled or dismissed.
        timePicker.J2(v -> onTimeSet(timePicker, this, v));
        timePicker.I2(v -> onTimePickerCancel(this, v));
        timePicker.H2(d -> onTimePickerDismiss(this, d));
        timePicker.y2(I1().Z(), "TimePicker");
    }

    private static final void onTimeSet(e_2 timePicker, NotificationsFragment fragment, View v) {
        p_2.f(timePicker, "$timePicker");
        p_2.f(fragment, "this$0");
        // Seconds are fixed at 0, so the saved time carries only the hour and minute picked.
        LocalTime localTime = LocalTime.of(timePicker.L2(), timePicker.M2(), 0);
        // The time is saved before the flag is reset.
        fragment.getViewModel().saveTime(localTime);
        fragment.getViewModel().setEnabled(false);
    }

    private static final void onTimePickerCancel(NotificationsFragment fragment, View v) {
        p_2.f(fragment, "this$0");
        fragment.getViewModel().setEnabled(false);
    }

    private static final void onTimePickerDismiss(NotificationsFragment fragment, DialogInterface d) {
        p_2.f(fragment, "this$0");
        fragment.getViewModel().setEnabled(false);
    }

}
