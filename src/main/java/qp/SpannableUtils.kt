/*
 * Applies a span to the first match of a substring and returns the same builder, so calls can be
 * chained.
 */
package qp

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpannableUtils {
    /** Sets [span] over the first occurrence of [text] in [builder]. */
    fun applySpan(builder: SpannableStringBuilder, text: String, span: Any): SpannableStringBuilder {
        val start = builder.indexOf(text)
        // indexOf returns -1 when the text is absent, which leaves the builder untouched; for "ab"
        // in "cabab", the span covers 1 until 3.
        if (start >= 0) {
            builder.setSpan(span, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
