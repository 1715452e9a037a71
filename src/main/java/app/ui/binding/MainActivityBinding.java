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

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * View binding for main_activity with a LinearLayout root. All eight child views are required.
 */
public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final BottomNavigationView navView;

    @NonNull
    public final CoordinatorLayout drawerRoot;

    @NonNull
    public final FloatingActionButton fabAdd;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final NavigationView navViewEnd;

    @NonNull
    public final NavigationView navViewStart;

    @NonNull
    public final FrameLayout toolbarOverlay;

    private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull BottomNavigationView navView, @NonNull CoordinatorLayout drawerRoot,
            @NonNull FloatingActionButton fabAdd, @NonNull FragmentContainerView navHostFragment,
            @NonNull NavigationView navViewEnd, @NonNull NavigationView navViewStart,
            @NonNull FrameLayout toolbarOverlay) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.navView = navView;
        this.drawerRoot = drawerRoot;
        this.fabAdd = fabAdd;
        this.navHostFragment = navHostFragment;
        this.navViewEnd = navViewEnd;
        this.navViewStart = navViewStart;
        this.toolbarOverlay = toolbarOverlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root view is created without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. The view is attached manually below when requested.
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.navView;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // drawerRoot is a child that is looked up by id. It is not the LinearLayout root
            // returned by getRoot.
            id = R.id.drawer_root;
            CoordinatorLayout drawerRoot = ViewBindings.findChildViewById(rootView, id);
            if (drawerRoot == null) {
                break missingId;
            }

            id = R.id.fabAdd;
            FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) {
                break missingId;
            }

            // This only finds the container view. The fragment inside it is not resolved here.
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.navViewEnd;
            NavigationView navViewEnd = ViewBindings.findChildViewById(rootView, id);
            if (navViewEnd == null) {
                break missingId;
            }

            id = R.id.navViewStart;
            NavigationView navViewStart = ViewBindings.findChildViewById(rootView, id);
            if (navViewStart == null) {
                break missingId;
            }

            id = R.id.toolbar_overlay;
            FrameLayout toolbarOverlay = ViewBindings.findChildViewById(rootView, id);
            if (toolbarOverlay == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MainActivityBinding((LinearLayout) rootView, contentFrame, navView, drawerRoot,
                    fabAdd, navHostFragment, navViewEnd, navViewStart, toolbarOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id still holds the id whose lookup failed, and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
