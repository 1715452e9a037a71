/*
 * Hooks the concrete PremiumFragment subclass into Hilt injection. On attach it wraps the host
 * context once, then casts the component to PremiumFragmentInjector and injects the fragment a
 * single time. getContext and the layout inflater return context wrappers bound to this fragment.
 * The lazily built component manager backs injection and the view-model factory.
 */
package com.dormerio.teo.birthdayremember.ui.premium;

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

import premium.PremiumFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPremiumFragment extends Fragment implements
    GeneratedComponentManager {
  /**
   * Created on the first attach or getContext call, then returned unchanged by every later
   * getContext.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set alongside the wrapper. While false, a detached fragment reports a null context rather than
   * the cached wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the lock-free path in componentManager sees a completely initialised manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Either onAttach overload, or a repeated attach, may call injectFragment. This flag lets only
   * the first call inject.
   */
  private boolean injected = false;

  HiltPremiumFragment() {
    super();
  }

  private void injectIfNeeded() {
    // The guard makes this safe to call from both attach and getContext, whichever comes first.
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
    // A repeated attach must use the activity behind the cached wrapper. A different activity
    // fails the check instead of keeping objects injected for the old one.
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
    // super.getContext() is null after detach, so null is returned as the framework would, unless
    // the fix is disabled.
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
    // Cloning with a fragment-bound wrapper lets inflated views reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is wrapped so view models can come from the component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer read avoids locking after creation, and the inner read
    // keeps a second thread from building another manager.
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
      // The flag is raised before injecting, so an exception in the injector is not retried on the
      // next attach.
      injected = true;
      ((PremiumFragmentInjector) this.generatedComponent()).injectPremiumFragment((PremiumFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
