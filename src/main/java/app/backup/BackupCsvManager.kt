/*
 * Writes five tables (groups, events, event types, persons and wish texts) to separate CSV files
 * under a given directory, and reads such files back into entity lists. Each export method gets
 * rows from one DAO, writes a header row from its build...Header() helper, then writes one row per
 * entity and returns the file. importCsvFiles reads each file's first row and compares it with the
 * same header helpers to choose a parser, then gathers the results into a DataFromBackup. The
 * column order in each export must match the indexes its parser reads.
 */
package app.backup

import app.event.dao.BirthdayGroupDao
import app.event.dao.PersonUpdateDao
import app.event.dao.EventSyncDao
import app.event.dao.TransactionalDao
import app.wish.db.ElbeNiaDao
import app.wish.model.ElbeNia
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.opencsv.CSVReader
import com.opencsv.CSVWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the injected DAOs, so each export or import call stands on its own. All
 * file work runs on Dispatchers.IO.
 */
internal class BackupCsvManager @Inject constructor(
    private val personDao: PersonUpdateDao,
    private val eventDao: EventSyncDao,
    private val eventTypeDao: TransactionalDao,
    private val groupDao: BirthdayGroupDao,
    private val elbeNiaDao: ElbeNiaDao
) {

    /**
     * FileWriter truncates an existing birthday_group_table.csv, so each export replaces the
     * previous one. Each row is id, name, then "1" or "0" for the default flag, which is the order
     * parseGroups reads.
     */
    suspend fun exportGroups(filesDir: File): File = withContext(Dispatchers.IO) {
        val groups = groupDao.getAllBirthdayGroups()
        val csvFile = File(filesDir, "birthday_group_table.csv")
        val writer = CSVWriter(FileWriter(csvFile))
        // The header must be the first row because importCsvFiles identifies a table only from a
        // file's first row.
        writer.writeNext(buildGroupHeader())
        groups.forEach { group ->
            writer.writeNext(
                arrayOf(
                    group.groupId?.toString(),
                    group.groupName,
                    if (group.groupDefault) "1" else "0"
                )
            )
        }
        // Closing flushes the buffered rows. Without it the file can be left incomplete.
        writer.close()
        csvFile
    }

    suspend fun exportEvents(filesDir: File): File = withContext(Dispatchers.IO) {
        // The exported rows are exactly what fetchPendingEvents() returns. Columns are id, day,
        // month, year, personId, eventTypeId, matching indexes 0 to 5 in parseEvents.
        val events = eventDao.fetchPendingEvents()
        val csvFile = File(filesDir, "event_table.csv")
        val writer = CSVWriter(FileWriter(csvFile))
        writer.writeNext(buildEventHeader())
        events.forEach { event ->
            writer.writeNext(
                arrayOf(
                    event.eventId?.toString(),
                    event.day?.toString(),
                    event.month?.toString(),
                    event.year?.toString(),
                    event.personId?.toString(),
                    event.eventTypeId?.toString()
                )
            )
        }
        writer.close()
        csvFile
    }

    suspend fun exportEventTypes(filesDir: File): File = withContext(Dispatchers.IO) {
        // The event types come from eventTypeDao.getAllBirthdayGroups(). Five columns are written,
        // and the default flag at index 4 is what parseEventTypes compares with "1".
        val eventTypes = eventTypeDao.getAllBirthdayGroups()
        val csvFile = File(filesDir, "event_type_table.csv")
        val writer = CSVWriter(FileWriter(csvFile))
        writer.writeNext(buildEventTypeHeader())
        eventTypes.forEach { eventType ->
            writer.writeNext(
                arrayOf(
                    eventType.id?.toString(),
                    eventType.name,
                    eventType.color,
                    eventType.icon,
                    if (eventType.isDefault) "1" else "0"
                )
            )
        }
        writer.close()
        csvFile
    }

    suspend fun exportPersons(filesDir: File): File = withContext(Dispatchers.IO) {
        // The exported persons are whatever personDao.clearWishLists() returns. There are seven
        // columns, with wishList at index 4 and groupId last at index 6, as parsePersons expects.
        val persons = personDao.clearWishLists()
        val csvFile = File(filesDir, "person_table.csv")
        val writer = CSVWriter(FileWriter(csvFile))
        writer.writeNext(buildPersonHeader())
        persons.forEach { person ->
            writer.writeNext(
                arrayOf(
                    person.contactId?.toString(),
                    person.contactName,
                    person.contactPhoto,
                    person.dbOrigin,
                    person.wishList,
                    person.originalId?.toString(),
                    person.groupId?.toString()
                )
            )
        }
        writer.close()
        csvFile
    }

    suspend fun exportWishTexts(filesDir: File): File = withContext(Dispatchers.IO) {
        val elbeNiaList = elbeNiaDao.getAll()
        val csvFile = File(filesDir, "wish_text_table.csv")
        val writer = CSVWriter(FileWriter(csvFile))
        writer.writeNext(buildElbeNiaHeader())
        elbeNiaList.forEach { elbeNia ->
            writer.writeNext(
                arrayOf(
                    elbeNia.id.toString(),
                    elbeNia.content,
                    if (elbeNia.isDefault) "1" else "0"
                )
            )
        }
        writer.close()
        csvFile
    }

    /**
     * Each list is null when no imported file carried that table's header. It is empty when the
     * header was found but no data rows followed.
     */
    data class DataFromBackup(
        val personList: List<Person>?,
        val eventList: List<Event>?,
        val eventTypeList: List<EventType>?,
        val groupList: List<BirthdayGroup>?,
        val elbeNiaList: List<ElbeNia>?
    )

    // Each file's table is recognized by its header row; tables not found stay null.
    suspend fun importCsvFiles(filesImport: List<File>): DataFromBackup = withContext(Dispatchers.IO) {
        var personList: List<Person>? = null
        var eventList: List<Event>? = null
        var eventTypeList: List<EventType>? = null
        var groupList: List<BirthdayGroup>? = null
        var elbeNiaList: List<ElbeNia>? = null

        /**
         * If two files share the same header, the later file's list replaces the earlier one. A
         * file whose header matches none of the five is read only for its first row and then
         * closed.
         */
        for (file in filesImport) {
            val csvReader = CSVReader(FileReader(file))
            // readNext consumes the header, so each parser's loop starts at the first data row.
            val headerLine: Array<String> = csvReader.readNext()
            if (headerLine.contentEquals(buildPersonHeader())) {
                personList = parsePersons(csvReader)
            } else if (headerLine.contentEquals(buildEventHeader())) {
                eventList = parseEvents(csvReader)
            } else if (headerLine.contentEquals(buildGroupHeader())) {
                groupList = parseGroups(csvReader)
            } else if (headerLine.contentDeepEquals(buildEventTypeHeader())) {
                eventTypeList = parseEventTypes(csvReader)
            } else if (headerLine.contentDeepEquals(buildElbeNiaHeader())) {
                elbeNiaList = parseWishTexts(csvReader)
            }
            // The reader is closed whether or not the header matched.
            csvReader.close()
        }
        DataFromBackup(personList, eventList, eventTypeList, groupList, elbeNiaList)
    }

    private suspend fun parseEvents(csvReader: CSVReader): List<Event> = withContext(Dispatchers.IO) {
            val eventList = mutableListOf<Event>()
            for (row in csvReader) {
                // For example, the row "5","","3","","12","2" becomes Event(5, null, 3, null, 12,
                // 2). An empty or non-numeric id makes toLong throw, which ends the whole import.
                val eventId = row[0].toLong()
                // An empty field and text such as "x" both become null, so a bad date part never
                // throws.
                val day = if (row[1].isEmpty()) null else row[1].toIntOrNull()
                val month = if (row[2].isEmpty()) null else row[2].toIntOrNull()
                val year = if (row[3].isEmpty()) null else row[3].toIntOrNull()
                val personId = row[4].toLong()
                val eventTypeId = row[5].toLong()
                val event = Event(eventId, day, month, year, personId, eventTypeId)
                eventList.add(event)
            }
        eventList
    }

    private suspend fun parseEventTypes(csvReader: CSVReader): List<EventType> = withContext(Dispatchers.IO) {
        val eventTypeList = mutableListOf<EventType>()
        for (row in csvReader) {
            val id = row[0].toLong()
            val name = if (row[1].isEmpty()) null else row[1]
            val color = if (row[2].isEmpty()) null else row[2]
            val icon = if (row[3].isEmpty())  null else row[3]
            // Only the exact string "1" gives true. Values such as "0", "true" or "" give false.
            val isDefault = row[4] == "1"
            val eventType = EventType(
                id = id,
                name = name,
                color = color,
                icon = icon,
                isDefault = isDefault
            )
            eventTypeList.add(eventType)
        }
        eventTypeList
    }
    private suspend fun parseGroups(csvReader: CSVReader): List<BirthdayGroup> = withContext(Dispatchers.IO) {
        val groupList = mutableListOf<BirthdayGroup>()
        for (row in csvReader) {
            // groupId must be a number. The name becomes null when empty, mirroring how
            // exportGroups writes a missing name.
            val groupId = row[0].toLong()
            val groupName = if (row[1].isEmpty()) null else row[1]
            val defaultGroup = row[2] == "1"
            val group = BirthdayGroup(
                groupId = groupId,
                groupName = groupName,
                groupDefault = defaultGroup
            )
            groupList.add(group)
        }
        groupList
    }

    private suspend fun parsePersons(csvReader: CSVReader): List<Person> = withContext(Dispatchers.IO) {
        val personList = mutableListOf<Person>()
        for (row in csvReader) {
            val contactId = row[0].toLong()
            // The text columns treat an empty string as null, so a name written as empty comes
            // back null rather than "".
            val contactName = if (row[1].isEmpty()) null else row[1]
            val contactPhoto = if (row[2].isEmpty()) null else row[2]
            val dbOrigin = if (row[3].isEmpty()) null else row[3]
            val wishList = if (row[4].isEmpty()) null else row[4]
            // toLongOrNull turns a non-numeric originalId or groupId into null instead of
            // throwing, unlike contactId, which must parse.
            val originalId = if (row[5].isEmpty()) null else row[5].toLongOrNull()
            val groupId = if (row[6].isEmpty()) null else row[6].toLongOrNull()
            val person = Person(
                contactId = contactId,
                contactName = contactName,
                contactPhoto = contactPhoto,
                dbOrigin = dbOrigin,
                wishList = wishList,
                originalId = originalId,
                groupId = groupId
            )
            personList.add(person)
        }
        personList
    }

    private suspend fun parseWishTexts(csvReader: CSVReader): List<ElbeNia> = withContext(Dispatchers.IO) {
        val listWishTexts: MutableList<ElbeNia> = mutableListOf()
        for (row in csvReader) {
            // The id must be numeric, which matches exportWishTexts always writing it. An empty
            // text becomes null, and only "1" marks the entry as default.
            val id = row[0].toLong()
            val text: String? = if (row[1].isEmpty()) null else row[1]
            val isDefault = row[2] == "1"
            listWishTexts.add(ElbeNia(id, text, isDefault))
        }
        listWishTexts
    }

}
