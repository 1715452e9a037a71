/*
 * Fades from the view's current drawable to a newly loaded one. Both drawables are wrapped as
 * layers of a TransitionDrawable, the fade is started with the configured duration, and the result
 * is handed to the view adapter.
 */
package app.image.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition {
    private final boolean crossFade;
    private final int duration;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        // Casts the resource to Drawable, so a non-Drawable resource throws ClassCastException.
        return applyCrossFade((Drawable) current, adapter);
    }

    public boolean applyCrossFade(Drawable drawable, Transition.ViewAdapter viewAdapter) {
        Drawable currentDrawable = viewAdapter.getCurrentDrawable();
        // With no current drawable, a transparent ColorDrawable (color 0) becomes the first layer,
        // so the new image fades in from nothing.
        if (currentDrawable == null) {
            currentDrawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, drawable});
        // When enabled, the old layer fades out while the new one fades in; when disabled, the old
        // layer stays fully drawn underneath.
        transitionDrawable.setCrossFadeEnabled(this.crossFade);
        transitionDrawable.startTransition(this.duration);
        viewAdapter.setDrawable(transitionDrawable);
        // Returns true because the adapter's drawable has been replaced here.
        return true;
    }
}
