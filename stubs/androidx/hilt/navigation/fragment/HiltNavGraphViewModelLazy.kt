// Stand-in for androidx.hilt:hilt-navigation-fragment, which Maven Central does not serve:
// hiltNavGraphViewModels scopes a view model to a navigation graph's back stack entry and builds it
// with hilt-navigation's HiltViewModelFactory (served, and in the build).
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val entry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        storeProducer = { entry.viewModelStore },
        extrasProducer = { entry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), entry) }
    )
}
