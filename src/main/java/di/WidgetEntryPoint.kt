/*
 * Code that Hilt does not inject reads these two objects from the singleton component through this
 * interface; each property is a getter the component implements.
 */
package di

import app.notifications.scheduling.DateUtils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import eventdisplay.EventAndPersonRepository

/**
 * What the widget's row factory takes from the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    val eventAndPersonRepository: EventAndPersonRepository
    val dateUtils: DateUtils
}
