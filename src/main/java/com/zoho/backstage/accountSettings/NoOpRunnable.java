package com.zoho.backstage.accountSettings;

import unnamed.CompletionAction;

/**
 * Completion callback that does nothing, for calls where only the error path matters.
 */
public final class NoOpRunnable implements CompletionAction {
    @Override
    public final void run() {
    }
}
