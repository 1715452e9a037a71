/*
 * Hooks the custom events fragment into Hilt. When the fragment attaches, a ContextWrapper tied to
 * the fragment component is built, and CustomEventsFragment is then injected a single time. The
 * component comes from a FragmentComponentManager that is created on first use and shared with
 * generatedComponent. getContext, onGetLayoutInflater and the default ViewModel factory all hand
 * out Hilt-aware objects, so everything reached from the fragment resolves from one component.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import customevent.CustomEventsFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CustomEventsFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Lazily built wrapper that getContext hands out in place of the raw host context.
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  private boolean contextIsHilt;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  CustomEventsFragmentBase() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with IllegalStateException when an existing wrapper belongs to a different activity
    // than the one now attaching.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureComponentContext();
    injectFragmentOnce();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed only on the first wrapper creation and consulted by getContext whenever the host
      // context is null.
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
    // Preserves the normal null result for a detached fragment unless contextIsHilt is true; in
    // that case the wrapper is returned.
    if (super.getContext() == null && !contextIsHilt) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fragment-bound wrapper lets views inflated here resolve from this fragment's
    // component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Only the first thread to take the lock while the field is null creates the manager; the
      // volatile field publishes it to the other threads.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectFragmentOnce() {
    if (!injected) {
      // Marked before injecting, so a nested or repeated onAttach does not inject twice.
      injected = true;
      CustomEventsFragment_GeneratedInjector injector = (CustomEventsFragment_GeneratedInjector) generatedComponent();
      // The cast to CustomEventsFragment throws ClassCastException unless this instance is that
      // subclass.
      injector.injectCustomEventsFragment((CustomEventsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
