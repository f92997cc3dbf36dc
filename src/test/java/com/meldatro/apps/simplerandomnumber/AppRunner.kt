/*
 * Renders the launched main screen to a PNG and lists its visible texts. start draws the
 * activity's decor view onto an ARGB_8888 bitmap and saves it. It then prints what texts collects
 * from the same view tree. The output directory comes from the app.screenshotDir system property
 * when that is set.
 */
package com.meldatro.apps.simplerandomnumber

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric, its host here: launches MainActivity through the launcher
 * intent, writes the screen to target/screenshots/main.png and prints the texts on it.
 * Left out of the normal run; start it with `mvn -B test -Dtest=AppRunner`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner {

    /**
     * Walks the tree depth first, and the order of the cases matters. A hidden view drops its
     * whole subtree. A TextView adds its text unless the text is blank, and any other leaf adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val screen = launchMain().get().window.decorView
        // The bitmap takes the decor view's laid-out size. With the 360dp by 640dp xhdpi qualifier
        // that is 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File(System.getProperty("app.screenshotDir") ?: "target/screenshots", "main.png")
        // The !! holds because the file is always built with a parent directory. mkdirs creates
        // that directory when it is missing.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screen written to $file")
        texts(screen).forEach { println("  $it") }
    }
}
