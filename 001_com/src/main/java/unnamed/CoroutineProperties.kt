package unnamed

/**
 * The name of the system property for the I/O dispatcher parallelism.
 */
internal const val IO_PARALLELISM_PROPERTY_NAME = "kotlinx.coroutines.io.parallelism"
