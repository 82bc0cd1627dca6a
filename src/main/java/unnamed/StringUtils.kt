/*
 * Turns any CharSequence, such as a StringBuilder, into a String through toString.
 */
package unnamed

object StringUtils {
    // CountDownTimer
    @JvmStatic
    fun build(builder: CharSequence): String = builder.toString()
}
