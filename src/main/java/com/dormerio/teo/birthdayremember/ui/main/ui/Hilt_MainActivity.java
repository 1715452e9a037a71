/*
 * Attaches a Hilt activity component to an AppCompat activity and injects it as a MainActivity.
 * The constructor registers a context-available listener that calls injectActivity. injectActivity
 * builds the ActivityComponentManager on demand and casts its component to MainActivityInjector.
 * onCreate then fetches the manager's SavedStateHandleHolder when the application holds a
 * generated component, and onDestroy clears it.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import main.MainActivityInjector;

/**
 * Base that gives MainActivity its activity component: injects it once its context is available
 * and hands Hilt's view-model factory to its view models.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity implements
    GeneratedComponentManager {
  /**
   * Null until onCreate, and stays null when the application is not a GeneratedComponentManager.
   */
  private SavedStateHandleHolder lifecycleHelper;

  /**
   * Created lazily by componentManager and kept for the activity's lifetime.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private monitor used only by componentManager.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Per-instance flag, flipped before the injector runs.
   */
  private boolean injected = false;

  /**
   * Package-private, so only a subclass in this package can extend it.
   */
  Hilt_MainActivity() {
    super();
    // Registered in the constructor so injection runs once the context is available, before
    // onCreate.
    addContextAvailableListener();
  }

  private void addContextAvailableListener() {
      addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    // The holder is set up only when the application provides a generated component; otherwise
    // lifecycleHelper stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Creates the component manager if needed; the holder is kept so onDestroy can clear it.
      lifecycleHelper = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder is invalid, so a valid holder keeps its existing
      // extras.
      if (lifecycleHelper.isInvalid()) {
        lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking through the volatile field; the lock prevents two managers from being
    // created.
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
   * Returns the ActivityComponentManager to use in {@link #componentManager()}.
   *
   * <p>Subclasses may override this method to provide custom behaviour.
   */
  protected ActivityComponentManager createComponentManager() {
    // Called at most once, under componentManagerLock.
    return new ActivityComponentManager(this);
  }

  /**
   * The injected flag ensures injection happens once even if the context listener fires again.
   */
  protected void injectActivity() {
    if (!injected) {
      // Set before the injector runs, so a re-entrant call does nothing; the component must
      // implement MainActivityInjector or the cast throws.
      injected = true;
      ((MainActivityInjector) this.generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Builds the manager on first use; injectActivity reaches the component through here.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory, which stays the delegate for view models
    // Hilt does not supply.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate runs first, so the holder is set up after the base activity is created.
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped setup, so clearing is guarded.
    if (lifecycleHelper != null) {
      lifecycleHelper.clear();
    }
  }
}
