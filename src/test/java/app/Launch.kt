/*
 * Starts the main activity under Robolectric with native graphics and lets the main looper run. It
 * then prints the visible view tree and draws the decor view into a PNG. DeviceStart.start runs
 * before the activity is built, so its servers and providers exist at start-up.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: `mvn -q test -Dtest=Launch`. Starts what the device and network would
 * have running (FirebaseInitProvider, the account and Drive stand-in servers), then the launcher
 * activity of the manifest; prints the screen's view tree and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        DeviceStart.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val root = activity.window.decorView
        printTree(root, 0)
        // The decor view has a size only after settle has let it lay out, and createBitmap rejects
        // a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
    }

    /** Lets the start-up work (database, preferences) finish and the screen lay out. */
    private fun settle() {
        // Sixty rounds of idling with 50 ms sleeps give work on other threads about 3 seconds to
        // post its results back to the main looper.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun printTree(view: View, depth: Int) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only ids with a nonzero top byte can name a resource, as 0x7f0a0012 does; a generated id
        // such as 5 gets no name, and a lookup that still fails gives null.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
