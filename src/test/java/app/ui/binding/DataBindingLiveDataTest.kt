/*
 * Builds the card-send view model over a real app database, inflates EditorBinding under a
 * Material 3 theme and checks two-way binding between the view model's password LiveData and the
 * nameInput field. The binding is given a started activity as owner before the view model is set,
 * and the first bind is run at once. A value set in the LiveData reaches the view only after the
 * main looper is drained. Text typed into the view is read back from the LiveData with no wait.
 * The scope, the database handle and its file are released at the end, so later tests start fresh.
 */
package app.ui.binding

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card.CardFileRepository
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.ui.card.ui.CardSendViewModel
import di.provider.DaoFactory
import di.provider.ProvidePersonDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wishesdata.ElbeNiaRepositoryImpl

@RunWith(AndroidJUnit4::class)
class DataBindingLiveDataTest {

    /** The mapper picks EditorBindingImpl by the root tag; LiveData reaches the view and back. */
    @Test
    fun messageFieldFollowsTheViewModelBothWays() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val db = ProvidePersonDatabase.providePersonDatabase(app)
        // An IO scope handed to the card repository; it is cancelled at the end so none of its
        // work outlives the test.
        val scope = CoroutineScope(Dispatchers.IO)
        val viewModel = CardSendViewModel(
            CardFileRepository(app, DaoFactory.eventDao(db), scope),
            ElbeNiaRepositoryImpl(DaoFactory.elbeNiaDao(db), app)
        )
        // The wrapper gives the inflater a Material 3 theme, which the plain application context
        // does not carry.
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val binding = EditorBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        assertEquals(EditorBindingImpl::class.java, binding.javaClass)
        // the binding rebinds only while its root is attached and its owner is started
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(binding.root)
        binding.lifecycleOwner = activity
        binding.setViewModel(viewModel)
        // Runs the initial bind now instead of waiting for the next frame, so the view starts from
        // the view model's current values.
        binding.executePendingBindings()

        viewModel.password.value = "Happy birthday, Ann"
        // The binding defers its rebind to the main thread, and idling the looper runs it before
        // the field is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Happy birthday, Ann", binding.nameInput.text.toString())

        binding.nameInput.setText("Many happy returns")
        // The reverse direction needs no idling: the inverse binding writes the LiveData as the
        // text changes.
        assertEquals("Many happy returns", viewModel.password.value)

        scope.cancel()
        db.close()
        // Deleting the file makes the next provider call create a new database instead of reusing
        // this one.
        app.deleteDatabase(PERSON_DATABASE_NAME)
    }
}
