package com.dormerio.teo.birthdayremember.core.data.local

import android.content.Context
import androidx.room.Room

/** File name of the app's database. */
internal const val PERSON_DATABASE_NAME = "person_database"

/**
 * Builds the app's database with every manual migration and the seeding callback; the automatic
 * steps 6 to 11 come from PersonDatabase_Impl.
 */
internal fun buildPersonDatabase(context: Context): PersonDatabase =
    Room.databaseBuilder(context.applicationContext, PersonDatabase::class.java, PERSON_DATABASE_NAME)
        .addMigrations(
            PersonDatabase.migration1To2,
            PersonDatabase.migration2To3,
            PersonDatabase.migration3To4,
            PersonDatabase.migration4To5,
            PersonDatabase.migration5To6,
            PersonDatabase.migration11To12,
            PersonDatabase.migration12To13
        )
        .addCallback(PersonDatabase.createCallback)
        .build()
