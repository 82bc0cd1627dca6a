/*
 * RxJava Action that does nothing, used where a completion needs no follow-up.
 */
package com.zoho.backstage.accountSettings;

import io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {
    @Override
    public final void run() {
    }
}
