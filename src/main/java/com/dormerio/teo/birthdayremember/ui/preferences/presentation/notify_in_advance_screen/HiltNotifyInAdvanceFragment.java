/*
 * Hooks the concrete TaldeNexFragment subclass into Hilt injection. On attach it wraps the host
 * context once and then injects the fragment through the NotifyInAdvanceFragmentInjector view of
 * its component, only on the first attach. getContext and onGetLayoutInflater return context
 * wrappers bound to the fragment. A lazily created component manager supports injection and the
 * view-model factory.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation.notify_in_advance_screen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.taldenex.NotifyInAdvanceFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltNotifyInAdvanceFragment extends Fragment implements
    GeneratedComponentManager {
  /**
   * Set on the first attach or getContext call and then reused by every later getContext.
   */
  private ContextWrapper contextWrapper;

  /**
   * Stored when the wrapper is built. While false, getContext yields null once the fragment has
   * been detached.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the lock-free read in componentManager observes a fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run or when the fragment attaches
   * again.
   */
  private boolean injected = false;

  HiltNotifyInAdvanceFragment() {
    super();
  }

  private void injectIfNeeded() {
    // The null check makes repeated calls harmless, so attach and getContext can both trigger it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On reattach, the activity must match the one behind the cached wrapper. Otherwise this check
    // fails rather than keeping objects injected for another activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    injectFragment();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    injectIfNeeded();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // When detached, super.getContext() is null, and null is returned to match the framework
    // unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a fragment-bound wrapper, so inflated views can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models can be supplied from the component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: after creation the lock is skipped, and the inner re-check stops
    // concurrent callers from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this method to provide a different one.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set first, so a failed injection is not repeated on a later attach.
      injected = true;
      ((NotifyInAdvanceFragmentInjector) this.generatedComponent()).injectTaldeNexFragment(
        (TaldeNexFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
