/*
 * Wraps the activity's view model store in a lambda that reads it on each call.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun ViewModelStoreProvider(componentActivity: ComponentActivity): () -> ViewModelStore = { componentActivity.viewModelStore }
