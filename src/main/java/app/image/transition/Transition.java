/*
 * Declares a transition on resource R, applied through an adapter that gets and sets a drawable.
 */
package app.image.transition;

import android.graphics.drawable.Drawable;

public interface Transition<R> {

    public interface ViewAdapter {
        Drawable getCurrentDrawable();
        void setDrawable(Drawable drawable);
    }

    boolean transition(R current, ViewAdapter viewAdapter);
}
