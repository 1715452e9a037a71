/*
 * Supplies dependency injection for GroupsFragment through a lazily built fragment component
 * manager. On attach it wraps the host context once and checks that any re-attach is to the same
 * activity. It injects exactly once per instance. getContext and the layout inflater then return
 * the wrapped context, so views resolve through the component, and view models are created through
 * a factory that wraps the default one.
 */
package com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import groups.GroupsFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that wires Hilt injection into GroupsFragment. The context and inflater are
 * wrapped so that dependencies resolve through the fragment component.
 */
public abstract class EditGroupFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Null until the first attach; after that it is kept for the life of the instance, detach
   * included.
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  private boolean contextIsHilt;

  private volatile FragmentComponentManager componentManager;

  /**
   * Guards injection. Both onAttach overloads may run on one attach, and injection must happen
   * only once per instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  EditGroupFragmentBase() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A retained fragment that is re-attached to a different activity would keep a component tied
    // to the old one, so that case fails fast.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureComponentContext();
    injectFragmentOnce();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // super.getContext() is used because this class's own getContext would call back into this
      // method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This flag is read once, together with the wrapper. It decides whether getContext keeps
      // returning the wrapper after detach.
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
    // After detach, super.getContext() is null. The method returns null like a plain fragment
    // unless the flag says to keep the cached wrapper.
    if (super.getContext() == null && !contextIsHilt) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The cloned inflater's context is wrapped again with this fragment, separately from
    // componentContext.
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views inflated by this fragment see the component-aware
    // context.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Called at most once, by getComponentManager, so an override decides the single manager of this
   * instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models whose constructors need injection can be
    // created from this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked lazy creation. The volatile field plus the lock ensure only one manager is
   * built even under concurrent calls.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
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
      // The flag is set before injecting, so a re-entrant call cannot inject twice.
      injected = true;
      // The component is cast to the injector interface; a component that does not implement it
      // throws ClassCastException here.
      GroupsFragment_GeneratedInjector injector = ((GroupsFragment_GeneratedInjector) generatedComponent());
      // The unchecked cast passes this base as GroupsFragment, so the runtime object must be a
      // GroupsFragment.
      injector.injectGroupsFragment((GroupsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
