/*
 * Hooks CompleteRegistrationFragment into Hilt. When the fragment is first attached it wraps the
 * host context, then casts the fragment component to the matching injector and injects the
 * subclass once. The component manager is created lazily and held for reuse. The same wrapped
 * context serves getContext and the cloned layout inflater. View models are obtained through a
 * factory that Hilt wraps around the default one.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


import registrationinjection.CompleteRegistrationFragment_GeneratedInjector;

public abstract class Hilt_CompleteRegistrationFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper shared by getContext and injection. It is built once and left in place
   * afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * volatile lets the lazy, double-checked creation in componentManager publish the manager safely
   * across threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call injectIfNecessary, and this flag keeps the injector from running
   * more than once.
   */
  private boolean injected = false;

  /**
   * Holds the FragmentGetContextFix flag read on first wrap. When true, getContext returns the
   * wrapper instead of null after the fragment loses its host context.
   */
  private boolean needsInject;

  Hilt_CompleteRegistrationFragment() {}

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsInject = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // If a wrapper already exists, it must resolve to the activity now being attached. A different
    // activity means the fragment outlived its host, and that is refused with an exception.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // With neither a host context nor the flag, return null as a detached fragment would. This
    // avoids creating a wrapper around a null base.
    if (super.getContext() == null && !needsInject) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapped context, so anything inflated by this fragment can look up its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation through Hilt so injected view models are supplied, falling back
    // to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Check, lock, check again: the outer test avoids locking once set, and the inner test
    // prevents duplicate managers when two threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  protected  FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Marking first means a nested call during injection returns at once, and an injection that
      // throws is never attempted again.
      injected = true;
      CompleteRegistrationFragment_GeneratedInjector injector =  ((CompleteRegistrationFragment_GeneratedInjector) generatedComponent());
      // Works only if this instance is a CompleteRegistrationFragment, which is the type the
      // injector method accepts.
      CompleteRegistrationFragment fragment = (CompleteRegistrationFragment) UnsafeCasts.unsafeCast(this);
      injector.injectCompleteRegistrationFragment(fragment);
    }
  }
}
