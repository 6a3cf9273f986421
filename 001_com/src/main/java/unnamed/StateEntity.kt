package unnamed

/** The state a [com.pellavia.comm.base.StateLiveData] reports: one of the codes below, with the error or page. */
class StateEntity {
    /**
     * 0 is none of the codes below, so apiState calls no callback for a new entity.
     */
    var stateCode = 0
    var errorMsg = ""
    var errorCode = 0
    var page: List<*>? = null

    companion object {
        const val BEFORE = 1
        const val COMPLETE = 2
        const val ERROR = 3
        const val HAS_MORE = 4
        const val EMPTY = 5
    }
}
