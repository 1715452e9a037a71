/*
 * Pairs a target view with the title and explanation shown while it is highlighted.
 */
package app.tutorial

import android.view.View

data class TutorialPointView(val view: View, val title: String, val explanation: String)
