package unnamed;

import android.content.Context;

import com.zoho.backstage.room.BackstageDatabase;

import java.util.Objects;

public final class UnreadCountViewModel extends BaseViewModel {
    public final int pageLimit;
    public final p71 database;
    public final p71 dao;
    public final hm1<String> unreadCount = new hm1<>("0");

    public UnreadCountViewModel(Context context) {
        super(context);
        pageLimit = AppConstants.PAGE_LIMIT;
        database = l10.u(DatabaseSupplier.INSTANCE);
        final class DaoSupplier extends z61 implements sp0 {
            DaoSupplier() {
                super(0);
            }

            @Override
            public Object c() {
                return ((BackstageDatabase) database.getValue()).qnaGroupViewDao();
            }
        }
        dao = l10.u(new DaoSupplier());
    }

    @Override
    public void observeUnreadCount() {
        bv scope = this.disposables;
        ej0 source = ((BackstageDatabase) database.getValue()).unreadDao().observeUnread(this.keyPrefix + this.keySuffix);
        UnreadCountMapper mapper = new UnreadCountMapper(this);
        Objects.requireNonNull(source);
        int bufferSize = ej0.e;
        il1.a(bufferSize, "bufferSize");
        ej0 result;
        if (source instanceof cb2) {
            Object value = ((cb2) source).call();
            result = value == null ? oj0.f : new lk0<>(value, mapper);
        } else {
            result = new qk0<>(source, mapper, bufferSize, false);
        }
        ej0 flow = ia2.b(ia2.k(result));
        uw onNext = new uw() {
            @Override
            public final void d(Object value) {
                String text;
                Integer unreadCount = (Integer) value;
                t10.f(unreadCount, "unreadCount");
                if (unreadCount >= 99) {
                    text = "99+";
                } else {
                    text = String.valueOf(unreadCount);
                }
                UnreadCountViewModel.this.unreadCount.H(text);
            }
        };
        ea2 onError = ea2.e;
        b1 onComplete = vq0.c;
        uj0 onSubscribe = uj0.INSTANCE;
        b71 result2 = new b71(onNext, onError, onComplete, onSubscribe);
        flow.m(result2);
        wp1.b(scope, result2);
    }
}
