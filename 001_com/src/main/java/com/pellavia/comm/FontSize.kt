package com.pellavia.comm

/** A text-size choice: its title and the scale stored in `AppSettings.fontSize`. */
class FontSize private constructor(val title: String, val size: Float) {

    companion object {
        /**
         * STANDARD_SIZE must stay one of the sizes in CHOICES, or valueOf's fallback `first`
         * throws.
         */
        const val STANDARD_SIZE = 1.0f

        /**
         * Keep these ordered smallest first, since `all` hands them out in this order.
         */
        private val CHOICES = listOf(
            FontSize("小", 0.85f),
            FontSize("标准", STANDARD_SIZE),
            FontSize("大", 1.15f),
            FontSize("超大", 1.3f)
        )

        /** The choices, smallest first, in a new list each time. */
        val all: MutableList<FontSize>
            get() = CHOICES.toMutableList()

        /** The choice of [size]; the standard one for a size no choice has. */
        fun valueOf(size: Float): FontSize =
            CHOICES.firstOrNull { it.size == size } ?: CHOICES.first { it.size == STANDARD_SIZE }
    }
}
