/*
 * Builds the OTP resend hint as a SpannedString: the translated prompt, a small grey dot image,
 * then coloured link text whose click calls bindOtpListener. As a Function0 it is passed to lazy,
 * so the text is built once, on first access.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.zoho.backstage.integration.vsmcamp.R

internal class OtpHintSpanProvider(
    private val context: Context,
    private val viewModel: OtpEntryViewModel
) : Function0<SpannedString> {
    override fun invoke(): SpannedString = SpannableStringBuilder()
        .append("${Translator.getString("lbl.didnt.receive.otp")} ")
        .also { it.append(" ") }
        .run {
            // 2 dp in pixels, for example 6 px on a density-3 screen, used for both sides of the
            // dot.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                AppContext.get().resources.displayMetrics
            ).toInt()

            val dotDrawable = ContextCompat.getDrawable(context, R.drawable.dot)!!
            dotDrawable.setColorFilter(ContextCompat.getColor(AppContext.get(), R.color.grey), PorterDuff.Mode.SRC_ATOP)
            dotDrawable.setBounds(0, 0, margin, margin)
            val dotSpan = ImageSpan(dotDrawable, DynamicDrawableSpan.ALIGN_BASELINE)

            // The image span covers exactly the one space appended next, so the dot is drawn in
            // place of that character.
            val dotPosition = length
            append(" ")
            setSpan(dotSpan, dotPosition, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")

            val resendSpan = ClickableTextSpan(isUnderlined = false, viewModel::bindOtpListener)
            val linkStart = length
            Translator.getString("lbl.resend.code")?.let {
                // The end index is read after append, so the colour covers only the link text; a
                // null translation appends nothing and skips the colour.
                setSpan(
                    ForegroundColorSpan(ColorKeys.primaryColor),
                    linkStart,
                    append(it).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The clickable range is empty when the link text was null.
            setSpan(resendSpan, linkStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return@run SpannedString(this)
        }
}
