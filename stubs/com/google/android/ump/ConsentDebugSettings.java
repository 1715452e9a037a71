// Stand-in for UMP's ConsentDebugSettings (com.google.android.ump, not served): the app passes none.
package com.google.android.ump;

public class ConsentDebugSettings {
    /**
     * Private with no Builder, so unlike UMP no instance can exist.
     */
    private ConsentDebugSettings() {
    }
}
