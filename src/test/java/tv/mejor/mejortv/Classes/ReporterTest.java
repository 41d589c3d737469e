/*
 * Drives the Reporter's static send methods under Robolectric and checks the exact AppMetrica
 * event names and parameter maps each one produces, as captured by the ShadowYandexMetrica
 * recorder. Setup launches MainActivity so the device id is set, then clears what that launch
 * recorded and pins the default zone to UTC+3. Tests call Reporter, strip the time-dependent keys
 * with assertTimesNow where they occur, and then compare the rest with assertEvents. The strip
 * must come first, because the expected maps leave those keys out.
 */
package tv.mejor.mejortv.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import tv.mejor.mejortv.Data.Channel;
import tv.mejor.mejortv.Data.TvChannelProgram;
import tv.mejor.mejortv.MainActivity;
import tv.mejor.mejortv.ShadowYandexMetrica;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowYandexMetrica.class)
public class ReporterTest {

    /**
     * Put into ANDROID_ID before launch, so every expected "id_device" value must equal it.
     */
    private static final String DEVICE = "device-42";
    /**
     * Captured when the instance is created, before setup changes the zone, so restoreZone can put
     * back the runner's real default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Channel channel = new Channel("7", "Первый");
    private Context context;

    @Before
    public void startTheApp() {
        context = RuntimeEnvironment.getApplication();
        // Must precede setupActivity, because MainActivity reads ANDROID_ID in onCreate.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        Robolectric.setupActivity(MainActivity.class);
        // The launch itself reports an app-start event, and the recorder lists are static, so
        // clearing here leaves only the events this test causes.
        ShadowYandexMetrica.reset();
        // Set after the launch, so every test starts at a fixed UTC+3 whatever the machine's zone
        // is.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
    }

    @After
    public void restoreZone() {
        // TimeZone's default is JVM-wide, so leaving it changed would leak into later test
        // classes.
        TimeZone.setDefault(zone);
    }

    /**
     * Reads arguments as alternating key and value. An odd count throws on the missing value, and
     * a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Both lists are compared in order. HashMap equality ignores key order but needs equal value
     * types, so an Integer 1 does not equal a Long 1.
     */
    private static void assertEvents(List<String> names, List<Map<String, Object>> params) {
        assertEquals(names, ShadowYandexMetrica.names);
        assertEquals(params, ShadowYandexMetrica.params);
    }

    /** Checks and removes the time parameters, which are the time now in seconds and in UTC+3. */
    private static void assertTimesNow(long before) {
        // Fixed to GMT+3, separate from the default zone, so the check holds when a test moves the
        // device zone.
        SimpleDateFormat moscow = new SimpleDateFormat("HH:mm", Locale.US);
        moscow.setTimeZone(TimeZone.getTimeZone("GMT+03:00"));
        long after = System.currentTimeMillis();
        for (Map<String, Object> params : ShadowYandexMetrica.params) {
            // Every recorded map must carry both time keys, or the unboxing or equals call throws.
            // Callers therefore use this only when every event recorded so far has them.
            long time = (Long) params.remove("время");
            // Seconds since the epoch, bounded by the clock read before the call and after it.
            assertTrue(time >= before / 1000 && time <= after / 1000);
            Object watched = params.remove("время просмотра");
            // Accepting either end's formatting lets a minute rollover during the test pass, for
            // example 11:59 at before and 12:00 at after.
            assertTrue(watched + " is not UTC+3 now", watched.equals(moscow.format(new Date(before))) || watched.equals(moscow.format(new Date(after))));
        }
    }

    @Test
    public void billingEvents() {
        Reporter.initBilling(true, "OK");
        Reporter.buyPurchase("sku_month_mejor", "Куплено");

        // The billing status and the ad flag pass straight through under separate keys.
        assertEvents(Arrays.asList("Инициализация биллинга", "Покупка подписки"), Arrays.asList(
                map("id_device", DEVICE, "Статус", "OK", "Показывать рекламу", true),
                map("id_device", DEVICE, "Идентификатор подписки", "sku_month_mejor", "Статус", "Куплено")));
    }

    @Test
    public void domainRequestSendsTheErrorOrTheNoErrorLabel() {
        // With no failure, the second flag picks the label: true gives "Second" and false gives
        // "Main". The error argument is only used when the request fails.
        Reporter.sendLoadDomain(true, true, null);
        Reporter.sendLoadDomain(true, false, null);
        Reporter.sendLoadDomain(false, true, "timeout");

        assertEvents(Arrays.asList("Запрос на домен", "Запрос на домен", "Запрос на домен"), Arrays.asList(
                map("id_device", DEVICE, "домен", "vls.", "статус запроса", "Успешно", "ошибка", "Без ошибки Second"),
                map("id_device", DEVICE, "домен", "vls.", "статус запроса", "Успешно", "ошибка", "Без ошибки Main"),
                map("id_device", DEVICE, "домен", "vls.", "статус запроса", "Запрос не удался", "ошибка", "timeout")));
    }

    @Test
    public void screenEvents() {
        Reporter.sendTvChannelList();
        Reporter.sendAboutApp();
        Reporter.sendWatchScreenSettings();
        Reporter.sendDevMail();

        // The developer-mail event is expected without "id_device", unlike the other screen
        // events.
        assertEvents(Arrays.asList("Список телепередач", "Просмотр экрана \"О приложении\"", "Просмотр экрана", "Переход на экран"), Arrays.asList(
                map("id_device", DEVICE, "экран", "Список телеканалов"),
                map("id_device", DEVICE, "экран", "О приложении"),
                map("id_device", DEVICE, "экран", "Найстройки"),
                map("экран", "Написать разработчику")));
    }

    @Test
    public void channelEvents() {
        // Takes the name first and the id second, the opposite of the map's key order.
        Reporter.sendMoveOnChannel("Первый", "7");
        Reporter.sendAddFavorite(channel);
        Reporter.sendDelFavorite(channel);

        Map<String, Object> params = map("id_device", DEVICE, "id", "7", "имя_канала", "Первый");
        assertEvents(Arrays.asList("Переход на канал", "Добавление в избранное", "Удаление из избранного"), Arrays.asList(params, params, params));
    }

    /**
     * Same channel and programme in both calls; only the final flag differs, and true gives
     * "архив" where false gives "онлайн", in both "передача" and the programme suffix.
     */
    @Test
    public void watchingEvents() {
        long before = System.currentTimeMillis();
        Reporter.sendStartWatching(context, "7", "Первый", "Новости", "12:00", false);
        Reporter.sendStopWatching(context, "7", "Первый", "Новости", "12:00", true);

        assertTimesNow(before);
        assertEvents(Arrays.asList("Старт просмотра", "Стоп просмотра"), Arrays.asList(
                map("id_device", DEVICE, "id", "7", "имя_канала", "Первый", "передача", "онлайн", "программа", "12:00 Новости(онлайн)"),
                map("id_device", DEVICE, "id", "7", "имя_канала", "Первый", "передача", "архив", "программа", "12:00 Новости(архив)")));
    }

    @Test
    public void adEvents() {
        Reporter.sendRequestAds(1, "banner", "yandex");
        Reporter.sendAnswerAds(1, "banner", "yandex", "loaded");
        Reporter.sendShowAds(1, "banner", "yandex", "true");
        Reporter.sendCloseAds(1, "banner", "yandex");
        Reporter.sendClickAds(1, "banner", "yandex");

        // Position stays the Integer 1 so it equals whatever the reporter records. The answer and
        // show events add one key each to this shared base.
        Map<String, Object> params = map("id_device", DEVICE, "position", 1, "position name", "banner", "sdk", "yandex");
        Map<String, Object> answer = new HashMap<>(params);
        answer.put("answer", "loaded");
        Map<String, Object> show = new HashMap<>(params);
        show.put("cache", "true");
        assertEvents(Arrays.asList("Показ рекламного инвентаря - запрос", "Показ рекламного инвентаря - ответ",
                "Показ рекламного инвентаря - показ рекламы", "Показ рекламного инвентаря - закрытие", "Показ рекламного инвентаря - клик"),
                Arrays.asList(params, answer, show, params, params));
    }

    @Test
    public void pictureInPictureAndChromeCastEvents() {
        long before = System.currentTimeMillis();
        Reporter.sendWindowInWindow(context, channel, new TvChannelProgram("1000", "Новости"));
        Reporter.sendChromeCast(context, channel, new TvChannelProgram("2000", "Кино"));

        assertTimesNow(before);
        // With the default zone at UTC+3, a start of "1000" is expected as 11800, which is 1000
        // plus 10800 seconds (three hours). Likewise 2000 becomes 12800.
        assertEvents(Arrays.asList("Старт \"Окно в окне\"", "Старт \"ChromeCast\""), Arrays.asList(
                map("id_device", DEVICE, "id", "7", "имя_канала", "Первый", "программа", "11800 Новости"),
                map("id_device", DEVICE, "id", "7", "имя_канала", "Первый", "программа", "12800 Кино")));
    }

    @Test
    public void missingChannelOrBadStartSendsNothingAndMissingProgrammeSendsEpgError() {
        Reporter.sendAddFavorite(null);
        Reporter.sendDelFavorite(null);
        // A null channel, a favourite with no channel, and a start that is not a number ("soon")
        // record no event at all.
        Reporter.sendWindowInWindow(context, null, null);
        Reporter.sendChromeCast(context, channel, new TvChannelProgram("soon", "Кино"));
        // Read only after the silent calls, because just the two later events carry times.
        long before = System.currentTimeMillis();
        Reporter.sendWindowInWindow(context, channel, null);
        Reporter.sendChromeCast(context, channel, null);

        assertTimesNow(before);
        // A missing programme still reports, with "epg_error" in place of the start-and-title
        // text.
        Map<String, Object> params = map("id_device", DEVICE, "id", "7", "имя_канала", "Первый", "программа", "epg_error");
        assertEvents(Arrays.asList("Старт \"Окно в окне\"", "Старт \"ChromeCast\""), Arrays.asList(params, params));
    }

    @Test
    public void watchingTimeIsShiftedFromTheDeviceZoneToUtcPlus3() {
        // One zone ahead of UTC+3 and one behind; assertTimesNow still expects the UTC+3 clock
        // time in both.
        for (String zone : new String[]{"GMT+05:00", "GMT-02:00"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            // Needed on each pass, or the first zone's stripped map would stay and break the size
            // check.
            ShadowYandexMetrica.reset();
            long before = System.currentTimeMillis();
            Reporter.sendStartWatching(context, "7", "Первый", "Новости", "12:00", false);

            assertEquals(zone, 1, ShadowYandexMetrica.params.size());
            assertTimesNow(before);
        }
    }
}
