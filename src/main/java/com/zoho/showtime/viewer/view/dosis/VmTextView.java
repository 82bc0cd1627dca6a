package com.zoho.showtime.viewer.view.dosis;

import com.zoho.showtime.viewer.R;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import java.util.Locale;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that auto-sizes text for non-English locales and can cut long text to its visible
 * lines, ending with a coloured 'Read more' link that opens the full text in a dialog.
 */
public class VmTextView extends AppCompatTextView {

	public static final String TAG = VmTextView.class.getSimpleName();
	public boolean readMoreRequested, wasTextSelectable;
	public String readMoreText, fullText;

	public OnClickListener readMoreClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showFullTextDialog(VmTextView.this);
		}
	};

	public VmTextView(Context context) {
		super(context, null, android.R.attr.textViewStyle);
		configureAutoSize();
	}

	public VmTextView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.textViewStyle);
		configureAutoSize();
	}

	public VmTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		configureAutoSize();
	}

	/**
	 * Configures auto-sizing of the text when the default locale's language
	 * is not English.
	 */
	public final void configureAutoSize() {
		String lang = Locale.getDefault().getLanguage();
		// Any language code containing the English code skips auto-sizing.
		if (lang != null && !lang.contains(Locale.ENGLISH.getLanguage())) {
			ViewMoteUtil.setAutoSizeTextTypeWithDefaults(this,
					TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			// Converts the pixel text size to sp, e.g. 42 px at a scaled density of 3 gives 14 sp.
			int originalSize = (int) (getTextSize() /
					getResources().getDisplayMetrics().scaledDensity);
			int minSize = 14;
			// Keeps min below max, which the uniform configuration requires: 20 sp gives 14..20,
			// and 14 sp gives 13..14.
			int minSizeSp = originalSize <= minSize ? originalSize - 1 : minSize;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				setAutoSizeTextTypeUniformWithConfiguration(
						minSizeSp, originalSize, 1, TypedValue.COMPLEX_UNIT_SP);
			}
			else {
				setAutoSizeTextTypeUniformWithConfiguration(
						minSizeSp, originalSize, 1, TypedValue.COMPLEX_UNIT_SP);
			}
		}
	}

	/**
	 * Request 'Read more' link to be added to this text-view.
	 *
	 * @param requested Whether 'Read more' link addition is requested.
	 */
	public void setReadMoreRequested(boolean requested) {
		boolean alreadyRequested = readMoreRequested;
		readMoreRequested = requested;

		if (readMoreRequested) {
			// The default text is used only while readMoreText is null. Selectability is saved
			// and the listener attached when the request is switched on.
			if (readMoreText == null) {
				readMoreText = getResources().getString(R.string.continue_reading_link_text);
			}
			if (!alreadyRequested) {
				wasTextSelectable = isTextSelectable();
				// The saved selectability is restored later on the dialog's message view.
				setTextIsSelectable(false);
				setOnClickListener(this.readMoreClickListener);
			}
		}
	}

	/**
	 * Explicit setting of custom 'Read more' text.
	 *
	 * @param text Text to be used as 'Read more' link.
	 */
	public void setReadMoreText(String text) {
		readMoreText = text;
	}

	@Override
	public void setText(final CharSequence text, final BufferType type) {
		super.setText(text, type);
		// fullText keeps the untruncated text. The post runs after layout, when the height and
		// Layout are known.
		if (readMoreRequested && text != null) {
			fullText = text.toString();

			//run this once the layout has been created and posted on the screen
			post(new Runnable() {
				@Override
				public void run() {
					int visibleLines = visibleLinesOf(VmTextView.this);

					if (doesContentExceedVisibleLimit(VmTextView.this, visibleLines)) {
						setMaxLines(visibleLines);

						// 'Read more' text that goes after the "..."
						CharSequence addText = " " + getReadMoreText(VmTextView.this);

						//get the last char of the last line that will be visible on screen
						Layout layout = getLayout();

						int endPos = layout.getLineVisibleEnd(visibleLines - 1);

						// With a 10-character addText and a visible end of 120, the text is cut at
						// 104 and followed by the ellipsis and addText.
						if (getFullText(VmTextView.this).length() > addText.length() + 1) {
							//cut the last line down to make room for "..." and addText
							int newEndPost = endPos - addText.length() - 1;

							String newEndText;
							if (newEndPost - 5 > 0) {
								newEndText = getFullText(VmTextView.this).substring(0, newEndPost - 5) + "\u2026" + addText;
							} else {
								newEndText = getFullText(VmTextView.this).substring(0, Math.max(0, newEndPost - 5 + 5)) + "\u2026" + addText;
							}

							SpannableString ss = new SpannableString(newEndText);
							//change the color of addText
							int postIndex = newEndText.indexOf(getReadMoreText(VmTextView.this));
							ThemeUtils themeUtils = ThemeUtils.INSTANCE;
							int themeColor = ThemeUtils.getThemeColor(R.color.vm_orange, VmTextView.this.getContext());
							ss.setSpan(new ForegroundColorSpan(themeColor),
									postIndex, postIndex + getReadMoreText(VmTextView.this).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							// Calling the parent's setText bypasses this override, so the
							// truncated text neither replaces fullText nor posts again.
							VmTextView.super.setText(ss, type);
						}
					}
				}
			});
		}
	}

	public static int visibleLinesOf(VmTextView vmTextView) {
		return vmTextView.getVisibleLineCount();
	}

	public static String getReadMoreText(VmTextView vmTextView) {
		return vmTextView.readMoreText;
	}

	public static String getFullText(VmTextView vmTextView) {
		return vmTextView.fullText;
	}

	/**
	 * Counts lines that fit fully inside the padded height, e.g. (100 - 10 - 10) / 24 = 3.
	 */
	private int getVisibleLineCount() {
		return (int) Math.floor((getHeight() - getPaddingTop() - getPaddingBottom()) / getLineHeight());
	}

	/**
	 * True only when there is at least one visible line and those lines hold fewer characters than
	 * fullText. With no Layout yet, the result is false.
	 */
	public static boolean doesContentExceedVisibleLimit(VmTextView vmTextView, int vLC) {
		boolean modified = false;
		if (vmTextView.getLayout() != null) {
			//got the visible lines, so find if there is extra text
			int totalVisibleChars = 0;
			for (int i = 0; i < vLC; i++) {
				int start = vmTextView.getLayout().getLineStart(i);
				int end =
						vmTextView.getLayout().getLineEnd(i);
				int dispCount = end - start;
				totalVisibleChars += dispCount;
			}

			VmLog.i(TAG, "doesContentExceedVisibleLimit :: totalVisibleChars = " + totalVisibleChars + ", myReallyLongText.length() = "+vmTextView.fullText.length() + ", vLC = "+vLC);
			modified = ((vLC > 0) && (totalVisibleChars < vmTextView.fullText.length()));
		}
		return modified;
	}

	/**
	 * Dialog displayed when the text view with the 'Read more' link is clicked,
	 * showing the full text.
	 *
	 * @param v View instance for which this dialog is to be shown.
	 */
	public static void showFullTextDialog(VmTextView v) {
		// No dialog is shown until text has been captured while 'Read more' was requested.
		if (v.fullText != null) {
			AlertDialog.Builder b = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(v.getContext());
			b.setMessage(v.fullText.trim());
			b.setCancelable(true);
			AlertDialog d = b.create();
			d.show();
			// The message view is looked up after show(), once the dialog's content exists.
			TextView t = (TextView) d.findViewById(android.R.id.message);
			if (t != null) {
				t.setTextColor(ThemeUtils.getThemeColor(R.color.vm_header, v.getContext()));
				t.setTextSize(18);
				t.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(v.getContext()));
				t.setTextIsSelectable(v.wasTextSelectable);
				// This runs last, so the view's own typeface replaces the app typeface set above.
				t.setTypeface(v.getTypeface());
			}
		}
	}
}
