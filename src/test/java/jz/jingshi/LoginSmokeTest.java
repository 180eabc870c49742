package jz.jingshi;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jz.jingshi.firstpage.JSMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginSmokeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void staffLogsInToTheMainScreen() {
        Activity main = App.login("13800000003");
        assertTrue(main instanceof JSMainActivity);
        assertEquals("张伟", ((TextView) main.findViewById(R.id.name)).getText().toString());
    }
}
