/*
 * Static factories that each return a new ActionOnlyNavDirections for a fixed action id. The
 * resulting navigations carry no arguments.
 */
package app.preferences;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class NavigationActions {

    public static NavDirections navigateToFirstScreen(){
        return new ActionOnlyNavDirections(2131361914);
    }

    public static NavDirections navigateToSecondScreen(){
        return new ActionOnlyNavDirections(2131361915);
    }

    public static NavDirections navigateToThirdScreen(){
        return new ActionOnlyNavDirections(2131361916);
    }


}
