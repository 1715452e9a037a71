/*
 * Inflates every view-binding and data-binding class against a Material3-themed context, so any
 * class that cannot find its views fails. A second test checks that raw numeric resource ids in
 * the source still match public.xml. Plain bindings are called through reflection on their static
 * inflate(LayoutInflater, ViewGroup, boolean) with attachToParent false, so parent only supplies
 * layout params. Data-binding layouts must resolve to the expected implementation class, and card
 * layouts must show a bound contact name.
 */
package app.ui.binding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BindingLayoutsTest {
    /**
     * Material widgets in these layouts need a Material theme to inflate, so one is wrapped around
     * the app context.
     */
    private val context: Context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar
    )
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    /** bind() throws when a layout lacks a view its class looks up (by name or by pinned number). */
    @Test
    fun everyScreenBindingInflatesItsLayout() {
        val classes = listOf(
            ButtonDualTextAltBinding::class.java, ButtonDualTextBinding::class.java,
            CardImageTextBinding::class.java, CardImagesBinding::class.java,
            ComposeHostBinding::class.java, ComposeScreenBinding::class.java,
            DetailScreenBinding::class.java, DetailsBinding::class.java, FilterFormBinding::class.java,
            FiveTextsBinding::class.java, FormRowAltBinding::class.java, FormRowBinding::class.java,
            FragmentHostBinding::class.java, GalleryBinding::class.java, HeaderBinding::class.java,
            ImageHeaderBinding::class.java, ImageTextItemBinding::class.java,
            ImageTextRowBinding::class.java, LinearWrapTextBinding::class.java,
            ListScreenBinding::class.java, ListScreenBinding4::class.java,
            MainScreenBinding2::class.java,
            ProfileRowBinding::class.java, SearchListBinding::class.java,
            ShapeImageBinding2::class.java, SimpleRowBinding::class.java, StatsBinding::class.java,
            SummaryBinding::class.java, TextItemBinding::class.java, TextRootBinding::class.java,
            ToolbarBinding::class.java, ToolbarPanelBinding::class.java,
            ViewPagerTabsBinding::class.java, ViewPagerTabsBinding2::class.java,
            WebViewBinding::class.java
        )
        for (type in classes) {
            // getMethod finds the public static inflate. invoke gets a null receiver because the
            // method is static.
            val inflate = type.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            val binding = inflate.invoke(null, inflater, parent, false) as androidx.viewbinding.ViewBinding
            // With attachToParent false, the root must come back without a parent.
            assertTrue(type.simpleName, binding.root.parent == null)
        }
        // main_activity (MainActivityBinding) holds the NavHostFragment: MainActivity's start runs it
        // bind-only classes: their callers inflate the layout
        IconGridBinding.bind(inflater.inflate(R.layout.social_icons, parent, false))
        TwoTextRowBinding.bind(inflater.inflate(R.layout.two_text_row, parent, false))
        // data-binding layouts: DataBinderMapperImpl picks the class from the root tag
        val cards = mapOf(
            CardItemBinding.inflate(inflater, parent, false) to CardItemBindingImpl::class.java,
            CardItemBinding2.inflate(inflater, parent, false) to CardItemFullBinding::class.java,
            CardItemBinding3.inflate(inflater, parent, false) to CardItemBindingImpl2::class.java,
            CardItemBinding4.inflate(inflater, parent, false) to ItemCardWideBindingImpl::class.java,
            CardDetailBinding.inflate(inflater, parent, false) to CardDetailBindingImpl::class.java,
            CardLargeBinding.inflate(inflater, parent, false) to CardWideBindingImpl::class.java,
            CardBannerBinding.inflate(inflater, parent, false) to CardThumbBindingImpl::class.java,
            AbstractItemCardBinding.inflate(inflater, parent, false) to ItemCardBindingImpl::class.java
        )
        for ((binding, impl) in cards) {
            assertEquals(impl, binding.javaClass)
            // Sets the variable with id 1 to a display that holds only a contact name. After
            // executePendingBindings the name must appear among the root's texts.
            binding.setVariable(1, eventdisplay.EventAndPersonDisplay(contactName = "Ann"))
            binding.executePendingBindings()
            assertTrue(impl.simpleName, texts(binding.root).contains("Ann"))
        }
        val forms = mapOf(
            AuthFormBinding.inflate(inflater, parent, false) to AuthFormBindingImpl::class.java,
            AbstractAuthFormBinding.inflate(inflater, parent, false) to AuthFormBindingImpl2::class.java,
            ChangePasswordBinding.inflate(inflater, parent, false) to ChangePasswordBindingImpl::class.java,
            CompleteRegistrationBinding.inflate(inflater, parent, false) to CompleteRegistrationBinding2::class.java,
            SignUpFormBinding.inflate(inflater, parent, false) to SignUpFormBindingImpl::class.java,
            EditorBinding.inflate(inflater, parent, false) to EditorBindingImpl::class.java
        )
        for ((binding, impl) in forms) {
            assertEquals(impl, binding.javaClass)
            // Forms get no variables. Executing their bindings with default values must not throw.
            binding.executePendingBindings()
        }
        val customEvents = ListScreenBinding4.inflate(inflater, parent, false)
        // The view found by id under the root must be the very object the binding exposes as
        // includedBinding.
        assertEquals(customEvents.root.findViewById(R.id.includedBinding), customEvents.includedBinding.root)
    }

    /**
     * Walks the tree depth-first. Every TextView, including subclasses such as Button and
     * EditText, adds its text, and other leaf views add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every raw resource number in the code names the resource public.xml pins to it. */
    @Test
    fun rawIdsInTheCodeKeepTheirPinnedResources() {
        // Maps each public.xml entry's hex id to "type/name". The hex is parsed as a Long and then
        // narrowed, so a value above Int.MAX_VALUE still converts.
        val pins = Regex("""type="(\w+)" name="(\w+)" id="0x([0-9a-f]+)"""")
            .findAll(File("src/main/res/values/public.xml").readText())
            .associate { it.groupValues[3].toLong(16).toInt() to (it.groupValues[1] + "/" + it.groupValues[2]) }
        // Relative paths resolve against the test's working directory, so this test expects to run
        // from the module folder.
        val raw = File("src/main/java").walk().filter { it.isFile }
            .flatMap { Regex("""\b21\d{8}\b""").findAll(it.readText()).map { m -> m.value.toInt() } }
            .toSet()
        // More than 190 distinct values must be found, so a scan that reads nothing, for example
        // from the wrong directory, cannot pass.
        assertTrue(raw.size > 190)
        for (value in raw) {
            // A value missing from public.xml fails with its hex form in the message.
            val pinned = pins[value] ?: error("raw id 0x${value.toString(16)} is not pinned")
            val res = context.resources
            // The runtime resources must resolve the number to the same type and entry name that
            // public.xml pins it to.
            assertEquals(pinned, res.getResourceTypeName(value) + "/" + res.getResourceEntryName(value))
        }
    }
}
