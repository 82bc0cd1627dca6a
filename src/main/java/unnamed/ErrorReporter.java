package unnamed;

import com.zoho.showtime.viewer.util.common.VmLog;

/**
 * Reports a caught exception that the flow recovers from; here it goes to the error log.
 */
public class ErrorReporter {

    public static void report(Throwable throwable) {
        VmLog.e("ErrorReporter", String.valueOf(throwable), throwable);
    }
}
