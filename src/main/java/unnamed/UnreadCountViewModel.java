package unnamed;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.zoho.backstage.room.BackstageDatabase;

import java.util.Objects;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.flowable.FlowableEmpty;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.internal.operators.flowable.FlowableSwitchMap;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnreadCountViewModel extends BaseViewModel {
    public final int pageLimit;
    public final Lazy database;
    public final Lazy dao;
    public final ObservableField<String> unreadCount = new ObservableField<>("0");

    public UnreadCountViewModel(Context context) {
        super(context);
        pageLimit = AppConstants.PAGE_LIMIT;
        database = LazyKt.lazy(DatabaseSupplier.INSTANCE);
        final class DaoSupplier extends Lambda implements Function0 {
            DaoSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return ((BackstageDatabase) database.getValue()).qnaGroupViewDao();
            }
        }
        dao = LazyKt.lazy(new DaoSupplier());
    }

    @Override
    public void observeUnreadCount() {
        CompositeDisposable scope = this.disposables;
        Flowable source = ((BackstageDatabase) database.getValue()).unreadDao().observeUnread(this.keyPrefix + this.keySuffix);
        UnreadCountMapper mapper = new UnreadCountMapper(this);
        Objects.requireNonNull(source);
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Flowable result;
        if (source instanceof ScalarCallable) {
            Object value = ((ScalarCallable) source).call();
            result = value == null ? FlowableEmpty.INSTANCE : FlowableScalarXMap.scalarXMap(value, (io.reactivex.functions.Function) mapper);
        } else {
            result = new FlowableSwitchMap<>(source, mapper, bufferSize, false);
        }
        Flowable flow = FlowCollector.observeOnMain(FlowCollector.subscribeOnIo(result));
        Consumer onNext = new Consumer() {
            @Override
            public final void accept(Object value) {
                String text;
                Integer unreadCount = (Integer) value;
                Intrinsics.checkNotNullExpressionValue(unreadCount, "unreadCount");
                if (unreadCount >= 99) {
                    text = "99+";
                } else {
                    text = String.valueOf(unreadCount);
                }
                UnreadCountViewModel.this.unreadCount.set(text);
            }
        };
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        FlowableInternalHelper.RequestMax onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE;
        LambdaSubscriber result2 = new LambdaSubscriber(onNext, onError, onComplete, onSubscribe);
        flow.subscribe((FlowableSubscriber) result2);
        scope.add(result2);
    }
}
