/*
 * Builds an AppMetrica config from the key that ConfigurationApp returns, activates the SDK with
 * it, and then turns on activity tracking for the given Application.
 */
package tv.mejor.mejortv.Analystic;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import tv.mejor.mejortv.Configuration.ConfigurationApp;

public class YandexAppLimeMetrica {

    public static void initializationYandexAppLimeMetrica(Context context, Application application, ConfigurationApp configurationApp) {
        // Инициализация AppMetrica SDK.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(configurationApp.getYandexMetricaConfiguration()).build();
        // Activation uses the Context argument, while tracking below uses the Application
        // argument, so both must be supplied.
        YandexMetrica.activate(context, config);
        // Автоматическое отслеживание переходов между Activity.
        YandexMetrica.enableActivityAutoTracking(application);
    }

}
