/*
 * Reads a TimePicker's hour and minute with the API 23 getters on Android M and later, and with
 * the deprecated currentHour and currentMinute getters before that.
 */
package unnamed

import android.os.Build
import android.widget.TimePicker

@Suppress("DEPRECATION")
fun hour(timePicker: TimePicker): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker.hour else timePicker.currentHour

@Suppress("DEPRECATION")
fun minute(timePicker: TimePicker): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker.minute else timePicker.currentMinute

/** The picked date; date-picker exposes it as a function. */
val com.afollestad.date.DatePicker.date: java.util.Calendar?
    get() = getDate()
