/*
 * Reads the cached URI once at construction, copies it when savePdf runs and reports the outcome
 * as a snackbar event on a channel that the screen collects.
 */
package pdfready

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.scheduling.NavigationEvent
import com.dormerio.teo.birthdayremember.R
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pdf.PdfFileManager

/** Saves the PDF the generator left in the cache ("pdfCachedUri") to the document the user chose. */
class PdfReadyViewModel(
    savedStateHandle: SavedStateHandle,
    private val pdfFileManager: PdfFileManager
) : ViewModel() {
    /**
     * A missing argument fails here with IllegalStateException, before any save can run.
     */
    private val pdfCachedUri: String = checkNotNull(savedStateHandle["pdfCachedUri"])

    /**
     * This is a rendezvous channel: send waits until the screen collects, and each event reaches
     * one collector, once.
     */
    private val eventChannel = Channel<NavigationEvent>()
    val events = eventChannel.receiveAsFlow()

    fun savePdf(uri: Uri) = viewModelScope.launch {
        val message = try {
            pdfFileManager.copyPdf(Uri.parse(pdfCachedUri), uri)
            R.string.pdf_saved
        } catch (e: IOException) {
            R.string.pdf_save_failed
        }
        eventChannel.send(NavigationEvent.ShowSnackBar(message))
    }
}
