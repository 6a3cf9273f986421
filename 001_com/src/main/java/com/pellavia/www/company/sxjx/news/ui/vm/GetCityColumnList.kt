/*
 * Reads a model's group-2 columns from the local database, runs setLocation on them, flags the one
 * sharing the group-5 entry's channelId, and returns them sorted.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity

suspend fun NewsViewModel.getCityColumnList(modelId: String): List<ColumnEntity> {
    val dao = AppDatabase.getDb().columnDao
    val list: MutableList<ColumnEntity> = dao.getAllByModelAndGroups(modelId, 2)!!.toMutableList()
    setLocation(list)
    val entity: ColumnEntity? = dao.getByTypeAndGroupAndModel(modelId, 5, intArrayOf(1))
    // Mark the column that matches the currently chosen city
    list.forEach {
        // If no group-5 entry is found, only columns whose channelId is null get selected.
        it.isSelected = it.channelId == entity?.channelId
    }
    return ColumnSortHelper.getSortAndInitialList(list)
}
