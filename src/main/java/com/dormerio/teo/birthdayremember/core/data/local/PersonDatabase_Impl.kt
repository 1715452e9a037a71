/*
 * Implements the SQLite-backed Room database for people, their dated events, event types, groups,
 * greeting cards, advance-notification settings and wish texts. The open delegate builds the
 * schema on a fresh file with createAllTables. On an upgraded file, onPreMigrate runs, the
 * migrations run (including the five from createAutoMigrations), and then onValidateSchema
 * compares the live schema with the expected one. onOpen then turns on foreign keys and starts the
 * invalidation tracker. Each DAO getter hands out one lazily built object bound to this database.
 * Table and view names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * clearAllTables and createInvalidationTracker, so any schema change must touch all five.
 */
package com.dormerio.teo.birthdayremember.core.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import app.event.dao.BirthdayDao
import app.event.dao.BirthdayGroupDao
import app.event.dao.BirthdayGroupDaoImpl
import app.event.dao.BirthdayVersionDao
import app.event.dao.BirthdayVersionDao_Impl
import app.event.dao.CardDao
import app.event.dao.CardDao2
import app.event.dao.EventDao
import app.event.dao.EventDao2
import app.event.dao.EventDaoImpl
import app.event.dao.EventPersonDao_Impl
import app.event.dao.EventPersonSaver
import app.event.dao.EventSyncDao
import app.event.dao.EventTypeDaoImpl
import app.event.dao.PersonDaoImpl
import app.event.dao.PersonDaoImpl2
import app.event.dao.PersonEventDao
import app.event.dao.PersonUpdateDao
import app.event.dao.PersonWithEventsDao
import app.event.dao.TransactionalDao

import galmenix.dao.GalmeNixDao
import galmenix.dao.GalmeNixDaoImpl

import app.wish.db.ElbeNiaDao
import app.wish.db.ElbeNiaDaoImpl

import migrations.AutoMigration1
import migrations.AutoMigration2
import migrations.AutoMigration3
import migrations.AutoMigration4
import migrations.AutoMigration5

import kotlin.reflect.KClass

/**
 * Concrete database the superclass calls for schema creation, validation, migration, clearing and
 * DAO lookup. Every DAO is constructed with this instance, so each DAO's queries run against this
 * database and report writes to the same invalidation tracker.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ItAsReceiver", "LocalVariableName")
internal class PersonDatabase_Impl : PersonDatabase() {
  /**
   * Each DAO is wrapped in Kotlin's default lazy, which builds it once on first access, even if
   * several threads ask at once, and returns that same object on every later access.
   */
  private val lazyGalmeNixDao: Lazy<GalmeNixDao> = lazy {
    GalmeNixDaoImpl(this@PersonDatabase_Impl)
  }

  /**
   * Interface and class names in these blocks do not pair by name, as with EventDao built from
   * CardDao. To find the class behind an interface, read these initializers and the matching
   * entries in getRequiredTypeConverterClasses, which use the same pairings.
   */
  private val lazyEventDao: Lazy<EventDao> = lazy {
    CardDao(this@PersonDatabase_Impl)
  }

  private val lazyCardDao2: Lazy<CardDao2> = lazy {
    EventPersonDao_Impl(this@PersonDatabase_Impl)
  }

  private val lazyEventSyncDao: Lazy<EventSyncDao> = lazy {
    EventDaoImpl(this@PersonDatabase_Impl)
  }

  private val lazyTransactionalDao: Lazy<TransactionalDao> = lazy {
    EventTypeDaoImpl(this@PersonDatabase_Impl)
  }

  private val lazyBirthdayGroupDao: Lazy<BirthdayGroupDao> = lazy {
    BirthdayGroupDaoImpl(this@PersonDatabase_Impl)
  }

  private val lazyBirthdayDao: Lazy<BirthdayDao> = lazy {
    PersonDaoImpl(this@PersonDatabase_Impl)
  }

  private val lazyEventPersonSaver: Lazy<EventPersonSaver> = lazy {
    PersonEventDao(this@PersonDatabase_Impl)
  }

  private val lazyEventDao2: Lazy<EventDao2> = lazy {
    PersonWithEventsDao(this@PersonDatabase_Impl)
  }

  private val lazyPersonUpdateDao: Lazy<PersonUpdateDao> = lazy {
    PersonDaoImpl2(this@PersonDatabase_Impl)
  }

  private val lazyBirthdayVersionDao: Lazy<BirthdayVersionDao> = lazy {
    BirthdayVersionDao_Impl(this@PersonDatabase_Impl)
  }

  private val lazyElbeNiaDao: Lazy<ElbeNiaDao> = lazy {
    ElbeNiaDaoImpl(this@PersonDatabase_Impl)
  }

  /**
   * 13 is the schema version that migrations move a file toward. The first string is the identity
   * hash that createAllTables writes into room_master_table and that is checked against the stored
   * row when a file opens. The second is the legacy hash form also accepted for that check.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(13,
      "57d9eaaee814bec02481824a445d1fbc", "0f522b971769ebf8c31d317cf291a952") {
    // Tables use IF NOT EXISTS, but the two views do not, so this succeeds only where those views
    // are absent. person references birthday_group before that table is created, which SQLite
    // allows because foreign keys are resolved when rows change, not at CREATE time.
    public override fun createAllTables(connection: SQLiteConnection) {
      // ON DELETE SET NULL means deleting a group leaves its people in place with parent_group_id
      // cleared. This only happens while foreign keys are on, which onOpen sets for each
      // connection.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `person` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `photo` TEXT, `db_origin` TEXT, `wish_list` TEXT, `original_id` INTEGER, `parent_group_id` INTEGER, FOREIGN KEY(`parent_group_id`) REFERENCES `birthday_group`(`group_id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
      // Indexing the child column lets SQLite find affected people when a group row is deleted,
      // and speeds lookups of people by group.
      connection.execSQL("CREATE INDEX IF NOT EXISTS `index_person_parent_group_id` ON `person` (`parent_group_id`)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `birthday_group` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_name` TEXT, `group_default` INTEGER NOT NULL, `group_sort_index` INTEGER)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `birthday_version` (`version_id` INTEGER PRIMARY KEY AUTOINCREMENT, `version_code` INTEGER)")
      // Deleting a person cascades to their events, and a changed person _id is copied into
      // parent_person_id. parent_event_type_id has no foreign key, so removing an event type
      // leaves events pointing at a missing id. Such events then fall out of both views' INNER
      // JOINs.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`event_id` INTEGER PRIMARY KEY AUTOINCREMENT, `event_day` INTEGER, `event_month` INTEGER, `event_year` INTEGER, `parent_person_id` INTEGER, `parent_event_type_id` INTEGER, FOREIGN KEY(`parent_person_id`) REFERENCES `person`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
      connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_parent_person_id` ON `event` (`parent_person_id`)")
      // card.event is NOT NULL and indexed but carries no foreign key, so nothing here ties it to
      // an event row or removes cards when events go.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `card` (`card_id` INTEGER PRIMARY KEY AUTOINCREMENT, `file_name` TEXT NOT NULL, `drawable` TEXT NOT NULL, `is_allowed` INTEGER NOT NULL, `event` INTEGER NOT NULL)")
      connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_event` ON `card` (`event`)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `event_type` (`event_type_id` INTEGER PRIMARY KEY AUTOINCREMENT, `event_type_name` TEXT, `event_type_color` TEXT, `event_type_icon` TEXT, `event_type_default` INTEGER NOT NULL)")
      // Rows inserted without contact_filter get the text ALL_CONTACTS. onValidateSchema expects
      // exactly this default, quotes included.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications_in_advance` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `days_in_advance` INTEGER NOT NULL, `time` INTEGER NOT NULL, `contact_filter` TEXT NOT NULL DEFAULT 'ALL_CONTACTS')")
      connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_in_advance_days_in_advance` ON `notifications_in_advance` (`days_in_advance`)")
      // The two-column primary key lets each (_id, group_id) pair appear once, so inserting a
      // duplicate pair raises a constraint conflict. No foreign keys link either column to its
      // table.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications_in_advance_groups_cross_ref` (`_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`_id`, `group_id`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `wish_text` (`wish_text_id` INTEGER PRIMARY KEY AUTOINCREMENT, `wish_text_content` TEXT, `wish_text_default` INTEGER NOT NULL)")
      connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wish_text_wish_text_content` ON `wish_text` (`wish_text_content`)")
      // Flattens each event with its person and event type into camelCase columns. Because both
      // joins are INNER, an event whose parent_person_id or parent_event_type_id is null, or
      // matches no row, is left out. For example, an event with a null type never appears here.
      connection.execSQL("CREATE VIEW `EventAndPersonMinimal` AS SELECT event_id as eventId, event_day as day, event_month as month, event_year as year, parent_event_type_id as eventTypeId, _id as contactId, name as contactName, photo as contactPhoto, parent_group_id as parentGroupId, event_type_name as eventTypeName, event_type_icon as eventTypeIcon, event_type_color as eventTypeColor, event_type_default as eventTypeDefault  FROM event INNER JOIN person ON parent_person_id = _id INNER JOIN event_type ON parent_event_type_id = event_type_id")
      // SELECT * yields every event column followed by every event_type column, so adding a column
      // to either table changes this view's shape.
      connection.execSQL("CREATE VIEW `EventAndEventType` AS SELECT * FROM event INNER JOIN event_type ON parent_event_type_id = event_type_id")
      // Row 42 stores the identity hash, the same string as the delegate's first constructor
      // argument. A file whose stored hash matches neither delegate hash is rejected on open
      // instead of being used with the wrong schema.
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57d9eaaee814bec02481824a445d1fbc')")
    }

    // Drops the nine tables and both views, using IF EXISTS so a partly built schema can still be
    // cleared. room_master_table is left in place.
    public override fun dropAllTables(connection: SQLiteConnection) {
      connection.execSQL("DROP TABLE IF EXISTS `person`")
      connection.execSQL("DROP TABLE IF EXISTS `birthday_group`")
      connection.execSQL("DROP TABLE IF EXISTS `birthday_version`")
      connection.execSQL("DROP TABLE IF EXISTS `event`")
      connection.execSQL("DROP TABLE IF EXISTS `card`")
      connection.execSQL("DROP TABLE IF EXISTS `event_type`")
      connection.execSQL("DROP TABLE IF EXISTS `notifications_in_advance`")
      connection.execSQL("DROP TABLE IF EXISTS `notifications_in_advance_groups_cross_ref`")
      connection.execSQL("DROP TABLE IF EXISTS `wish_text`")
      connection.execSQL("DROP VIEW IF EXISTS `EventAndPersonMinimal`")
      connection.execSQL("DROP VIEW IF EXISTS `EventAndEventType`")
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
      connection.execSQL("PRAGMA foreign_keys = ON")
      internalInitInvalidationTracker(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    // Removes full-text-search sync triggers before migrations alter tables. The schema has no FTS
    // tables, as the empty shadow map in createInvalidationTracker also shows.
    public override fun onPreMigrate(connection: SQLiteConnection) {
      dropFtsSyncTriggers(connection)
    }

    // For each table in turn, builds the expected TableInfo, reads the real one from the file with
    // TableInfo.read, and compares them. The first mismatch returns a failure, so later tables are
    // not checked in that pass. Both views are then compared by name and SQL text.
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
      val _columnsperson: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
      // Column arguments are name, SQL type, not-null flag, primary-key position (0 means not in
      // the key), default value, and origin. `_id` has position 1 and a not-null flag of false
      // because its SQL declares PRIMARY KEY without NOT NULL.
      _columnsperson.put("_id", TableInfo.Column("_id", "INTEGER", false, 1,
          null, 1))
      _columnsperson.put("name", TableInfo.Column("name", "TEXT", false, 0,
          null, 1))
      _columnsperson.put("photo", TableInfo.Column("photo", "TEXT", false, 0,
          null, 1))
      _columnsperson.put("db_origin", TableInfo.Column("db_origin", "TEXT", false, 0,
          null, 1))
      _columnsperson.put("wish_list", TableInfo.Column("wish_list", "TEXT", false, 0,
          null, 1))
      _columnsperson.put("original_id", TableInfo.Column("original_id", "INTEGER", false, 0,
          null, 1))
      _columnsperson.put("parent_group_id", TableInfo.Column("parent_group_id", "INTEGER", false, 0,
          null, 1))
      val _foreignKeysperson: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
      // ForeignKey takes the referenced table, then the ON DELETE action, then the ON UPDATE
      // action, then local and referenced columns. So "SET NULL", "NO ACTION" mirrors the SQL
      // clause written in the opposite order, ON UPDATE NO ACTION ON DELETE SET NULL.
      _foreignKeysperson.add(TableInfo.ForeignKey("birthday_group", "SET NULL", "NO ACTION",
          listOf("parent_group_id"), listOf("group_id")))
      val _indicesperson: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      // Index arguments are name, unique flag, columns and sort orders. false matches the plain
      // CREATE INDEX, and ASC is SQLite's default order.
      _indicesperson.add(TableInfo.Index("index_person_parent_group_id", false,
          listOf("parent_group_id"), listOf("ASC"))
          )
      val _infoperson: TableInfo = TableInfo("person", _columnsperson, _foreignKeysperson,
          _indicesperson)
      // TableInfo equality covers name, columns, foreign keys and indices, so any extra, missing
      // or changed piece in the file fails this check.
      val _existingperson: TableInfo = TableInfo.read(connection, "person")
      if (!_infoperson.equals(_existingperson)) {
        // The message names the table and its entity class, then prints expected and found info so
        // the two can be compared side by side.
        return RoomOpenDelegate.ValidationResult(false,
            "person(com.dormerio.teo.birthdayremember.core.data.local.entities.Person).\n Expected:\n" +
            _infoperson + "\n Found:\n" + _existingperson)
      }
      val _columnsbirthday_group: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
      _columnsbirthday_group.put("group_id", TableInfo.Column("group_id", "INTEGER", false, 1,
          null, 1))
      _columnsbirthday_group.put("group_name", TableInfo.Column("group_name", "TEXT", false, 0,
          null, 1))
      // true here matches group_default INTEGER NOT NULL. A file where that column allows null
      // would fail validation.
      _columnsbirthday_group.put("group_default", TableInfo.Column("group_default", "INTEGER", true,
          0, null, 1))
      _columnsbirthday_group.put("group_sort_index", TableInfo.Column("group_sort_index", "INTEGER",
          false, 0, null, 1))
      val _foreignKeysbirthday_group: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
      val _indicesbirthday_group: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      val _infobirthday_group: TableInfo = TableInfo("birthday_group", _columnsbirthday_group,
          _foreignKeysbirthday_group, _indicesbirthday_group)
      val _existingbirthday_group: TableInfo = TableInfo.read(connection, "birthday_group")
      if (!_infobirthday_group.equals(_existingbirthday_group)) {
        return RoomOpenDelegate.ValidationResult(false,
            "birthday_group(com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup).\n Expected:\n" +
            _infobirthday_group + "\n Found:\n" + _existingbirthday_group)
      }
      val _columnsbirthday_version: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
          TableInfo.Column>()
      _columnsbirthday_version.put("version_id", TableInfo.Column("version_id", "INTEGER", false,
          1, null, 1))
      _columnsbirthday_version.put("version_code", TableInfo.Column("version_code", "INTEGER", false,
          0, null, 1))
      val _foreignKeysbirthday_version: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
      val _indicesbirthday_version: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      val _infobirthday_version: TableInfo = TableInfo("birthday_version", _columnsbirthday_version,
          _foreignKeysbirthday_version, _indicesbirthday_version)
      val _existingbirthday_version: TableInfo = TableInfo.read(connection,
          "birthday_version")
      if (!_infobirthday_version.equals(_existingbirthday_version)) {
        return RoomOpenDelegate.ValidationResult(false,
            "birthday_version(com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion).\n Expected:\n" +
            _infobirthday_version + "\n Found:\n" + _existingbirthday_version)
      }
      val _columnsevent: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
      _columnsevent.put("event_id", TableInfo.Column("event_id", "INTEGER", false, 1,
          null, 1))
      _columnsevent.put("event_day", TableInfo.Column("event_day", "INTEGER", false, 0,
          null, 1))
      _columnsevent.put("event_month", TableInfo.Column("event_month", "INTEGER", false, 0,
          null, 1))
      _columnsevent.put("event_year", TableInfo.Column("event_year", "INTEGER", false, 0,
          null, 1))
      _columnsevent.put("parent_person_id", TableInfo.Column("parent_person_id", "INTEGER", false, 0,
          null, 1))
      _columnsevent.put("parent_event_type_id", TableInfo.Column("parent_event_type_id", "INTEGER", false,
          0, null, 1))
      val _foreignKeysevent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
      // CASCADE appears twice because event declares ON UPDATE CASCADE and ON DELETE CASCADE.
      _foreignKeysevent.add(TableInfo.ForeignKey("person", "CASCADE", "CASCADE",
          listOf("parent_person_id"), listOf("_id")))
      val _indicesevent: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      _indicesevent.add(TableInfo.Index("index_event_parent_person_id", false,
          listOf("parent_person_id"), listOf("ASC")))
      val _infoevent: TableInfo = TableInfo("event", _columnsevent, _foreignKeysevent,
          _indicesevent)
      val _existingevent: TableInfo = TableInfo.read(connection, "event")
      if (!_infoevent.equals(_existingevent)) {
        return RoomOpenDelegate.ValidationResult(false,
            "event(com.dormerio.teo.birthdayremember.core.data.local.entities.Event).\n Expected:\n" +
            _infoevent + "\n Found:\n" + _existingevent)
      }
      val _columnscard: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
      // card_id is the primary key (position 1) and nullable. The other four columns are all NOT
      // NULL in the SQL and flagged true here.
      _columnscard.put("card_id", TableInfo.Column("card_id", "INTEGER", false, 1, null, 1))
      _columnscard.put("file_name", TableInfo.Column("file_name", "TEXT", true, 0, null, 1))
      _columnscard.put("drawable", TableInfo.Column("drawable", "TEXT", true, 0, null, 1))
      _columnscard.put("is_allowed", TableInfo.Column("is_allowed", "INTEGER", true, 0, null, 1))
      _columnscard.put("event", TableInfo.Column("event", "INTEGER", true, 0, null, 1))
      val _foreignKeyscard: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
      val _indicescard: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      _indicescard.add(TableInfo.Index("index_card_event", false, listOf("event"),
          listOf("ASC")))
      val _infocard: TableInfo = TableInfo("card", _columnscard, _foreignKeyscard, _indicescard)
      val _existingcard: TableInfo = TableInfo.read(connection, "card")
      if (!_infocard.equals(_existingcard)) {
        return RoomOpenDelegate.ValidationResult(false,
            "card(com.dormerio.teo.birthdayremember.core.data.local.entities.Card).\n Expected:\n" +
            _infocard + "\n Found:\n" + _existingcard)
      }
      val _columnsevent_type: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
          TableInfo.Column>()
      _columnsevent_type.put("event_type_id", TableInfo.Column("event_type_id", "INTEGER", false,
          1, null, 1))
      _columnsevent_type.put("event_type_name", TableInfo.Column("event_type_name", "TEXT", false, 0,
          null, 1))
      _columnsevent_type.put("event_type_color", TableInfo.Column("event_type_color", "TEXT", false, 0,
          null, 1))
      _columnsevent_type.put("event_type_icon", TableInfo.Column("event_type_icon", "TEXT", false, 0,
          null, 1))
      _columnsevent_type.put("event_type_default", TableInfo.Column("event_type_default", "INTEGER", true,
          0, null, 1))
      val _foreignKeysevent_type: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
      val _indicesevent_type: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      val _infoevent_type: TableInfo = TableInfo("event_type", _columnsevent_type,
          _foreignKeysevent_type, _indicesevent_type)
      val _existingevent_type: TableInfo = TableInfo.read(connection, "event_type")
      if (!_infoevent_type.equals(_existingevent_type)) {
        return RoomOpenDelegate.ValidationResult(false,
            "event_type(com.dormerio.teo.birthdayremember.core.data.local.entities.EventType).\n Expected:\n" +
            _infoevent_type + "\n Found:\n" + _existingevent_type)
      }
      val _columnsnotifications_in_advance: MutableMap<String, TableInfo.Column> =
          LinkedHashMap<String, TableInfo.Column>()
      _columnsnotifications_in_advance.put("_id", TableInfo.Column("_id", "INTEGER", false, 1,
          null, 1))
      _columnsnotifications_in_advance.put("days_in_advance", TableInfo.Column("days_in_advance", "INTEGER",
          true, 0, null, 1))
      _columnsnotifications_in_advance.put("time", TableInfo.Column("time", "INTEGER", true, 0,
          null, 1))
      // The default is stored with its single quotes, matching DEFAULT 'ALL_CONTACTS' in the
      // CREATE TABLE text.
      _columnsnotifications_in_advance.put("contact_filter", TableInfo.Column("contact_filter", "TEXT",
          true, 0, "'ALL_CONTACTS'", 1))
      val _foreignKeysnotifications_in_advance: MutableSet<TableInfo.ForeignKey> =
          LinkedHashSet<TableInfo.ForeignKey>()
      val _indicesnotifications_in_advance: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      _indicesnotifications_in_advance.add(TableInfo.Index("index_notifications_in_advance_days_in_advance",
          false, listOf("days_in_advance"),
          listOf("ASC")))
      val _infonotifications_in_advance: TableInfo = TableInfo("notifications_in_advance",
          _columnsnotifications_in_advance, _foreignKeysnotifications_in_advance,
          _indicesnotifications_in_advance)
      val _existingnotifications_in_advance: TableInfo = TableInfo.read(connection,
          "notifications_in_advance")
      if (!_infonotifications_in_advance.equals(_existingnotifications_in_advance)) {
        return RoomOpenDelegate.ValidationResult(false,
            "notifications_in_advance(com.dormerio.teo.birthdayremember.ui.preferences.data.model.AdvanceNotificationDb).\n Expected:\n" +
            _infonotifications_in_advance + "\n Found:\n" + _existingnotifications_in_advance)
      }
      val _columnsnotifications_in_advance_groups_cross_ref: MutableMap<String, TableInfo.Column> =
          LinkedHashMap<String, TableInfo.Column>()
      // Key positions 1 and 2 express the composite PRIMARY KEY(`_id`, `group_id`) in that order,
      // and both columns are NOT NULL.
      _columnsnotifications_in_advance_groups_cross_ref.put("_id", TableInfo.Column("_id", "INTEGER",
          true, 1, null, 1))
      _columnsnotifications_in_advance_groups_cross_ref.put("group_id", TableInfo.Column("group_id",
          "INTEGER", true, 2, null, 1))
      val _foreignKeysnotifications_in_advance_groups_cross_ref: MutableSet<TableInfo.ForeignKey> =
          LinkedHashSet<TableInfo.ForeignKey>()
      val _indicesnotifications_in_advance_groups_cross_ref: MutableSet<TableInfo.Index> =
          LinkedHashSet<TableInfo.Index>()
      val _infonotifications_in_advance_groups_cross_ref: TableInfo =
          TableInfo("notifications_in_advance_groups_cross_ref",
          _columnsnotifications_in_advance_groups_cross_ref,
          _foreignKeysnotifications_in_advance_groups_cross_ref,
          _indicesnotifications_in_advance_groups_cross_ref)
      val _existingnotifications_in_advance_groups_cross_ref: TableInfo = TableInfo.read(connection,
          "notifications_in_advance_groups_cross_ref")
      if (!_infonotifications_in_advance_groups_cross_ref.equals(_existingnotifications_in_advance_groups_cross_ref)) {
        return RoomOpenDelegate.ValidationResult(false,
            "notifications_in_advance_groups_cross_ref(com.dormerio.teo.birthdayremember.ui.preferences.data.model.AdvanceNotificationGroupsCrossRef).\n Expected:\n" +
            _infonotifications_in_advance_groups_cross_ref + "\n Found:\n" +
            _existingnotifications_in_advance_groups_cross_ref)
      }
      val _columnswish_text: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
      _columnswish_text.put("wish_text_id", TableInfo.Column("wish_text_id", "INTEGER", false, 1,
          null, 1))
      _columnswish_text.put("wish_text_content", TableInfo.Column("wish_text_content", "TEXT", false, 0,
          null, 1))
      _columnswish_text.put("wish_text_default", TableInfo.Column("wish_text_default", "INTEGER", true, 0,
          null, 1))
      val _foreignKeyswish_text: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
      val _indiceswish_text: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
      // This index lists wish_text_content only and is not unique, so duplicate wish texts are
      // allowed.
      _indiceswish_text.add(TableInfo.Index("index_wish_text_wish_text_content", false,
          listOf("wish_text_content"), listOf("ASC")))
      val _infowish_text: TableInfo = TableInfo("wish_text", _columnswish_text,
          _foreignKeyswish_text, _indiceswish_text)
      val _existingwish_text: TableInfo = TableInfo.read(connection, "wish_text")
      if (!_infowish_text.equals(_existingwish_text)) {
        return RoomOpenDelegate.ValidationResult(false,
            "wish_text(com.dormerio.teo.birthdayremember.wishes.data.local.model.ElbeNiaDb).\n Expected:\n" +
            _infowish_text + "\n Found:\n" + _existingwish_text)
      }
      // ViewInfo compares the view name and its stored CREATE VIEW text. This string must match
      // createAllTables character for character, including the double space before FROM, or a
      // correctly built file fails validation.
      val _viewInfoEventAndPersonMinimal: ViewInfo = ViewInfo("EventAndPersonMinimal",
          "CREATE VIEW `EventAndPersonMinimal` AS SELECT event_id as eventId, event_day as day, event_month as month, event_year as year, parent_event_type_id as eventTypeId, _id as contactId, name as contactName, photo as contactPhoto, parent_group_id as parentGroupId, event_type_name as eventTypeName, event_type_icon as eventTypeIcon, event_type_color as eventTypeColor, event_type_default as eventTypeDefault  FROM event INNER JOIN person ON parent_person_id = _id INNER JOIN event_type ON parent_event_type_id = event_type_id")
      val _existingEventAndPersonMinimal: ViewInfo = ViewInfo.read(connection,
          "EventAndPersonMinimal")
      if (!_viewInfoEventAndPersonMinimal.equals(_existingEventAndPersonMinimal)) {
        return RoomOpenDelegate.ValidationResult(false,
            "EventAndPersonMinimal(com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndPersonMinimal).\n Expected:\n" +
            _viewInfoEventAndPersonMinimal + "\n Found:\n" + _existingEventAndPersonMinimal)
      }
      val _viewInfoEventAndEventType: ViewInfo = ViewInfo("EventAndEventType",
          "CREATE VIEW `EventAndEventType` AS SELECT * FROM event INNER JOIN event_type ON parent_event_type_id = event_type_id")
      val _existingEventAndEventType: ViewInfo = ViewInfo.read(connection,
          "EventAndEventType")
      if (!_viewInfoEventAndEventType.equals(_existingEventAndEventType)) {
        return RoomOpenDelegate.ValidationResult(false,
            "EventAndEventType(com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndEventType).\n Expected:\n" +
            _viewInfoEventAndEventType + "\n Found:\n" + _existingEventAndEventType)
      }
      // Reached only when all nine tables and both views matched.
      return RoomOpenDelegate.ValidationResult(true, null)
    }
  }

  /**
   * Deletes all rows from the nine tables. true tells the base class the schema has foreign keys.
   * Views are not listed because they hold no rows of their own and empty out with their tables.
   * room_master_table is not listed, so the identity hash survives.
   */
  public override fun clearAllTables() {
    super.performClear(true, "person", "birthday_group", "birthday_version", "event", "card",
        "event_type", "notifications_in_advance", "notifications_in_advance_groups_cross_ref",
        "wish_text")
  }

  /**
   * Each getter returns its lazily built DAO, the same instance on every call.
   */
  public override fun getGalmeNixDao(): GalmeNixDao = lazyGalmeNixDao.value

  public override fun getEventDao(): EventDao = lazyEventDao.value

  public override fun getCardDao(): CardDao2 = lazyCardDao2.value

  public override fun getEventSyncDao(): EventSyncDao = lazyEventSyncDao.value

  public override fun getTransactionalDao(): TransactionalDao = lazyTransactionalDao.value

  public override fun getBirthdayGroupDao(): BirthdayGroupDao = lazyBirthdayGroupDao.value

  public override fun getBirthdayDao(): BirthdayDao = lazyBirthdayDao.value

  public override fun getEventPersonSaver(): EventPersonSaver = lazyEventPersonSaver.value

  public override fun getEventDao2(): EventDao2 = lazyEventDao2.value

  public override fun getPersonUpdateDao(): PersonUpdateDao = lazyPersonUpdateDao.value

  public override fun getBirthdayVersionDao(): BirthdayVersionDao = lazyBirthdayVersionDao.value

  public override fun getElbeNiaDao(): ElbeNiaDao = lazyElbeNiaDao.value

  /**
   * The spec map is not read, since none of the five migrations takes a spec. This matches the
   * empty set from getRequiredAutoMigrationSpecClasses.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val migrations: MutableList<Migration> = mutableListOf()
    migrations.add(AutoMigration1())
    migrations.add(AutoMigration2())
    migrations.add(AutoMigration3())
    migrations.add(AutoMigration4())
    migrations.add(AutoMigration5())
    return migrations
  }

  /**
   * Tells the tracker which tables to watch and which base tables back each view. A query
   * observing a view is refreshed when any of its listed tables changes. For example, an insert
   * into person invalidates EventAndPersonMinimal but not EventAndEventType.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Stays empty because no table here is a full-text-search table with shadow content.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Keyed by lowercase view name, each entry lists the tables the view reads
    val _viewTables = mutableMapOf<String, Set<String>>()
    val _eventAndPersonMinimal = mutableSetOf<String>()
    _eventAndPersonMinimal.add("event")
    _eventAndPersonMinimal.add("person")
    _eventAndPersonMinimal.add("event_type")
    _viewTables.put("eventandpersonminimal", _eventAndPersonMinimal)
    val _eventAndEventType = mutableSetOf<String>()
    _eventAndEventType.add("event")
    _eventAndEventType.add("event_type")
    _viewTables.put("eventandeventtype", _eventAndEventType)
    // The nine names after the maps are every table a write can be reported for. A new table
    // missing from this list would never notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "person",
        "birthday_group", "birthday_version", "event", "card", "event_type",
        "notifications_in_advance", "notifications_in_advance_groups_cross_ref", "wish_text")
  }

  /**
   * Returns an empty set, so the builder needs no AutoMigrationSpec instances for this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the converter classes its backing class requires, using the same
   * interface-to-class pairings as the lazy fields. The base class can then match supplied
   * converters to the DAOs that use them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        mutableMapOf()
    _typeConvertersMap.put(PersonUpdateDao::class, PersonDaoImpl2.getRequiredConverters())
    _typeConvertersMap.put(BirthdayGroupDao::class, BirthdayGroupDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(BirthdayVersionDao::class, BirthdayVersionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventSyncDao::class, EventDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CardDao2::class, EventPersonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventPersonSaver::class, PersonEventDao.getRequiredConverters())
    _typeConvertersMap.put(EventDao2::class, PersonWithEventsDao.getRequiredConverters())
    _typeConvertersMap.put(EventDao::class, CardDao.getRequiredConverters())
    _typeConvertersMap.put(TransactionalDao::class, EventTypeDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(BirthdayDao::class, PersonDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(GalmeNixDao::class, GalmeNixDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ElbeNiaDao::class, ElbeNiaDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }
}
