/*
 * Attaches a dependency component to this fragment and fills its injected fields when it attaches.
 * Each onAttach overload wraps the host context once in initComponentContext, then injectFragment
 * asks the lazily built FragmentComponentManager for the component and hands this instance, cast
 * to ExportEventSelectorFragment, to its injector. getContext and onGetLayoutInflater return
 * wrapped contexts, so later lookups and inflated views reach the same component.
 */
package com.dormerio.teo.birthdayremember.export_event.presentation.screen.export_event_selector;

import exportselectordi.ExportEventSelectorGeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base class of {@link ExportEventSelectorFragment} that sets up its Hilt component and
 * injects the fragment once it is attached. */
public abstract class HiltExportEventSelectorFragment extends Fragment implements GeneratedComponentManager {

  // The ContextWrapper for the component
  private ContextWrapper componentContext;
  /**
   * Set from the flag only once the wrapper is built; while it is false, getContext returns null
   * whenever the plain fragment context is null.
   */
  private  boolean disableGetContextFix;

  /**
   * Volatile, so a manager published by one thread under the lock is fully visible to threads that
   * read it without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection: androidx's onAttach(Context) also calls onAttach(Activity) when
   * there is a host activity, so both overloads can run for one attach.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltExportEventSelectorFragment() {
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the message if the fragment was already wrapped for a different activity, for
    // example when it is reattached to a new one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component wrapper so views inflated by this fragment can
    // resolve the same component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is set, and the
    // inner check keeps createComponentManager to a single call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((ExportEventSelectorGeneratedInjector) generatedComponent())
          .injectExportEventSelectorFragment(UnsafeCasts.<ExportEventSelectorFragment>unsafeCast(this));
    }
  }
}
