/*
 * Loads volunteer projects, project details, volunteer info and volunteer lists, and submits a
 * location-based punch. Each public method passes an API call block to the base class's launchUI
 * or launchUIPage, together with the StateLiveData meant to receive that call's result. The punch
 * request carries a signature built by hashing selected fields twice with MD5. The companion also
 * turns two timestamps into an elapsed-time string.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.sxjx.volunteer.base.BaseVolunteerViewModel
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerProjectEntity
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerPunchEntity
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerUserItemEntity
import unnamed.UserHelper
import java.security.MessageDigest
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VolunteerViewModel : BaseVolunteerViewModel() {

    val getVolunteerProjectLiveData: StateLiveData<MutableList<VolunteerProjectEntity>> = StateLiveData()
    val getVolunteerProjectDetailsLiveData: StateLiveData<VolunteerProjectEntity> =
        StateLiveData()
    val getVolunteerUserInfoLiveData: StateLiveData<VolunteerUserEntity> = StateLiveData()
    val getVolunteerUserListLiveData: StateLiveData<MutableList<VolunteerUserItemEntity>> =
        StateLiveData()
    val locationLiveData: StateLiveData<BDLocation> = StateLiveData()
    val punchLiveData: StateLiveData<VolunteerPunchEntity> = StateLiveData()

    fun getVolunteerProject(page: Int = 1, pageSize: Int = 10) {
        launchUIPage(
            page = page,
            block = {
                val params = mutableMapOf(
                    "page" to page.toString(),
                    "pagesize" to pageSize.toString()
                )
                val uid = UserHelper.loginInfo.thirdUid
                if (uid != null) {
                    // The uid is sent only when thirdUid is non-null, and it passes through toInt
                    // first, so it always goes out as a whole number.
                    params["uid"] = uid.toInt().toString()
                }
                mApi.getVolunteerProject(params).data!!
            },
            state = getVolunteerProjectLiveData
        )
    }

    fun getVolunteerProjectDetails(pid: Int) {
        launchUI(
            block = { mApi.getVolunteerProjectDetails(pid).data!! },
            state = getVolunteerProjectDetailsLiveData
        )
    }

    fun getVolunteerInfo(uid: Int) {
        launchUI(
            block = { mApi.getVolunteerInfo(uid).data!! },
            state = getVolunteerUserInfoLiveData
        )
    }

    fun getVolunteerUserList(uid: Int) {
        launchUI(
            block = { mApi.getVolunteerUserList(uid).data!! },
            state = getVolunteerUserListLiveData
        )
    }

    /**
     * The z_id, c_id and a_id fields must be set on the login info or the !! throws. The
     * coordinates come from UserHelper.location, not from locationLiveData.
     */
    fun volunteerPunch(pid: String, bj: String) {
        launchUI(
            block = {
                val loginInfo = UserHelper.loginInfo
                val location = UserHelper.location
                val uid = loginInfo.thirdUid
                val zid = loginInfo.z_id!!
                val cid = loginInfo.c_id!!
                val aid = loginInfo.a_id!!
                val params = mutableMapOf(
                    "pid" to pid, "uid" to uid.toString(),
                    "lat" to location.latitude.toString(), "lng" to location.longitude.toString(),
                    "zid" to zid, "cid" to cid,
                    "bj" to bj, "aid" to aid, "cm" to getCm(pid, uid.toString(), zid, bj)
                )
                mApi.volunteerPunch(params).data!!
            }, state = punchLiveData
        )
    }

    // Request signature: MD5 applied twice to the "+"-joined values
    private fun getCm(pid: String, uid: String, zid: String, bj: String): String {
        // The inner hash yields a 32-character lowercase hex string, which is hashed again as
        // UTF-8 text. For pid 1, uid 2, zid 3 and bj 4, the first input is "1+2+3+4". Because cm
        // uses the same strings that are sent, changing any of those values or their string form
        // changes the signature.
        return getMessageDigest(getMessageDigest("$pid+$uid+$zid+$bj"))
    }

    companion object {
        private fun getMessageDigest(src: String): String {
            try {
                val md5 = MessageDigest.getInstance("MD5")
                md5.update(src.toByteArray(Charsets.UTF_8))
                // An MD5 digest is 16 bytes, which gives 32 hex characters.
                return bytesToHexString(md5.digest())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On any failure this returns an empty string instead of throwing.
            return ""
        }

        private fun bytesToHexString(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // Masking with 0xFF maps a signed byte such as -1 to 255, which gives "ff". A byte
                // of 10 gives "a", and the line below pads it to "0a".
                val hexString = Integer.toHexString(0x00FF and b.toInt())
                if (hexString.length == 1) {
                    sb.append('0')
                }
                sb.append(hexString)
            }
            return sb.toString()
        }

        /**
         * The pattern uses yyyy-MM-dd HH:mm:ss. If either string fails to parse, the zero initial
         * values give 0 hours, 0 minutes and 0 seconds. If the end time is earlier than the start
         * time, the parts come out negative.
         */
        fun getDistanceTime(startTime: String, endTime: String): String {
            val df: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val one: Date
            val two: Date
            // The day is fixed at 0, so whole days are folded into the hours.
            val day: Long = 0
            var hour: Long = 0
            var min: Long = 0
            var sec: Long = 0
            try {
                one = df.parse(startTime)
                two = df.parse(endTime)
                val time1 = one.time
                val time2 = two.time
                val diff: Long = time2 - time1
                // Example: a difference of 93784000 ms gives hour 26. The minute step gives 1563 -
                // 1560 = 3, and the second step gives 93784 - 93600 - 180 = 4.
                hour = diff / (60 * 60 * 1000) - day * 24
                min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
                sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return "$hour" + "小时" + min + "分" + sec + "秒"
        }
    }
}
