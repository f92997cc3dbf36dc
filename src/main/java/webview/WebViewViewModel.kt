/*
 * Declares a ViewModel subclass that adds no state or behaviour of its own.
 */
package webview

import androidx.lifecycle.ViewModel

class WebViewViewModel : ViewModel()
