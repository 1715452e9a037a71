/*
 * Builds each placed widget's list: rows come from BirthdayWidgetService, an empty view shows when
 * there are none, and one click template per widget opens MainActivity.
 */
package app.widget.birthday

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.dormerio.teo.birthdayremember.R

/**
 * The home-screen widget: a list filled by BirthdayWidgetService. A tap on a row opens
 * MainActivity with the row's person id merged into the template intent.
 */
class BirthdayWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_birthday)
            // The widget id travels as an extra so the service's factory knows which widget it
            // fills.
            val serviceIntent = Intent(context, BirthdayWidgetService::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            views.setRemoteAdapter(R.id.widgetList, serviceIntent)
            views.setEmptyView(R.id.widgetList, R.id.widgetEmpty)
            // MainActivity is named by its class name string; the pending intent below uses the
            // widget id as request code, so with FLAG_UPDATE_CURRENT each widget keeps its own
            // template.
            val openPerson = Intent().setClassName(context.packageName, MAIN_ACTIVITY)
            // Mutable, so each row's fill-in intent can add its person id.
            val template = PendingIntent.getActivity(
                context, appWidgetId, openPerson,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setPendingIntentTemplate(R.id.widgetList, template)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        // Makes every listed widget's factory reload its rows, so data changes show after the
        // update.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widgetList)
    }

    private companion object {
        const val MAIN_ACTIVITY = "com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity"
    }
}
