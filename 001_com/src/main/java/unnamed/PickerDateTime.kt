package unnamed

import android.widget.TimePicker
import com.afollestad.date.DatePicker
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Throws a NullPointerException if the picker has no date; a moment equal to now counts as future.
 */
fun DatePicker.isFutureDate(): Boolean {
    val now = Calendar.getInstance()
    return date!!.timeInMillis >= now.timeInMillis
}

fun isFutureTime(datePicker: DatePicker, timePicker: TimePicker): Boolean {
    val now = Calendar.getInstance()
    return toCalendar(datePicker, timePicker).timeInMillis >= now.timeInMillis
}

/**
 * Combines today's date with the picker's hour and minute, with seconds set to zero.
 */
fun TimePicker.toCalendar(): Calendar {
    val now = Calendar.getInstance()
    return GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE),
        hour(this), minute(this))
}

fun TimePicker.isFutureTime(): Boolean {
    val now = Calendar.getInstance()
    return toCalendar().timeInMillis >= now.timeInMillis
}

/**
 * Sets the hour and minute on the Calendar that datePicker.date returns and returns that Calendar,
 * throwing if there is no date.
 */
fun toCalendar(datePicker: DatePicker, timePicker: TimePicker): Calendar {
    val dateTime = datePicker.date
    dateTime!!.set(Calendar.HOUR_OF_DAY, hour(timePicker))
    dateTime.set(Calendar.MINUTE, minute(timePicker))
    return dateTime
}
