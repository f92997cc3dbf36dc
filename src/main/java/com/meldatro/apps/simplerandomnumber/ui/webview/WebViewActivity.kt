/*
 * Shows one web page from the intent inside the activity, with a progress bar that disappears when
 * loading ends and the page's title in the header.
 */
package com.meldatro.apps.simplerandomnumber.ui.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity
import com.meldatro.apps.simplerandomnumber.R
import ui.binding.ActivityWebViewBinding
import webview.WebViewViewModel

/**
 * Shows the page at the URL in the intent's EXTRA_URL; the progress bar and the title follow it.
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding, WebViewViewModel>(
    R.layout.activity_web_view, WebViewViewModel::class
) {

    override fun onInitViewModel(savedInstanceState: Bundle?) {
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        getBinding().webView.webViewClient = WebViewClient()
        getBinding().webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                getBinding().progressBar.progress = newProgress
                // Progress runs from 0 to 100: at 100 the bar is gone, and at 57 it is visible.
                getBinding().progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                getBinding().titleText.text = title
            }
        }
        // Without the extra nothing loads and the view stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { getBinding().webView.loadUrl(it) }
    }

    fun onClickClose(view: View) {
        finish()
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
