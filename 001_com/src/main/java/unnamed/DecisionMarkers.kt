/*
 * Holds two named sentinel marker objects, each exposed to Java as a static field.
 */
package unnamed

@JvmField
internal val NO_DECISION: Any = NamedSentinel("NO_DECISION")

@JvmField
internal val RETRY_ATOMIC: Any = NamedSentinel("RETRY_ATOMIC")
