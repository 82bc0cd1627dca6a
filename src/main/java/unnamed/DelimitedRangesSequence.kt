package unnamed

import java.util.NoSuchElementException

/**
 * A Sequence implementation that provides a way to split a String into parts that
 * are delimited by substrings found by [getNextMatch].
 * @property input A CharSequence to split into parts.
 * @property startIndex Index of a character in the input where the search will start.
 * @property limit Maximum number of substrings the input can be split to; zero or less means no limit.
 * @property getNextMatch A function that takes a CharSequence and a current index and returns a Pair of values: the first value is the index of the first character of the next delimiter, the second value is the length of the delimiter; or null if there are no more delimiters.
 */
class DelimitedRangesSequence(
        private val input: CharSequence,
        private val startIndex: Int,
        private val limit: Int,
        private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // -1: next range not computed yet, 0: no more ranges, 1: next range is ready
        var nextState: Int = -1
        // The start is clamped to 0..length, so a negative or oversized startIndex never yields a
        // range outside the input.
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var nextItem: IntRange? = null
        var counter: Int = 0

        private fun calcNext() {
            // A negative search index means the final range was already emitted.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // Once the limit-th range is reached, the rest of the input becomes the last range
                // with its delimiters, e.g. limit 2 on "a,b,c" gives 0..0 then 2..4. An empty
                // delimiter matched at the end pushes the search index past length.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val currentMatch = input.getNextMatch(nextSearchIndex)
                    if (currentMatch == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val index = currentMatch.first
                        val length = currentMatch.second
                        // A delimiter right at currentStartIndex yields an empty range.
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // An empty delimiter must not match at the same place again
                        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) {
                calcNext()
            }
            return nextState == 1
        }

        // Works without a prior hasNext call.
        override fun next(): IntRange {
            if (nextState == -1) {
                calcNext()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }
    }
}
