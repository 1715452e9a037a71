/*
 * Supplies Hilt wiring for the add-custom-event bottom sheet, which is a
 * BottomSheetDialogFragment. Attaching creates a ContextWrapper bound to this sheet's component
 * and then injects AddCustomEventsBottomSheet once. A lazily built FragmentComponentManager backs
 * both generatedComponent and the injection step. The context, the inflater and the ViewModel
 * factory exposed to the sheet all go through Hilt, so the dialog's views and view models resolve
 * from the same component.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event;

import addcustomevent.AddCustomEventsBottomSheet_GeneratedInjector;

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

public abstract class AddCustomEventsBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Created once and reused; onAttach compares later hosts against the activity behind it.
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  private boolean contextIsHilt;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  AddCustomEventsBottomSheetBase() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach to another activity is rejected with IllegalStateException, since
    // dependencies were already injected for the first host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureComponentContext();
    injectFragmentOnce();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only captured together with the wrapper, so it reflects the context seen at that moment.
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
    // When detached, this returns null unless contextIsHilt is set; if it is set, the wrapper is
    // returned even though the sheet has no host.
    if (super.getContext() == null && !contextIsHilt) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see a context wrapped around this sheet, so they
    // can reach its component and not only the activity's.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock plus the second null check ensure createComponentManager runs at most once, even
      // if threads race on the volatile field.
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
      // Flag is raised before injecting, so re-entry from the other onAttach overload skips
      // injection.
      injected = true;
      AddCustomEventsBottomSheet_GeneratedInjector injector = (AddCustomEventsBottomSheet_GeneratedInjector) generatedComponent();
      // The explicit cast throws ClassCastException if this instance is not an
      // AddCustomEventsBottomSheet.
      injector.injectAddCustomEventsBottomSheet((AddCustomEventsBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the view models it knows about and falls back to the framework default
    // passed in here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
