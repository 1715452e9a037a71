/*
 * Hands the widget host a BirthdayWidgetFactory built with the application context and the intent
 * that carries the widget id.
 */
package app.widget.birthday

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Serves the rows of the birthday widget's list.
 */
class BirthdayWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        BirthdayWidgetFactory(applicationContext, intent)
}
