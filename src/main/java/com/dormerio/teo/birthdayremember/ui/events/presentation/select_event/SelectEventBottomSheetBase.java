/*
 * Provides Hilt support for the event-selection bottom sheet, built on BottomSheetDialogFragment.
 * The first attach makes a component-bound ContextWrapper and injects SelectEventBottomSheet;
 * later attaches to the same activity skip injection. The FragmentComponentManager is constructed
 * on demand under a lock and feeds both generatedComponent and the injector. The context, the
 * layout inflater and the ViewModel factory exposed by the sheet are all Hilt-aware, so its views
 * and view models share the sheet's component.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.select_event;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import selectevent.SelectEventBottomSheet_GeneratedInjector;

public abstract class SelectEventBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Host context wrapped for Hilt; once set it is never replaced.
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  private boolean contextIsHilt;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  SelectEventBottomSheetBase() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Attaching again with a different activity throws IllegalStateException rather than reusing a
    // wrapper bound to the old host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureComponentContext();
    injectFragmentOnce();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only alongside the first wrapper; getContext reads it when the sheet has no
      // host.
      contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragmentOnce();
  }

  @Override
  public Context getContext() {
    // A detached sheet yields null, unless contextIsHilt is true, in which case the existing
    // wrapper is returned.
    if (super.getContext() == null && !contextIsHilt) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater's context wraps this sheet, so inflated dialog views can reach its
    // component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Locking happens only while the field is still null; the inner recheck keeps creation to a
      // single manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectFragmentOnce() {
    if (!injected) {
      // The flag goes up first, so the overlapping onAttach calls inject only once.
      injected = true;
      SelectEventBottomSheet_GeneratedInjector injector = (SelectEventBottomSheet_GeneratedInjector) generatedComponent();
      // The explicit cast throws ClassCastException if this is not a SelectEventBottomSheet.
      injector.injectSelectEventBottomSheet((SelectEventBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models unknown to Hilt are still created by the framework default passed in as the
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
