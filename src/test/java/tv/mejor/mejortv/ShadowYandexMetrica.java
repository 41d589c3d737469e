/*
 * Replaces AppMetrica's static reporting calls in Robolectric tests and keeps the events in two
 * parallel lists that tests read by index.
 */
package tv.mejor.mejortv;

import com.yandex.metrica.YandexMetrica;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Records the events that reach AppMetrica: a name and its parameters (null for a bare event). */
@Implements(YandexMetrica.class)
public class ShadowYandexMetrica {

    /**
     * Static and shared by every test in the JVM, so index i in names matches index i in params.
     */
    public static final List<String> names = new ArrayList<>();
    public static final List<Map<String, Object>> params = new ArrayList<>();

    @Implementation
    protected static void reportEvent(String name) {
        // Delegates with null so a bare event stays distinguishable from an event with an empty
        // map.
        reportEvent(name, null);
    }

    @Implementation
    protected static void reportEvent(String name, Map<String, Object> parameters) {
        names.add(name);
        params.add(parameters);
    }

    /**
     * Robolectric invokes this between tests; ReporterTest also calls it directly after launching
     * the activity.
     */
    @Resetter
    public static void reset() {
        names.clear();
        params.clear();
    }
}
