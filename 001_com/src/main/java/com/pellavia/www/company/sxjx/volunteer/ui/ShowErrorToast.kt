/*
 * Toasts the message, then a label and the error code on the next line.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import unnamed.toast

object ShowErrorToast : (String, Int) -> Unit {
    override fun invoke(msg: String, code: Int) {
        "$msg\n错误码：$code".toast()
    }
}
