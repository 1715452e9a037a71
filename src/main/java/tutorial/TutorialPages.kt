/*
 * Each of the four page classes only passes its string resource to TutorialPageFragment, which
 * inflates the shared page layout through the Fragment constructor and sets the text once the view
 * exists. The subclasses keep no-argument constructors, so the system can recreate them after
 * process death.
 */
package tutorial

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dormerio.teo.birthdayremember.R

/** One page of the link tutorial: a line of text explaining a step of sharing the birthday link. */
abstract class TutorialPageFragment(@StringRes private val text: Int) : Fragment(R.layout.link_tutorial_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tutorialPageText).setText(text)
    }
}

class TutorialPageOneFragment : TutorialPageFragment(R.string.link_tutorial_page_one)

class TutorialPageTwoFragment : TutorialPageFragment(R.string.link_tutorial_page_two)

class TutorialPageThreeFragment : TutorialPageFragment(R.string.link_tutorial_page_three)

class TutorialPageFourFragment : TutorialPageFragment(R.string.link_tutorial_page_four)
