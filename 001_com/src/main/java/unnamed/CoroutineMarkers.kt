package unnamed

import kotlinx.coroutines.Job

/** A node that belongs to one job. */
abstract class JobNode<J : Job>(@JvmField val job: J)

/** A marker object that prints as its name. */
class NamedSentinel(private val name: String) {
    /**
     * Logs and string output show just the name.
     */
    override fun toString() = name
}
