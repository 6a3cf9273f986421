/*
 * Declares an abstract JobNode subclass that only passes its job up to JobNode.
 */
package unnamed

import kotlinx.coroutines.Job

public abstract class JobNodeHolder<J : Job>(
    job: J
) : JobNode<J>(job)
