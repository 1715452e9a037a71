package com.dormerio.teo.birthdayremember.ui.user.ui.change_password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import changepasswordinjection.ChangePasswordFragment_GeneratedInjector;

import da.g_2;

import fa.c_2;
import fa.d_2;

/**
 * Base for ChangePasswordFragment; the cast in injectIfNecessary means only that class may extend
 * it.
 */
public abstract class Hilt_ChangePasswordFragment extends Fragment implements fa.b_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Plain flag, read and written only from lifecycle callbacks on the main thread.
   */
  private boolean injected = false;

  private boolean needsInject;

  Hilt_ChangePasswordFragment() {}

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =  g_2.b(super.getContext(), this);
      // Computed once with the first wrapped context; getContext relies on it after detach.
      needsInject = Z9.a_2.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A second attach to a different activity fails here rather than keeping a stale wrapped
    // context.
    c_2.d(
        wrappedActivity == null || g_2.e(wrappedActivity) == activity,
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
    // Once detached, returns null like the base Fragment unless needsInject asks to keep the
    // wrapper.
    if (super.getContext() == null && !needsInject) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context, not the bare activity.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final Object d() {
    return componentManager().d();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ca.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final g_2 componentManager() {
    // Double-checked locking; the volatile field makes the unlocked read see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  protected  g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting so a second onAttach skips it, even if the first injection threw.
      injected = true;
      ChangePasswordFragment_GeneratedInjector injector =  ((ChangePasswordFragment_GeneratedInjector) d());
      ChangePasswordFragment fragment = (ChangePasswordFragment) d_2.a(this);
      injector.injectChangePasswordFragment(fragment);
    }
  }
}
