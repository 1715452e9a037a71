/*
 * Sets up injection for ElbeNiaMainFragment. Attach wraps the host context once, checks that a
 * re-attach keeps the same activity, and injects the fragment once through
 * ElbeNiaMainFragment_GeneratedInjector. The component manager is created lazily on the first call
 * to generatedComponent or componentManager. Inflated views and the default ViewModel factory both
 * reach the fragment's component. inject casts the instance to ElbeNiaMainFragment, so it expects
 * that to be the subclass.
 */
package com.dormerio.teo.birthdayremember.wishes.presentation;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



/**
 * Base that gives the fragment its injection component and wraps its context, layout inflater and
 * ViewModel factory with it.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the first attached context; later attaches are checked against the activity it
   * holds.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the flag on the first attach only; when true, getContext keeps returning the wrapper
   * after detach.
   */
  private boolean isContextSafe;

  /**
   * Volatile so the double-checked lazy init publishes a fully built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject() so repeated onAttach calls inject only once.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  BaseFragment() {
  }

  /**
   * Built once from the first attached context and reused afterwards.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because this class's getContext calls back into this method and
      // would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      isContextSafe = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(@NonNull  Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is re-attached to a different activity than its cached wrapper holds.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Comes after the check, so a mismatched re-attach stops before any wrapper work or injection.
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull  Context context) {
    // super.onAttach(context) can also reach onAttach(Activity); the null check and injected turn
    // the second pass into no-ops.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  @Nullable
  public Context getContext() {
    // Once detached, null is returned unless the flag keeps the old wrapper.
    if ((super.getContext() == null) && !isContextSafe) {
      return null;
    } else {
      // Also covers a call made before an attach set the wrapper, as long as a host context
      // exists.
      ensureComponentContext();
      return componentContext;
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models the component does not provide fall through to the fragment's own default
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller creates the manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Called only from componentManager, inside the lock, at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting so a re-entrant call does not inject twice.
      injected = true;
      ((ElbeNiaMainFragment_GeneratedInjector) generatedComponent()).injectElbeNiaMainFragment(UnsafeCasts.<ElbeNiaMainFragment>unsafeCast(this));
    }
  }
}
