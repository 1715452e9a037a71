/*
 * Lets screen tests run the user-account fragments under Hilt without the app's generated
 * component. One object answers every entry point, builder and injector Hilt asks for, and returns
 * itself from each builder step. View models come from the viewModels map, with each factory
 * called on the SavedStateHandle last passed to the builder. Fragment injection is handed to the
 * inject callback. App exposes the component to Hilt's lookups, and Host reads the same component
 * from App, so a test must assign App.component before Host is created.
 */
package dagger.hilt.android.internal.lifecycle

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import app.user.viewmodel.UserFragmentInjector
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.ui.user.UserFragment
import com.dormerio.teo.birthdayremember.ui.user.ui.user_loading.UserLoadingFragment
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import userloadinginjection.UserLoadingFragmentInjector
import signup.SignUpFragmentInjector
import forgotpasswordinjection.ForgotPasswordFragment_GeneratedInjector
import com.dormerio.teo.birthdayremember.ui.user.ui.forgot_password.ForgotPasswordFragment
import app.auth.LoginFragmentInjector
import registrationinjection.CompleteRegistrationFragment_GeneratedInjector
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpFragment
import com.dormerio.teo.birthdayremember.ui.user.ui.login.LoginFragment
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationFragment

/**
 * Test stand-in for the app's Hilt components (the app builds the real one): gives the
 * user-account screens the view models [viewModels] builds; it lives in Hilt's package for the
 * package-private factory types.
 */
class UserScreensTestComponent(
    private val viewModels: Map<Class<*>, (SavedStateHandle) -> ViewModel>,
    private val inject: (Fragment) -> Unit,
) :
    GeneratedComponent, FragmentComponent, ViewModelComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder, ViewModelComponentBuilder,
    DefaultViewModelFactories.FragmentEntryPoint, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    HiltViewModelFactory.ActivityCreatorEntryPoint, UserLoadingFragmentInjector, UserFragmentInjector,
    SignUpFragmentInjector, LoginFragmentInjector, CompleteRegistrationFragment_GeneratedInjector,
    ForgotPasswordFragment_GeneratedInjector {
    /**
     * Set only by savedStateHandle and read when a view model provider is invoked. Hilt must pass
     * a handle through the builder before any view model is created, or reading this lateinit
     * throws.
     */
    private lateinit var handle: SavedStateHandle

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    /**
     * Every builder step returns this and ignores its argument, so all fragments and view models
     * share this one component.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
    override fun build(): UserScreensTestComponent = this
    /**
     * Stores the handle that the next view model factory will receive.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = also { this.handle = handle }
    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
    /**
     * Marks every class in viewModels as a Hilt view model key, so Hilt's factory takes over
     * creating those classes.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.mapValues { true }
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = this
    /**
     * The internal factory gets the keys and this object as its view model component builder, so
     * both lookups come back here.
     */
    override fun getHiltInternalFactoryFactory() = DefaultViewModelFactories.InternalFactoryFactory(viewModelKeys, this)
    /**
     * Each provider calls its factory only at get time, so it receives the handle bound just
     * before that creation, not one captured when the map was built.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        viewModels.mapValues { (_, create) -> Provider { create(handle) } }
    /**
     * No assisted view models are offered.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    /**
     * All six injectors forward to the one inject callback; the test's lambda decides what each
     * fragment type receives.
     */
    override fun injectUserLoadingFragment(fragment: UserLoadingFragment) = inject(fragment)
    override fun injectUserFragment(fragment: UserFragment) = inject(fragment)
    override fun injectSignUpFragment(fragment: SignUpFragment) = inject(fragment)
    override fun injectLoginFragment(fragment: LoginFragment) = inject(fragment)
    override fun injectCompleteRegistrationFragment(fragment: CompleteRegistrationFragment) = inject(fragment)
    override fun injectForgotPasswordFragment(fragment: ForgotPasswordFragment) = inject(fragment)

    /** The application of a screen test: the component holder Hilt looks up. */
    class App : Application(), GeneratedComponentManager<Any> {
        // lateinit, so it must be assigned before Hilt or Host asks for the component.
        lateinit var component: UserScreensTestComponent
        override fun generatedComponent(): Any = component
    }

    /** Hosts the app's navigation graph from [START] (the intent extra), as MainActivity would. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * The cast finds the NavHostFragment that onCreate adds under the content id, so it only
         * works after onCreate.
         */
        val navHost: NavHostFragment get() = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment

        /**
         * Reads the component from App, so Host requires the test application to be App.
         */
        override fun generatedComponent(): Any = (application as App).component

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that the fragments' inflated views resolve
            // Material Components attributes.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
            super.onCreate(savedInstanceState)
            val host = NavHostFragment()
            // commitNow adds the host synchronously, so its navController exists on the next line;
            // setPrimaryNavigationFragment lets the host take back presses.
            supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
            // getIntExtra returns 0 when the START extra is missing.
            graph.setStartDestination(intent.getIntExtra(START, 0))
            // The graph is set only after its start destination is changed, so navigation opens on
            // the requested screen.
            host.navController.setGraph(graph, null)
        }
    }

    companion object {
        /**
         * Key of the intent extra that carries the start destination id.
         */
        const val START = "start"
    }
}
