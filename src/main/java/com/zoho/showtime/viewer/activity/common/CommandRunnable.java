package com.zoho.showtime.viewer.activity.common;

import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;

/**
 * Handler for one kind of push message; BaseActivity runs the one a screen set for the message's command.
 */
public interface CommandRunnable {
    void run(PEXMessageChangeResponse response);
}
