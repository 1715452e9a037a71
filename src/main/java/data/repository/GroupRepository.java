/*
 * Declares the person data contract: the pager getters and observePersons return at once, while id
 * lookup, name search, field update and insertAll take a Continuation, the Java form of Kotlin
 * suspend functions.
 */
package data.repository;

import kotlinx.coroutines.flow.Flow;
import model.BirthdayItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GroupRepository {
    BirthdayItem getEventsPager();

    Object getPersonById(long id, Continuation continuation);

    BirthdayItem getPersonsPager();

    Flow observePersons();

    Object findPersonsByName(String name, Continuation continuation);

    Object updatePersonField(long id, String value, Continuation continuation);

    Object insertAll(List list, Continuation continuation);
}
