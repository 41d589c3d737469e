/*
 * Launches the app the way the launcher would and checks three results of that start. The device
 * id is taken from ANDROID_ID, AppMetrica logs its activation, and the first recorded event is a
 * bare app-start event.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowYandexMetrica.class)
public class MainActivityTest {

    @Test
    public void startsFromTheLauncherActivatesAppMetricaAndReportsTheStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        // Resolved from the package's launcher entry, so the test fails if MainActivity is not the
        // launch activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // setup runs the full create, start and resume sequence, which triggers onCreate's
        // reporting.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        assertEquals("device-42", MainActivity.device_id);
        // Reads Robolectric's captured log for the AppMetrica tag.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").stream()
                .anyMatch(log -> log.msg.startsWith("Activate AppMetrica with APIKey 00000000-")));
        assertEquals("Создание приложения", ShadowYandexMetrica.names.get(0));
        // A null map means the start event was sent through the single-argument reportEvent.
        assertNull(ShadowYandexMetrica.params.get(0));
    }
}
