package unnamed;

import com.zoho.backstage.room.entities.eventDetails.event.EventEntity;

import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of the event's time zone (the device's when the event names none). */
public final class TimeZoneFactory extends Lambda<TimeZone> implements Function0<TimeZone> {
    public static final TimeZoneFactory INSTANCE = new TimeZoneFactory();

    public TimeZoneFactory() {
        super(0);
    }

    @Override
    public TimeZone invoke() {
        EventEntity event = EventDaoFactory.INSTANCE.invoke().getEvent();
        return event == null || event.getTimeZone() == null ? TimeZone.getDefault() : TimeZone.getTimeZone(event.getTimeZone());
    }
}
