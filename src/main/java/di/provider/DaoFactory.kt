/*
 * Hands out the database and the objects reached through it, and keeps no state of its own.
 * personDatabase feeds the other functions: each DAO function only asks the given database for its
 * DAO, and contactDao2 and userService build new objects on each call.
 */
package di.provider

import repository.CustomEventRepository
import android.content.Context
import app.event.dao.BirthdayDao
import app.event.dao.BirthdayGroupDao
import app.event.dao.BirthdayVersionDao
import app.event.dao.CardDao2
import app.event.dao.EventDao
import app.event.dao.EventDao2
import app.event.dao.EventPersonSaver
import app.event.dao.EventSyncDao
import app.event.dao.PersonUpdateDao
import app.event.dao.TransactionalDao
import app.wish.db.ElbeNiaDao
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.dormerio.teo.birthdayremember.core.data.local.buildPersonDatabase
import galmenix.dao.GalmeNixDao
import app.notifications.scheduling.PreferenceStore
import app.user.repository.ApiClient
import app.user.repository.UserService

/**
 * The database module the providers of this package call: the database and each of its DAOs.
 */
internal object DaoFactory {
    /**
     * Nothing here caches the database: every call runs buildPersonDatabase again, so callers must
     * keep one result and pass it on.
     */
    fun personDatabase(context: Context): PersonDatabase = buildPersonDatabase(context)

    /**
     * Each DAO comes from whichever database is passed in, so work spread across several DAOs sees
     * the same data only when they share one database.
     */
    fun galmeNixDao(db: PersonDatabase): GalmeNixDao = db.getGalmeNixDao()
    fun eventDao(db: PersonDatabase): EventDao = db.getEventDao()
    fun cardDao2(db: PersonDatabase): CardDao2 = db.getCardDao()
    fun eventSyncDao(db: PersonDatabase): EventSyncDao = db.getEventSyncDao()
    /**
     * contactDao2 calls this too, so each CustomEventRepository it makes is handed a transactional
     * DAO from the same database.
     */
    fun transactionalDao(db: PersonDatabase): TransactionalDao = db.getTransactionalDao()
    fun birthdayGroupDao(db: PersonDatabase): BirthdayGroupDao = db.getBirthdayGroupDao()
    fun birthdayDao(db: PersonDatabase): BirthdayDao = db.getBirthdayDao()
    fun eventPersonSaver(db: PersonDatabase): EventPersonSaver = db.getEventPersonSaver()
    fun eventDao2(db: PersonDatabase): EventDao2 = db.getEventDao2()
    fun personUpdateDao(db: PersonDatabase): PersonUpdateDao = db.getPersonUpdateDao()
    fun reminderDao(db: PersonDatabase): BirthdayVersionDao = db.getBirthdayVersionDao()
    fun elbeNiaDao(db: PersonDatabase): ElbeNiaDao = db.getElbeNiaDao()

    /** The custom event types, read and written through the event_type DAO. */
    fun contactDao2(context: Context, db: PersonDatabase): CustomEventRepository =
        CustomEventRepository(context, transactionalDao(db))

    /** The account server's API, built by [ApiClient] around the session cookie in [store]. */
    fun userService(store: PreferenceStore): UserService =
        ApiClient.createRetrofit(store).create(UserService::class.java)
}
