/*
 * Holds typed references to the web-view screen's views, including the web view, a progress bar
 * and a close button, plus the activity and view-model variables. Views come in through the
 * constructor and stay in final fields, and the variables start null.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import webview.WebViewViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.webview.WebViewActivity;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final ProgressBar progressBar;
    public final ConstraintLayout contentLayout;
    public final CustomToolbar toolbar;
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public final WebView webView;

    /**
     * The subclass reads this when the close button is clicked; while it is null the click does
     * nothing.
     */
    public WebViewActivity activity;

    public WebViewViewModel viewModel;

    /**
     * Each parameter has a different view type, and the subclass casts one bindings slot for each.
     * Pairing a parameter with a slot that holds another type throws ClassCastException when the
     * binding is built.
     */
    public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, ProgressBar progressBar,
                                  ConstraintLayout contentLayout, CustomToolbar toolbar, TextView titleText, LinearLayout footerLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.webView = webView;
    }
}
