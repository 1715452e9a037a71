/*
 * Hooks the concrete WebViewFragment subclass into Hilt injection. On attach it wraps the host
 * context once, then fetches the injector from the fragment component and injects the fragment a
 * single time. getContext and the layout inflater both hand out context wrappers tied to this
 * fragment. The lazily built component manager serves injection and the view-model factory.
 */
package com.dormerio.teo.birthdayremember.ui.others;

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

import webview.WebViewFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltOthersFragment extends Fragment implements
    GeneratedComponentManager {
  /**
   * Built on the first attach or getContext call and reused afterwards, so every later getContext
   * returns this same wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read when the wrapper is created. While it is false, getContext returns null after detach
   * instead of the cached wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * Declared volatile so the unlocked read in componentManager sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads and any repeated attach call injectFragment, so this flag keeps
   * injection to one run.
   */
  private boolean injected = false;

  HiltOthersFragment() {
    super();
  }

  private void injectIfNeeded() {
    // The null check makes this idempotent, so attach and getContext can both call it in any
    // order.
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
    // On a second attach, the cached wrapper must point to the same activity. Reattaching to a
    // different activity fails here rather than keeping objects injected for the old one.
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
    // Once the fragment is detached, super.getContext() is null. Returning null then matches the
    // framework's behaviour unless the fix is disabled.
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
    // Cloning the inflater with a fragment-bound wrapper lets views inflated through it reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be built through the component, with the
    // superclass factory passed in alongside.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer read skips the lock once the manager is set. The inner
    // read stops two threads from each creating a manager.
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
      // The flag is set before the injector runs, so an exception thrown during injection is not
      // retried on a later attach.
      injected = true;
      ((WebViewFragmentInjector) this.generatedComponent()).injectWebViewFragment((WebViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
