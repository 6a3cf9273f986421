/*
 * Runs a question-and-answer chat. Each question is added to the list at once as a type-2 line and
 * then sent through RobotViewModel. When robotLiveData delivers the reply, its answer is added as
 * a type-1 line. Every added line scrolls the list to the end. Only errors are acted on from the
 * request state, with a toast; there is no loading action.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.base.BaseMineViewModel
import com.pellavia.www.company.sxjx.mine.databinding.ActRobotBinding
import com.pellavia.www.company.sxjx.mine.entity.RobotDataBean
import com.pellavia.www.company.sxjx.mine.entity.RobotDataEntity
import unnamed.apiState

class RobotViewModel : BaseMineViewModel() {
    val robotLiveData = StateLiveData<RobotDataEntity>()

    /**
     * The `!!` throws NullPointerException when the response has no data.
     */
    fun sendRobot(question: String) = launchUI(block = { mApi.sendRobot(question).data!! }, state = robotLiveData)
}

/** Chat with the AI robot: the user's questions on the right, its answers on the left. */
class RobotActivity : BaseActivity<ActRobotBinding>() {
    private val mModel by lazy { ViewModelProvider(this).get(RobotViewModel::class.java) }
    private val mAdapter by lazy { RobotAdapter() }

    override fun initView() {
        setToolBartTitle(R.string.robot)
        binding.listRv.layoutManager = LinearLayoutManager(this)
        binding.listRv.adapter = mAdapter
        binding.sendTv.onClick {
            val question = binding.questionEdt.text.toString().trim()
            // A blank question shows the hint and sends nothing.
            if (question.isEmpty()) {
                ToastMessageAction(getString(R.string.robot_hint), 0)
                return@onClick
            }
            // The input is cleared before the request, so the next question can be typed while the
            // answer is pending.
            binding.questionEdt.setText("")
            add(RobotDataBean(2, System.currentTimeMillis(), question))
            mModel.sendRobot(question)
        }
    }

    override fun initData() {
        mModel.robotLiveData.observeInActivity(this) { add(RobotDataBean(1, System.currentTimeMillis(), it.answer)) }
        mModel.robotLiveData.state.observeInActivity(this) { it.apiState(onError = ToastMessageAction) }
    }

    private fun add(line: RobotDataBean) {
        mAdapter.addData(line)
        // itemCount - 1 is the position of the line just added.
        binding.listRv.scrollToPosition(mAdapter.itemCount - 1)
    }
}
