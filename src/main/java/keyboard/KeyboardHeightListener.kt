/*
 * Receives the keyboard height in pixels along with the current screen orientation.
 */
package keyboard

interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
