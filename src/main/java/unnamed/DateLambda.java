/*
 * Each invoke reads the event from the Room event DAO and wraps its start or end date string in a
 * date4j DateTime. The constructor's which value picks the date: 1 gives the start and any other
 * value gives the end.
 */
package unnamed;

import com.zoho.backstage.home.CountDownTimer;
import com.zoho.backstage.room.entities.eventDetails.event.EventEntity;

import hirondelle.date4j.DateTime;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of the stored event's start (which 1) or end (which 0), in event time. */
public final class DateLambda extends Lambda<DateTime> implements Function0<DateTime> {
    private final int which;
    private final CountDownTimer view;

    public DateLambda(int which, CountDownTimer view) {
        super(0);
        this.which = which;
        this.view = view;
    }

    @Override
    public DateTime invoke() {
        // The event is fetched again on every invoke rather than kept, so a later call sees dates
        // stored since.
        EventEntity event = EventDaoFactory.INSTANCE.invoke().getEvent();
        // Any which other than 1, not only 0, yields the end date.
        return new DateTime(which == 1 ? event.getStartDate() : event.getEndDate());
    }
}
