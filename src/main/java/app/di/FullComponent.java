/*
 * Abstract type joining the main and premium activity injectors with Hilt's activity component and
 * the entry points for activity view-model factories, view-model creation and fragment component
 * building. One graph thus serves both activities.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import main.MainActivityInjector;

import premium.PremiumActivityInjector;

public abstract class FullComponent implements
    MainActivityInjector,
    PremiumActivityInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
