/*
 * Binds one day's activity record into a row of four counters with progress bars: steps, calories,
 * sport duration and stand count. Each goal comes from the login session, with a fixed default
 * when there is no login result or the goal is null. Each bar shows the value as a whole
 * percentage of its goal, capped at 100. The duration and stand views are forced visible on every
 * bind, so a recycled row never stays hidden.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setVisible
import app.user.session.UserSession
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.databinding.FragmentStateItemStepsBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class StepsItemViewBinder : BaseItemViewBinder<DBStepsBean,StepsItemViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentStateItemStepsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding,onItemClickListener)
    }

    class ViewHolder(private val viewBinding: FragmentStateItemStepsBinding, callback: Callback<DBStepsBean>?) : BaseViewHolder<DBStepsBean>(viewBinding.root,callback) {
        override fun bindData(dbStepsBean: DBStepsBean) {
            val stepGoal = UserSession.getLoginResult()?.steps_goal
            val calorieGoal = UserSession.getLoginResult()?.calories
            val sportGoal = UserSession.getLoginResult()?.sportsTimes
            val standNumGoal = UserSession.getLoginResult()?.standNum

            // The fallback goals are 8000 steps here, then 2000 calories, 30 for duration and 8
            // stands below.
            val target = stepGoal ?: 8000

            viewBinding.run {
                stepsNumTxt.text = "${dbStepsBean.step}"
                // Integer division drops the fraction, so 4000 of 8000 gives 50 and 7999 gives 99.
                // Anything at or past the goal is clamped so the bar never goes beyond full.
                var stepProgress = dbStepsBean.step*100/target
                if (stepProgress >= 100) {
                    stepProgress = 100
                }
                stepBar.setProgress(stepProgress.toInt())
            }

            val targetCal = calorieGoal ?: 2000
            viewBinding.run {
                calorieNumTxt.text = "${dbStepsBean.cal}"
                var calProgress =
                    (dbStepsBean.cal * 100) / targetCal
                if (calProgress >= 100) {
                    calProgress = 100
                }
                caloriesBar.setProgress(calProgress)
            }

            setSportViewsVisible(true)

            val targetSport = sportGoal ?: 30
            viewBinding.run {
                sportDurationTxt.text = "${dbStepsBean.duration}"
                var sportProgress =
                    (dbStepsBean.duration * 100) / targetSport
                if (sportProgress >= 100) {
                    sportProgress = 100
                }
                sportDurationBar.setProgress(sportProgress)
            }

            val targetStand = standNumGoal ?: 8
            viewBinding.run {
                standNumTxt.text = "${dbStepsBean.standNum}"
                // For example, 12 stands against the default 8 gives 150 before the cap and is
                // drawn as 100.
                var standNumProgress = (dbStepsBean.standNum * 100) / targetStand
                if (standNumProgress >= 100) {
                    standNumProgress = 100
                }
                standNumBar.setProgress(standNumProgress)
            }
        }

        /**
         * Toggles the value, tip and target labels and both bars of the duration and stand
         * counters together. bindData only ever passes true.
         */
        fun setSportViewsVisible(isVisible: Boolean) {
            viewBinding.run {
                standNumTxt.setVisible(isVisible)
                standNumTipTxt.setVisible(isVisible)
                standNumTargetTxt.setVisible(isVisible)
                sportDurationTxt.setVisible(isVisible)
                sportDurationTipTxt.setVisible(isVisible)
                sportDurationTargetTxt.setVisible(isVisible)
                sportDurationBar.setVisible(isVisible)
                standNumBar.setVisible(isVisible)
            }
        }


    }
}
