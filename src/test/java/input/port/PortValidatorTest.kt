/*
 * Checks the order of PortValidator's callbacks for a few inputs. Every call to validate reports
 * reset first and then its outcome.
 */
package input.port

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortValidatorTest {
    @Test
    fun validateResetsThenReportsTheOutcome() = runBlocking {
        val calls = mutableListOf<String>()
        val validator = PortValidator(object : PortValidator.PortValidatorCallback {
            override fun onReset() { calls += "reset" }
            override fun onInvalid() { calls += "invalid" }
            override fun onValid() { calls += "valid" }
            override fun onOutOfRange() { calls += "outOfRange" }
        })
        // Out-of-range numbers report invalid before outOfRange. 65536 is one past the largest TCP
        // port, and 12345678901 does not fit an Int yet still counts as out of range, while empty
        // and non-digit text is only invalid.
        mapOf(
            "22" to listOf("reset", "valid"),
            "" to listOf("reset", "invalid"),
            "8a0" to listOf("reset", "invalid"),
            "65536" to listOf("reset", "invalid", "outOfRange"),
            "12345678901" to listOf("reset", "invalid", "outOfRange"),
        ).forEach { (text, expected) ->
            calls.clear()
            validator.validate(text)
            // The input text doubles as the failure message, so a failing case shows which input
            // broke.
            assertEquals(text, expected, calls)
        }
    }
}
