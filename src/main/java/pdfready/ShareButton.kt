/*
 * Centres one app-styled button inside the given modifier's bounds. The click goes straight to
 * onClick, and the label comes from the pdf_save string resource.
 */
package pdfready

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.birthday.compose.BirthdayReminderButton
import com.dormerio.teo.birthdayremember.R

/** The PDF ready screen's one action: save the made PDF where the user chooses. */
@Composable
fun ShareButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        BirthdayReminderButton(onClick = onClick) {
            Text(text = stringResource(R.string.pdf_save))
        }
    }
}
