package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellavia.comm.R
import java.util.WeakHashMap

fun String.toast() {
    ToastUtils.showShort(this)
}

/**
 * One dialog per activity. The keys are weak, so a finished activity's entry can go even without
 * dismissLoading().
 */
private val loadingDialogs = WeakHashMap<Activity, Dialog>()

/** Shows the screen's loading dialog, with [res] as its text when given. */
fun Activity.showLoading(@StringRes res: Int? = null) {
    // Repeated calls reuse the same dialog and only change its text.
    val dialog = loadingDialogs.getOrPut(this) {
        Dialog(this).apply {
            setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null))
            // Back and outside taps do not close it; only dismissLoading() does.
            setCancelable(false)
        }
    }
    dialog.findViewById<TextView>(R.id.loading_tv).setText(res ?: R.string.loading)
    // A finishing activity's window may no longer accept a dialog, so none is shown.
    if (!isFinishing) dialog.show()
}

fun Activity.dismissLoading() {
    // Removed as well as dismissed, so the next showLoading() builds a new dialog.
    loadingDialogs.remove(this)?.dismiss()
}

fun Fragment.showLoading(@StringRes res: Int? = null) {
    // Does nothing while the fragment has no activity.
    activity?.showLoading(res)
}

fun Fragment.dismissLoading() {
    activity?.dismissLoading()
}

/** Hands a request state to the callback its code names; the has-more callback gets the page that came back. */
fun StateEntity.apiState(
    onLoading: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onError: ((String, Int) -> Unit)? = null,
    onFinish: ((List<*>?) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null
) {
    // Any code outside the five, including the default 0, calls nothing.
    when (stateCode) {
        StateEntity.BEFORE -> onLoading?.invoke()
        StateEntity.COMPLETE -> onComplete?.invoke()
        StateEntity.ERROR -> onError?.invoke(errorMsg, errorCode)
        StateEntity.HAS_MORE -> onFinish?.invoke(page)
        StateEntity.EMPTY -> onEmpty?.invoke()
    }
}

/** Shows one page: the first replaces the list (after [preLoad]), later ones are appended. */
fun <T> BaseQuickAdapter<T, *>.setPageData(page: Int, list: List<T>, preLoad: (() -> Unit)? = null) {
    // Pages count from 1. Any other number, 0 included, appends.
    if (page == 1) {
        preLoad?.invoke()
        setList(list)
    } else {
        addData(list)
    }
}
