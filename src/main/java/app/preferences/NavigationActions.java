package app.preferences;

import k2.a_2;
import k2.g0_2;

/**
 * Each method returns a new action object built from its own fixed numeric id.
 */
public abstract class NavigationActions {

    public static g0_2 navigateToFirstScreen(){
        return new a_2(2131361914);
    }

    public static g0_2 navigateToSecondScreen(){
        return new a_2(2131361915);
    }

    public static g0_2 navigateToThirdScreen(){
        return new a_2(2131361916);
    }


}
