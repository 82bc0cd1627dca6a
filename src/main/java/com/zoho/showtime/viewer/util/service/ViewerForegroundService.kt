/*
 * Keeps the viewer's process in a started foreground state with an ongoing, low-priority
 * notification, and tears the process down when the service is destroyed. onCreate makes a
 * main-thread Handler, registers two local broadcast receivers and subscribes to a notification
 * state watcher. Each value that watcher emits either supplies a notification to reuse or leads to
 * one built on the service's own channel. The subscription lives in the shared companion
 * disposables, which onDestroy clears after unregistering both receivers and before calling
 * killProcess. In backstage builds a screen-size broadcast with a zero count schedules stopSelf
 * one second later, and a non-zero count cancels it.
 */
package com.zoho.showtime.viewer.util.service

import com.zoho.showtime.viewer.R

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Process
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.showtime.viewer.util.common.BuildUtils
import com.zoho.showtime.viewer.util.common.InstantAppsUtil
import com.zoho.showtime.viewer.util.common.Optional
import com.zoho.showtime.viewer.util.common.ViewMoteApplication
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import io.reactivex.disposables.CompositeDisposable
import unnamed.NotificationStateHub
import unnamed.OpenTokNotificationHub
import io.reactivex.functions.Consumer as ResultConsumer

/**
 * Foreground service kept running alongside the viewer, showing an ongoing notification.
 * When destroyed it clears its disposables and, outside backstage builds, kills the process.
 */
@TargetApi(Build.VERSION_CODES.N)
open class ViewerForegroundService : Service() {

    companion object {

        /**
         * Inside the companion, this refers to the companion object, so the tag is the companion's
         * simple class name rather than the service's.
         */
        val TAG: String = this.javaClass.simpleName

        /**
         * Action the screen size receiver listens for; senders must broadcast this same string
         * through LocalBroadcastManager.
         */
        @JvmField
        var SCREEN_SIZE_BROADCAST_ACTION = "screen_size_broadcast_action"

        /**
         * Int extra key read from that broadcast; a missing extra reads as 0 and so counts as no
         * components shown.
         */
        @JvmField
        var SCREEN_SIZE_COUNT_BROADCAST = "screen_size_count_broadcast"
        /**
         * One container shared by every instance of the service for the life of the process; it is
         * created on first access and reused after clear.
         */
        @JvmStatic
        val disposables: CompositeDisposable by lazy {
            CompositeDisposable()
        }

        /**
         * Builds, configures and registers the channel in one step, so callers get back a channel
         * the system already knows.
         */
        @SuppressWarnings("all")
        @TargetApi(Build.VERSION_CODES.O)
        @JvmStatic
        fun createNotificationChannel(context: Context,
                                      channelID: String,
                                      channelName: String,
                                      notifImportance: Int = NotificationManager.IMPORTANCE_LOW): NotificationChannel {
            return NotificationChannel(channelID,
                    channelName,
                    notifImportance).apply {
                // Keeps the channel quiet: no sound, no vibration, and content hidden on the lock
                // screen.
                lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                setSound(null, null)
                enableVibration(false)
                val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(this)
            }
        }

        /**
         * Returns the id string rather than the channel. With groupId null the channel is
         * registered once; with a group it is assigned and the channel is registered a second time
         * so the system records the group.
         */
        @Suppress("unused")
        @SuppressWarnings("all")
        @TargetApi(Build.VERSION_CODES.O)
        @JvmStatic
        @JvmOverloads
        fun getNotificationChannelId(context: Context,
                                     channelID: String,
                                     channelName: String,
                                     notifImportance: Int = NotificationManager.IMPORTANCE_LOW,
                                     groupId: String? = null): String {

            // The channel is created and registered, then registered again once the group is assigned.
            return createNotificationChannel(context, channelID, channelName, notifImportance).run {
                groupId?.let {
                    group = it
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .createNotificationChannel(this)
                }
                channelID
            }
        }

        /**
         * Clears app data first, then ends the whole process by its own pid in builds other than
         * backstage; backstage builds keep the process alive.
         */
        @JvmStatic
        fun killProcess() {
            ViewMoteUtil.clearData()
            if (!BuildUtils.backstage) {
                VmLog.e(TAG, "android.os.Process.killProcess initiated")
                Process.killProcess(Process.myPid())
            }
        }
    }


    /**
     * Set by onTaskRemoved so onDestroy can tell whether the task removal path already ran.
     */
    var taskRemoved = false
    /**
     * Created in onCreate on the main thread; carries only the delayed self-stop posted by
     * scheduleForSelfDestruction.
     */
    var serviceHandler: Handler? = null
    /**
     * Fixed id, so every startForeground call from startServiceForeground replaces the same
     * notification rather than adding another.
     */
    private val FOREGROUND_NOTIFICATION_ID = 67890

    /**
     * Removes every pending callback, so all delayed stops queued by repeated zero-count
     * broadcasts are dropped together.
     */
    private fun abortSelfDestruction() {
        VmLog.e(TAG, "abortSelfDestruction")
        serviceHandler?.removeCallbacksAndMessages(null)
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    /**
     * Order matters: the handler must exist before the screen size receiver can schedule on it,
     * and the receivers are in place before the foreground watcher starts.
     */
    override fun onCreate() {
        super.onCreate()
        VmLog.d(TAG, "${this.javaClass.simpleName} :: onCreate")
        serviceHandler = Handler()
        registerScreenSizeReceiver()
        registerJAnalReceiver()
        startForeground()
    }

    override fun onDestroy() {
        VmLog.d(TAG, "${this.javaClass.simpleName} :: onDestroy")
        // When destroyed without the task being removed, runs the same stopForeground step so the
        // notification is removed on both paths.
        if (!taskRemoved) {
            onTaskRemoved(null)
        }
        super.onDestroy()
        unregisterScreenSizeReceiver()
        unregisterJAnalReceiver()
        clearDisposables()
        // Runs last, after receivers and subscriptions are released.
        killProcess()
    }


    /**
     * Removes the foreground notification and asks the service to stop; reached on task removal
     * and also from onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        VmLog.d(TAG, "ViewerForegroundService :: onTaskRemoved")
        taskRemoved = true
        stopForeground(true)
        stopSelf()
    }

    private fun clearDisposables() {
        // clear disposes every subscription but leaves the container usable, so the logged size is
        // 0 and a later onCreate can add to it again.
        disposables.clear()
        VmLog.i(TAG, "cleared disposables size :: ${disposables.size()}")
    }

    /**
     * Generates foreground notification.
     */

    @SuppressWarnings("all")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getForegroundNotification(): Notification {
        VmLog.i(TAG, "getForegroundNotification called")
        /**
         * This NotificationCompat builder object will have updated
         * notification content to display over the screen.
         */
        @Suppress("LABEL_NAME_CLASH")
        val builder: NotificationCompat.Builder

        /**
         * particular notification channel id for O and above.
         * */
        var channelId: String = ""

        // Notification channels exist only from Android O (API 26), so the channel is created and
        // registered there only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the notification channel
            channelId = getNotificationChannelId(
                    this,
                    "Viewer_Service",
                    "Viewer Background Service"
            )
        }


        builder = NotificationCompat.Builder(
                this@ViewerForegroundService, channelId)
        // Ongoing, so the user can't dismiss it
        builder.setOngoing(true)
        // Icon and title depend on the build type; see the two helpers below.
        builder.setSmallIcon(getForegroundNotifIcon()) //Notification small icon
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setCategory(Notification.CATEGORY_SERVICE)
        builder.setContentTitle(
                getString(getForegroundNotifTitle()))
        builder.setContentText(
                getString(R.string.foreground_service_notif_text))
        // Tapping the notification fires the PendingIntent returned by ViewMoteUtil.launchApp.
        builder.setContentIntent(ViewMoteUtil.launchApp(this))
        return builder.build()
    }

    /**
     * Backstage builds look the drawable up by name and type through ViewMoteUtil.getResource;
     * other builds use the compiled launcher icon id.
     */
    private fun getForegroundNotifIcon(): Int {
        return if (BuildUtils.backstage) {
            ViewMoteUtil.getResource("ic_notification_small", "drawable")
        } else {
            R.drawable.ic_launcher_dt
        }
    }

    /**
     * Same split as the icon, for the string resource id that getString receives.
     */
    private fun getForegroundNotifTitle(): Int {
        return if (BuildUtils.backstage) {
            ViewMoteUtil.getResource("foreground_service_notif_title", "string")
        } else {
            R.string.foreground_service_notif_title
        }
    }


    /**
     * To register janalytics broadcast receiver
     */
    private fun registerJAnalReceiver() {
        // Instant apps skip janalytics registration entirely, matching the early return in
        // unregisterJAnalReceiver.
        if (InstantAppsUtil.isInstantApp()) {
            return
        }
        val receiver = ViewMoteApplication.mInstance?.jAnalyticsReceiver
        receiver?.let {
            // Registration failures are logged and swallowed so the service still goes on to start
            // in the foreground.
            try {
                LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                        IntentFilter("janalytics_local_broadcast"))
                VmLog.i(TAG, "ViewerForegroundService :: janalytics_local_broadcast registered..")
            } catch (ex: Exception) {
                VmLog.e(TAG, "ViewerForegroundService :: janalytics_local_broadcast register failed :: ${ex.message}")
            }
        }
    }

    /**
     * To register screen size broadcast receiver
     */
    private fun registerScreenSizeReceiver() {
        VmLog.i(TAG, "ViewerForegroundService :: registerScreenSizeReceiver")
        LocalBroadcastManager.getInstance(this).registerReceiver(screenSizeReceiver,
                IntentFilter(SCREEN_SIZE_BROADCAST_ACTION))
    }

    /**
     * Posts a stopSelf one second out; a non-zero count arriving within that second cancels it
     * through abortSelfDestruction.
     */
    private fun scheduleForSelfDestruction() {
        VmLog.e(TAG, "scheduleForSelfDestruction in 1000ms")
        serviceHandler?.postDelayed({
            stopMyself()
        }, 1000L)
    }

    /**
     * To setup the foreground notification
     */
    private fun startForeground() {
        VmLog.e(TAG, "startForeground called")
        NotificationStateHub.addStateChangeWatcher(
                OpenTokNotificationHub.OPEN_TOK_NOTIFICATION_OBSERVABLE,
                object : ResultConsumer<Optional<Notification>> {
                    // Called for each emitted state. Example: a first emission carrying a
                    // notification is reused, and a later empty Optional builds the service's own;
                    // both use the same id, so the shown notification is swapped.
                    override fun accept(value: Optional<Notification>) {
                        // Reuse the notification already shown, else build our own
                        value.get()?.let { notification ->
                            VmLog.i(TAG, "Notification reused")
                            startServiceForeground(notification)
                        } ?: kotlin.run {
                            startServiceForeground(getForegroundNotification())
                        }
                    }
                },
                disposables)
    }

    private fun startServiceForeground(notification: Notification) {
        // Starts in the foreground on O and later in every case, and below O only outside instant
        // apps. Example: an instant app on API 25 only logs, while a normal install on API 25 goes
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || !InstantAppsUtil.isInstantApp()) {
            startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        } else {
            VmLog.e(TAG, "startForeground skipped in InstantApp as it is below Oreo")
        }
    }

    private val screenSizeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            //check for count of components displaying
            if (BuildUtils.backstage) {
                // Only backstage builds react. A count of 0, or no extra at all, schedules a stop
                // in 1000 ms; any other count, say 2, cancels pending stops.
                if (intent.getIntExtra(SCREEN_SIZE_COUNT_BROADCAST, 0) == 0) {
                    scheduleForSelfDestruction()
                } else {
                    abortSelfDestruction()
                }
            }
        }
    }


    private fun stopMyself() {
        VmLog.e(TAG, "stopSelf() called")
        stopSelf()
    }

    /**
     * Mirrors registration: same instant app check, same receiver looked up again from the
     * application instance, and failures logged.
     */
    private fun unregisterJAnalReceiver() {
        if (InstantAppsUtil.isInstantApp()) {
            return
        }
        val receiver = ViewMoteApplication.mInstance?.jAnalyticsReceiver
        receiver?.let {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
                VmLog.i(TAG, "ViewerForegroundService :: janalytics_local_broadcast unregistered..")
            } catch (ex: Exception) {
                VmLog.e(TAG, "ViewerForegroundService :: janalytics_local_broadcast unregister failed :: ${ex.message}")
            }
        }
    }

    /**
     * To unregister screen size broadcast receiver
     */
    private fun unregisterScreenSizeReceiver() {
        VmLog.i(TAG, "ViewerForegroundService :: unregisterScreenSizeReceiver")
        // Paired with registerScreenSizeReceiver in onCreate; the same receiver object must be
        // passed to detach it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(screenSizeReceiver)
    }
}
