package view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseViewGroup extends ViewGroup {

    /**
     * The subclass's Context is passed up; ViewGroup reads it while it sets itself up.
     */
    protected BaseViewGroup(Context context) {
        super(context);
    }

}
