/*
 * Collects a message from a form and hands it to an email app the user picks. A toggle group
 * offers four topics: while the user switches, a listener swaps the hint of the first input, and
 * when the send button is tapped sendEmail reads the same checked id again to choose the subject.
 * The view binding exists only between onCreateView and onDestroyView, so every binding access
 * must happen inside that window.
 */
package com.dormerio.teo.birthdayremember.ui.others

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.binding.FilterFormBinding
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher

class ContactFormFragment : Fragment() {

    private var _binding: FilterFormBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun sendEmail() {
        val mSubject: String
        // Maps the checked button to a subject. When no button is checked, checkedButtonId is
        // View.NO_ID, so the subject is empty.
        val subject = when (binding.toggleGroup.checkedButtonId) {
            R.id.first_button -> this.getString(R.string.app_help_title)
            R.id.second_button -> this.getString(R.string.app_suggestion_title)
            R.id.third_button -> this.getString(R.string.app_report_title)
            R.id.fourth_button -> this.getString(R.string.app_feedback_title)
            else -> ""
        }
        // Despite its name, mSubject holds the opening of the body: a formatted intro that takes
        // the second input's text as its argument. For example, intro X and message Y give
        // "X\n\nY".
        mSubject = this.getString(R.string.contact_form_body_intro, binding.secondInput.text.toString())
        val mEmailBody = "$mSubject\n\n${binding.firstInput.text}"

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // A mailto: data URI with ACTION_SENDTO limits the chooser to apps that handle email.
            // The recipient, subject and body travel as extras.
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, mEmailBody)
        }
        this.startActivity(Intent.createChooser(intent, null))
    }

    private fun setupInsetsListener() {
        if (isAndroid11OrHigher()) {
            // Adds the status bar height to a fixed margin as top padding. For example, a 24 px
            // bar plus a 16 px margin gives 40 px. The other paddings are kept, and the insets are
            // returned unconsumed so children still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val statusBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val displaceMargin =
                    resources.getDimensionPixelSize(R.dimen.preference_fragment_displace_margin)
                val v1 = statusBarHeight + displaceMargin
                v.setPadding(v.paddingLeft, v1, v.paddingRight, v.paddingBottom)
                insets
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FilterFormBinding.inflate(inflater, container, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        setupInsetsListener()
        binding.firstInput.hint = this.getString(R.string.feedback_title_hint)
        // Runs on every check change. It rereads the group's checked id rather than the callback's
        // button id, so the hint always follows whatever is checked after the change.
        binding.toggleGroup.addOnButtonCheckedListener { group, _, _ ->
            val subject = when (group.checkedButtonId) {
                R.id.first_button -> getString(R.string.help_title_hint)
                R.id.second_button -> getString(R.string.suggestion_title_hint)
                R.id.third_button -> getString(R.string.report_title_hint)
                R.id.fourth_button -> getString(R.string.feedback_title_hint)
                else -> ""
            }
            binding.firstInput.hint = subject
        }

        binding.thirdButton.setOnClickListener {
            sendEmail()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

}
