package tv.mejor.mejortv.TimeZones;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeEpg {

    /**
     * The device's time now, shifted by the given seconds, as the EPG shows a time ("12:00").
     */
    public static String getTimes(int seconds) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

}
