/*
 * An activity that only inflates the privacy_policy layout and has no logic of its own.
 */
package app.standard.xvplayer;

import android.app.Activity;
import android.os.Bundle;

/** Shows the privacy policy text. */
public class Xvp_PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }
}
