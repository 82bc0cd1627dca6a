/*
 * Counts down to an event's start and then switches its display according to whether the event has
 * started or ended. It swaps between three child layouts: the running timer, an event-started
 * panel and an event-over panel. When the view is attached, it starts a one-second repeating
 * TickTask and a one-shot EndTask due at the event end, and detaching cancels both. updateViews
 * only renders what the public fields days, hours, minutes, seconds and eventOver currently hold,
 * so whatever changes those fields must call it afterwards. Because java.util.Timer runs its tasks
 * on a background thread, any view updates they make have to be posted to the UI thread.
 */
package com.zoho.backstage.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.transition.TransitionManager

import com.zoho.backstage.integration.vsmcamp.R

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Timer

import unnamed.ActivityLambda
import unnamed.ColorScheme
import unnamed.ColorSchemeFactory
import unnamed.DateLambda
import unnamed.DateTimeUtils
import unnamed.Defaults
import unnamed.EndTask
import unnamed.EventDaoFactory
import unnamed.EventOverBindingLambda
import unnamed.EventStartedBindingLambda
import unnamed.LabelLambda
import unnamed.Settings
import unnamed.StringUtils
import unnamed.TickTask
import unnamed.TimeZoneFactory
import unnamed.TimerBindingLambda
import unnamed.hide
import unnamed.show
import unnamed.visualBuilder

class CountDownTimer: FrameLayout {

    init {

        // The layout is inflated here only for the layout editor's preview.
        if (isInEditMode) {

            LayoutInflater.from(getContext()).inflate(R.layout.count_down_timer, this, true)
        }
    }

    var days = 0L
    var hours = 0L
    var minutes = 0L
    var seconds = 0L

    var eventOver = false

    /**
     * In edit mode a fixed black is used instead of reading Settings.
     */
    val backgroundColor = if (isInEditMode) Color.BLACK else Settings.instance.backgroundColor()
    val textColor = if (!isInEditMode) Settings.instance.textColor() else Color.BLACK

    private val gravity by lazy(ColorSchemeFactory.INSTANCE)

    // views
    private val timerBinding by lazy(TimerBindingLambda(this))
    private val eventOverBinding by lazy(EventOverBindingLambda(this))
    private val eventStartedBinding by lazy(EventStartedBindingLambda(this))

    private val eventOverLabel by lazy(Defaults.EVENT_OVER_LABEL)
    private val eventStartedLabel by lazy(Defaults.EVENT_STARTED_LABEL)

    private val eventStartTime by lazy(LabelLambda(0, this))
    private val eventStartedAtToday by lazy(LabelLambda(1, this))
    private val eventStartedAtYesterday by lazy(LabelLambda(2, this))
    /**
     * The pattern pads to at least two digits, so 5 formats as "05" and 123 stays "123".
     */
    private val decimalFormat = DecimalFormat("00")
    private val colors = ColorScheme(backgroundColor, textColor)

    // labels for the timer
    val daysLabel = "lbl.days".visualBuilder()?.let { StringUtils.build(it) }
    val hoursLabel = "lbl.hours".visualBuilder()?.let { StringUtils.build(it) }
    val minutesLabel = "lbl.minutes".visualBuilder()?.let { StringUtils.build(it) }
    val secondsLabel = "lbl.seconds".visualBuilder()?.let { StringUtils.build(it) }

    var timeUntilStart = 0L

    var ticker = Timer()
    var endTimer = Timer()

    /**
     * Held weakly so this view does not keep its activity alive.
     */
    private val activity: WeakReference<Activity> by lazy(ActivityLambda(this))

    private val eventTimeZone by lazy(TimeZoneFactory.INSTANCE)
    private val eventDao by lazy(EventDaoFactory.INSTANCE)
    private val eventStartDate by lazy(DateLambda(1, this))
    private val eventEndDate by lazy(DateLambda(0, this))

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Shows the event-over view, the event-started view or the running countdown.
     */
    fun updateViews() {

        // eventOver takes priority over the countdown fields, so an ended event shows the over
        // panel even if time fields are still positive.
        if (eventOver) {

            timerBinding.root.hide()
            eventStartedBinding.root.hide()
            eventOverBinding.root.show()
            eventOverBinding.eventOver.text = eventOverLabel

        } else if (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {

            timerBinding.root.hide()
            eventOverBinding.root.hide()

            eventStartedBinding.apply {
                root.show()
                eventStarted.text = eventStartedLabel
                val now = DateTimeUtils.now()
                // Starting today picks the today label, starting yesterday picks the yesterday
                // label, and any earlier date falls back to the general start-time label.
                if (eventStartDate.isSameDayAs(now)) {
                    eventStartTime.text = eventStartedAtToday
                } else if (DateTimeUtils.isYesterday(eventStartDate, now)) {
                    eventStartTime.text = eventStartedAtYesterday
                } else {
                    // Inside this apply block, eventStartTime names the binding's view, so the
                    // label field needs the qualified receiver.
                    eventStartTime.text = this@CountDownTimer.eventStartTime
                }
            }

        } else {

            eventStartedBinding.root.hide()
            eventOverBinding.root.hide()

            // The binding's days, hours, minutes, seconds and label views shadow this class's
            // fields of the same names, which is why each value side is qualified with
            // this@CountDownTimer.
            timerBinding.apply {
                // Changes made to root after this call, including show, are animated with the
                // default transition because null is passed.
                TransitionManager.beginDelayedTransition(root as ViewGroup, null)
                root.show()
                days.text = formatNumber(this@CountDownTimer.days)
                hours.text = formatNumber(this@CountDownTimer.hours)
                minutes.text = formatNumber(this@CountDownTimer.minutes)
                seconds.text = formatNumber(this@CountDownTimer.seconds)
                daysLabel.text = this@CountDownTimer.daysLabel
                hoursLabel.text = this@CountDownTimer.hoursLabel
                minutesLabel.text = this@CountDownTimer.minutesLabel
                secondsLabel.text = this@CountDownTimer.secondsLabel
            }
        }
    }

    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        // A cancelled Timer cannot schedule again, so each attach cancels the old one and builds a
        // fresh Timer.
        ticker.cancel()
        ticker = Timer()
        val tickTask = TickTask(this)

        // Both instants are read in the event time zone; the result turns negative once the start
        // has passed.
        timeUntilStart = eventStartDate.getMilliseconds(eventTimeZone) - DateTimeUtils.now().getMilliseconds(eventTimeZone)

        // A delay of 0 makes the first tick run immediately, then every 1000 ms.
        ticker.schedule(tickTask, 0, 1000)

        endTimer.cancel()
        endTimer = Timer()
        val endTask = EndTask(this)

        val timeUntilEnd = eventEndDate.getMilliseconds(eventTimeZone) - DateTimeUtils.now().getMilliseconds(eventTimeZone)

        // Timer.schedule rejects a negative delay, so an end that has already passed runs EndTask
        // synchronously here. For example, an end 5000 ms ago gives -5000 and runs now, while 0 is
        // scheduled with no delay.
        if (timeUntilEnd < 0) {

            endTask.run()

        } else {

            endTimer.schedule(endTask, timeUntilEnd)
        }
    }

    override fun onDetachedFromWindow() {

        // Cancelling both timers stops pending and future tasks from touching this view after it
        // leaves the window.
        ticker.cancel()
        endTimer.cancel()

        super.onDetachedFromWindow()
    }

    fun formatNumber(number: Long): String = decimalFormat.format(number)
}
