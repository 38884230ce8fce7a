/*
 * Stand-in for appcompat-v7's AppCompatActivity (Google's Maven only, not served here): a
 * support-v4 r7 FragmentActivity, for getSupportFragmentManager(). It asks for no AppCompat theme.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
