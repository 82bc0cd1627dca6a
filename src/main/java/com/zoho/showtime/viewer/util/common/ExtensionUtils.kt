/*
 * Top-level Kotlin extensions and helpers for Android UI code, gathered under the JVM class name
 * ExtensionUtils so Java callers reach them as static methods. Most act on one view: a button that
 * shows a spinner while disabled, TextInputLayout hint, keyboard and error state driven by focus
 * and text changes, clickable or highlighted spans, and scrolling a ScrollView to a nested child
 * by summing offsets up the parent chain. The TextWatcher-based helpers add a new watcher on every
 * call, so calling one twice on the same field runs its logic twice. The InputFilter values keep
 * or blank each inserted chunk as a whole, by regex.
 */
@file:JvmName("ExtensionUtils")

package com.zoho.showtime.viewer.util.common

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.showtime.viewer.R
import com.zoho.showtime.viewer.model.ErrorResponse
import com.zoho.showtime.viewer.util.api.APIUtility

import java.util.ArrayList
import java.util.concurrent.Callable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.PexError

/**
 * indexOf uses equals, so an element equal to bean is overwritten at its first position and order
 * is kept. Otherwise bean is appended. Example: [a, b] with b2 equal to b gives [a, b2].
 */
fun <T> ArrayList<T>.addOrReplace(bean: T) {
    indexOf(bean).let {
        if (it >= 0) this[it] = bean
        else add(bean)
    }
}

/**
 * Checks only direct children, in child order, and does not descend into nested groups. Returns
 * null for an empty group or when no child matches.
 */
fun <T> ViewGroup.findViewOfType(targetType: Class<T>): T? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (targetType.isInstance(child)) {
            return targetType.cast(child)
        }
    }
    return null
}

/**
 * get the view position inside the scrollView
 */
fun getDeepChildOffset(
    mainParent: ViewGroup,
    parent: ViewParent,
    child: View,
    accumulatedOffset: Point
) {
    // Each level adds the child's left and top, which are relative to its own parent, then climbs
    // one level. The child must sit inside mainParent, or the cast fails once the chain leaves the
    // view tree. Example: a view at top 40 inside a layout at top 100 in the ScrollView gives y =
    // 140.
    val parentGroup = parent as ViewGroup
    accumulatedOffset.x += child.left
    accumulatedOffset.y += child.top
    // When the parent is mainParent, the child's offset has already been added, so the total is
    // relative to mainParent's content.
    if (parentGroup == mainParent) {
        return
    }
    getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
}

fun ScrollView.scrollToView(view: View) {
    val childOffset = Point()
    getDeepChildOffset(this, view.parent, view, childOffset)
    // Only the vertical offset is used, so the scroll brings the view's top edge to the top of the
    // ScrollView.
    smoothScrollTo(0, childOffset.y)
}

fun View.requestVmFocus() {
    requestFocus()
    // Only a TextInputLayout also opens the keyboard. Any other view just requests focus.
    if (this is TextInputLayout) {
        showKeyboard()
    }
}

fun View.setVmEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is Button) {
        if (enabled) {
            // Enabling clears all four compound drawables, including any set elsewhere.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            // The start drawable must be animatable, because the next line casts it to Animatable
            // and starts it.
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.avd_progress_indeterminate_circular, 0, 0, 0)
            (compoundDrawables[0] as Animatable).start()
        }
    }
}

fun TextInputLayout.clearErrorOnTextChanges() {
    editText?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The error is cleared after every edit, whatever the new text is.
            error = ""
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun TextInputLayout.showKeyboard() {
    // Does nothing when the layout has no EditText.
    editText?.apply {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }
}

fun TextInputLayout.hideKeyboard() {
    editText?.apply {
        val  manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the field's window token, so the field must be attached to a
        // window.
        manager.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * runs [asyncFunc] on a background scheduler and prints the stack trace of any error it throws
 */
fun runAsync(asyncFunc : () -> Unit) {
    // asyncFunc runs on the io scheduler and its Unit result is dropped on the main thread. The
    // subscription is not returned, so the caller cannot cancel it.
    Observable.fromCallable(Callable {
        asyncFunc.invoke()
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {}, Consumer {
                // Errors are only printed and never reach the caller.
                it.printStackTrace()
            })
}

/* ---------------------------------- Filters ------------------------------------------*/

/*
* character filter for allowing only alphabets.
* */
val alphabeticFilter = InputFilter { source, _, _, _, _, _ ->

    VmLog.i("Filter", "alphabeticFilter :: $source")
    // Returning null keeps the inserted source and "" drops it. The regex must match the whole
    // chunk, so pasting "ab1" drops all three characters. A deletion passes an empty source, which
    // matches *, so it goes through.
    val block: Regex = Regex("""[\p{Alpha}]*""")
    if (block.matches(source)) {
        null
    } else {
        ""
    }
}

/*
* character filter for disallowing emoji.
* */
@JvmField
val emojiFilter = InputFilter { source, _, _, _, _, _ ->
    VmLog.i("Filter", "emojiFilter :: $source")
    // Blanks input only when every character of the chunk is a \p{So} symbol. A mixed chunk such
    // as "hi" plus a symbol fails the match and is kept. An empty source fails + and is kept too.
    val block: Regex = Regex("""\p{So}+""")
    if (block.matches(source)) {
        ""
    } else {
        null
    }
}

/*
* character filter for allowing only alphabets & numbers.
* */
val alphaNumFilter = InputFilter { source, _, _, _, _, _ ->

    VmLog.i("Filter", "alphaNumFilter :: $source")
    // Same whole-chunk rule as alphabeticFilter, with digits also allowed.
    val block: Regex = Regex("""[\p{Alnum}]*""")
    if (block.matches(source)) {
        null
    } else {
        ""
    }
}

/*
* character filter for allowing number, - , . , + , () , whitespace and / .
* */
val phoneNumFilter = InputFilter { source, _, _, _, _, _ ->

    VmLog.i("Filter", "phoneNumFilter :: $source")
    // The ^ and $ anchors add nothing, because matches already tests the whole chunk. An empty
    // source still passes.
    val block: Regex = Regex("""^[\p{Number}-.+()\s\/]*$""")
    if (block.matches(source)) {
        null
    } else {
        ""
    }
}


/**
 * Only the first occurrence of clickableText is linked. It must occur in the current text, since a
 * missing match gives index -1 for setSpan.
 */
fun TextView.addSpanLink(clickableText: String, onSpanClick: (View, String) -> Unit) {
    val mainText = text
    val spannableString = SpannableString(mainText)
    val cs = object : ClickableSpan() {
        override fun onClick(spanView: View) {
            onSpanClick.invoke(spanView, clickableText)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link is drawn in the theme's orange with no underline.
            ds.isUnderlineText = false
            ds.color = ThemeUtils.getThemeColor(R.color.vm_orange)
        }
    }
    val clickableTextIndex = mainText.indexOf(clickableText)
    // Example: text "Read terms" and clickableText "terms" give index 5, so the span covers 5 to
    // 10.
    spannableString.setSpan(cs, clickableTextIndex, clickableTextIndex + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
    // LinkMovementMethod is needed for taps to reach the ClickableSpan's onClick.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.addSpanLink(clickableTextRes: Int, onSpanClick: (View, String) -> Unit) {
    addSpanLink(context.getString(clickableTextRes), onSpanClick)
}

/**
 * clickableTestRes is a string resource id, resolved and then parsed as HTML.
 */
fun TextView.getHtmlFormattedString(clickableTestRes: Int): Spanned {
    val language = context.getString(clickableTestRes)
    return getHtmlFormattedString(language)
}

fun TextView.getHtmlFormattedString(text: String?): Spanned {
    text?.let{
            var spanned: Spanned
            // API 24 and above use the two-argument fromHtml in legacy mode, and older versions
            // use the one-argument form.
            spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text)
            }
            return spanned
    }
    // A null text gives an empty SpannedString.
    return SpannedString("")
}

fun TextView.onTextChanged(handleTextChange: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Called after each change with the full text. A null Editable becomes the string
            // "null".
            handleTextChange(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Init textarea  on focus
 */
fun TextInputLayout.initTextAreaFocus(textLargeHintLabel: TextView, editTextHint: String? = "") {
    // Gaining focus sets the accent label and a plain hint. Losing focus sets the gray label and
    // calls addHintWithMandatoryMark with false. orEmpty turns a null hint into "".
    this.editText?.setOnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            textLargeHintLabel.textAreaOnFocus(this, editTextHint.orEmpty())
        } else {
            textLargeHintLabel.textAreaOffFocus(this, editTextHint.orEmpty())
        }
    }
}

/**
 * Textarea blur focus action
 */
fun TextView.textAreaOffFocus(textInputLayout: TextInputLayout, editTextHint: String = "") {
    visibility = View.VISIBLE
    // The floating hint is turned off, so the separate label TextView takes its place.
    textInputLayout.isHintEnabled = false
    textInputLayout.editText?.addHintWithMandatoryMark(editTextHint, false)
    setTextColor(ThemeUtils.getAttrColor(R.attr.vm_gray, context))
}


fun TextView.textAreaOnFocus(textInputLayout: TextInputLayout, editTextHint: String = "") {
    visibility = View.VISIBLE
    textInputLayout.isHintEnabled = false
    textInputLayout.editText?.setHint(editTextHint)
    setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, context))
}


fun EditText.addHintWithMandatoryMark(editTextHint: String?, isTextAreaHint: Boolean) {
    this.hint = if (isTextAreaHint) {
        // mandatory_hint is formatted with the hint and rendered as HTML. A false flag sets the
        // hint text unchanged.
        getHtmlFormattedString(context.getString(R.string.mandatory_hint, editTextHint))
    } else editTextHint
}

fun TextInputLayout.highlightOverflowText() {
    this.editText?.addTextChangedListener(object: TextWatcher {
        // A single span instance per watcher. Setting an already attached span moves it, so at
        // most one highlighted range exists.
        val bgOverflowSpan = BackgroundColorSpan(ThemeUtils.getThemeColor(R.color.vm_orange_30opacity, context))
        override fun afterTextChanged(s: Editable?) {
            s?.let { editable ->
                if (editable.length > counterMaxLength) {
                    // Example: counterMaxLength 10 and length 13 highlight characters 10 to 13 and
                    // set the exceeded error.
                    editable.setSpan(bgOverflowSpan, counterMaxLength, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this@highlightOverflowText.error = context.getString(R.string.text_field_content_exceeded_error)
                } else {
                    editable.removeSpan(bgOverflowSpan)
                    // Inside the watcher object, error resolves to the TextInputLayout's error, so
                    // this clears the layout's error.
                    error = ""
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    })
}

/**
 * Like textAreaOffFocus, but it also turns off hint animation and never adds the mandatory mark.
 */
fun TextView.displayLargeHint(textInputLayout: TextInputLayout, editTextHint: String = "") {
    visibility = View.VISIBLE
    textInputLayout.isHintEnabled = false
    textInputLayout.isHintAnimationEnabled = false
    textInputLayout.editText?.apply {
        hint = editTextHint
    }
    setTextColor(ThemeUtils.getAttrColor(R.attr.vm_gray, context))
}

/**
 * throttle click action of a view to avoid duplicate click state
 */
fun View.throttleClicks(clickTimeInterval: Long = 2000): View {
    // Saves the current clickable state, disables clicks, then restores the saved state after
    // clickTimeInterval ms (2000 by default). The restore is skipped if the state already equals
    // the saved one. Returns the view for chaining.
    val isClickableNow = isClickable
    this.isClickable = false
    this.postDelayed({
        if (this.isClickable != isClickableNow) {
            this.isClickable = isClickableNow
        }
    }, clickTimeInterval)
    return this
}

fun String.removeSpecialCharacters(): String {
    return ViewMoteUtil.removeUnwantedCharactersWith(this, " ")
}

fun String.isEnabled(): Boolean {
    return ViewMoteUtil.isEnabled(this)
}

/**
 * True when the view cannot scroll further down, either because it is at the bottom or because it
 * cannot scroll at all.
 */
fun View.isScrollOver() = !this.canScrollVertically(1)

/**
 * Parses the string form of errorData's "rm" entry into an ErrorResponse.
 */
fun PexError.getErrorResponse(): ErrorResponse = (APIUtility.parseResponseWithGson<ErrorResponse>(errorData["rm"].toString(), ErrorResponse::class.java))

fun TextInputEditText.enableEditTextScroll(scrollView: ScrollView) {
    val hitRect = Rect()
    // While the field is focused, the ScrollView is kept from intercepting touches so the field
    // can scroll its own text. Touches on an unfocused field are left to the ScrollView.
    setOnTouchListener { view, event ->
        if (isFocused) {
            scrollView.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                // Lifting the finger hands scrolling back to the ScrollView.
                scrollView.requestDisallowInterceptTouchEvent(false)
            } else {
                // The touch is in the field's own coordinates, so the rect starts at 0,0.
                hitRect.set(0, 0, width, height)
                //To cross check the touched view is inside of edittext which has been focused
                // for obtaining x and ypoint col X = event.x.toInt() , row Y = event.y.toInt()
                if (!hitRect.contains(event.x.toInt(),event.y.toInt())){
                    // A touch point outside the field's bounds also gives scrolling back.
                    scrollView.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Returning false lets the EditText still handle the touch itself, such as moving the
        // cursor.
        false
    }
}


fun View.shakeAnimate(shakeAnimation: Animation) {
    startAnimation(shakeAnimation)
    // Runs ViewMoteUtil.vibrate with 5L alongside the animation.
    ViewMoteUtil.vibrate(context, 5L)
}
