package unnamed;

import hirondelle.date4j.DateTime;

/** Date helpers in the event's time zone. */
public final class DateTimeUtils {
    // CountDownTimer
    public static DateTime now() {
        return DateTime.now(TimeZoneFactory.INSTANCE.invoke());
    }

    // CountDownTimer
    public static boolean isYesterday(DateTime date, DateTime now) {
        return date.isSameDayAs(now.minusDays(1));
    }
}
