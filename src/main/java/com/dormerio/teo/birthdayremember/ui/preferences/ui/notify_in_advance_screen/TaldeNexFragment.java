/*
 * Hosts the notify-in-advance screen as a fragment whose view is a ComposeView. The constructor
 * builds a lazily created view model scoped to this fragment, using the provider classes.
 * onCreateView inflates the binding and sets Compose content, which runs through ContentRenderer,
 * TaldeNexScreenContent and TaldeNexContent. onViewCreated applies top padding and postpones the
 * enter transition until the first draw. Compose callbacks reach the private view model and time
 * picker through the static accessors, and the picker's buttons write back to the view model.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import databinding.FragmentNotifyAdvanceBinding;

import id.o_2;

import j$.time.LocalTime;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import theme.AppThemeKt;

import utils.AppUtils;

/**
 * Screen for the birthday notifications sent in advance.
 */
public final class TaldeNexFragment extends ScreenEvent {

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding fails if it is read outside
     * that window.
     */
    private FragmentNotifyAdvanceBinding binding;
    /**
     * Lazy view model, created on the first getValue and kept in this fragment's ViewModelStore.
     */
    private final Lazy viewModelHolder;

    public TaldeNexFragment() {
        // The fragment itself is the store owner: the provider returns this, and an unsynchronized
        // Lazy caches it.
        ParentFragmentProvider fragmentProvider = new ParentFragmentProvider(this);
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        // One storeOwner lazy feeds the store, extras and factory providers, so all three see the
        // same owner; the extras have no custom producer.
        viewModelHolder = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(TaldeNexViewModel.class),
                new ViewModelStoreProvider(storeOwner),
                new CreationExtrasProvider(null, storeOwner),
                new FactoryProvider(this, storeOwner)
        );
    }

    /**
     * Gives the Compose lambdas access to the view model.
     */
    public static final TaldeNexViewModel viewModelOf(TaldeNexFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Gives the Compose lambdas access to the time picker.
     */
    public static final void openTimePickerOf(TaldeNexFragment fragment) {
        fragment.showTimePicker();
    }

    /**
     * Resolves the fragment-scoped view model.
     */
    private TaldeNexViewModel getViewModel() {
        return (TaldeNexViewModel)viewModelHolder.getValue();
    }

    /**
     * Pads the top of the root view; where the app handles window insets, the inset is added to the padding.
     */
    private void applyBottomPadding(View view) {
        // The padding_double dimension in pixels, applied to the top edge.
        final int baseBottom = getResources().getDimensionPixelSize(R.dimen.padding_double);
        if (AppUtils.isEdgeToEdge()) {
            // With edge-to-edge, padding is recomputed each time insets are dispatched, so it
            // follows inset changes; e.g. a base of 32 px and a top inset of 24 px give 56 px.
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Intrinsics.checkNotNullParameter(v, "view");
                Intrinsics.checkNotNullParameter(insets, "insets");
                int extra = insets.getInsets(WindowInsetsCompat.Type.f()).top;
                v.setPadding(
                        v.getPaddingLeft(),
                        baseBottom + extra,
                        v.getPaddingRight(),
                        v.getPaddingBottom()
                );
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            });
        } else {
            // Without edge-to-edge, only the base padding is set, once; left, right and bottom
            // padding keep their values.
            view.setPadding(
                    view.getPaddingLeft(),
                    baseBottom,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
        }
    }

    /**
     * Returns the binding, which is only set while the view exists.
     */
    private FragmentNotifyAdvanceBinding getBinding() {
        FragmentNotifyAdvanceBinding current = binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Shows the time picker; a confirmed time is handed to the view model.
     */
    private void showTimePicker() {
        Context context = requireContext();
        // The clock format follows the device's 24-hour setting.
        boolean is24Hour = DateFormat.is24HourFormat(context);
        // The picker opens at the current hour and minute.
        LocalTime current = LocalTime.now();

        MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                .setTimeFormat(is24Hour ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .setHour(current.getHour())
                .setMinute(current.getMinute())
                .setTitleText(getString(R.string.notification_time))
                .build();

        TaldeNexFragment hostFragment = this;
        timePicker.addOnPositiveButtonClickListener((view) -> {
            Intrinsics.checkNotNullParameter(timePicker, "$timePicker");
            Intrinsics.checkNotNullParameter(hostFragment, "this$0");
            // Seconds are always zero; e.g. picking 7:05 PM yields 19:05:00.
            LocalTime selected = LocalTime.of(timePicker.getHour(), timePicker.getMinute(), 0);
            // The time must be stored before saving so the saved notification uses the picked
            // time.
            hostFragment.getViewModel().setTime(selected);
            hostFragment.getViewModel().saveNotification();
            // Both buttons end with silent set to false; only the negative button also calls
            // clearPending.
            hostFragment.getViewModel().setSilent(false);
        });
        timePicker.addOnNegativeButtonClickListener((view) -> {
            Intrinsics.checkNotNullParameter(hostFragment, "this$0");
            hostFragment.getViewModel().setSilent(false);
            hostFragment.getViewModel().clearPending();
        });
        // Shown through the activity's fragment manager under the tag TimePicker.
        timePicker.show(requireActivity().getSupportFragmentManager(), "TimePicker");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = FragmentNotifyAdvanceBinding.inflate(inflater, container, false);
        R1(new o_2(1, true));
        a2(new o_2(1, false));

        ComposeView composeView = getBinding().composeView;
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.c_2.b);
        // The key -453542000 matches the trace key used in ContentRenderer.render.
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(
                -453542000,
                true,
                new ContentRenderer()
        ));

        // The binding root is a FrameLayout and becomes the fragment's view.
        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Top-level Compose content: wraps the screen in AppTheme with TaldeNexScreenContent as its
     * body.
     */
    private final class ContentRenderer extends Lambda implements Function2 {

        @Override
        public Object invoke(Object p1, Object p2) {
            render((Composer) p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }

        ContentRenderer() {
            super(2);
        }

        public final void render(Composer $composer, int $changed) {
            // Runs unless ($changed & 11) is 2 and the composer may skip; in that case the prior
            // output is kept.
            if (($changed & 11) != 2 || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-453542000, $changed, -1,
                            "com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen.TaldeNexFragment.onCreateView.<anonymous>.<anonymous> (TaldeNexFragment.kt:99)");
                }
                // The inner lambda is keyed 1364129342, the same key that TaldeNexScreenContent
                // traces with.
                AppThemeKt.AppTheme(false,
                        ComposableLambdaKt.composableLambda(
                                $composer,
                                1364129342,
                                true,
                                new TaldeNexScreenContent(TaldeNexFragment.this)
                        ),
                        $composer, 48, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // lives on; getBinding throws after this.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        applyBottomPadding(view);
        ViewGroup group = (ViewGroup)view;
        // Marks the root as a transition group, so the enter transition moves it as one unit.
        ViewGroupCompat.setTransitionGroup(group, true);
        // The transition waits for the first pre-draw of this view, when PostLayoutRunnable starts
        // it, so it animates a laid-out screen.
        postponeEnterTransition();
        OneShotPreDrawListener.add((View)group, new PostLayoutRunnable(view, this));
    }


}
