package tv.mejor.mejortv.TimeZones;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

public class Times {

    /**
     * The device's time zone offset from UTC now, as "H:MM", for example "3:00", "5:30" or "-2:00".
     */
    public static String getTimeZone(Context context) {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%s%d:%02d", minutes < 0 ? "-" : "", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

}
