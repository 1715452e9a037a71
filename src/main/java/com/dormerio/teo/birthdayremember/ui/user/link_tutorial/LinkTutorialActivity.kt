/*
 * Runs a four-page tutorial in a ViewPager2, with the tabs kept in step with the pages by
 * TabLayoutMediator. The primary button moves forward and finishes the activity on the last page,
 * while the secondary button finishes it at once. A page-change listener enables a back callback
 * on every page except the first, so back steps one page back there.
 */
package com.dormerio.teo.birthdayremember.ui.user.link_tutorial

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ViewPagerTabsBinding2
import timber.log.Timber
import tutorial.TutorialPageFourFragment
import tutorial.TutorialPageOneFragment
import tutorial.TutorialPageThreeFragment
import tutorial.TutorialPageTwoFragment

class LinkTutorialActivity : AppCompatActivity() {

    private lateinit var binding: ViewPagerTabsBinding2
    private lateinit var pageChangeCallback: OnPageChangeCallback

    /**
     * Runs only while the callback is enabled, which is off the first page, so the target page
     * never drops below 0; from page 2 it moves to page 1.
     */
    private fun goToPreviousPage(activity: LinkTutorialActivity, callback: OnBackPressedCallback) {
        activity.binding.pager.run {
            val currentPage = currentItem
            val previousPage = currentPage - 1
            currentItem = previousPage
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    private fun onNextClicked(activity: LinkTutorialActivity, view: View) {
        // Index 3 is the last of the four pages from getItemCount, so Next on that page ends the
        // tutorial instead of paging past the end.
        if (activity.binding.pager.currentItem == 3) activity.finish()
        else activity.binding.pager.setCurrentItem(activity.binding.pager.currentItem + 1)
    }

    private fun onCloseClicked(activity: LinkTutorialActivity, view: View) {
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ViewPagerTabsBinding2.inflate(layoutInflater).also {
            setContentView(it.root)
        }.also {
            // Added disabled because the pager starts on page 0, where back should leave the
            // activity. It is tied to this activity's lifecycle.
            val callback = onBackPressedDispatcher.addCallback(
                this,
                enabled = false
            ) { goToPreviousPage(this@LinkTutorialActivity, this) }
            pageChangeCallback = BackEnablingPageCallback(callback)
            it.pager.run {
               adapter = TutorialPagerAdapter(this@LinkTutorialActivity)
                registerOnPageChangeCallback(pageChangeCallback)
            }
            val mediator = TabLayoutMediator(it.tabs, it.pager) { tab, position ->
                configureTab(tab = tab, position = position)
            }
            // attach builds one tab per adapter item and needs the pager's adapter, so the adapter
            // must be set first.
            mediator.attach()
            it.primaryButton.setOnClickListener { view ->
                onNextClicked(activity = this, view = view)
            }
            it.secondaryButton.setOnClickListener { view ->
                onCloseClicked(activity = this, view = view)
            }
        }
    }

    private class TutorialPagerAdapter(
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount() = 4

        /**
         * Any position outside 0..3 falls back to the first page.
         */
        override fun createFragment(position: Int) = when(position) {
            0 -> TutorialPageOneFragment()
            1 -> TutorialPageTwoFragment()
            2 -> TutorialPageThreeFragment()
            3 -> TutorialPageFourFragment()
            else -> TutorialPageOneFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: LifeCycle")
        // Removes the listener registered in onCreate, which holds the back callback.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    // Back navigation goes to the previous page unless the first page is shown
    private class BackEnablingPageCallback(private val callback: OnBackPressedCallback) :
        OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            callback.isEnabled = position != 0
        }
    }
}
