/*
 * Draws a row of rating stars with optional title, minimum, maximum and error labels, and turns
 * taps on a star into a new rating. Setters such as setRating, setStarLabel and
 * setStarLabelMandatory store state, set needsLayoutUpdate and request a layout. onLayout then
 * posts layoutUpdater, which runs buildLabels to discard every child and rebuild the title, labels
 * and stars from the stored fields. buildStars stacks an unfilled view, a horizontal ProgressBar
 * and a filled-star view in each star cell, with the bar level taken from the whole and hundredths
 * parts of the rating. Touches are intercepted and fed to a GestureDetector; a single tap is
 * hit-tested against the star cells, applied through setRating and reported to the
 * OnRatingBarChangeListener through a posted call, while error text is shown by a posted runnable
 * that swaps the min and max labels for the error label.
 */
package com.zoho.showtime.viewer.view.custom;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.view.dosis.TerminaDosisTextView;


/**
 * Vertical LinearLayout whose children are all created in code; the three constructors all funnel
 * into init, and nothing is shown until the first layout pass triggers a rebuild.
 */
public class StarRatingView extends LinearLayout {

    public static final String TAG = StarRatingView.class.getSimpleName();
    /**
     * The same two ids are given to the filled and unfilled view of every star cell, so each id
     * repeats once per star and is unique only within a cell.
     */
    public static final int starFilledId = R.id.star_filled_id;
    public static final int starUnfilledId = R.id.star_unfilled_id;
    private boolean debugMode = VmLog.debugMode;
    /**
     * When true, onTouchEvent returns false, so taps never reach the gesture detector and the
     * rating can change only from code.
     */
    private boolean isIndicator;
    /**
     * When true, buildStars replaces starPadding with the leftover row width split across the gaps
     * between stars.
     */
    private boolean fillAvailableWidth;
    private boolean showLabelAtStart;
    /**
     * Chooses between two layouts in buildLabels: labels in a FrameLayout row below the stars plus
     * an error label, or the min label above and the max label below the stars with no new error
     * label.
     */
    private boolean showLabelInSameLine;
    /**
     * Decides whether an empty label stays INVISIBLE, keeping its space, or becomes GONE.
     */
    private boolean showEmptyLabels;
    private String minLabel;
    private String maxLabel;
    /**
     * Pixel size, applied with COMPLEX_UNIT_PX so the value is not scaled a second time.
     */
    private float labelTextSize;
    private int starWidth;
    /**
     * Gap used around star cells; overwritten in buildStars when fillAvailableWidth is set, and
     * the overwritten value also feeds the label offset at the end of buildLabels.
     */
    private int starPadding;
    private int starProgressPadding;
    /**
     * Null and the empty string both mean no error in updateErrorLabel.
     */
    private String errorText = "";
    private String starLabel;
    /**
     * When true, the title is formatted into R.string.mandatory_hint and rendered as HTML.
     */
    private boolean starLabelMandatory;
    /**
     * Rating as last set; taps only ever store whole numbers, while setRating also accepts
     * fractions.
     */
    private float rating;
    private int starProgressDrawable;
    private int filledStarDrawable;
    private int unfilledStarDrawable;

    /**
     * Drawable resource id placed on the outer side of the min and max labels unless
     * showLabelAtStart is set.
     */
    private int themeColorDot;
    private TextView minLabelView;
    private TextView maxLabelView;
    private TextView errorLabelView;
    private Context context;

    private FrameLayout starContainer;
    private int starViewHeight;
    /**
     * Whole part of the rating; stars numbered 1 to mainVal are drawn with full progress.
     */
    private int mainVal;
    /**
     * Hundredths of the rating, 0 to 99, used as the progress of star mainVal + 1; for 3.5 this is
     * 50.
     */
    private int decVal;
    /**
     * Row of star cells, replaced on each rebuild; setStarClickedForEvent walks its children in
     * index order, so child i stands for star i + 1.
     */
    private LinearLayout starsLayout;
    private GestureDetector gestureDetector;
    private OnRatingBarChangeListener onRatingBarChangeListener;
    /**
     * Defaults to 5 and is overridden by the numStars attribute; with a value of 1 the fill-width
     * division throws and the catch in buildStars sets zero padding.
     */
    private int numStars = 5;
    private int labelMargin;

    /**
     * Natural label widths cached by measureViewWidth; they stay 0 unless showLabelAtStart is set.
     */
    private int minLabelWidth;
    private int maxLabelWidth;

    // update flag.
    private boolean needsLayoutUpdate = false;

    // label updater.
    private Runnable layoutUpdater = new Runnable() {
        @Override
        public void run() {
            // Rebuilds every child from the current fields; it runs as a later message, so it
            // follows the layout pass that queued it.
            buildLabels();

            // update complete.
            needsLayoutUpdate = false;
        }
    };

    public StarRatingView(Context context) {
        super(context);
        init(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Posts the listener call with fromUser true, so the callback runs after the tap has been
     * applied and the rebuild requested. It is also called when the tap hit no star, in which case
     * the listener gets the unchanged rating. A positive rating additionally clears any error text
     * in a second posted runnable, queued after the listener call.
     */
    private void dispatchRatingChange() {
        post(new Runnable() {
            @Override
            public void run() {
                if (onRatingBarChangeListener != null) {
                    onRatingBarChangeListener.onRatingChanged(StarRatingView.this, rating, true);
                }
            }
        });

        if (rating > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setErrorText(null);
                }
            });
        }
    }

    /**
     * @param text Message,
     *             null to remove error.
     */
    public void setErrorText(final String text) {
        // Kept in the field as well, because each rebuild calls updateErrorLabel again for the
        // recreated error label.
        errorText = text;
        updateErrorLabel();
    }

    /**
     * Converts an amount in the given TypedValue unit to whole pixels by truncation; for example
     * 120 dp at density 2.0 gives 240 px.
     */
    private int toDimensionPixels(int unit, int amount) {
        return (int) TypedValue.applyDimension(unit, amount, getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the whole content: removeAllViews drops the old labels and stars, so every view
     * reference field is replaced during this call. The optional title always comes first, and the
     * order of the rest depends on showLabelInSameLine.
     */
    private void buildLabels() {
        removeAllViews();

        if (starLabel != null) {
            TextView starLabelView = getLabelTextViewInstance();
            // Html.fromHtml is applied only to the mandatory form; the plain title is set as
            // given.
            starLabelView.setText(starLabelMandatory ? Html.fromHtml(context.getString(R.string.mandatory_hint, starLabel)) : starLabel);
            addView(starLabelView);
        }

        ViewGroup labelParent;
        TextView minLabelView, maxLabelView;

        if (showLabelInSameLine) {
            // Stars are added first here so that the label FrameLayout created next sits below
            // them.
            buildStars();

            labelParent = getLabelParent();

            // min label
            minLabelView = getLabelTextViewInstance();
            FrameLayout.LayoutParams minLabelLP = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            minLabelLP.topMargin = minLabelLP.bottomMargin = labelMargin;
            // LEFT and RIGHT gravity put the two labels at opposite ends of the shared
            // FrameLayout.
            minLabelLP.gravity = Gravity.LEFT;

            if (!showLabelAtStart) {
                // The dot goes on the outer side of each label: left of the min label here, right
                // of the max label below.
                minLabelView.setCompoundDrawablesWithIntrinsicBounds(themeColorDot, 0, 0, 0);
            }

            // set max width to avoid overlapping.
            minLabelView.setMaxWidth(toDimensionPixels(TypedValue.COMPLEX_UNIT_DIP, 120));

            minLabelView.setLayoutParams(minLabelLP);
            // updateErrorLabel later restores this label with its own getGravity value, so the
            // gravity applied here is what returns once an error clears.
            applyLabelStyle(minLabel, minLabelView, minLabelLP.gravity);

            // cache the measured width.
            minLabelWidth = measureViewWidth(minLabelView);

            labelParent.addView(minLabelView);
            this.minLabelView = minLabelView;

            // max label - right.
            maxLabelView = getLabelTextViewInstance();
            FrameLayout.LayoutParams maxLabelLP = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            maxLabelLP.topMargin = maxLabelLP.bottomMargin = labelMargin;
            maxLabelLP.gravity = Gravity.RIGHT;

            if (!showLabelAtStart) {
                maxLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, themeColorDot, 0);
            }

            // set max width to avoid overlapping.
            maxLabelView.setMaxWidth(toDimensionPixels(TypedValue.COMPLEX_UNIT_DIP, 120));

            maxLabelView.setLayoutParams(maxLabelLP);
            applyLabelStyle(maxLabel, maxLabelView, maxLabelLP.gravity);

            // cache the measured width.
            maxLabelWidth = measureViewWidth(maxLabelView);

            labelParent.addView(maxLabelView);
            this.maxLabelView = maxLabelView;

            // error label.
            TextView errorLabelView = getLabelTextViewInstance();
            // MATCH_PARENT width lets the error text span the whole row, over the area of the min
            // and max labels it replaces.
            FrameLayout.LayoutParams errorLabelLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            errorLabelLP.topMargin = labelMargin * 2;
            errorLabelLP.bottomMargin = 0;
            errorLabelLP.gravity = Gravity.START;

            errorLabelView.setLayoutParams(errorLabelLP);
            // Starts INVISIBLE rather than GONE, so the FrameLayout still measures it and showing
            // an error does not change the row height.
            errorLabelView.setVisibility(INVISIBLE);
            errorLabelView.setTextColor(ThemeUtils.getThemeColor(R.color.vm_error_color, getContext()));
            errorLabelView.setCompoundDrawablePadding(ViewMoteUtil.INSTANCE.getPixelValFromDp(context, 4));
            errorLabelView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            errorLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

            // The update is posted, so it runs after errorLabelView is stored below and can show
            // an error set before this rebuild.
            updateErrorLabel();

            labelParent.addView(errorLabelView);
            this.errorLabelView = errorLabelView;

        } else {
            // In this branch the labels are direct children of this layout and no new error label
            // is made, so updateErrorLabel only hides or restores these two labels.
            minLabelView = getLabelTextViewInstance();
            LinearLayout.LayoutParams minLabelLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            minLabelLP.topMargin = minLabelLP.bottomMargin = labelMargin;
            minLabelLP.gravity = Gravity.LEFT;

            if (!showLabelAtStart) {
                minLabelView.setCompoundDrawablesWithIntrinsicBounds(themeColorDot, 0, 0, 0);
            }

            minLabelView.setLayoutParams(minLabelLP);
            applyLabelStyle(minLabel, minLabelView, minLabelLP.gravity);

            // cache the measured width.
            minLabelWidth = measureViewWidth(minLabelView);

            addView(minLabelView);
            this.minLabelView = minLabelView;

            // Stars are inserted between the two labels in child order.
            buildStars();

            maxLabelView = getLabelTextViewInstance();
            LinearLayout.LayoutParams maxLabelLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            maxLabelLP.topMargin = maxLabelLP.bottomMargin = labelMargin;
            maxLabelLP.gravity = Gravity.RIGHT;

            if (!showLabelAtStart) {
                maxLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, themeColorDot, 0);
            }

            maxLabelView.setLayoutParams(maxLabelLP);
            applyLabelStyle(maxLabel, maxLabelView, maxLabelLP.gravity);

            // cache the measured width.
            maxLabelWidth = measureViewWidth(maxLabelView);

            addView(maxLabelView);
            this.maxLabelView = maxLabelView;
        }

        // Widens the star row's side padding when half a label is wider than the distance from the
        // row edge to the centre of the end star. Example: a 100 px min label, 25 px stars and 10
        // px padding give a spacing of 10 + 12 = 22, half label 50, so 28 px is added on the left.
        // starsLayout is new on each rebuild, so the padding does not accumulate.
        if (showLabelAtStart) {
            int tempLabelMinWidth = minLabelWidth / 2;
            int tempLabelMaxWidth = maxLabelWidth / 2;
            int labelPadding = 0;
            int starToLabelSpacing = starPadding + (starWidth / 2);

            if (tempLabelMinWidth > starToLabelSpacing) {
                int diff = tempLabelMinWidth - starToLabelSpacing;
                labelPadding += diff;
            }

            int rightPadding = 0;

            if (tempLabelMaxWidth > starToLabelSpacing) {
                rightPadding = tempLabelMaxWidth - starToLabelSpacing;
            }

            starsLayout.setPadding(starsLayout.getPaddingLeft() + labelPadding, starsLayout.getPaddingTop(),
                    starsLayout.getPaddingRight() + rightPadding, starsLayout.getPaddingBottom());
        }
    }

    /**
     * Adds a FrameLayout of height starWidth holding an optional centre line and a horizontal row
     * of star cells. It needs starWidth and the drawable ids from init and current mainVal and
     * decVal, because each cell's progress is fixed here.
     */
    private void buildStars() {
        starViewHeight = starWidth;

        VmLog.i(TAG, "starViewHeight = " + starViewHeight, debugMode);

        starContainer = new FrameLayout(context);
        LayoutParams startContainerLP = new LayoutParams(LayoutParams.MATCH_PARENT, starViewHeight);
        starContainer.setLayoutParams(startContainerLP);
        addView(starContainer);

        // In same-line mode a 1 dp line runs through the vertical centre, inset by half a star at
        // each end so it spans from the first star's centre to the last.
        if (showLabelInSameLine) {
            int height = ViewMoteUtil.INSTANCE.getPixelValFromDp(context, 1);
            FrameLayout.LayoutParams viewLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
            viewLP.gravity = Gravity.CENTER_VERTICAL;
            viewLP.rightMargin = viewLP.leftMargin = starWidth / 2;

            View view = new View(context);
            view.setBackgroundColor(ThemeUtils.getAttrColor(R.attr.vm_material_dim_line, context));
            view.setLayoutParams(viewLP);
            starContainer.addView(view);
        }

        // spread the stars over the available width; falls back to no padding on failure.
        if (fillAvailableWidth) {
            // getWidth is the width from the last layout, which the posted rebuild makes
            // available. For a 300 px width, 5 stars of 25 px leave 175 px, giving 43 px per gap
            // after integer division. The result stays in starPadding for later rebuilds.
            try {
                final int measuredTotalWidth = getWidth();
                VmLog.i(TAG, "measuredTotalWidth = " + measuredTotalWidth);

                int totalStarWidth = numStars * starWidth;
                int totalStarPaddingWidth = measuredTotalWidth - totalStarWidth;

                starPadding = (totalStarPaddingWidth) / (numStars - 1);
            } catch (Exception e) {
                starPadding = 0;
            }
        }

        // layout inside FrameLayout
        starsLayout = new LinearLayout(context);
        starsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams starsLayoutLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        starsLayout.setLayoutParams(starsLayoutLP);

        // Each cell's tag is its index, and weight 1 makes all cells share the row width equally.
        for (int i = 0; i < numStars; i++) {

            // These flags mean "not the first cell" and "not the last cell".
            boolean hasLeftPadding = (i != 0);
            boolean incrementFirstTag = (i != numStars - 1);

            FrameLayout starViewContainer = new FrameLayout(context);

            LinearLayout.LayoutParams starViewContainerLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            starViewContainerLP.weight = 1;
            starViewContainer.setLayoutParams(starViewContainerLP);
            // With fillAvailableWidth only a right gap is added, so the whole computed gap lies
            // between neighbours; otherwise inner cells get starPadding on both sides, so gaps
            // between inner stars are twice starPadding.
            if (fillAvailableWidth) {
                int starHorizontalPadding = (incrementFirstTag ? starPadding : 0);
                starViewContainer.setPadding(0, 0, starHorizontalPadding, 0);
            } else {
                // this starViewContainer will have equal padding on both ends.
                int starHorizontalPadding = (hasLeftPadding ? starPadding : 0);
                int rightPadding = (incrementFirstTag ? starPadding : 0);
                starViewContainer.setPadding(starHorizontalPadding, 0, rightPadding, 0);
            }
            starViewContainer.setTag(i);
            VmLog.i(TAG, "id :: " + i, debugMode);
            VmLog.e(TAG, "starWidth = " + starWidth);

            // Layer order in the cell is unfilled view, then progress bar, then filled view, so
            // later views draw over earlier ones.
            View starUnfilledView = new View(context);
            LayoutParams starUnfilledLP = new LayoutParams(starWidth, LayoutParams.WRAP_CONTENT);
            starUnfilledLP.gravity = Gravity.CENTER;
            starUnfilledView.setLayoutParams(starUnfilledLP);
            starUnfilledView.setId(starUnfilledId);
            VmLog.i(TAG, "STAR_UNFILLED_VIEW_ID = " + starUnfilledId, debugMode);
            starUnfilledView.setBackgroundResource(unfilledStarDrawable);
            starViewContainer.addView(starUnfilledView);

            // Star numbers are 1-based for comparison with mainVal. For rating 3.5, stars 1 to 3
            // get 100, star 4 gets 50 and star 5 gets 0; for a whole rating decVal is 0, so no
            // partial star is set.
            int starCount = (i + 1);

            int progress;
            if ((mainVal > 0) && (starCount <= mainVal)) {
                progress = 100;
            } else {
                progress = 0;
            }

            if ((decVal > 0) && (starCount == (mainVal + 1))) {
                progress = decVal;
            }

            VmLog.i(TAG, "star = " + starCount + ", progress = " + progress, debugMode);

            // A ProgressBar's default maximum is 100, which matches the 0 to 100 progress computed
            // above.
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(-402653184);
            progressBar.setPadding(starProgressPadding, 0, starProgressPadding, 0);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(starWidth, starWidth));
            Drawable progressDrawable = getResources().getDrawable(starProgressDrawable);
            progressBar.setProgressDrawable(progressDrawable);
            progressBar.setProgress(progress);
            starViewContainer.addView(progressBar);

            View starFilledView = new View(context);
            LayoutParams starFilledLP = new LayoutParams(starWidth, LayoutParams.WRAP_CONTENT);
            starFilledLP.gravity = Gravity.CENTER;
            starFilledView.setLayoutParams(starFilledLP);
            starFilledView.setId(starFilledId);
            VmLog.i(TAG, "STAR_FILLED_VIEW_ID = " + starFilledId, debugMode);

            Drawable stroke = null;

            // In same-line mode the filled overlay comes from theme attributes chosen by position
            // (first, last or middle); otherwise filledStarDrawable is used for every star.
            if (showLabelInSameLine) {
                if (i == 0) {
                    stroke = ThemeUtils.getAttrDrawable(R.attr.ic_star_filled_inside_stroke_line_succeeding, context);
                } else if (i == numStars - 1) {
                    stroke = ThemeUtils.getAttrDrawable(R.attr.ic_star_filled_inside_stroke_line_preceding, context);
                } else {
                    stroke = ThemeUtils.getAttrDrawable(R.attr.ic_star_filled_inside_stroke_line, context);
                }
            } else {
                // The version checks pick APIs the running platform has: Context.getDrawable needs
                // API 21 and setBackground needs API 16.
                if (Build.VERSION.SDK_INT >= 21) {
                    stroke = context.getDrawable(filledStarDrawable);
                } else {
                    stroke = context.getResources().getDrawable(filledStarDrawable);
                }
            }

            if (Build.VERSION.SDK_INT >= 16) {
                starFilledView.setBackground(stroke);
            } else {
                starFilledView.setBackgroundDrawable(stroke);
            }
            starViewContainer.addView(starFilledView);

            starsLayout.addView(starViewContainer);
        }

        starContainer.addView(starsLayout);
    }

    /**
     * Styles a min or max label and sets its visibility; a null or empty label leaves the view's
     * text as it is and hides the view, keeping its space only when showEmptyLabels is set.
     */
    private void applyLabelStyle(String label, TextView labelView, int gravity) {
        labelView.setTextColor(ThemeUtils.getAttrColor(R.attr.vm_poll_gray, getContext()));
        labelView.setCompoundDrawablePadding(ViewMoteUtil.INSTANCE.getPixelValFromDp(context, 4));
        labelView.setGravity(gravity | Gravity.CENTER_VERTICAL);

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        if ((label != null) && (label.length() > 0)) {
            labelView.setText(label);
            labelView.setVisibility(VISIBLE);
        } else {
            if (showEmptyLabels) {
                labelView.setVisibility(INVISIBLE);
            } else {
                labelView.setVisibility(GONE);
            }
        }
    }

    /**
     * Measures with unspecified specs, giving the label's natural width, only when
     * showLabelAtStart needs it for the padding sum at the end of buildLabels; otherwise returns
     * 0.
     */
    private int measureViewWidth(View view) {
        // only if label is at the corner.
        if (showLabelAtStart) {
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

            VmLog.i(TAG, "getMeasuredWidth :: " + view.getMeasuredWidth());

            return view.getMeasuredWidth();
        }

        return 0;
    }

    /**
     * Adds a full-width FrameLayout at the current end of this layout, so it lands after whatever
     * was added before the call.
     */
    private ViewGroup getLabelParent() {
        FrameLayout labelContainer = new FrameLayout(context);
        labelContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(labelContainer);

        return labelContainer;
    }

    private TextView getLabelTextViewInstance() {
        return new TerminaDosisTextView(context);
    }

    /**
     * Null-tolerant because the label fields are unset before the first rebuild and an error label
     * is created only in same-line mode.
     */
    private void setViewVisibility(final View view, final int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Posted so it runs after any rebuild already in progress has stored the new label views. With
     * text, the min and max labels become INVISIBLE, the error label shows the text and the parent
     * is told through requestChildFocus that this view wants focus. Without text, the labels are
     * restyled from minLabel and maxLabel and the error label is hidden.
     */
    private void updateErrorLabel() {
        post(new Runnable() {
            @Override
            public void run() {
                if ((errorText != null) && !errorText.isEmpty()) {

                    /*
                     * we can either show error as a separate line,
                     * or as min-max label.
                     */
                    {
                        setViewVisibility(minLabelView, INVISIBLE);
                        setViewVisibility(maxLabelView, INVISIBLE);

                        if (errorLabelView != null) {
                            errorLabelView.setText(errorText);
                        }
                        setViewVisibility(errorLabelView, VISIBLE);

                        ViewParent parent = getParent();
                        parent.requestChildFocus(StarRatingView.this, StarRatingView.this);
                    }
                } else {
                    if (minLabelView != null) {
                        applyLabelStyle(minLabel, minLabelView, minLabelView.getGravity());
                    }
                    if (maxLabelView != null) {
                        applyLabelStyle(maxLabel, maxLabelView, maxLabelView.getGravity());
                    }
                    setViewVisibility(errorLabelView, INVISIBLE);
                }
            }
        });
    }

    /**
     * Turns a pending rebuild into a posted layoutUpdater and clears the flag at once, so further
     * layout passes before it runs do not queue it again. The rebuild itself changes children and
     * triggers another layout, but the flag is false by then, so no loop follows.
     */
    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        VmLog.i(TAG, "changed = " + changed, debugMode);

        if (needsLayoutUpdate) {
            post(layoutUpdater);
            needsLayoutUpdate = false;
        }
    }

    /**
     * Shared by all constructors; setting needsLayoutUpdate makes the first layout build the
     * content. Attributes are read only when attrs is given, so a view created from code keeps
     * zero sizes, null labels and numStars 5 until set.
     */
    private void init(Context context, AttributeSet attrs) {
        // update needed.
        needsLayoutUpdate = true;

        this.context = context;

        // gesture detector
        gestureDetector = new GestureDetector(this.context, new MinimizedViewGestureDetector());

        if (attrs != null) {
            TypedArray starAttributes = this.context.obtainStyledAttributes(attrs, R.styleable.StarRatingView, 0, 0);

            numStars = starAttributes.getInt(R.styleable.StarRatingView_numStars, 5);

            isIndicator = starAttributes.getBoolean(R.styleable.StarRatingView_isIndicator, false);

            fillAvailableWidth = starAttributes.getBoolean(R.styleable.StarRatingView_fillAvailableWidth, false);

            showEmptyLabels = starAttributes.getBoolean(R.styleable.StarRatingView_showEmptyLabels, false);

            showLabelAtStart = starAttributes.getBoolean(R.styleable.StarRatingView_showLabelAtStart, false);

            showLabelInSameLine = starAttributes.getBoolean(R.styleable.StarRatingView_showLabelInSameLine, false);

            minLabel = starAttributes.getString(R.styleable.StarRatingView_minLabel);
            maxLabel = starAttributes.getString(R.styleable.StarRatingView_maxLabel);

            labelTextSize = starAttributes.getDimensionPixelSize(R.styleable.StarRatingView_labelTextSize, toDimensionPixels(TypedValue.COMPLEX_UNIT_SP, 12));

            // The label margin is fixed at 3 dp and not read from attributes.
            labelMargin = ViewMoteUtil.INSTANCE.getPixelValFromDp(this.context, 3);

            starWidth = starAttributes.getDimensionPixelSize(R.styleable.StarRatingView_starWidth, toDimensionPixels(TypedValue.COMPLEX_UNIT_DIP, 25));
            starPadding = starAttributes.getDimensionPixelSize(R.styleable.StarRatingView_starPadding, toDimensionPixels(TypedValue.COMPLEX_UNIT_DIP, 10));
            starProgressPadding = starAttributes.getDimensionPixelSize(R.styleable.StarRatingView_starProgressPadding, toDimensionPixels(TypedValue.COMPLEX_UNIT_DIP, 0));
            starProgressDrawable = starAttributes.getResourceId(R.styleable.StarRatingView_starDrawable, R.drawable.poll_star_progress_bg);
            unfilledStarDrawable = starAttributes.getResourceId(R.styleable.StarRatingView_unfilledStarDrawable, R.drawable.ic_star_unfilled_inside);
            // Same-line mode ignores the filledStarDrawable attribute and uses a fixed stroke
            // drawable.
            if (showLabelInSameLine) {
                filledStarDrawable = R.drawable.ic_star_filled_inside_stroke_line_lt;
            } else {
                filledStarDrawable = starAttributes.getResourceId(R.styleable.StarRatingView_filledStarDrawable, R.drawable.ic_star_filled_inside);
            }

            starAttributes.recycle();
        }

        this.themeColorDot = ThemeUtils.getAttrResource(R.attr.theme_color_dot, context);

        setOrientation(VERTICAL);
    }

    /**
     * Only stored; the new text appears at the next rebuild, for example one triggered by
     * setRating.
     */
    public void setMinLabel(final String label) {
        minLabel = label;
    }

    public void setMaxLabel(final String label) {
        maxLabel = label;
    }

    /**
     * Title shown above the stars; like the other labels it shows from the next rebuild.
     */
    public void setStarLabel(final String label) {
        starLabel = label;
        // Reapplying the current rating is what marks a rebuild and requests layout.
        setRating(rating);
    }

    public void setStarLabelMandatory(final boolean mandatory) {
        starLabelMandatory = mandatory;
        setRating(rating);
    }

    /**
     * Used at the next rebuild; it does not request one itself.
     */
    public void setNumStars(final int numStars) {
        this.numStars = numStars;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener onRatingBarChangeListener) {
        this.onRatingBarChangeListener = onRatingBarChangeListener;
    }

    /**
     * Finds the star cell under the tap by comparing each cell's on-screen visible rectangle with
     * the event's raw screen coordinates. A hit on star n sets the rating to n, except that
     * tapping the star equal to the current rating lowers it by one: with rating 3 a tap on the
     * third star gives 2, and with rating 1 a tap on the first star gives 0. No hit leaves the
     * rating unchanged.
     */
    private void setStarClickedForEvent(MotionEvent ev) {
        Rect rect = new Rect();

        int clickedStarTag = -1;

        for (int i = 0; i < starsLayout.getChildCount(); i++) {
            View childView = starsLayout.getChildAt(i);
            childView.getGlobalVisibleRect(rect);

            VmLog.i(TAG, "star = " + i + " rect :: " + rect + ", ev :: " + ev);

            boolean isHit = false;

            if (ev != null) {
                if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    isHit = true;
                }
            }

            if (isHit) {
                clickedStarTag = i + 1;
                break;
            }
        }

        VmLog.i(TAG, "clickedStarTag = " + clickedStarTag, debugMode);

        if (clickedStarTag > 0) {
            if (clickedStarTag == rating) {
                clickedStarTag--;
            }
            setRating(clickedStarTag);
        }
    }

    public float getRating() {
        return rating;
    }

    /**
     * Splits the rating into mainVal and decVal, then marks a rebuild and requests layout so
     * onLayout posts it; the stars change only after that rebuild runs.
     */
    public void setRating(float rating) {
        this.rating = rating;

        mainVal = (int) rating;
        // Example: 2.75 gives mainVal 2 and 275 % 100 = 75.
        decVal = (int) (rating * 100) % 100;

        VmLog.i(TAG, "mainVal = " + mainVal + ", decVal = " + decVal, debugMode);

        // mark update needed
        needsLayoutUpdate = true;
        requestLayout();
    }

    /**
     * Read by buildLabels and buildStars at the next rebuild; the filled drawable chosen in init
     * for same-line mode is not changed here.
     */
    public void setShowLabelInSameLine(boolean showLabelInSameLine) {
        this.showLabelInSameLine = showLabelInSameLine;
    }

    /**
     * Gesture listener that maps single taps to rating changes and long presses to
     * performLongClick.
     */
    private class MinimizedViewGestureDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returning true from onDown is what lets the detector go on to report onSingleTapUp for
         * the same gesture.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            VmLog.i(TAG, "onDown = " + event, debugMode);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            performLongClick();
        }

        /**
         * Flings and scrolls are not consumed.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        /**
         * The tapped star is applied before dispatching, so the posted listener call sees the new
         * rating.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            VmLog.i(TAG, "onSingleTapUp :: " + event.getX() + ", " + event.getY(), debugMode);
            setStarClickedForEvent(event);
            dispatchRatingChange();
            return true;
        }
    }

    /**
     * Intercepting every event sends all touches to this view's onTouchEvent, so the star cells
     * and labels never receive them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * For an indicator the gesture is not consumed at all, so no tap is detected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator) {
            return false;
        }

        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    /**
     * fromUser is always true from this class, since dispatchRatingChange is its only caller.
     */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(StarRatingView ratingBar, float rating, boolean fromUser);
    }
}
