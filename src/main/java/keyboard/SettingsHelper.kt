/*
 * Reports changes in the soft keyboard's height for an activity. start shows the measuring popup
 * once the activity window is attached, and each layout of the popup then reports to the current
 * observer. close drops the observer before removing the popup.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * Measures the soft keyboard's height with a hidden popup window as tall as the screen: the
 * keyboard resizes the popup, so its visible frame ends where the keyboard starts. Each layout
 * of the popup reports the height to the observer; 0 means the keyboard is closed.
 */
class SettingsHelper(private val activity: Activity) {

    val popupView = FrameLayout(activity)
    /**
     * Width 0 keeps the popup invisible, while its full height lets the keyboard shrink it.
     */
    private val popupWindow = PopupWindow(popupView, 0, ViewGroup.LayoutParams.MATCH_PARENT)
    private var observer: KeyboardHeightListener? = null

    init {
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener { onLayout() }
    }

    fun start() {
        val parent = activity.window.decorView
        // Showing needs the decor view's window token; before the window is attached the call does
        // nothing and must be repeated.
        if (!popupWindow.isShowing && parent.windowToken != null) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightListener?) {
        this.observer = observer
    }

    fun close() {
        observer = null
        popupWindow.dismiss()
    }

    private fun onLayout() {
        val frame = Rect()
        popupView.getWindowVisibleDisplayFrame(frame)
        // With a 2400-pixel screen and the frame ending at 1500, the height is 900.
        val height = activity.resources.displayMetrics.heightPixels - frame.bottom
        observer?.onKeyboardHeightChanged(height, activity.resources.configuration.orientation)
    }
}
