// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity, which Maven Central does not
// serve (and whose licence list a Gradle plugin generates). A plain activity with its title; it is
// declared in the app's manifest.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;

import com.dormerio.teo.birthdayremember.R;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only the title; the real activity lists the licences.
        setTitle(R.string.oss_license_title);
    }
}
