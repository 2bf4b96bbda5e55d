/*
 * Shared parent of the app's screens; it adds nothing to Activity itself.
 */
package hu.jalnetor.tippapp.activity.parent;

import android.app.Activity;

public class BaseActivity extends Activity
{
}
