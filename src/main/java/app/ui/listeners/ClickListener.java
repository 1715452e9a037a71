/*
 * Adapts the platform click callback to ClickHandler: each listener is built with a fixed source
 * id and forwards every click with that id, so one handler can serve many views.
 */
package app.ui.listeners;

import android.view.View;

/**
 * Click callback of the data-binding layouts: hands each click, with the id of the binding
 * expression that set it, to the binding that owns the view.
 */
public final class ClickListener implements View.OnClickListener {

    /** Implemented by a binding that runs its own click expressions. */
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
