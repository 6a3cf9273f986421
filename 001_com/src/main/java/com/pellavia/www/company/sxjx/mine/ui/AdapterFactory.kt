/*
 * Creates a new ImageOrVideoAdapter on every call, never reusing one.
 */
package com.pellavia.www.company.sxjx.mine.ui

object AdapterFactory : () -> ImageOrVideoAdapter {

    override fun invoke(): ImageOrVideoAdapter {
        return ImageOrVideoAdapter()
    }
}
