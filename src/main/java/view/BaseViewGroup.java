package view;

import android.view.ViewGroup;

public abstract class BaseViewGroup extends ViewGroup {

    /**
     * No Context is passed up; subclasses cannot supply one through this constructor.
     */
    protected BaseViewGroup() {
        super(null);
    }

}
