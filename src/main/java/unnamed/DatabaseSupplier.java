package unnamed;

import com.zoho.backstage.room.BackstageDatabase;

public final class DatabaseSupplier extends z61 implements sp0 {
    public static final DatabaseSupplier INSTANCE = new DatabaseSupplier();

    public DatabaseSupplier() {
        super(0);
    }

    @Override
    public Object c() {
        return BackstageDatabase.getInstance();
    }
}
