/*
 * Manages two children found by tag: an expanded view, and a minimized view that the user can
 * drag, fling and tap to switch between two sizes, and can double-tap to swap with the expanded
 * view when swapping is enabled. A touch that starts on the minimized view's hit rect is
 * intercepted and passed to a gesture listener, which moves the view through moveToNewPosition.
 * Each move keeps the view inside the expanded view's bounds, minus margins and any obstacle
 * views. onLayout and a global layout listener find the children, size them with applyViewLayout,
 * then post layoutInitRunnable to build four quadrant rects and four corner slots and snap the
 * minimized view into its quadrant. minimizedViewHitRect is shared state that most methods refresh
 * from the view before reading it.
 */
package com.zoho.showtime.viewer.view

import android.animation.Animator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.Scroller
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import androidx.core.view.ViewCompat
import java.util.ArrayList

/**
 * Frame layout that handles two child views: an expanded view (main) and a minimized view (thumbnail)
 * that can be dragged, flung and snapped to the quadrants of the expanded view.
 */
class PresentationFrameLayout : FrameLayout {
	/**
	 * When true, a single tap on the minimized view waits for onSingleTapConfirmed so that a
	 * double tap can swap the views, and applyViewLayout forces the expanded view to full size;
	 * when false, taps act in onSingleTapUp and swapViews does nothing.
	 */
	var swapLayoutEnabled: Boolean = false
	/**
	 * When false, moveToQuadrant jumps straight to the slot and snapToNearestQuadrant moves
	 * nothing; when true, a 100 ms translation is used.
	 */
	var animationEnabled: Boolean = false
	var videoViewRequested = ToggleVideo.SMALL_VIEW	/* Requested size of the minimized view */
	/**
	 * Set by toggleZoomMinimizedView; the next setMinimizedViewRelativeLayoutPosition call clears
	 * it and skips its move, so the placement applyViewLayout chose for the resized view stands. A
	 * size change or hiding the minimized view also clears it.
	 */
	var toggleViewInProgress: Boolean = false
	/**
	 * Always true here, so hiding the minimized view puts its quadrant back to DEFAULT_QUADRANT.
	 */
	private val resetOnHide = true
	var hasToolbar: Boolean = false	/* Whether an action bar overlaps the top of the expanded view */
	/**
	 * Integer center of minimizedViewHitRect, written by updateMinimizedViewCenter and tested
	 * against quadrantRects in snapToNearestQuadrant.
	 */
	private val minimizedViewCenter = Point()
	/**
	 * Four slots of the small size in QUADRANT_1..4 order, built by initRects; moveToQuadrant
	 * indexes this list by quadrant, so it must be filled before any snap.
	 */
	var minimizedViewRects: MutableList<Rect>? = null
	/**
	 * The presentation area cut into quarters at its center, in QUADRANT_1..4 order, used to find
	 * the quadrant nearest to the view.
	 */
	var quadrantRects: MutableList<Rect>? = null
	/**
	 * Runs after a layout pass so hit rects come from laid-out children.
	 * restoreMinimizedViewPosition records a touch at the view's top-left and moves to that same
	 * point, so the grip offset cancels out and only the edge and obstacle clamping shifts the
	 * view.
	 */
	private val layoutInitRunnable = Runnable {
		VmLog.i(TAG, "layoutInitRunnable run!", loggable)
		initRects()
		snapToQuadrant(minimizedViewQuadrant)
		restoreMinimizedViewPosition()
	}
	/**
	 * Read and advanced on every frame by MatrixTransformAnimation; nothing in this class changes
	 * it.
	 */
	var scale: Float = 0.toFloat()
	/**
	 * Steps a fling one frame at a time. While the scroller is still running and its point stays
	 * inside presentationHitRect, the runnable moves the view there and reposts itself; once the
	 * fling ends or leaves the area, it snaps the view to the nearest quadrant.
	 */
	private val viewMoveRunnable: Runnable = object : Runnable {
		override fun run() {
			val doUpdate = scroller.computeScrollOffset()
			val currX = scroller.currX
			val currY = scroller.currY
			if (doUpdate && presentationHitRect.contains(currX, currY)) {
				moveToNewPosition(currX, currY)
				this@PresentationFrameLayout.post(this)
			} else {
				snapToNearestQuadrant()
			}
		}
	}

	/**
	 * Quadrant the minimized view was last snapped to; layoutInitRunnable snaps back to it after
	 * each layout init.
	 */
	var minimizedViewQuadrant = DEFAULT_QUADRANT
	var loggable = false

	private val presentationHitRect = Rect()
	private val minimizedViewHitRect = Rect()

	/**
	 * When visible, these views' heights are taken off the top or bottom of the area the minimized
	 * view may occupy.
	 */
	private var topObstacleView: View? = null
	private var bottomObstacleView: View? = null
	/**
	 * Checked only for the small size: the minimized view is kept clear of this view's bounds
	 * grown by a margin.
	 */
	private var bottomFabView: View? = null
	/**
	 * Kept so the listener can be removed on detach and added again on attach.
	 */
	private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

	lateinit var interpolator: Interpolator
	var expandedView: View? = null
	var minimizedView: View? = null

	/**
	 * Non-null from an ACTION_DOWN over the minimized view until ACTION_UP; it marks that this
	 * layout owns the current drag.
	 */
	var oldPointerPosition: Point? = null
	/**
	 * Last top-left given to the minimized view; null makes the next applyViewLayout place the
	 * view in the bottom-right corner.
	 */
	var oldMinimizedViewPos: Point? = null
	/**
	 * Touch point minus the view's center at touch down, subtracted during moves so the spot the
	 * user grabbed stays under the finger.
	 */
	var minimizedViewOffset = Point()
	/**
	 * Touch point and hit rect at touch down; applyViewLayout uses them to resize the view around
	 * the same relative spot.
	 */
	var touchDownPoint = Point()
	var minimizedViewStartRect = Rect()
	/**
	 * Starts true and latches true after any changed layout, until initRects finishes; while it is
	 * true, touches are not intercepted.
	 */
	var layoutChanged = true
	lateinit var scroller: Scroller
	lateinit var gestureDetector: GestureDetector

	var minimizedViewClickListener: MinimizedViewClickListener? = null

	/**
	 * -1 leaves the minimized view's background untouched.
	 */
	var minimizedViewBackgroundResource = -1

	/**
	 * 10 dp in pixels; used as the default margin, as the minimized view's z, and as the padding
	 * around the fab in moveToNewPosition.
	 */
	var defaultMargin: Int = 0
	var margin: Int = 0
	var toolbarPadding: Int = -1	/* Action bar height once resolved (0 if none), -1 until then */
	/**
	 * Chooses between setting View.z directly and going through ViewCompat, and between posting
	 * layoutInitRunnable at once or after 500 ms.
	 */
	var useNativeElevation: Boolean = false

	/**
	 * Width minus the margin on both sides; for example, width 1080 with margin 30 gives 1020.
	 */
	private val availableWidth: Int
		get() {
			return width - margin * 2
		}

	/**
	 * Builds a new Rect on each call: presentationHitRect inset by margin, then a visible top
	 * obstacle's height added to the top and a visible bottom obstacle's height taken from the
	 * bottom. For example, area 0,0,1080,600 with margin 30 and a visible 100-pixel top obstacle
	 * gives 30,130,1050,570.
	 */
	private val edgeAddedAvailableHitRect: Rect
		get() {
			val availableHitRect = presentationHitRect

			val left = availableHitRect.left + margin
			val right = availableHitRect.right - margin
			var top = availableHitRect.top + margin
			var bottom = availableHitRect.bottom - margin

			if (topObstacleView != null && topObstacleView!!.visibility == View.VISIBLE) {
				top += topObstacleView!!.height
			}

			if (bottomObstacleView != null && bottomObstacleView!!.visibility == View.VISIBLE) {
				bottom -= bottomObstacleView!!.height
			}

			return Rect(left, top, right, bottom)

		}

	private val maximumHeight: Int
		get() = height - margin * 2

	/**
	 * BIG_VIEW sizes the minimized view to the full shorter side of the layout; SMALL_VIEW divides
	 * that side by 2.67, as done in computeVideoViewSize.
	 */
	enum class ToggleVideo {
		BIG_VIEW,
		SMALL_VIEW
	}

	/**
	 * Order must match the positions in quadrantRects and minimizedViewRects, which moveToQuadrant
	 * and snapToNearestQuadrant map by index.
	 */
	enum class MinimizedViewQuadrant {
		QUADRANT_1, // Top right
		QUADRANT_2, // Bottom right
		QUADRANT_3, // Bottom left
		QUADRANT_4  // Top left
	}

	/**
	 * Called after a tap on the minimized view has toggled its size and before performClick.
	 */
	interface MinimizedViewClickListener {
		fun onMinimizedViewClicked(minimizedView: View?, expandedView: View?)
	}


	/**
	 * Detector to move the minimized Views with gestures
	 */
	private inner class MinimizedViewGestureDetector : GestureDetector.SimpleOnGestureListener() {

		/**
		 * Each scroll event moves the view so that its grip point follows the latest pointer
		 * position; e1 is not used.
		 */
		override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
			moveToTouchPoint(e2)
			return true
		}

		override fun onDown(e: MotionEvent): Boolean {
			val currX = e.x.toInt()
			val currY = e.y.toInt()

			// Snapshots the hit rect, touch point and grip offset for every down event, even one
			// off the view, since later moves and resizes read them.
			recordTouchDown(currX, currY)
			// If the scroller is still active, then we need to indicate that we now own
			// the gesture, which means that ACTION_MOVE will work.
			if (oldPointerPosition != null) {
				scroller.forceFinished(true)
				return true
			}
			return false
		}

		/**
		 * Starts a fling from the lift-off point, bounded to presentationHitRect; viewMoveRunnable
		 * then applies it frame by frame.
		 */
		override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
			scroller.fling(
					e2.x.toInt(), e2.y.toInt(),
					velocityX.toInt(), velocityY.toInt(),
					presentationHitRect.left, presentationHitRect.right,
					presentationHitRect.top, presentationHitRect.bottom
			)
			this@PresentationFrameLayout.post(viewMoveRunnable)

			return true
		}

		/**
		 * Without swapping there is no double tap to wait for, so a tap on the view acts at once:
		 * it toggles the size, notifies the listener, then calls performClick. With swapping, the
		 * same steps run in onSingleTapConfirmed once the double-tap window has passed.
		 */
		override fun onSingleTapUp(e: MotionEvent): Boolean {
			val swap = swapLayoutEnabled
			if (!swap) {
				val touchHandled = isTouchInRect(minimizedViewHitRect, e)
				VmLog.i(TAG, "Tap = onSingleTapUp :: $touchHandled", loggable)
				if (touchHandled) {
					toggleZoomMinimizedView()
					notifyMinimizedViewClicked()
					minimizedView!!.performClick()
					return true
				}
				return false
			}
			return super.onSingleTapUp(e)
		}

		override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
			if (swapLayoutEnabled) {
				val touchHandled = isTouchInRect(minimizedViewHitRect, e)
				VmLog.i(TAG, "Tap = onSingleTapConfirmed :: $touchHandled", loggable)
				if (touchHandled) {
					toggleZoomMinimizedView()
					notifyMinimizedViewClicked()
					minimizedView!!.performClick()
					return true
				}
				return false
			}

			return super.onSingleTapConfirmed(e)
		}

		/**
		 * Swaps only when the tap lands on the minimized view and swapping is enabled.
		 */
		override fun onDoubleTap(e: MotionEvent): Boolean {
			val touchHandled = isTouchInRect(minimizedViewHitRect, e)
			VmLog.i(TAG, "Tap = onDoubleTap :: $touchHandled", loggable)
			if (touchHandled && swapLayoutEnabled) {
				swapViews()
				return true
			}
			return false
		}

		override fun onLongPress(e: MotionEvent) {
			// Long-clicks this layout, not the minimized view.
			performLongClick()
		}

		private fun notifyMinimizedViewClicked(): Boolean {
			// Returns false when no listener is set.
			val listener = minimizedViewClickListener ?: return false
			listener.onMinimizedViewClicked(minimizedView, expandedView)
			return true
		}
	}


	constructor(context: Context) : super(context) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		init(context)
	}

	/**
	 * Shared by every constructor: it sets a fling friction of 0.05, builds the gesture listener
	 * and a 10 dp margin, and registers the global layout listener. Animation starts off and
	 * native elevation starts on.
	 */
	private fun init(context: Context) {
		scroller = Scroller(context)
		scroller.setFriction(0.05f)
		gestureDetector = GestureDetector(context, MinimizedViewGestureDetector())
		interpolator = AccelerateInterpolator()
		minimizedViewQuadrant = DEFAULT_QUADRANT
		defaultMargin = ViewMoteUtil.getPixelValFromDp(context, 10.0f)
		margin = defaultMargin
		useNativeElevation = true
		animationEnabled = false
		setGlobalLayoutListener(viewTreeObserver)
	}

	/**
	 * Re-initialises the child views whenever the visibility of the expanded or minimized view changes.
	 * @param observer
	 */
	private fun setGlobalLayoutListener(observer: ViewTreeObserver) {

		// Visibility states seen at the previous callback; they stay null until the first
		// callback, so the first callback always runs the body.
		var expandedViewVisible: Boolean? = null
		var minimizedViewVisible: Boolean? = null
		val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				val expandedViewVisible1 = isExpandedViewVisible
				val minimizedViewVisible1 = isMinimizedViewVisible
				VmLog.i(TAG, "\n\nonGlobalLayout :: expandedViewVisible = " +
						"$expandedViewVisible1, minimizedViewVisible = $minimizedViewVisible1", loggable)
				// Global layout callbacks fire often, so work is done only when either view's
				// visibility has changed since the last callback.
				if (expandedViewVisible != null
						&& minimizedViewVisible != null
						&& expandedViewVisible!! == expandedViewVisible1
						&& minimizedViewVisible!! == minimizedViewVisible1) {
					VmLog.e(TAG, "onGlobalLayout :: sameVisibilityState, so return!", loggable)
					return
				}
				expandedViewVisible = expandedViewVisible1
				minimizedViewVisible = minimizedViewVisible1

				if (resetOnHide && !minimizedViewVisible1) {// Reset minimizedView quadrant to default
					minimizedViewQuadrant = DEFAULT_QUADRANT
				}

				// When the minimized view hides, its size resets to small and its stored position
				// is dropped, so it comes back in the bottom-right corner; refreshViews looks the
				// views up again by tag.
				if (!minimizedViewVisible1) {
					videoViewRequested = ToggleVideo.SMALL_VIEW
					oldMinimizedViewPos = null
					refreshViews()
					toggleViewInProgress = false
				}

				// If both views are visible, only the rects are rebuilt. If only the minimized
				// view is visible, the views are first swapped so the visible one becomes the
				// expanded view; this has no effect unless swapping is enabled.
				if (expandedViewVisible1 && minimizedViewVisible1) {
					postLayoutInit()

				} else if (minimizedViewVisible1) {
					swapViews()
					postLayoutInit()

				}
			}
		}
		globalLayoutListener = listener
		observer.addOnGlobalLayoutListener(listener)
	}

	/**
	 * Claims a gesture only on an ACTION_DOWN inside the minimized view's hit rect; this layout's
	 * onTouchEvent then gets the rest of that gesture. Nothing is intercepted while layoutChanged
	 * is set, that is, before initRects has run.
	 */
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		if (layoutChanged) {
			return false
		}
		var consumed = false
		var handled = false

		if (isMinimizedViewVisible) { //Intercept the events if over the corresponding section of the minimizedView
			val x = ev.x.toInt()
			val y = ev.y.toInt()
			val hitRect: Rect
			hitRect = minimizedViewHitRect

			when (ev.action) {
				MotionEvent.ACTION_DOWN -> {
					handled = hitRect.contains(x, y)
					if (handled) {
						if (oldPointerPosition == null) {
							oldPointerPosition = Point()
						}
						// onDown checks this value to return true, and onTouchEvent checks it on
						// ACTION_UP.
						oldPointerPosition!!.set(x, y)
						VmLog.w(TAG, "currX:$x, currY:$y, minimizedViewHitRect :: $hitRect", loggable)
					}
				}
			}

			consumed = handled
		}
		return if (!consumed) {
			super.onInterceptTouchEvent(ev)
		} else {
			true

		}
	}

	public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		VmLog.i(TAG, "\n\nonLayout :: changed :: $changed", loggable)
		super.onLayout(changed, left, top, right, bottom)

		// Latching keeps a pending init from being lost when a later pass reports no change; only
		// initRects clears the flag.
		if (!layoutChanged) {
			layoutChanged = changed
		}

		if (layoutChanged) {
			// Views are looked up by tag only when one is missing, then resized, and an init is
			// posted; the hit rect is refreshed on every pass.
			if (expandedView == null || minimizedView == null) {
				findExpandedView()
				findMinimizedView()
			}
			applyViewLayout(expandedView, minimizedView)
			postLayoutInit()
		}
		VmLog.e(TAG, "Rect onLayout ::", loggable)
		calculateMinimizedViewRect()
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)

		// A new size invalidates the stored position, so the next applyViewLayout starts again
		// from the bottom-right corner.
		oldMinimizedViewPos = null
		toggleViewInProgress = false
		VmLog.e(TAG, "onSizeChanged :: (w = $w, h = $h, oldw = $oldw, oldh = $oldh)", loggable)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		val listener = globalLayoutListener ?: return
		// Removing before adding keeps a single registration of the listener set up in init.
		viewTreeObserver.removeOnGlobalLayoutListener(listener)
		viewTreeObserver.addOnGlobalLayoutListener(listener)
	}

	override fun onDetachedFromWindow() {
		globalLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
		super.onDetachedFromWindow()
	}

	/**
	 * Every event goes to the gesture detector. On ACTION_UP, if the detector handled neither a
	 * fling nor a tap and the gesture was owned here, the view snaps to the nearest quadrant; a
	 * fling snaps from viewMoveRunnable when it ends instead. ACTION_UP always returns true and
	 * ends ownership.
	 */
	override fun onTouchEvent(event: MotionEvent): Boolean {
		val result = gestureDetector.onTouchEvent(event)
		if (event.action == MotionEvent.ACTION_UP) {
			VmLog.i(TAG, "gestureHandled : $result, oldPointerPosition :$oldPointerPosition", loggable)
			if (!result && oldPointerPosition != null) {
				snapToNearestQuadrant()
			}
			oldPointerPosition = null
			return true
		}
		return result
	}

	/**
	 * Posting runs the init after the current layout pass; without native elevation it waits 500
	 * ms.
	 */
	private fun postLayoutInit() {
		if (useNativeElevation) {
			post(layoutInitRunnable)

		} else {
			postDelayed(layoutInitRunnable, 500)
		}
	}

	fun setBottomFabView(bottomFabView: View?) {
		// Runs in a post; null leaves the current obstacle in place, and a non-null view causes
		// the minimized view to be clamped again against it.
		post {
			if (bottomFabView != null) {
				this.bottomFabView = bottomFabView
				restoreMinimizedViewPosition()
			}
		}
	}

	fun setBottomObstacleView(bottomObstacleView: View?) {
		post {
			if (bottomObstacleView != null) {
				this.bottomObstacleView = bottomObstacleView
				restoreMinimizedViewPosition()
			}
		}
	}

	fun setTopObstacleView(topObstacleView: View?) {
		post {
			if (topObstacleView != null) {
				this.topObstacleView = topObstacleView
				restoreMinimizedViewPosition()
			}
		}
	}

	/**
	 * Assigns roles by tag, only when both views are children matched by id; the tags take effect
	 * the next time findExpandedView and findMinimizedView run.
	 */
	fun tagViews(expanded: View?, minimized: View?) {
		if (hasChildView(expanded) && hasChildView(minimized)) {
			clearViewTags()

			expanded?.tag = EXPANDED_VIEW_TAG

			minimized?.tag = MINIMIZED_VIEW_TAG
		}
	}

	fun findExpandedView() {
		// Takes the first child tagged as expanded, and stays null if no child carries that tag.
		expandedView = null
		val count = childCount
		for (i in 0 until count) {
			val child = getChildAt(i)
			val tag = child.tag
			if (tag is String) {
				if (tag == EXPANDED_VIEW_TAG) {
					expandedView = child
					break
				}
			}
		}
	}

	fun findMinimizedView() {
		minimizedView = null
		val count = childCount
		for (i in 0 until count) {
			val child = getChildAt(i)
			val tag = child.tag
			if (tag is String) {
				if (tag == MINIMIZED_VIEW_TAG) {
					minimizedView = child
					break
				}
			}
		}
	}

	/**
	 * Does its work only while layoutChanged is set. It takes the expanded view's hit rect as the
	 * presentation area, lowers the area's top by the action bar height when hasToolbar is set,
	 * then builds four quarter rects and four corner slots. expandedView must be set.
	 */
	fun initRects() {
		VmLog.e(TAG, "initRects() :: called, layoutChanged : $layoutChanged", loggable)
		if (layoutChanged) {

			expandedView!!.getHitRect(presentationHitRect)
			VmLog.i(TAG, "presentationHitRect - :: $presentationHitRect", loggable)

			if (hasToolbar) { /* When toolbar present*/
				presentationHitRect.top += if (hasToolbar) {
					// Resolved once from the theme's actionBarSize and then cached; it becomes 0
					// when the attribute is not found.
					if (toolbarPadding == -1) {
						val tv = TypedValue()
						if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
							toolbarPadding = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
						} else {
							toolbarPadding = 0
						}
					}
					VmLog.i(TAG, "toolBarPadding :: $toolbarPadding", loggable)
					toolbarPadding
				} else {
					0
				}
				VmLog.i(TAG, "presentationHitRect ToolbarPadding :: $presentationHitRect", loggable)
			}

			calculateMinimizedViewRect()

			if (quadrantRects == null) {
				quadrantRects = ArrayList(4)
			} else {
				quadrantRects!!.clear()
			}

			// For example, an area of 0,0,1000,600 gives a center of 500,300 and a QUADRANT_1
			// quarter of 500,0,1000,300.
			val centerPoint = Point(presentationHitRect.exactCenterX().toInt(),
					presentationHitRect.exactCenterY().toInt())

			//Initialize 4 Rect's starting from 1st quadrant and ending at 4th
			//Order of Quadrant's is important
			quadrantRects!!.add(Rect(centerPoint.x,
					presentationHitRect.top,
					presentationHitRect.right,
					centerPoint.y))

			quadrantRects!!.add(Rect(centerPoint.x,
					centerPoint.y,
					presentationHitRect.right,
					presentationHitRect.bottom))

			quadrantRects!!.add(Rect(presentationHitRect.left,
					centerPoint.y,
					centerPoint.x,
					presentationHitRect.bottom))

			quadrantRects!!.add(Rect(presentationHitRect.left,
					presentationHitRect.top,
					centerPoint.x,
					centerPoint.y))

			VmLog.i(TAG, "quadrantRects :: ${quadrantRects!!}", loggable)


			if (minimizedViewRects == null) {
				minimizedViewRects = ArrayList(4)
			} else {
				minimizedViewRects!!.clear()
			}

			// Slots always use the small size, even while the big size is shown. For example, a
			// 1000x600 layout with margin 20 gives 560 / 2.67 = 209 wide and 209 / 4 * 3 = 156
			// high.
			val minimizedViewWidth = computeVideoViewSize(ToggleVideo.SMALL_VIEW)
			val minimizedViewHeight = scaleToAspectRatio(minimizedViewWidth)


			VmLog.e(TAG, "Quadrants minimizedViewWidth :: " + minimizedViewWidth + ", minimizedViewHeight :: " + minimizedViewHeight, loggable)
			val availableQuadrant = Rect(presentationHitRect)
			availableQuadrant.inset(margin, margin)

			// Slots are built in QUADRANT_1..4 order (top right, bottom right, bottom left, top
			// left), each flush with a corner of the inset area. With area 20,20,980,580 and size
			// 209x156, the first slot is 771,20,980,176.
			run {
				val leftMargin = availableQuadrant.right - minimizedViewWidth
				val topMargin = availableQuadrant.top
				val mH = Rect(leftMargin, topMargin, leftMargin + minimizedViewWidth, topMargin + minimizedViewHeight)
				minimizedViewRects!!.add(mH)
			}

			run {
				val leftMargin = availableQuadrant.right - minimizedViewWidth
				val topMargin = availableQuadrant.bottom - minimizedViewHeight
				val mH = Rect(leftMargin, topMargin, leftMargin + minimizedViewWidth, topMargin + minimizedViewHeight)
				minimizedViewRects!!.add(mH)
			}

			run {
				val leftMargin = availableQuadrant.left
				val topMargin = availableQuadrant.bottom - minimizedViewHeight
				val mH = Rect(leftMargin, topMargin, leftMargin + minimizedViewWidth, topMargin + minimizedViewHeight)
				minimizedViewRects!!.add(mH)
			}

			run {
				val leftMargin = availableQuadrant.left
				val topMargin = availableQuadrant.top
				val mH = Rect(leftMargin, topMargin, leftMargin + minimizedViewWidth, topMargin + minimizedViewHeight)
				minimizedViewRects!!.add(mH)
			}
			VmLog.e(TAG, "Quadrants :: " + minimizedViewRects!!, loggable)
			calculateMinimizedViewRect()

			VmLog.i(TAG, "initRects = minimizedViewHitRect :: $minimizedViewHitRect", loggable)
			// Clearing the flag turns touch interception back on and makes later calls do nothing
			// until the next changed layout.
			layoutChanged = false
		}
	}

	/**
	 * Posted so it runs after pending layout; it keeps the view in place except where clamping to
	 * edges, obstacles or the fab moves it.
	 */
	fun restoreMinimizedViewPosition() {
		post {
			calculateMinimizedViewRect()
			val x = minimizedViewHitRect.left
			val y = minimizedViewHitRect.top
			recordTouchDown(x, y)
			moveToNewPosition(x, y)
		}
	}

	fun refreshViews() {
		findExpandedView()
		findMinimizedView()
		applyViewLayout(expandedView, minimizedView)
	}

	/**
	 * Exchanges the two tags and lays the views out again, so the old minimized view becomes the
	 * expanded one. Both views must be set.
	 */
	fun swapViews() {
		if (isMinimizedViewVisible && swapLayoutEnabled) {
			clearViewTags()
			expandedView!!.tag = MINIMIZED_VIEW_TAG
			minimizedView!!.tag = EXPANDED_VIEW_TAG
			refreshViews()
		}
	}

	/**
	 * Flips between the two sizes, stores the current top-left, then lays the views out again;
	 * applyViewLayout uses the touch-down snapshot to resize around the tapped spot.
	 */
	fun toggleZoomMinimizedView() {
		when (videoViewRequested) {
			ToggleVideo.BIG_VIEW -> videoViewRequested = ToggleVideo.SMALL_VIEW
			ToggleVideo.SMALL_VIEW -> videoViewRequested = ToggleVideo.BIG_VIEW
		}
		toggleViewInProgress = true
		VmLog.i(TAG, "toggleZoomMinimizedView :: videoViewRequested = $videoViewRequested", loggable)

		setOldMinimizedViewPos(minimizedView!!.x.toInt(), minimizedView!!.y.toInt())
		refreshViews()
	}

	fun clearViewTags() {
		val count = childCount
		for (i in 0 until count) {
			val child = getChildAt(i)
			val tag = child.tag
			if (tag is String) {
				// Only the two role tags are removed; any other tag stays.
				if (tag == MINIMIZED_VIEW_TAG || tag == EXPANDED_VIEW_TAG) {
					child.tag = null
					VmLog.i(TAG, "Tag cleared for : $child", loggable)
				}
			}
		}
	}

	val isMinimizedViewVisible: Boolean
		get() = if (minimizedView != null) {
			minimizedView!!.visibility == View.VISIBLE
		} else false

	private val isExpandedViewVisible: Boolean
		get() = if (expandedView != null) {
			expandedView!!.visibility == View.VISIBLE
		} else false

	fun isMinimizedView(v: View): Boolean {
		// Compares ids, not object identity.
		return minimizedView != null && minimizedView!!.id == v.id
	}

	fun isExpandedView(v: View): Boolean {
		return expandedView != null && expandedView!!.id == v.id
	}

	fun isPresentationPair(v1: View, v2: View): Boolean {
		return (isExpandedView(v1) || isMinimizedView(v1)) && (isExpandedView(v2) || isMinimizedView(v2))
	}

	/**
	 * Finds the quarter that holds the view's center, checking in QUADRANT_1..4 order; a center
	 * outside every quarter picks QUADRANT_2. Only when animation is enabled does anything move;
	 * otherwise neither the view nor minimizedViewQuadrant changes. quadrantRects must be built
	 * first.
	 */
	fun snapToNearestQuadrant() {
		updateMinimizedViewCenter(minimizedViewHitRect)
		val location = minimizedViewCenter

		val newQuadrant: MinimizedViewQuadrant
		if (quadrantRects!![0].contains(location.x, location.y)) {
			newQuadrant = MinimizedViewQuadrant.QUADRANT_1

		} else if (quadrantRects!![1].contains(location.x, location.y)) {
			newQuadrant = MinimizedViewQuadrant.QUADRANT_2

		} else if (quadrantRects!![2].contains(location.x, location.y)) {
			newQuadrant = MinimizedViewQuadrant.QUADRANT_3

		} else if (quadrantRects!![3].contains(location.x, location.y)) {
			newQuadrant = MinimizedViewQuadrant.QUADRANT_4

		} else {
			newQuadrant = MinimizedViewQuadrant.QUADRANT_2
		}

		if (animationEnabled) {
			moveToQuadrant(minimizedViewHitRect, newQuadrant)

		}
	}

	/**
	 * Returns the side of the shorter of width and height after margins, divided by 1 for BIG_VIEW
	 * or by 2.67 for SMALL_VIEW and truncated. For example, 1080x720 with margin 30 gives
	 * min(1020, 660) = 660, so small is 247 and big is 660.
	 */
	fun computeVideoViewSize(video: ToggleVideo): Int {
		val availableWidth = availableWidth
		val maximumHeight = maximumHeight
		val min = Math.min(availableWidth, maximumHeight)
		VmLog.e(TAG, "availableWidth = $availableWidth, maximumHeight = $maximumHeight", loggable)
		return (min / if (video == ToggleVideo.BIG_VIEW) 1.0f else 2.67f).toInt()
	}

	/**
	 * Sizes the minimized view at 4:3 for the requested size, gives it a z of defaultMargin, and
	 * chooses its top-left. With no stored position it goes to the bottom-right corner inside the
	 * margin. Otherwise the tapped spot keeps its relative place in the new size, the result is
	 * clamped to the available area, and for the small size it is pushed clear of the fab. The
	 * method returns early if either view is null.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	fun applyViewLayout(viewToExpand: View?, viewToMinimize: View?) {
		if (viewToExpand == null || viewToMinimize == null) {
			return
		}

		val mW = computeVideoViewSize(videoViewRequested)
		val mH = scaleToAspectRatio(mW)

		VmLog.i(TAG, "videoViewRequested = $videoViewRequested, mW = $mW, mH = $mH", loggable)

		val parentLeft = left
		val parentTop = top

		if (swapLayoutEnabled) {
			val viewToExpandLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			viewToExpandLayoutParams.width = width
			viewToExpandLayoutParams.height = height
			viewToExpand.layoutParams = viewToExpandLayoutParams


			viewToExpand.x = 0f
			viewToExpand.y = 0f

			if (useNativeElevation) {
				viewToExpand.z = z
				VmLog.v(TAG, "Elevation Parent's Left() :: $left, Top() :$top, getZ:$z", loggable)
				VmLog.i(TAG, "Elevation viewToExpandLayoutParams.width :: ${viewToExpandLayoutParams.width}, viewToExpandLayoutParams.height :: ${viewToExpandLayoutParams.height}", loggable)
			} else {
				val parentZ = ViewCompat.getZ(this)
				ViewCompat.setZ(viewToExpand, parentZ)
				VmLog.v(TAG, "Elevation Parent's Left() :: $left, Top() :$top, parentZ:$parentZ", loggable)
			}
		}

		viewToExpand.isEnabled = true

		var oldLeft: Int
		var oldTop: Int
		var oldZ: Float

		val viewToMinimizeLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		viewToMinimizeLayoutParams.width = (mW * 1f).toInt()
		viewToMinimizeLayoutParams.height = (mH * 1f).toInt()


		viewToMinimize.layoutParams = viewToMinimizeLayoutParams
		VmLog.i(TAG, "Elevation viewToMinimizeLayoutParams.width :: ${viewToMinimizeLayoutParams.width}, viewToMinimizeLayoutParams.height :: ${viewToMinimizeLayoutParams.height}", loggable)

		if (minimizedViewBackgroundResource > -1) {
			viewToMinimize.setBackgroundResource(minimizedViewBackgroundResource)
		}

		oldZ = defaultMargin.toFloat()
		oldLeft = parentLeft
		oldTop = parentTop

		if (oldMinimizedViewPos == null) {
			// First placement: bottom right corner inside the margin
			setOldMinimizedViewPos(width - mW - margin, height - mH - margin)
			oldLeft = oldMinimizedViewPos!!.x
			oldTop = oldMinimizedViewPos!!.y
		} else {
			when (videoViewRequested) {

				ToggleVideo.SMALL_VIEW, ToggleVideo.BIG_VIEW -> {

					/**Relative translation along line joining touchDownPoint and miniMizedViewStartRect Center*/
					val touchOffset = Point(touchDownPoint.x - minimizedViewStartRect.left,
							touchDownPoint.y - minimizedViewStartRect.top)

					// Scales the grip offset to the new size. For example, a touch at 900 on a
					// view starting at 800 with width 200 is halfway across; at a new width of 400
					// the offset becomes 200, so left is 700.
					var tempOffset = (touchOffset.x.toFloat() / minimizedViewStartRect.width() * mW).toInt()
					oldLeft = touchDownPoint.x - tempOffset


					tempOffset = (touchOffset.y.toFloat() / minimizedViewStartRect.height() * mH).toInt()
					oldTop = touchDownPoint.y - tempOffset


					// Clamped against edgeAddedAvailableHitRect, so margins and visible obstacles
					// are respected.
					oldLeft = getEdgeHandledLeft(oldLeft, mW)
					oldTop = getEdgeHandledTop(oldTop, mH)

					// Test bottomFabView obstacle
					val centerDiff = Point(0, 0)
					// For the small size only, the fab's bounds are grown by margin; if the new
					// rect reaches below that area's top and right of its left edge, it is shifted
					// left until its right edge meets that left edge.
					if (videoViewRequested == ToggleVideo.SMALL_VIEW) {
						val mini = Rect(oldLeft, oldTop, oldLeft + mW, oldTop + mH)

						if (bottomFabView != null && bottomFabView!!.visibility == View.VISIBLE) {
							val bottomFabHitRect = Rect()
							bottomFabHitRect.set(bottomFabView!!.left - margin,
									bottomFabView!!.top - margin,
									bottomFabView!!.right + margin,
									bottomFabView!!.bottom + margin)

							if (mini.bottom > bottomFabHitRect.top && mini.right > bottomFabHitRect.left) {
								centerDiff.x = bottomFabHitRect.left - mini.right
							} else if (mini.right > bottomFabHitRect.left && mini.bottom > bottomFabHitRect.top) {
								centerDiff.y = bottomFabHitRect.top - mini.bottom
							}
						}
					}

					oldLeft += centerDiff.x
					oldTop += centerDiff.y
				}
			}

		}

		VmLog.d(TAG, "oldMinimizedViewPos onNeed :: $oldMinimizedViewPos", loggable)

		VmLog.i(TAG, videoViewRequested.toString() + " :: oldLeft = $oldLeft" + ", oldTop = $oldTop", loggable)
		viewToMinimize.x = oldLeft.toFloat()
		viewToMinimize.y = oldTop.toFloat()

		if (oldZ <= 0) {
			oldZ = defaultMargin.toFloat()
		}

		if (useNativeElevation) {
			viewToMinimize.z = oldZ
		} else {
			ViewCompat.setZ(viewToMinimize, oldZ)
		}

		VmLog.v(TAG, "Elevation oldLeft :: $oldLeft, oldTop :$oldTop, oldZ:$oldZ", loggable)

		VmLog.i(TAG, "viewToMinimize visibility ::" + viewToMinimize.visibility, loggable)

		// Stored so the next layout keeps this spot instead of returning to the corner.
		setOldMinimizedViewPos(oldLeft, oldTop)
		viewToMinimize.isEnabled = false

		// Refreshes the shared hit rect after the move.
		calculateMinimizedViewRect()
	}

	fun setOldMinimizedViewPos(l: Int, t: Int) {
		// The Point is allocated once and reused after that.
		if (oldMinimizedViewPos == null) {
			oldMinimizedViewPos = Point()
		}
		VmLog.i(TAG, "setOldMinimizedViewPos :: l = $l, t = $t", loggable)
		oldMinimizedViewPos!!.set(l, t)
	}

	/**
	 * Refreshes the hit rect, then stores the touch point, a copy of the rect, and the touch point
	 * minus the rect's center. For example, a touch at 520,310 on a view centered at 500,300
	 * stores an offset of 20,10.
	 */
	private fun recordTouchDown(currX: Int, currY: Int) {

		calculateMinimizedViewRect()

		touchDownPoint.set(currX, currY)

		minimizedViewStartRect.set(minimizedViewHitRect)
		val touchDiffX = currX - minimizedViewHitRect.exactCenterX().toInt()
		val touchDiffY = currY - minimizedViewHitRect.exactCenterY().toInt()
		minimizedViewOffset = Point(touchDiffX, touchDiffY)


	}

	/**
	 * Copies the minimized view's hit rect, which includes its translation, into the shared rect
	 * that most methods read; minimizedView must be set.
	 */
	fun calculateMinimizedViewRect() {
		VmLog.d(TAG, "calculateMinimizedViewRect b4 :: $minimizedViewHitRect", loggable)
		minimizedView!!.getHitRect(minimizedViewHitRect)
		VmLog.e(TAG, "calculateMinimizedViewRect :: $minimizedViewHitRect", loggable)
	}

	fun updateMinimizedViewCenter(hitRect: Rect) {
		minimizedViewCenter.set(hitRect.exactCenterX().toInt(), hitRect.exactCenterY().toInt())
		VmLog.i(TAG, "minimizedViewCenter :: $minimizedViewCenter", loggable)
	}

	fun hasChildView(v: View?): Boolean {
		if (v != null) {
			val count = childCount
			for (i in 0 until count) {
				val child = getChildAt(i)
				// Matches by id, not by identity.
				if (v.id == child.id) {
					return true
				}
			}
		}
		return false
	}


	fun moveToTouchPoint(e2: MotionEvent) {
		val currX = e2.x.toInt()
		val currY = e2.y.toInt()
		VmLog.v(TAG, "currX : $currX, currY : $currY", loggable)
		moveToNewPosition(currX, currY)
	}

	/**
	 * Moves the view so its grip point lands on currX,currY. The shift is the target minus the
	 * center, less the touch-down offset. For example, center 500,300, offset 20,10 and target
	 * 620,410 give a shift of 100,100. The shift is then cut so the rect stays inside
	 * edgeAddedAvailableHitRect; right and bottom are checked after left and top, so they win when
	 * the view is larger than the area.
	 */
	fun moveToNewPosition(currX: Int, currY: Int) {
		VmLog.e(TAG, "moveToNewPositionRect($currX, $currY)", loggable)

		calculateMinimizedViewRect()

		val centerDx = currX - minimizedViewHitRect.exactCenterX().toInt()
		val centerDy = currY - minimizedViewHitRect.exactCenterY().toInt()
		VmLog.i(TAG, "centerDx :: $centerDx, centerDy :: $centerDy", loggable)

		val centerDiff = Point(centerDx, centerDy)
		centerDiff.x -= minimizedViewOffset.x
		centerDiff.y -= minimizedViewOffset.y

		val marginDefault = defaultMargin

		val availableHitRect = edgeAddedAvailableHitRect

		if (minimizedViewHitRect.left + centerDiff.x < availableHitRect.left) {
			centerDiff.x = availableHitRect.left - minimizedViewHitRect.left
		}

		if (minimizedViewHitRect.top + centerDiff.y < availableHitRect.top) {
			centerDiff.y = availableHitRect.top - minimizedViewHitRect.top
		}

		if (minimizedViewHitRect.right + centerDiff.x > availableHitRect.right) {
			centerDiff.x = availableHitRect.right - minimizedViewHitRect.right
		}

		if (minimizedViewHitRect.bottom + centerDiff.y > availableHitRect.bottom) {
			centerDiff.y = availableHitRect.bottom - minimizedViewHitRect.bottom
		}

		//Test only when smallView
		if (videoViewRequested == ToggleVideo.SMALL_VIEW) {

			if (bottomFabView != null && bottomFabView!!.visibility == View.VISIBLE) {
				val bottomFabHitRect = Rect()
				bottomFabHitRect.set(bottomFabView!!.left - marginDefault,
						bottomFabView!!.top - marginDefault,
						bottomFabView!!.right + marginDefault,
						bottomFabView!!.bottom + marginDefault)



				if (minimizedViewHitRect.bottom > bottomFabHitRect.top && minimizedViewHitRect.right + centerDiff.x > bottomFabHitRect.left) {
					centerDiff.x = bottomFabHitRect.left - minimizedViewHitRect.right
				} else if (minimizedViewHitRect.right > bottomFabHitRect.left && minimizedViewHitRect.bottom + centerDiff.y > bottomFabHitRect.top) {
					centerDiff.y = bottomFabHitRect.top - minimizedViewHitRect.bottom
				}
			}
		}

		VmLog.i(TAG, "Adjusted centerDx :: ${centerDiff.x}, centerDy :: ${centerDiff.y}", loggable)

		// Only the rect moves here; setMinimizedViewRelativeLayoutPosition applies it to the view.
		minimizedViewHitRect.offset(centerDiff.x, centerDiff.y)
		VmLog.i(TAG, "Relocated minimizedViewHitRect :: $minimizedViewHitRect, W:${minimizedViewHitRect.width()}, H:${minimizedViewHitRect.height()}", loggable)

		setMinimizedViewRelativeLayoutPosition(minimizedViewHitRect)
	}

	/**
	 * Clamps a left edge so that a width of parentWidth fits in the available area; the right side
	 * is checked first, so a view wider than the area ends up flush with the right edge.
	 */
	private fun getEdgeHandledLeft(oldLeft: Int, parentWidth: Int): Int {
		var oldLeft = oldLeft
		val availableHitRect = edgeAddedAvailableHitRect

		VmLog.i(TAG, "getEdgeHandledLeft :: newLeft = " + oldLeft + ", assignedWidth = " + parentWidth + ", availableHitRect = " + availableHitRect + ", tH = " + height, loggable)

		if (oldLeft + parentWidth > availableHitRect.right) {
			oldLeft = availableHitRect.right - parentWidth

		} else if (oldLeft < availableHitRect.left) {
			oldLeft = availableHitRect.left

		}
		return oldLeft
	}

	/**
	 * Clamps in the same way as getEdgeHandledLeft, but vertically; a view taller than the area
	 * ends up flush with the bottom.
	 */
	private fun getEdgeHandledTop(oldTop: Int, parentHeight: Int): Int {
		var oldTop = oldTop
		val availableHitRect = edgeAddedAvailableHitRect

		VmLog.i(TAG, "getEdgeHandledTop :: newTop = " + oldTop + ", assignedHeight = " + parentHeight + ", availableHitRect = " + availableHitRect + ", tH = " + height, loggable)

		if (oldTop + parentHeight > availableHitRect.bottom) {
			oldTop = availableHitRect.bottom - parentHeight

		} else if (oldTop < availableHitRect.top) {
			oldTop = availableHitRect.top

		}

		return oldTop
	}

	/**
	 * Places the view at the rect's top-left. Right after a size toggle it skips once and clears
	 * the flag. It also skips when the rect is narrower than the view, for example a small-size
	 * slot while the view is still at the big size.
	 */
	private fun setMinimizedViewRelativeLayoutPosition(newPosRect: Rect) {

		VmLog.e(TAG, "setMinimizedViewRelativeLayoutPosition :: toggleViewInProgress = $toggleViewInProgress, newPosRect = $newPosRect, MVW = ${minimizedView!!.width}", loggable)
		if (toggleViewInProgress) {
			toggleViewInProgress = false
			return
		}

		if (newPosRect.width() >= minimizedView!!.width) {

			minimizedView!!.x = newPosRect.left.toFloat()
			minimizedView!!.y = newPosRect.top.toFloat()

			calculateMinimizedViewRect()


		}
	}

	fun snapToQuadrant(newQuadrant: MinimizedViewQuadrant) {
		// Snaps from the view's current hit rect, so the animated path starts where the view is
		// now.
		updateMinimizedViewCenter(minimizedViewHitRect)
		val rectToSnap = minimizedViewHitRect
		moveToQuadrant(rectToSnap, newQuadrant)
	}

	/**
	 * Picks the slot for the quadrant. Without animation, it records the quadrant and jumps there.
	 * With animation, it translates by the gap between the slot and rectToSnap's top-left over 100
	 * ms, then on end applies the slot through setMinimizedViewRelativeLayoutPosition with the
	 * same toggle and width checks. The quadrant is recorded as the animation starts.
	 */
	fun moveToQuadrant(rectToSnap: Rect, newQuadrant: MinimizedViewQuadrant) {
		VmLog.d(TAG, "getMinimizedViewRectForQuadrant :: " + minimizedViewRects!!, loggable)

		val quadrantRect: Rect = when (newQuadrant) {
			MinimizedViewQuadrant.QUADRANT_1 -> minimizedViewRects!![0]
			MinimizedViewQuadrant.QUADRANT_2 -> minimizedViewRects!![1]
			MinimizedViewQuadrant.QUADRANT_3 -> minimizedViewRects!![2]
			MinimizedViewQuadrant.QUADRANT_4 -> minimizedViewRects!![3]
		}

		if (!animationEnabled) {
			minimizedViewQuadrant = newQuadrant
			setMinimizedViewRelativeLayoutPosition(quadrantRect)
			return
		}

		val rect = quadrantRect
		minimizedView!!.animate()
				.setInterpolator(interpolator)
				.translationXBy((rect.left - rectToSnap.left).toFloat())
				.translationYBy((rect.top - rectToSnap.top).toFloat())
				.setDuration(100)
				.setListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {

					}

					override fun onAnimationEnd(animation: Animator) {
						setMinimizedViewRelativeLayoutPosition(rect)
					}

					// A cancelled animation leaves the view where it stopped, and the slot is not
					// applied.
					override fun onAnimationCancel(animation: Animator) {

					}

					override fun onAnimationRepeat(animation: Animator) {

					}
				})

		minimizedViewQuadrant = newQuadrant

	}

	fun isTouchInRect(hitRect: Rect?, e: MotionEvent?): Boolean {
		// Returns false when either argument is null.
		if (hitRect != null && e != null) {
			return hitRect.contains(e.x.toInt(), e.y.toInt())
		}
		return false
	}

	/**
	 * Returns the height for a 4:3 width: 400 gives 300 and 247 gives 185; zero or negative gives
	 * 0.
	 */
	fun scaleToAspectRatio(assignedWidth: Int): Int {
		if (assignedWidth > 0) {
			return (assignedWidth / 4f * 3f).toInt()
		} else {
			return 0 //wrap_content
		}
	}

	companion object {
		val TAG = PresentationFrameLayout::class.java.simpleName

		/**
		 * QUADRANT_2, the bottom-right corner.
		 */
		private val DEFAULT_QUADRANT = MinimizedViewQuadrant.QUADRANT_2

		/**
		 * Tag strings that mark the two roles; any other tag is ignored by the lookups.
		 */
		private val MINIMIZED_VIEW_TAG = "minimized_view"
		private val EXPANDED_VIEW_TAG = "expanded_view"
	}
}
