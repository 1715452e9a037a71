package app.user

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.link_tutorial.LinkTutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LinkTutorialActivityTest {
    @Test
    fun showsFourPagesWithNextBackAndClose() {
        val activity = Robolectric.buildActivity(LinkTutorialActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val next = activity.findViewById<Button>(R.id.button_third_left)
        assertEquals(4, pager.adapter!!.itemCount)
        val texts = (0..3).map { page ->
            shadowOf(Looper.getMainLooper()).idle()
            val text = activity.findViewById<TextView>(R.id.tutorialPageText).text.toString()
            if (page < 3) next.performClick()
            text
        }
        assertEquals(4, texts.distinct().size)
        assertEquals(3, pager.currentItem)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, pager.currentItem)
        assertFalse(activity.isFinishing)
        activity.findViewById<Button>(R.id.button_third_right).performClick()
        assertTrue(activity.isFinishing)
    }
}
