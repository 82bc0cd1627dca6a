/*
 * Holds a success result and a PexError captured when the object is built, so that run, executed
 * later, passes both to the owning activity's onPexFailureHandled.
 */
package com.zoho.showtime.viewer.activity.common;

import com.zoho.showtime.viewer.pex.PEXUtility;

import unnamed.PexError;

public class BaseActivity$14 implements Runnable {

    public final BaseActivity this$0;

    public BaseActivity$14(BaseActivity baseactivity, PEXUtility.SuccessResult successResult1, PexError paramPexError) {
        this.this$0 = baseactivity;
        result = successResult1;
        pexError = paramPexError;
    }

    public void run() {
        // Both fields are final, so the pair delivered here is exactly the pair given to the
        // constructor.
        this.this$0.onPexFailureHandled(result, pexError);
    }

    public final PEXUtility.SuccessResult result;
    public final PexError pexError;
}
