/*
 * An AppCompatActivity subclass with no members, so it changes nothing it inherits.
 */
package app.standard.xvplayer;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
