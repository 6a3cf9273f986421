/*
 * Factory that returns a new MineLoginAdapter on every call, never a shared instance.
 */
package com.pellavia.www.company.sxjx.mine.ui

object MineLoginAdapterProvider : () -> MineLoginAdapter {

    override fun invoke() = MineLoginAdapter()
}
