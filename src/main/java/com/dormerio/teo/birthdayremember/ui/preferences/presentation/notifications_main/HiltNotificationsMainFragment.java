/*
 * Hooks the concrete NotificationsFragment subclass into Hilt injection. On attach it wraps the
 * host context once, then casts the fragment component to its injector and injects the fragment
 * exactly once. getContext and onGetLayoutInflater return wrappers tied to this fragment. The
 * lazily created component manager feeds both injection and the view-model factory.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation.notifications_main;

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

import app.alarm.settings.NotificationsFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltNotificationsMainFragment extends Fragment implements
    GeneratedComponentManager {
  /**
   * Created once, on first attach or first getContext, and returned by every later getContext
   * call.
   */
  private ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper. When false, a detached fragment reports a null context
   * instead of the cached wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so threads that skip the lock in componentManager still see a completely constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads can run for one attach, and the fragment can be reattached. This flag
   * makes every call after the first a no-op.
   */
  private boolean injected = false;

  HiltNotificationsMainFragment() {
    super();
  }

  private void injectIfNeeded() {
    // Idempotent, so the attach path and getContext may each reach it first.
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
    // A reattach must be to the same activity that the cached wrapper belongs to. A different
    // activity fails this check instead of reusing objects injected for the old one.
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
    // super.getContext() is null after detach. Returning null here keeps the framework's contract
    // unless the fix flag says otherwise.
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
    // Inflated views get a context wrapper bound to this fragment, so they can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so view models can come from the component, with the
    // superclass factory handed over as well.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the cheap read avoids the lock after creation, and the locked
    // re-read prevents two managers being built.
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
      // Marked injected before the injector is called, so an injection failure is not attempted
      // again on the next attach.
      injected = true;
      ((NotificationsFragmentInjector) this.generatedComponent()).injectNotificationsFragment(
        (NotificationsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
