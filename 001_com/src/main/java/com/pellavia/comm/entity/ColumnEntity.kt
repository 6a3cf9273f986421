package com.pellavia.comm.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A news column (channel). `type` picks its page: 7 web (`url`), 8 list, 10 paper (`parentId`),
 * 13 video. Stored by Room per `modelId` and `groupId`; `isSelected` is only the screen's
 * selection and is neither stored nor parcelled.
 */
@Entity
class ColumnEntity() : Parcelable {
    @PrimaryKey
    var channelId: Int = 0
    var channelName: String? = null
    var channelIcon: String? = null
    var type: Int? = null
    var url: String? = null
    var parentId: Int? = null
    var modelId: String? = null
    var groupId: Int? = null

    @Ignore
    var isSelected: Boolean = false

    private constructor(parcel: Parcel) : this() {
        channelId = parcel.readInt()
        channelName = parcel.readString()
        channelIcon = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as Int?
        url = parcel.readString()
        parentId = parcel.readValue(Int::class.java.classLoader) as Int?
        modelId = parcel.readString()
        groupId = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeString(channelName)
        parcel.writeString(channelIcon)
        parcel.writeValue(type)
        parcel.writeString(url)
        parcel.writeValue(parentId)
        parcel.writeString(modelId)
        parcel.writeValue(groupId)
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
