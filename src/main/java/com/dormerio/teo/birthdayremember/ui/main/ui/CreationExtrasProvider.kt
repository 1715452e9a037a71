/*
 * Builds a lazy extras supplier that uses the given producer when one exists, otherwise the
 * activity's default creation extras.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

fun CreationExtrasProvider(extrasProducer: (() -> CreationExtras)?, componentActivity: ComponentActivity): () -> CreationExtras = { extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras }
