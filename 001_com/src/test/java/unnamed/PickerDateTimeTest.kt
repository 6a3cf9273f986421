/*
 * Tests the isFutureDate and isFutureTime helpers on the date and time pickers near the present
 * moment. A date counts as future from tomorrow, while a time is future only if its minute has not
 * yet begun. In the check that takes both pickers, a date other than today decides the result.
 */
package unnamed

import android.widget.TimePicker
import com.afollestad.date.DatePicker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PickerDateTimeTest {
    /**
     * The pickers are built on this context with an AppCompat theme applied.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat) }

    private fun timePicker(at: Calendar) = TimePicker(context).apply {
        // Only the hour and minute are set and seconds are dropped, so the current minute reads as
        // already begun.
        hour = at.get(Calendar.HOUR_OF_DAY)
        minute = at.get(Calendar.MINUTE)
    }

    private fun datePicker(at: Calendar) = DatePicker(context, null).apply { setDate(at) }

    /**
     * Offsets from the current moment; negative values move into the past.
     */
    private fun now(minutes: Int = 0, days: Int = 0) = Calendar.getInstance().apply {
        add(Calendar.MINUTE, minutes)
        add(Calendar.DATE, days)
    }

    @Test
    fun futureDateIsTodayOnwards() {
        assertTrue(datePicker(now(days = 1)).isFutureDate())
        assertFalse(datePicker(now(days = -1)).isFutureDate())
    }

    @Test
    fun theMinuteThatHasBegunIsNoLongerFutureTime() {
        val inAMinute = now(minutes = 1)
        val minuteBegun = now()
        assertTrue(timePicker(inAMinute).isFutureTime())
        assertFalse(timePicker(minuteBegun).isFutureTime())
        // Date and time together: tomorrow at the minute that has begun today is still ahead.
        assertTrue(isFutureTime(datePicker(now(days = 1)), timePicker(minuteBegun)))
        assertFalse(isFutureTime(datePicker(now(days = -1)), timePicker(inAMinute)))
    }
}
