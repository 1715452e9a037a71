package com.dormerio.teo.birthdayremember.ui.preferences

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.others.ContactFormFragment
import com.dormerio.teo.birthdayremember.ui.preferences.presentation.InfoFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The contact form and the info screen hand their jobs to other apps through intents. */
@RunWith(AndroidJUnit4::class)
class ContactAndInfoTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun startFirebase() {
        // as the device does before the app: the screens log through Firebase Analytics
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    private fun show(fragment: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    @Test
    fun contactFormMailsTheTopicAsSubjectAndBothFields() {
        val host = show(ContactFormFragment())
        host.findViewById<MaterialButtonToggleGroup>(R.id.contactToggleGroup).check(R.id.third_button)
        host.findViewById<EditText>(R.id.contactFirstInput).setText("The list is empty")
        host.findViewById<EditText>(R.id.contactSecondInput).setText("ann@mail.example")
        host.findViewById<Button>(R.id.btnContactSend).performClick()

        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        assertEquals(host.getString(R.string.app_report_title), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.contains("ann@mail.example") && body.contains("The list is empty"))
    }

    @Test
    fun infoLinksOpenTheirPagesAndTheLicences() {
        val host = show(InfoFragment())
        val content = host.findViewById<android.view.ViewGroup>(android.R.id.content)
        val binding = app.ui.binding.ToolbarPanelBinding.bind(content.getChildAt(0))
        binding.forwardButton.performClick()
        val instagram = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, instagram.action)
        assertTrue(instagram.dataString!!.contains("instagram"))

        binding.statusView.performClick()
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
