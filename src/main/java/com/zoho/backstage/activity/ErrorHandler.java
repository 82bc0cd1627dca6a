/*
 * Rx error consumer that finds the throwable's cause through RxUtils.findCause and stops when
 * there is no cause or the cause is a CancellationException. For any other cause it shows a
 * generic error toast and logs the throwable together with that cause.
 */
package com.zoho.backstage.activity;

import com.zoho.backstage.integration.vsmcamp.R;

import java.util.concurrent.CancellationException;

import unnamed.AppUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxUtils;

public final class ErrorHandler<T> implements Consumer {
    @Override
    public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        Throwable rootCause = RxUtils.findCause(throwable);
        if (rootCause == null) {
            return;
        }
        // Cancelled streams end quietly, with no toast and no log.
        if (rootCause instanceof CancellationException) {
            return;
        }
        if (!(rootCause instanceof CancellationException)) {
            AppUtils.showToast(R.string.something_went_wrong);
        } else {
            return;
        }
        Throwable innerCause = RxUtils.findRootCause(throwable);
        Throwable reported = innerCause == null ? rootCause : innerCause;
        RxUtils.logError(throwable, rootCause);
    }
}
