/*
 * Checks the search view model over a seeded HomeTestDb: a blank query gives no results, matching
 * ignores case and spans first and last name, and a query that matches nobody gives nothing.
 * Results are compared by contact id.
 */
package events

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dormerio.teo.birthdayremember.ui.search.SearchViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SearchViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun searchFindsNamesInAnyCaseAndNothingForABlankQuery() = runBlocking {
        val data = HomeTestDb(context)
        val anna = data.addPerson("Anna Berg", 3, 4, 1990)
        data.addPerson("Bert", 5, 6, null)
        val viewModel = SearchViewModel(data.repository)
        // Empty before any query, although two persons are stored.
        assertEquals(emptyList<Long>(), viewModel.results.first().map { it.contactId })
        // The mixed-case query crosses the space between first and last name, and matches only
        // that person.
        viewModel.setQuery("nNA b")
        assertEquals(listOf(anna), viewModel.results.first().map { it.contactId })
        viewModel.setQuery("zed")
        assertEquals(emptyList<Long>(), viewModel.results.first().map { it.contactId })
        data.close()
    }
}
