package unnamed;

import com.zoho.backstage.room.BackstageDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DatabaseSupplier extends Lambda<Object> implements Function0<Object> {
    public static final DatabaseSupplier INSTANCE = new DatabaseSupplier();

    public DatabaseSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return BackstageDatabase.getInstance();
    }
}
