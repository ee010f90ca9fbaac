/*
 * Builds MainActivity under Robolectric with native graphics and lets it run. It then prints the
 * texts visible in its window and renders the decor view to a PNG, stopping the host in every
 * case.
 */
package com.caldevia.convoy

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caldevia.convoy.v3.ui.home.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): builds App and MainActivity from the manifest with the
 * stand-ins seeded, then prints what the window shows and draws it to target/start/window.png.
 * Not part of the test run (surefire excludes it); `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = AppHost.start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The start.seconds property defaults to "5", which gives settle 5 × 1000 = 5000 ms.
            AppHost.settle(System.getProperty("start.seconds", "5").toLong() * 1000)
            val root = activity.window.decorView
            println("=== MainActivity shows ===")
            AppHost.visibleTexts(root).forEach { println(it) }
            val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
            // A view that was never laid out has zero width or height, which Bitmap.createBitmap
            // rejects, so no file is written then.
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // PNG is lossless, so the quality of 100 has no effect.
                File(out, "window.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("=== window drawn to " + File(out, "window.png").absolutePath + " ===")
            }
        } finally {
            AppHost.stop()
        }
    }
}
