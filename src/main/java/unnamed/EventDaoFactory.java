/*
 * A Function0 singleton that returns the event DAO from BackstageDatabase's shared instance each
 * time it is invoked. DateLambda calls it to read the stored event.
 */
package unnamed;

import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.dao.EventDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of the event DAO. */
public final class EventDaoFactory extends Lambda<EventDao> implements Function0<EventDao> {
    public static final EventDaoFactory INSTANCE = new EventDaoFactory();

    /**
     * super(0) gives the Kotlin lambda an arity of zero, matching Function0.
     */
    public EventDaoFactory() {
        super(0);
    }

    @Override
    public EventDao invoke() {
        return BackstageDatabase.getInstance().eventDao();
    }
}
