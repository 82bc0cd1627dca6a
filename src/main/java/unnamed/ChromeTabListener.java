package unnamed;

/** What the Custom Tabs sign-in flow asks of its host screen. */
public interface ChromeTabListener {
    void relaunchSelf();

    void disableNotifyOnDestroy();

    void setResultAndRelaunch(LoginErrorCode result);
}
