/*
 * Wraps the activity's default view model factory in a lambda that reads it on each call.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun ViewModelFactoryProvider(componentActivity: ComponentActivity): () -> ViewModelProvider.Factory = { componentActivity.defaultViewModelProviderFactory }
