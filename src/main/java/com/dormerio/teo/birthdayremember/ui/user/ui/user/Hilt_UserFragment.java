package com.dormerio.teo.birthdayremember.ui.user.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.user.viewmodel.UserFragmentInjector;

import da.g_2;

/**
 * Base for UserFragment: provides the component context, a lazily built component manager and
 * one-time injection.
 */
public abstract class Hilt_UserFragment extends Fragment implements fa.b_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected_ = false;

    Hilt_UserFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails if attached again to a different Activity than the stored context wrapper belongs
        // to.
        fa.c_2.d(contextWrapper == null || g_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    /**
     * Only the first attach builds the wrapper and reads the flag.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = Z9.a_2.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null while detached unless the flag from first attach says to keep returning the
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater N0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.N0(bundle);
        // The cloned inflater hands the component context to inflated views.
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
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
        // Created lazily, checked again under the lock
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * The flag makes this run once even though both onAttach overloads call it.
     */
    protected void injectIfNeeded() {
        if (this.injected_) {
            return;
        }
        this.injected_ = true;
        ((UserFragmentInjector) d()).injectUserFragment((UserFragment) fa.d_2.a(this));
    }
}
