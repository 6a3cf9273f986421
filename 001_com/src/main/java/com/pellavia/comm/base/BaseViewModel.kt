package com.pellavia.comm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.comm.net.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import unnamed.StateEntity

/** Runs requests on the view model's coroutine scope and reports them through a [StateLiveData]. */
abstract class BaseViewModel : ViewModel() {

    /** Posts [block]'s result to [state]: before, the value, then complete; or the error with its message and code. */
    fun <T> launchUI(
        block: suspend CoroutineScope.() -> T,
        onError: ((String?, Int) -> Unit)? = null,
        state: StateLiveData<T>
    ) = request(onError, state) {
        // viewModelScope runs on the main thread, so the value is set directly rather than posted.
        state.value = block()
    }

    /** As [launchUI] for one page of a list, then has-more with the page, or empty for an empty first page. */
    fun <L : List<*>> launchUIPage(
        page: Int,
        block: suspend CoroutineScope.() -> L,
        onError: ((String?, Int) -> Unit)? = null,
        state: StateLiveData<L>
    ) = request(onError, state) {
        val list = block()
        state.value = list
        // Only an empty first page means EMPTY. An empty later page is still reported as HAS_MORE
        // with its empty list, leaving the end to the receiver.
        if (page == 1 && list.isEmpty()) state.setHasMore(StateEntity.EMPTY) else state.setHasMore(StateEntity.HAS_MORE, list)
    }

    private fun request(
        onError: ((String?, Int) -> Unit)?,
        state: StateLiveData<*>,
        body: suspend CoroutineScope.() -> Unit
    ) = viewModelScope.launch {
        state.setBefore(StateEntity.BEFORE)
        try {
            body()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine really stops when the scope is cleared;
            // the finally block still posts COMPLETE.
            if (e is kotlinx.coroutines.CancellationException) throw e
            // A server reply code or HTTP status is used when there is one, and -1 for any other
            // failure.
            val code = when (e) {
                is ApiException -> e.code
                is HttpException -> e.code()
                else -> -1
            }
            // The caller's callback runs before the state's error.
            onError?.invoke(e.message, code)
            state.setError(StateEntity.ERROR, e.message ?: e.toString(), code)
        } finally {
            // COMPLETE is posted after both success and error, so loading indicators always end.
            state.setComplete(StateEntity.COMPLETE)
        }
    }
}
