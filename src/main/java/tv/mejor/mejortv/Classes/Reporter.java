/*
 * Sends analytics events to AppMetrica through static methods, one per kind of event. Each method
 * builds a parameter map, usually including the current MainActivity.device_id, and calls
 * YandexMetrica.reportEvent with one of the constant event names. The class keeps no mutable state
 * of its own; device_id is read at call time and sent as it stands. Every body is wrapped in
 * try/catch, so an Exception while building parameters, such as a null Channel or an unparsable
 * time, prints a stack trace and drops that one event without reaching the caller. The watching,
 * window and cast events also turn Times.getTimeZone into an offset and pass it to
 * TimeEpg.getTimes.
 */
package tv.mejor.mejortv.Classes;

import android.content.Context;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

import tv.mejor.mejortv.Data.Channel;
import tv.mejor.mejortv.Data.TvChannelProgram;
import tv.mejor.mejortv.MainActivity;
import tv.mejor.mejortv.TimeZones.TimeEpg;
import tv.mejor.mejortv.TimeZones.Times;

public class Reporter {

    /**
     * These constants are event names passed as the first argument to reportEvent, so editing any
     * string reports that event under a new name.
     */
    private static final String initBilling = "Инициализация биллинга";
    private static final String startApp = "Создание приложения";
    private static final String sendDomain = "Запрос на домен";
    private static final String tvChannelsList = "Список телепередач";
    private static final String moveOnChannel = "Переход на канал";
    private static final String addFavorite = "Добавление в избранное";
    private static final String delFavorite = "Удаление из избранного";
    private static final String startWatching = "Старт просмотра";
    private static final String stopWatching = "Стоп просмотра";
    private static final String aboutApp = "Просмотр экрана \"О приложении\"";
    private static final String requestAds = "Показ рекламного инвентаря - запрос";
    private static final String answerAds = "Показ рекламного инвентаря - ответ";
    private static final String showAds = "Показ рекламного инвентаря - показ рекламы";
    private static final String closeAds = "Показ рекламного инвентаря - закрытие";
    private static final String clickAds = "Показ рекламного инвентаря - клик";
    private static final String windowInWindow = "Старт \"Окно в окне\"";
    private static final String chromeCast = "Старт \"ChromeCast\"";
    private static final String buyPurchase = "Покупка подписки";
    private static final String goWindow = "Переход на экран";
    private static final String watchScreen = "Просмотр экрана";



    /**
     * Both arguments are stored unchanged, with the status text under «Статус».
     */
    public static void buyPurchase (String idSubscribe, String purchase) {
        try {

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("Идентификатор подписки", idSubscribe);
            activityParams.put("Статус", purchase);
            YandexMetrica.reportEvent(buyPurchase, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status string and the ads flag are stored as given, with the flag kept as a Boolean
     * value in the map.
     */
    public static void initBilling (boolean showAds, String initBilling) {
        try {

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("Статус", initBilling);
            activityParams.put("Показывать рекламу", showAds);
            // The parameter initBilling shadows the constant of the same name, so the
            // class-qualified reference is needed to send the event name rather than the status
            // text.
            YandexMetrica.reportEvent(Reporter.initBilling, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the only event sent with no parameters, so no device id is attached to it.
     */
    public static void sendStartApp() {
        try {

            YandexMetrica.reportEvent(startApp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The domain text is fixed as "vls.". A null error counts as success and picks a label by
     * request: second=true gives «Без ошибки Second» and false gives «Без ошибки Main». A non-null
     * error is sent verbatim, and second is then ignored. onResponse only chooses the status text,
     * independently of error, so (false, false, null) sends «Запрос не удался» together with «Без
     * ошибки Main».
     */
    public static void sendLoadDomain(boolean onResponse, boolean second, String error) {
        try {
            //            "Запрос на домен"
            String onError;
            if (error == null) {    // ошибки нет
                if (second) {
                    onError = "Без ошибки Second";
                } else {
                    onError = "Без ошибки Main";
                }
            } else {
                onError = error;    // в error ошибка, она и записывается
            }

            String onResponseString;
            if (onResponse) {
                onResponseString = "Успешно";
            } else {
                onResponseString = "Запрос не удался";
            }

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("домен", "vls.");
            activityParams.put("статус запроса", onResponseString);
            activityParams.put("ошибка", onError);
            YandexMetrica.reportEvent(sendDomain, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen parameter is fixed text, and no caller input is sent besides the device id.
     */
    public static void sendTvChannelList() {
        try {
            //            "Список телепередач"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("экран", "Список телеканалов");
            YandexMetrica.reportEvent(tvChannelsList, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the name and id as separate strings, whereas the favorite methods read them from a
     * Channel.
     */
    public static void sendMoveOnChannel(String nameChannel, String idChannel) {
        try {
            //            "Переход на канал"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("id", idChannel);
            activityParams.put("имя_канала", nameChannel);
            YandexMetrica.reportEvent(moveOnChannel, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null channel throws inside the try, so the event is dropped and only a stack trace is
     * printed.
     */
    public static void sendAddFavorite(Channel channel) {
        try {
            //            "Добавление в избранное"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("id", channel.getChannelId());
            activityParams.put("имя_канала", channel.getChannelName());
            YandexMetrica.reportEvent(addFavorite, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same parameters as sendAddFavorite, sent under the removal event name.
     */
    public static void sendDelFavorite(Channel channel) {
        try {
            //            "Удаление из избранного"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("id", channel.getChannelId());
            activityParams.put("имя_канала", channel.getChannelName());
            YandexMetrica.reportEvent(delFavorite, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendStartWatching(Context context, String idChannel, String channelName, String epgName, String epgTimeStart, boolean archive) {
        try {
            //            "Старт просмотра"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("id", idChannel);
            activityParams.put("имя_канала", channelName);

            // The start time is joined with a space, and the mode suffix below is appended without
            // one. For example, epgTimeStart "20:00", epgName "Новости" and archive true give
            // "20:00 Новости(архив)".
            epgName = epgTimeStart + " " + epgName;

            // This is Unix time in whole seconds, because the integer division drops the
            // milliseconds.
            long currentTime = System.currentTimeMillis() / 1000;
            activityParams.put("время", currentTime);
            // Only the hour part of the zone string is used. "+05:00" splits to "+05", parses to
            // 5, and passes (3 - 5) * 3600 = -7200 to TimeEpg.getTimes. "-04:30" gives (3 + 4) *
            // 3600 = 25200, and its 30 minutes are dropped. A first part that is not an integer
            // throws, and the event is not sent.
            activityParams.put("время просмотра", TimeEpg.getTimes((3 - Integer.parseInt(Times.getTimeZone(context).split(":")[0])) * 60 * 60));
            // The archive flag sets both the «передача» label and the suffix on the programme
            // text.
            if (archive) {
                activityParams.put("передача", "архив");
                epgName = epgName + "(архив)";
                activityParams.put("программа", epgName);
            } else {
                activityParams.put("передача", "онлайн");
                epgName = epgName + "(онлайн)";
                activityParams.put("программа", epgName);
            }

            YandexMetrica.reportEvent(startWatching, activityParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds exactly the same payload as sendStartWatching and differs only in the event name, so
     * a change to one payload normally needs the same change in the other.
     */
    public static void sendStopWatching(Context context, String idChannel, String channelName, String epgName, String epgTimeStart, boolean archive) {
        try {
            //            "Стоп просмотра"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("id", idChannel);
            activityParams.put("имя_канала", channelName);

            epgName = epgTimeStart + " " + epgName;

            long currentTime = System.currentTimeMillis() / 1000;
            activityParams.put("время", currentTime);
            // Uses the same hour-only offset as sendStartWatching, so "+05:00" again gives -7200.
            activityParams.put("время просмотра", TimeEpg.getTimes((3 - Integer.parseInt(Times.getTimeZone(context).split(":")[0])) * 60 * 60));
            if (archive) {
                activityParams.put("передача", "архив");
                epgName = epgName + "(архив)";
                activityParams.put("программа", epgName);
            } else {
                activityParams.put("передача", "онлайн");
                epgName = epgName + "(онлайн)";
                activityParams.put("программа", epgName);
            }

            YandexMetrica.reportEvent(stopWatching, activityParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen value is fixed text, and only the device id is added to it.
     */
    public static void sendAboutApp() {
        try {
            //            "Просмотр экрана \"О приложении\""

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("экран", "О приложении");
            YandexMetrica.reportEvent(aboutApp, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All five ad methods send the same position, position name and sdk keys. The request event
     * carries nothing beyond those keys and the device id.
     */
    public static void sendRequestAds(int position, String positionName, String sdk) {
        try {
            //            "Показ рекламного инвентаря - запрос"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("position", position);
            activityParams.put("position name", positionName);
            activityParams.put("sdk", sdk);
            YandexMetrica.reportEvent(requestAds, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the answer string, unchanged, to the shared ad keys.
     */
    public static void sendAnswerAds(int position, String positionName, String sdk, String answer) {
        try {
            //            "Показ рекламного инвентаря - ответ"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("position", position);
            activityParams.put("position name", positionName);
            activityParams.put("sdk", sdk);
            activityParams.put("answer", answer);
            YandexMetrica.reportEvent(answerAds, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isCache is a String rather than a boolean and is sent as given under «cache».
     */
    public static void sendShowAds(int position, String positionName, String sdk, String isCache) {
        try {
            //            "Показ рекламного инвентаря - показ рекламы"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("position", position);
            activityParams.put("position name", positionName);
            activityParams.put("sdk", sdk);
            activityParams.put("cache", isCache);
            YandexMetrica.reportEvent(showAds, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the shared ad keys, under the close event name.
     */
    public static void sendCloseAds(int position, String positionName, String sdk) {
        try {
            //            "Показ рекламного инвентаря - закрытие"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("position", position);
            activityParams.put("position name", positionName);
            activityParams.put("sdk", sdk);
            YandexMetrica.reportEvent(closeAds, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the shared ad keys, under the click event name.
     */
    public static void sendClickAds(int position, String positionName, String sdk) {
        try {
            //            "Показ рекламного инвентаря - клик"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("position", position);
            activityParams.put("position name", positionName);
            activityParams.put("sdk", sdk);
            YandexMetrica.reportEvent(clickAds, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the programme comes from a TvChannelProgram that may be null. A null program is
     * reported as «epg_error» instead of throwing.
     */
    public static void sendWindowInWindow(Context context, Channel channel, TvChannelProgram isPlayingEpg) {
        //        "Старт \"Окно в окне\""
        try {

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("id", channel.getChannelId());
            activityParams.put("имя_канала", channel.getChannelName());

            if (isPlayingEpg == null) {
                activityParams.put("программа", "epg_error");
            } else {
                // Because + evaluates left to right, the parsed start and 10800 (three hours in
                // seconds) are added numerically before the text is joined, so a start of "1000"
                // gives "11800 Title". A non-numeric start throws, and the event is dropped.
                activityParams.put("программа", Long.parseLong(isPlayingEpg.getStart())+10800+" "+isPlayingEpg.getTvChannelTitle());
            }

            long currentTime = System.currentTimeMillis() / 1000;
            activityParams.put("время", currentTime);
            // Uses the same hour-only zone offset as the watching events.
            activityParams.put("время просмотра", TimeEpg.getTimes((3 - Integer.parseInt(Times.getTimeZone(context).split(":")[0])) * 60 * 60));

            YandexMetrica.reportEvent(windowInWindow, activityParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same payload as sendWindowInWindow, including the «epg_error» case and the 10800
     * shift, under the cast event name.
     */
    public static void sendChromeCast(Context context, Channel channel, TvChannelProgram isPlayingEpg) {
        //            "Старт \"ChromeCast\""
        try {

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("id", channel.getChannelId());
            activityParams.put("имя_канала", channel.getChannelName());

            if (isPlayingEpg == null) {
                activityParams.put("программа", "epg_error");
            } else {
                activityParams.put("программа", Long.parseLong(isPlayingEpg.getStart())+10800+" "+isPlayingEpg.getTvChannelTitle());
            }

            long currentTime = System.currentTimeMillis() / 1000;
            activityParams.put("время", currentTime);
            activityParams.put("время просмотра", TimeEpg.getTimes((3 - Integer.parseInt(Times.getTimeZone(context).split(":")[0])) * 60 * 60));

            YandexMetrica.reportEvent(chromeCast, activityParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen value is a fixed string, sent exactly as written.
     */
    public static void sendWatchScreenSettings() {
        try {
            //            "Просмотр экрана"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("id_device", MainActivity.device_id);
            activityParams.put("экран", "Найстройки");
            YandexMetrica.reportEvent(watchScreen, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the screen parameter is sent, so no device id is attached to this event.
     */
    public static void sendDevMail() {
        try {
            //            "Переход на экран"

            Map<String, Object> activityParams = new HashMap<>();
            activityParams.put("экран", "Написать разработчику");
            YandexMetrica.reportEvent(goWindow, activityParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
