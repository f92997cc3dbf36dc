/*
 * Checks WebViewActivity opened with a URL in EXTRA_URL. The shadow WebView records the loaded
 * URL. The test calls the registered WebChromeClient directly, as the page would, for progress and
 * title events. It then checks the progress bar, the title text and that the close button finishes
 * the activity.
 */
package com.meldatro.apps.simplerandomnumber

import android.content.Intent
import android.view.View
import com.meldatro.apps.simplerandomnumber.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun loadsTheUrlFollowsThePageAndCloses() {
        val intent = Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, "https://blog.example/")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val binding = activity.getBinding()
        val webView = shadowOf(binding.webView)
        assertEquals("https://blog.example/", webView.lastLoadedUrl)

        // Progress 40 shows the bar at 40, and progress 100 below hides it.
        webView.webChromeClient.onProgressChanged(binding.webView, 40)
        webView.webChromeClient.onReceivedTitle(binding.webView, "Blog")
        assertEquals(40, binding.progressBar.progress)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals("Blog", binding.titleText.text.toString())
        webView.webChromeClient.onProgressChanged(binding.webView, 100)
        assertEquals(View.GONE, binding.progressBar.visibility)

        binding.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
