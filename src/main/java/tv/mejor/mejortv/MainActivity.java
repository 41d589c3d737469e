/*
 * Startup activity that saves the device's ANDROID_ID in a static field, activates AppMetrica when
 * the configuration flag allows it, and then reports an app start.
 */
package tv.mejor.mejortv;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import tv.mejor.mejortv.Analystic.YandexAppLimeMetrica;
import tv.mejor.mejortv.Classes.Reporter;
import tv.mejor.mejortv.Configuration.ConfigurationApp;

public class MainActivity extends Activity {

    public static String device_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so device_id holds the latest read even after this activity is
        // gone.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ConfigurationApp.enableYandexMetricaConfiguration) {
            YandexAppLimeMetrica.initializationYandexAppLimeMetrica(this, getApplication(), new ConfigurationApp());
        }
        Reporter.sendStartApp();
    }

}
