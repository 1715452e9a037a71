/*
 * Gives typed access to the main_activity layout: a LinearLayout root holding a coordinator, a
 * bottom navigation bar, a floating action button, a fragment container, two navigation views and
 * two frame layouts. inflate creates the layout detached, optionally attaches it and passes it to
 * bind. bind looks up each of the eight children by id in order and throws with the name of the
 * first one missing; otherwise it returns an instance whose fields are fixed and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainerMain;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final NavigationView navigationViewAdd;

    @NonNull
    public final NavigationView navigationViewMenu;

    @NonNull
    public final FrameLayout overlay;

    /**
     * Private; bind is the only caller and passes only views that passed their null checks.
     */
    private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainerMain,
            @NonNull BottomNavigationView bottomNavigation, @NonNull CoordinatorLayout coordinator,
            @NonNull FloatingActionButton fab, @NonNull FragmentContainerView navHostFragment,
            @NonNull NavigationView navigationViewAdd, @NonNull NavigationView navigationViewMenu,
            @NonNull FrameLayout overlay) {
        this.rootView = rootView;
        this.adContainerMain = adContainerMain;
        this.bottomNavigation = bottomNavigation;
        this.coordinator = coordinator;
        this.fab = fab;
        this.navHostFragment = navHostFragment;
        this.navigationViewAdd = navigationViewAdd;
        this.navigationViewMenu = navigationViewMenu;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that was passed to bind.
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot to the
        // window or a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own LinearLayout, which bind then
        // casts; with true it would return the parent.
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        // attachToParent true needs a non-null parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Leaving the block is possible only through a break, because the success path returns
        // inside it; id then still names the failed lookup.
        missingId: {
            id = R.id.contentFrame;
            // The field adContainerMain is taken from R.id.contentFrame.
            FrameLayout adContainerMain = ViewBindings.findChildViewById(rootView, id);
            if (adContainerMain == null) {
                break missingId;
            }

            id = R.id.navView;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            // coordinator is a child that is looked up by id. It is not the LinearLayout root
            // returned by getRoot.
            id = R.id.drawer_root;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.fabAdd;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            // Field navHostFragment comes from R.id.nav_host_fragment; callers reach the container
            // through this field.
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.navViewEnd;
            // navigationViewAdd is bound to R.id.navViewEnd and navigationViewMenu below to
            // R.id.navViewStart.
            NavigationView navigationViewAdd = ViewBindings.findChildViewById(rootView, id);
            if (navigationViewAdd == null) {
                break missingId;
            }

            id = R.id.navViewStart;
            NavigationView navigationViewMenu = ViewBindings.findChildViewById(rootView, id);
            if (navigationViewMenu == null) {
                break missingId;
            }

            id = R.id.toolbar_overlay;
            FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The root view must be a LinearLayout; a different type fails this cast with
            // ClassCastException after all lookups succeeded.
            return new MainActivityBinding((LinearLayout) rootView, adContainerMain, bottomNavigation, coordinator,
                    fab, navHostFragment, navigationViewAdd, navigationViewMenu, overlay);
        }
        // Turns the int id into its resource name so the exception message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
