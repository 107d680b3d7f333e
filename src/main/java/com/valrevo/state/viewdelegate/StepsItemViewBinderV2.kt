/*
 * Binds one day's activity record into two double-ring gauges. The first holds steps on the inner
 * ring and calories on the outer ring. The second holds sport duration on the outer ring and stand
 * count on the inner ring. Each value gets a "/goal" label and a whole percentage of its goal,
 * capped at 100, with goals from the login session or fixed defaults when missing. The duration
 * and stand views are hidden or shown as a group, depending on the session's device and the
 * record's stand support.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setVisible
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.databinding.FragmentStateItemStepsV2Binding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class StepsItemViewBinderV2 : BaseItemViewBinder<DBStepsBean,StepsItemViewBinderV2.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentStateItemStepsV2Binding.inflate(inflater, parent, false)
        return ViewHolder(binding,onItemClickListener)
    }

    class ViewHolder(private val viewBinding: FragmentStateItemStepsV2Binding, callback: Callback<DBStepsBean>?) : BaseViewHolder<DBStepsBean>(viewBinding.root,callback) {
        override fun bindData(dbStepsBean: DBStepsBean) {
            val stepGoal = UserSession.getLoginResult()?.steps_goal
            val calorieGoal = UserSession.getLoginResult()?.calories
            val sportGoal = UserSession.getLoginResult()?.sportsTimes
            val standNumGoal = UserSession.getLoginResult()?.standNum

            val target = stepGoal ?: 8000

            viewBinding.run {
                // Re-reads steps_goal with the same 8000 fallback, so the label always matches
                // target.
                stepsTargetTxt.text = "/"+String.format(itemView.resources.getString(R.string.step_total_num), UserSession.getLoginResult()?.steps_goal?:8000)
                stepsNumTxt.text = "${dbStepsBean.step}"
                var stepProgress = dbStepsBean.step*100/target
                if (stepProgress >= 100) {
                    stepProgress = 100
                }
                // The percentage is computed in integers before the Float conversion, so the ring
                // moves in whole steps: 1234 of 8000 gives 15, not 15.4.
                stepCalorieCircleBar.setInCircleBarProgress(stepProgress.toFloat())
            }

            val targetCal = calorieGoal ?: 2000
            viewBinding.run {
                // The calorie label uses the same fallback goal as the ring, so a missing goal
                // reads as 2000 in both.
                calorieTargetTxt.text = "/"+String.format(itemView.resources.getString(R.string.calorie_count), targetCal)
                calorieNumTxt.text = "${dbStepsBean.cal}"
                var calProgress =
                    (dbStepsBean.cal * 100) / targetCal
                if (calProgress >= 100) {
                    calProgress = 100
                }
                stepCalorieCircleBar.setOutCircleBarProgress(calProgress.toFloat())
            }

            // Hidden only when the session's current device id is positive and the record has no
            // stand support; with an id of 0 or below the views always show. The values below are
            // still written while hidden.
            setSportViewsVisible(if (UserSession.getCurrentDeviceId() > 0 && !dbStepsBean.supportStand) false else true)
            val targetSport = sportGoal ?: 30
            viewBinding.run {
                sportDurationTargetTxt.text = "/${targetSport} ${itemView.resources.getString(R.string.minute)}"
                sportDurationTxt.text = "${dbStepsBean.duration}"
                var sportProgress =
                    (dbStepsBean.duration * 100) / targetSport
                if (sportProgress >= 100) {
                    sportProgress = 100
                }
                durationStandNumCircleBar.setOutCircleBarProgress(sportProgress.toFloat())
            }

            val targetStand = standNumGoal ?: 8
            viewBinding.run {
                // With no stored goal this reads "/8" followed by the times string.
                standNumTargetTxt.text = "/${targetStand} ${itemView.resources.getString(R.string.times)}"
                standNumTxt.text = "${dbStepsBean.standNum}"
                var standNumProgress = (dbStepsBean.standNum * 100) / targetStand
                if (standNumProgress >= 100) {
                    standNumProgress = 100
                }
                durationStandNumCircleBar.setInCircleBarProgress(standNumProgress.toFloat())
            }
        }

        /**
         * Also hides both icons and the whole second gauge, so duration and stand disappear
         * together.
         */
        fun setSportViewsVisible(isVisible: Boolean) {
            viewBinding.run {
                standNumTxt.setVisible(isVisible)
                standNumTipTxt.setVisible(isVisible)
                standNumTargetTxt.setVisible(isVisible)
                standNumImg.setVisible(isVisible)
                sportDurationTxt.setVisible(isVisible)
                sportDurationTipTxt.setVisible(isVisible)
                sportDurationTargetTxt.setVisible(isVisible)
                sportDurationImg.setVisible(isVisible)
                durationStandNumCircleBar.setVisible(isVisible)
            }
        }
    }
}
