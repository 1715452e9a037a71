/*
 * Defines the Room database for people, events, groups, greeting cards and wish texts, and holds
 * the SQL that builds and seeds its tables. On a fresh install, createCallback fills the new
 * tables with default groups, event types, a version row, cards and wish texts. On upgrade, the
 * hand-written Migration objects move older schemas forward one step at a time. Along the way they
 * rebuild the person table, move birthday and anniversary dates out of person into event, and
 * re-seed data that the new tables need. The two AutoMigrationSpec classes add post-migration SQL
 * to automatic migrations. All of these paths share the private seed helpers in the companion
 * object.
 */
package com.dormerio.teo.birthdayremember.core.data.local

import galmenix.dao.GalmeNixDao
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.event.dao.BirthdayDao
import app.event.dao.BirthdayGroupDao
import app.event.dao.CardDao2
import app.event.dao.EventDao
import app.event.dao.EventDao2
import app.event.dao.EventPersonSaver
import app.event.dao.EventSyncDao
import app.event.dao.PersonUpdateDao
import app.event.dao.BirthdayVersionDao
import app.event.dao.TransactionalDao
import app.wish.db.ElbeNiaDao
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import java.util.Calendar

/**
 * Each DAO getter is abstract, so the concrete database subclass supplies the instance, and
 * callers reach every table only through these getters.
 */
internal abstract class PersonDatabase : RoomDatabase() {

    abstract fun getGalmeNixDao(): GalmeNixDao
    abstract fun getEventDao(): EventDao
    abstract fun getCardDao(): CardDao2
    abstract fun getEventSyncDao(): EventSyncDao
    abstract fun getTransactionalDao(): TransactionalDao
    abstract fun getBirthdayGroupDao(): BirthdayGroupDao
    abstract fun getBirthdayDao(): BirthdayDao
    abstract fun getEventPersonSaver(): EventPersonSaver
    abstract fun getEventDao2(): EventDao2
    abstract fun getPersonUpdateDao(): PersonUpdateDao
    abstract fun getBirthdayVersionDao(): BirthdayVersionDao
    abstract fun getElbeNiaDao(): ElbeNiaDao

    companion object {

        /**
         * Writes the fourth column explicitly as null because the birthday_group table of a
         * freshly created database has four columns. Positional VALUES must match the column count
         * exactly, which is why the three-value form in insertGroups cannot be used here. This
         * variant is used only by createCallback.
         */
        private fun insertGroupsWithNullColumn(db: SupportSQLiteDatabase) {
            db.execSQL("INSERT INTO birthday_group VALUES (1, 'group_friends', 1, null )")
            db.execSQL("INSERT INTO birthday_group VALUES (2, 'group_family', 1, null )")
            db.execSQL("INSERT INTO birthday_group VALUES (3, 'group_works', 1, null )")
        }
        /**
         * Three positional values match the three-column birthday_group that migration1To2 creates
         * (group_id, group_name, group_default). The fixed ids 1 to 3 are the rows that a person's
         * parent_group_id can point to after that migration.
         */
        private fun insertGroups(db: SupportSQLiteDatabase) {
            db.execSQL("INSERT INTO birthday_group VALUES (1, 'group_friends', 1 )")
            db.execSQL("INSERT INTO birthday_group VALUES (2, 'group_family', 1 )")
            db.execSQL("INSERT INTO birthday_group VALUES (3, 'group_works', 1 )")
        }

        /**
         * Writes version_id 1 with version_code 0 into the two-column table from migration3To4. It
         * is shared by migration3To4 and createCallback, so both upgraded and fresh databases
         * start with this one row.
         */
        private fun insertVersion(db: SupportSQLiteDatabase) {
            db.execSQL("INSERT INTO birthday_version VALUES (1,0)")
        }

        /**
         * Builds the full card list in memory and then inserts it row by row. The final Card
         * argument is written to the event column, and each commented block uses a single value
         * for all of its cards. Five of the 38 cards in the first block have is_allowed true, and
         * every card in the later blocks has it false. The list holds 73 cards in all. The blocks
         * use plus, which returns a new list, so the result has to be reassigned to cards each
         * time.
         */
        private fun insertCards(db: SupportSQLiteDatabase) {
            //BIRTHDAY
            var cards = listOf<Card>(
                Card(null, "hb_card_third_eight.jpg", "hb_card_third_eight", true, 0L),
                Card(null, "hb_card_dog_one.jpg", "hb_card_dog_one", true, 0L),
                Card(null, "hb_card_duck.jpg", "hb_card_duck", true, 0L),
                Card(null, "hb_card_third_eleven.jpg", "hb_card_third_eleven", false, 0L),
                Card(null, "hb_card_got_drogon_celebrate.jpg", "hb_card_got_drogon_celebrate", true, 0L),
                Card(null, "hb_card_kisses.jpg", "hb_card_kisses", false, 0L),
                Card(null, "hb_card_avengers_infinity_war.jpg", "hb_card_avengers_infinity_war", true, 0L),
                Card(null, "hb_card_third_fifteen.jpg", "hb_card_third_fifteen", false, 0L),
                Card(null, "hb_card_third_five.jpg", "hb_card_third_five", false, 0L),
                Card(null, "hb_card_third_four.jpg", "hb_card_third_four", false, 0L),
                Card(null, "hb_card_got_khaleesi.jpg", "hb_card_got_khaleesi", false, 0L),
                Card(null, "hb_card_third_fourteen.jpg", "hb_card_third_fourteen", false, 0L),
                Card(null, "hb_card_third_nine.jpg", "hb_card_third_nine", false, 0L),
                Card(null, "hb_card_second_two.jpg", "hb_card_second_two", false, 0L),
                Card(null, "hb_card_third_one.jpg", "hb_card_third_one", false, 0L),
                Card(null, "hb_card_do_not_do.jpg", "hb_card_do_not_do", false, 0L),
                Card(null, "hb_card_third_seven.jpg", "hb_card_third_seven", false, 0L),
                Card(null, "hb_card_got_north_remembers.jpg", "hb_card_got_north_remembers", false, 0L),
                Card(null, "hb_card_happy_birthday_ball_two.jpg", "hb_card_happy_birthday_ball_two", false, 0L),
                Card(null, "hb_card_third_six.jpg", "hb_card_third_six", false, 0L),
                Card(null, "hb_card_happy_birthday_ball.jpg", "hb_card_happy_birthday_ball", false, 0L),
                Card(null, "hb_card_second_five.jpg", "hb_card_second_five", false, 0L),
                Card(null, "hb_card_second_six.jpg", "hb_card_second_six", false, 0L),
                Card(null, "hb_card_happy_birthday_yellow.jpg", "hb_card_happy_birthday_yellow", false, 0L),
                Card(null, "hb_card_got_lannister_always.jpg", "hb_card_got_lannister_always", false, 0L),
                Card(null, "hb_card_blow.jpg", "hb_card_blow", false, 0L),
                Card(null, "hb_card_third_ten.jpg", "hb_card_third_ten", false, 0L),
                Card(null, "hb_card_third_thirteen.jpg", "hb_card_third_thirteen", false, 0L),
                Card(null, "hb_card_third_three.jpg", "hb_card_third_three", false, 0L),
                Card(null, "hb_card_avengers_iron_man.jpg", "hb_card_avengers_iron_man", false, 0L),
                Card(null, "hb_card_second_eleven.jpg", "hb_card_second_eleven", false, 0L),
                Card(null, "hb_card_third_twelve.jpg", "hb_card_third_twelve", false, 0L),
                Card(null, "hb_card_got_targaryen.jpg", "hb_card_got_targaryen", false, 0L),
                Card(null, "hb_card_happy_birthday_four.jpg", "hb_card_happy_birthday_four", false, 0L),
                Card(null, "hb_card_avengers_infinity_war_two.jpg", "hb_card_avengers_infinity_war_two", false, 0L),
                Card(null, "hb_card_third_two.jpg", "hb_card_third_two", false, 0L),
                Card(null, "hb_card_got_starks_coming.jpg", "hb_card_got_starks_coming", false, 0L),
                Card(null, "hb_card_hbd.jpg", "hb_card_hbd", false, 0L),
            )
            //LOVE
            cards = cards.plus(listOf(
                Card(null, "event_card_love_one.jpg", "event_card_love_one", false, 7L),
                Card(null, "event_card_love_seven.jpg", "event_card_love_seven", false, 7L),
                Card(null, "event_card_love_eight.jpg", "event_card_love_eight", false, 7L),
                Card(null, "event_card_love_nine.jpg", "event_card_love_nine", false, 7L),
                Card(null, "event_card_love_ten.jpg", "event_card_love_ten", false, 7L),
                Card(null, "event_card_love_eleven.jpg", "event_card_love_eleven", false, 7L)
            ))
            //MOM DAY
            cards = cards.plus(listOf(
                Card(null, "event_card_mom_six.jpg", "event_card_mom_six", false, 6L),
                Card(null, "event_card_mom_seven.jpg", "event_card_mom_seven", false, 6L),
                Card(null, "event_card_mom_eight.jpg", "event_card_mom_eight", false, 6L),
                Card(null, "event_card_mom_nine.jpg", "event_card_mom_nine", false, 6L),
                Card(null, "event_card_mom_ten.jpg", "event_card_mom_ten", false, 6L)
            ))
            //DAD DAY
            cards = cards.plus(listOf(
                Card(null, "event_card_dad_seven.jpg", "event_card_dad_seven", false, 5L),
                Card(null, "event_card_dad_two.jpg", "event_card_dad_two", false, 5L),
                Card(null, "event_card_dad_three.jpg", "event_card_dad_three", false, 5L),
                Card(null, "event_card_dad_four.jpg", "event_card_dad_four", false, 5L),
                Card(null, "event_card_dad_six.jpg", "event_card_dad_six", false, 5L)
            ))
            //CHRISTMAS
            cards = cards.plus(listOf(
                Card(null, "event_card_christmas_one.jpg", "event_card_christmas_one", false, 4L),
                Card(null, "event_card_christmas_three.jpg", "event_card_christmas_three", false, 4L),
                Card(null, "event_card_christmas_eleven.jpg", "event_card_christmas_eleven", false, 4L),
                Card(null, "event_card_christmas_ten.jpg", "event_card_christmas_ten", false, 4L),
                Card(null, "event_card_christmas_twelve.jpg", "event_card_christmas_twelve", false, 4L),
                Card(null, "event_card_christmas_thirteen.jpg", "event_card_christmas_thirteen", false, 4L)
            ))
            //HALLOWEEN
            cards = cards.plus(listOf(
                Card(null, "event_card_halloween_eight.jpg", "event_card_halloween_eight", false, 3L),
                Card(null, "event_card_halloween_seven.jpg", "event_card_halloween_seven", false, 3L),
                Card(null, "event_card_halloween_three.jpg", "event_card_halloween_three", false, 3L),
                Card(null, "event_card_halloween_four.jpg", "event_card_halloween_four", false, 3L)
            ))
            //4 JULY
            cards = cards.plus(listOf(
                Card(null, "event_card_fourth_july_card_two.jpg", "event_card_fourth_july_card_two", false, 1L),
                Card(null, "event_card_fourth_july_card_four.jpg", "event_card_fourth_july_card_four", false, 1L),
                Card(null, "event_card_fourth_july_card_seven.jpg", "event_card_fourth_july_card_seven", false, 1L),
                Card(null, "event_card_fourth_july_card_nine.jpg", "event_card_fourth_july_card_nine", false, 1L),
                Card(null, "event_card_fourth_july_card_ten.jpg", "event_card_fourth_july_card_ten", false, 1L)
            ))
            //THANKS
            cards = cards.plus(listOf(
                Card(null, "event_card_thanks_one.jpg", "event_card_thanks_one", false, 2L),
                Card(null, "event_card_thanks_three.jpg", "event_card_thanks_three", false, 2L),
                Card(null, "event_card_thanks_five.jpg", "event_card_thanks_five", false, 2L),
                Card(null, "event_card_thanks_seven.jpg", "event_card_thanks_seven", false, 2L)
            ))
            // Destructuring drops the first component, which is null in every Card here, and
            // card_id is never put. This lets the AUTOINCREMENT key assign ids in list order, so
            // the first birthday card gets card_id 1 on an empty table.
            cards.forEach { card ->
                val (_, fileName, drawable, isAllowed, event) = card
                val values = ContentValues().apply {
                    put("file_name", fileName)
                    put("drawable", drawable)
                    put("is_allowed", isAllowed)
                    put("event", event)
                }
                // The four put calls cover every NOT NULL column that migration5To6 declares
                // besides the key. If a Card field were null, the row would violate those
                // constraints.
                db.insert("card", SQLiteDatabase.CONFLICT_NONE, values)
            }
        }

        /**
         * Ids 1 and 2 are the parent_event_type_id values that migration4To5 writes for dates
         * taken from person.date and person.anniversary. These rows are what the
         * EventAndPersonMinimal view joins on through event_type_id.
         */
        private fun insertEventTypes(db:SupportSQLiteDatabase) {
            db.execSQL("INSERT INTO event_type VALUES (1, 'birthday', 'colorBirthday', 'ic_birthday_24dp', 1 )")
            db.execSQL("INSERT INTO event_type VALUES (2, 'anniversary', 'colorAnniversary', 'ic_anniversary_24dp', 1 )")
            db.execSQL("INSERT INTO event_type VALUES (3, 'death_event_type', 'colorDeath', 'ic_death_ribbon_24dp', 1 )")
        }

        /**
         * Inserts 34 rows with explicit ids 1 to 34, each with a third value of 1. It is called
         * from createCallback for new databases and from ElbeNiaSeedSpec after an automatic
         * migration.
         */
        private fun insertWishTexts(db: SupportSQLiteDatabase) {
            db.execSQL("INSERT INTO wish_text VALUES (1, 'wishes_1', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (2, 'wishes_2', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (3, 'wishes_3', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (4, 'wishes_4', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (5, 'wishes_5', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (6, 'wishes_6', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (7, 'wishes_7', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (8, 'wishes_8', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (9, 'wishes_9', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (10, 'wishes_10', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (11, 'wishes_11', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (12, 'wishes_12', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (13, 'wishes_13', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (14, 'wishes_14', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (15, 'wishes_15', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (16, 'wishes_16', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (17, 'wishes_17', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (18, 'wishes_18', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (19, 'wishes_19', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (20, 'wishes_20', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (21, 'wishes_21', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (22, 'wishes_22', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (23, 'wishes_23', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (24, 'wishes_24', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (25, 'wishes_25', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (26, 'wishes_26', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (27, 'wishes_27', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (28, 'wishes_28', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (29, 'wishes_29', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (30, 'wishes_30', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (31, 'wishes_31', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (32, 'wishes_32', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (33, 'wishes_33', 1 )")
            db.execSQL("INSERT INTO wish_text VALUES (34, 'wishes_34', 1 )")
        }

        /**
         * SQLite cannot add a foreign key to an existing table, so person is copied into a rebuilt
         * table that declares the new parent_group_id reference.
         */
        val migration1To2 = object : Migration(1,2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is added first so that person ends with the same nine columns, in the
                // same order, as person_new. The positional SELECT * copy depends on that order.
                db.execSQL("ALTER TABLE person ADD COLUMN parent_group_id INTEGER")
               db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `person_new` (" +
                            "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`name` TEXT, " +
                            "`date` INTEGER, " +
                            "`anniversary` INTEGER, " +
                            "`photo` TEXT, " +
                            "`db_origin` TEXT, " +
                            "`wish_list` TEXT, " +
                            "`original_id` INTEGER, " +
                            "`parent_group_id` INTEGER, " +
                            "FOREIGN KEY(`parent_group_id`) REFERENCES `birthday_group`(`group_id`) ON UPDATE NO ACTION ON DELETE SET NULL )"
                )
                // Copies rows by position rather than by name. Any change to either column list
                // would shift values into the wrong columns.
                db.execSQL("INSERT INTO " + "`person_new`" + " SELECT * FROM " + "`person`")
                db.execSQL("DROP TABLE " + "`person`")

                // Renaming brings the rebuilt table back under the name that the rest of the
                // schema and the queries use.
                db.execSQL("ALTER TABLE person_new RENAME TO person")
                // Seeding runs after the table exists, and the group ids 1 to 3 become valid
                // targets for parent_group_id. ON DELETE SET NULL clears a person's group when
                // that group is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS birthday_group (group_id INTEGER PRIMARY KEY AUTOINCREMENT, group_name TEXT, group_default INTEGER NOT NULL )")
                insertGroups(db)
            }
        }

        val migration2To3 = object : Migration(2,3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Indexes the foreign key column that migration1To2 added. migration4To5
                // re-creates this same index after it rebuilds person.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_person_parent_group_id` ON `person` (`parent_group_id`)")
            }
        }

        val migration3To4 = object : Migration(3,4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Creates the table that insertVersion fills with its single starting row.
                db.execSQL("CREATE TABLE IF NOT EXISTS birthday_version (" +
                "version_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "version_code INTEGER )")
                insertVersion(db)
            }
        }

        val migration4To5 = object : Migration(4,5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // ON UPDATE CASCADE and ON DELETE CASCADE tie each event to its person, so
                // changing or removing a person's _id changes or removes that person's events.
                db.execSQL("CREATE TABLE IF NOT EXISTS event (" +
                        "event_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "event_day INTEGER, " +
                        "event_month INTEGER, " +
                        "event_year INTEGER, " +
                        "parent_person_id INTEGER, " +
                        "parent_event_type_id INTEGER, FOREIGN KEY(`parent_person_id`) REFERENCES `person`(_id) ON UPDATE CASCADE ON DELETE CASCADE)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_parent_person_id` ON `event` (`parent_person_id`)")


                // Move the birthday and anniversary dates of each person into the new event table
                val cursor = db.query("SELECT _id, date, anniversary FROM person");
                // With an empty person table, no events are written and the code goes straight on
                // to close the cursor.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        val personID = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                        val dateDb = cursor.getLong(cursor.getColumnIndexOrThrow("date"))
                        val anniversaryDb = cursor.getLong(cursor.getColumnIndexOrThrow("anniversary"))
                        // A null or zero date makes no event. For example, a stored value of 0 is
                        // skipped, while a non-zero value is split into day, month and year in the
                        // device's default time zone through Calendar.
                        if (!cursor.isNull(cursor.getColumnIndexOrThrow("date")) && dateDb != 0L) {
                            val calendar = Calendar.getInstance()
                            calendar.setTimeInMillis(dateDb)
                            val values = ContentValues().apply {
                                put("event_day", calendar.get(Calendar.DAY_OF_MONTH))
                                // Calendar.MONTH counts from 0, so adding 1 stores January as 1
                                // and December as 12.
                                put("event_month", calendar.get(Calendar.MONTH)+1)
                                // Year 1800 marks a date stored without a year
                                if (calendar.get(Calendar.YEAR) == 1800) {
                                    put("event_year",null as Int?)
                                } else {
                                    put("event_year",calendar.get(Calendar.YEAR))
                                }
                                put("parent_person_id",personID)
                                // Type 1 matches the 'birthday' row that insertEventTypes writes.
                                put("parent_event_type_id",1)
                            }
                            db.insert("event", SQLiteDatabase.CONFLICT_NONE, values)
                        }
                        // Applies the same null-or-zero test, the same date split and the same
                        // year rule as the birthday branch, but tags the event with type 2, the
                        // 'anniversary' row.
                        if (!cursor.isNull(cursor.getColumnIndexOrThrow("anniversary")) && anniversaryDb != 0L) {
                            val calendar = Calendar.getInstance()
                            calendar.setTimeInMillis(anniversaryDb)
                            val values = ContentValues().apply {
                                put("event_day", calendar.get(Calendar.DAY_OF_MONTH))
                                put("event_month", calendar.get(Calendar.MONTH)+1)
                                if (calendar.get(Calendar.YEAR) == 1800) {
                                    put("event_year",null as Int?)
                                } else {
                                    put("event_year",calendar.get(Calendar.YEAR))
                                }
                                put("parent_person_id",personID)
                                put("parent_event_type_id",2)
                            }
                            db.insert("event", SQLiteDatabase.CONFLICT_NONE, values)
                        }
                    }
                }
                // The cursor is closed only after every person is read, and before person is
                // dropped below.
                cursor?.close()


                // Rebuilding person without date and anniversary is how those columns are removed.
                // That is why their values must already have been copied into event above.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `person_new` (" +
                            "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`name` TEXT, " +
                            "`photo` TEXT, " +
                            "`db_origin` TEXT, " +
                            "`wish_list` TEXT, " +
                            "`original_id` INTEGER, " +
                            "`parent_group_id` INTEGER, " +
                            "FOREIGN KEY(`parent_group_id`) REFERENCES `birthday_group`(`group_id`) ON UPDATE NO ACTION ON DELETE SET NULL )"
                )
                // Names the columns explicitly because person_new lacks date and anniversary, so a
                // SELECT * would no longer line up by position.
                db.execSQL("INSERT INTO " + "`person_new`" + " SELECT _id, name, photo, db_origin,wish_list, original_id, parent_group_id FROM " + "`person`")
                db.execSQL("DROP TABLE " + "`person`")

                db.execSQL("ALTER TABLE person_new RENAME TO person")
                // Dropping person also dropped its index, so the index from migration2To3 has to
                // be created again on the new table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_person_parent_group_id` ON `person` (`parent_group_id`)")


                // Joins each event to its person through parent_person_id. The aliases give the
                // column names that readers of EventAndPersonMinimal see, and migration12To13 and
                // ViewRebuildSpec later replace this definition.
                db.execSQL("CREATE VIEW `EventAndPersonMinimal` " +
                        "AS SELECT event_day as day, event_month as month, event_year as year, parent_event_type_id as eventTypeId," +
                        " _id as contactId, name as contactName, photo as contactPhoto, parent_group_id as parentGroupId FROM event INNER JOIN person ON parent_person_id = _id")
            }
        }

        val migration5To6 = object : Migration(5,6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every column except the key is NOT NULL. insertCards supplies all four values
                // for each row.
                db.execSQL("CREATE TABLE IF NOT EXISTS card (" +
                        "card_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "file_name TEXT NOT NULL, " +
                        "drawable TEXT NOT NULL, " +
                        "is_allowed INTEGER NOT NULL, " +
                        "event INTEGER NOT NULL)")
                // Indexes the event column, the value that the card blocks in insertCards are
                // grouped by.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_event` ON `card` (`event`)")
                // Seeds all 73 cards into the new table, the same data that createCallback gives a
                // fresh database.
                insertCards(db)
            }
        }

        val migration11To12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The composite primary key allows each (_id, group_id) pair only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_in_advance_groups_cross_ref` (" +
                        "`_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY (`_id`, `group_id`)) ")
                // SQLite needs a default to add a NOT NULL column to a table that may already hold
                // rows, so every existing row gets 'ALL_CONTACTS'.
                db.execSQL("ALTER TABLE `notifications_in_advance` ADD COLUMN `contact_filter` TEXT NOT NULL DEFAULT 'ALL_CONTACTS'")
            }
        }

        val migration12To13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF EXISTS lets the drop succeed whether or not the view is present, and the view
                // must be dropped before a view of the same name can be created.
                db.execSQL("DROP VIEW IF EXISTS 'EventAndPersonMinimal'")
                // Adds eventId and the event_type columns by joining event_type on
                // parent_event_type_id. An event whose type id has no event_type row is left out
                // of the view because of the inner join.
                db.execSQL("CREATE VIEW `EventAndPersonMinimal` " +
                        "AS SELECT event_id as eventId, event_day as day, event_month as month, event_year as year, parent_event_type_id as eventTypeId," +
                        " _id as contactId, name as contactName, photo as contactPhoto, parent_group_id as parentGroupId, event_type_name as eventTypeName," +
                        " event_type_icon as eventTypeIcon, event_type_color as eventTypeColor, event_type_default as eventTypeDefault " +
                        " FROM event INNER JOIN person ON parent_person_id = _id INNER JOIN event_type ON parent_event_type_id = event_type_id")
            }
        }

        /**
         * Room calls onCreate only when the database file is first created. Upgraded databases get
         * their seed rows from the migrations and specs instead.
         */
        val createCallback = object : RoomDatabase.Callback() {
            // Uses the four-value group insert because a new database has the four-column
            // birthday_group schema. The three-value insert used by migration1To2 would not match
            // it.
            override fun onCreate(db: SupportSQLiteDatabase) {
                insertGroupsWithNullColumn(db)
                insertEventTypes(db)
                insertVersion(db)
                insertCards(db)
                insertWishTexts(db)
            }
        }
    }

    /**
     * Runs after its automatic migration has built the new schema. It seeds the event types and
     * then rebuilds EventAndPersonMinimal so the view joins against event_type.
     */
    class ViewRebuildSpec : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            insertEventTypes(db)
            // Without IF EXISTS, this statement needs the view to exist already, or the migration
            // fails.
            db.execSQL("DROP VIEW 'EventAndPersonMinimal'")
            // The column list is the same as migration12To13's view, except that it has no
            // eventId.
            db.execSQL(
                "CREATE VIEW `EventAndPersonMinimal` " +
                        "AS SELECT event_day as day, event_month as month, event_year as year, parent_event_type_id as eventTypeId," +
                        " _id as contactId, name as contactName, photo as contactPhoto, parent_group_id as parentGroupId, event_type_name as eventTypeName," +
                        " event_type_icon as eventTypeIcon, event_type_color as eventTypeColor, event_type_default as eventTypeDefault " +
                        " FROM event INNER JOIN person ON parent_person_id = _id INNER JOIN event_type ON parent_event_type_id = event_type_id"
            )
        }
    }

    /**
     * Inserts the default wish_text rows after the automatic migration
     */
    class ElbeNiaSeedSpec : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            insertWishTexts(db)
        }
    }
}
