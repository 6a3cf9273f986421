package com.pellavia.comm.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore

/**
 * A news column (channel). `type` picks its page: 7 web (`url`), 8 list, 10 paper (`parentId`),
 * 13 video. Stored by Room per `modelId` and `groupId` (a city is both a group 2 column and, when
 * chosen, the model's type 5 group 1 column); `isSelected` and `initial` (the city picker's
 * letter) are only the screen's and are neither stored nor parcelled.
 */
@Entity(primaryKeys = ["channelId", "modelId", "groupId"])
class ColumnEntity() : Parcelable {
    /**
     * The key is channelId, modelId and groupId together, so the same channel can be stored once
     * per group, as a chosen city is.
     */
    var channelId: Int = 0
    var channelName: String? = null
    var channelIcon: String? = null
    var type: Int? = null
    var url: String? = null
    var parentId: Int? = null
    var modelId: String = ""
    var groupId: Int = 0

    @Ignore
    var isSelected: Boolean = false

    @Ignore
    var initial: String = ""

    /**
     * Reads must follow writeToParcel field for field, in the same order.
     */
    private constructor(parcel: Parcel) : this() {
        channelId = parcel.readInt()
        channelName = parcel.readString()
        channelIcon = parcel.readString()
        // readValue and writeValue keep a null Int null, which readInt and writeInt cannot.
        type = parcel.readValue(Int::class.java.classLoader) as Int?
        url = parcel.readString()
        parentId = parcel.readValue(Int::class.java.classLoader) as Int?
        modelId = parcel.readString() ?: ""
        groupId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeString(channelName)
        parcel.writeString(channelIcon)
        parcel.writeValue(type)
        parcel.writeString(url)
        parcel.writeValue(parentId)
        parcel.writeString(modelId)
        parcel.writeInt(groupId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColumnEntity> {
            override fun createFromParcel(parcel: Parcel) = ColumnEntity(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ColumnEntity>(size)
        }
    }
}
