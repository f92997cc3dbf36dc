/*
 * Forwards a view click to a shared handler, tagged with the int given at construction, so one
 * handler can tell the buttons apart by that value.
 */
package callback;

import android.view.View;

/**
 * A View.OnClickListener that hands each click, with the id it was created with, to a binding's
 * ClickHandler, so one onClick(int, View) serves every bound button.
 */
public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int flag, View view);
    }

    final ClickHandler handler;
    final int flag;

    public ClickListener(ClickHandler handler, int flag) {
        this.handler = handler;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(flag, view);
    }
}
