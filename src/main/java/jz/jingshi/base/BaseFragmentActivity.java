package jz.jingshi.base;

import android.view.KeyEvent;

/**
 * Base of the detail screens: MainFragmentActivity's helpers and AppManager registration, but back
 * simply closes the screen instead of the double-press exit.
 */
public class BaseFragmentActivity extends MainFragmentActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
