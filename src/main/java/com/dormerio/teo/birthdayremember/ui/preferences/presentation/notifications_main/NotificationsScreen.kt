/*
 * Draws a scrollable Compose column of notification settings from NotificationsMainState and turns
 * taps into view-model calls, navigation or system settings intents. Navigation uses the
 * NavController found from the hosting View, so the screen must sit inside a navigation-hosted
 * fragment view. The time row shows state.notificationTime formatted for the app locale.
 * SettingsRow gives the plain rows one shared layout and padding.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation.notifications_main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import app.alarm.settings.AlarmTimeViewModel
import app.alarm.settings.NotificationsMainState
import app.notifications.scheduling.getAppLocale
import com.dormerio.teo.birthdayremember.R
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.format.FormatStyle

/**
 * The notification settings: the daily time, notify in advance, the channel's sound, battery
 * optimisation and help when notifications do not arrive. Tapping the time asks the view model to
 * show the picker; the fragment draws it.
 */
@Composable
fun NotificationsScreen(
    state: NotificationsMainState,
    viewModel: AlarmTimeViewModel,
    onShowTimePicker: () -> Unit,
) {
    // Used for starting intents and for the locale lookup in formatTime.
    val context = LocalContext.current
    // The hosting View, from which findNavController walks up to the navigation host.
    val view = LocalView.current
    // verticalScroll lets the rows scroll when they are taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.notifications_title),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(16.dp)
        )
        // Tapping calls setEnabled(true); the picker appears only through the LaunchedEffect
        // below, once state.showTimePicker is true.
        SettingsRow(
            title = stringResource(R.string.notification_time),
            subtitle = formatTime(context, state),
            onClick = { viewModel.setEnabled(true) }
        )
        // Built by hand instead of with SettingsRow so that a trailing arrow icon can follow the
        // title.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Uses NotificationsMainFragmentDirections, so the current destination must
                    // declare this action or navigate throws.
                    view.findNavController().navigate(
                        NotificationsMainFragmentDirections.actionToNotifyInAdvance()
                    )
                }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.notify_in_advance),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(8.dp))
            // contentDescription is null, so accessibility services skip the decorative arrow.
            Icon(painterResource(R.drawable.ic_arrow_forward), contentDescription = null)
        }
        // The per-channel settings screen and its extras exist only from API 26, so the sound row
        // is absent below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the literal birthday_channel and must match the id used when the
            // notification channel was created.
            SettingsRow(
                title = stringResource(R.string.notification_pref_sound),
                onClick = {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .putExtra(Settings.EXTRA_CHANNEL_ID, "birthday_channel")
                    context.startActivity(intent)
                }
            )
        }
        SettingsRow(
            title = stringResource(R.string.battery_optimization_preference),
            subtitle = stringResource(R.string.optimization_battery_message),
            onClick = {
                // Some devices have no page for battery optimisation; the settings open instead.
                try {
                    context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
        )
        Divider(modifier = Modifier.padding(vertical = 8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The argument 1 is passed to the web-view destination unchanged.
                    view.findNavController().navigate(
                        NotificationsMainFragmentDirections.actionToWebViewWithUrlAction(1)
                    )
                }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(stringResource(R.string.notifications_problem_message), style = MaterialTheme.typography.body1)
            Text(
                stringResource(R.string.notifications_problem_action),
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.primary
            )
        }
    }
    // The picker opens once each time the flag turns on; its listeners turn it off again.
    LaunchedEffect(state.showTimePicker) {
        if (state.showTimePicker) onShowTimePicker()
    }
}

/**
 * clickable comes before padding, so the touch area and ripple cover the padding as well.
 */
@Composable
private fun SettingsRow(title: String, onClick: () -> Unit, subtitle: String? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.subtitle1)
        // A null subtitle leaves out the second line entirely, so such rows are shorter.
        if (subtitle != null) {
            Text(text = subtitle, style = MaterialTheme.typography.body2)
        }
    }
}

/**
 * Uses the short localized time style; for example, 18:30 shows with an AM/PM marker in a US
 * English locale and as 18:30 in a German one.
 */
private fun formatTime(context: Context, state: NotificationsMainState): String {
    val locale = context.getAppLocale()
    // The DecimalStyle uses the locale's zero digit, so locales whose digits are not ASCII get
    // their own digits.
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        .withLocale(locale)
        .withDecimalStyle(DecimalStyle.of(locale))
    return state.notificationTime.format(formatter)
}
