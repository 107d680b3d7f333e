/*
 * Runs a scripted FAQ chat in a RecyclerView fed by one mutable list, items, which the binder
 * callbacks append to or edit before calling notifyDataSetChanged. The list starts with a greeting
 * string and a row of seven categories. One binder's listener adds or replaces a question list. A
 * question tap appends that question and a fixed Bluetooth troubleshooting answer. The answer's
 * resolved and unresolved callbacks either show a toast or add or remove a single hint item. After
 * each addition a delayed runnable scrolls the outer scroll view to its bottom so the new rows
 * come into view.
 */
package com.valrevo.faq

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ActivityFaqBinding
import com.valrevo.faq.bean.SuggestModelFiveInfo
import com.valrevo.faq.bean.SuggestModelFourInfo
import com.valrevo.faq.bean.SuggestModelThreeInfo
import com.valrevo.faq.bean.SuggestTitleInfo
import com.valrevo.faq.bean.SuggestTitleItemInfo
import com.valrevo.faq.viewdelegate.SuggestListViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelFiveViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelFourViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelOneViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelThreeViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelTwoViewBinder

import com.skg.watchV9.R

import app.ext.setOnSingleClickListener
import app.ext.showToast

@Route(path = "/user/faq")
class FAQActivity : Hilt_FAQActivity<FAQViewModel, ActivityFaqBinding>() {

    /**
     * MultiTypeAdapter chooses a binder by each item's class, so every kind of object placed in
     * items needs a binder registered in initView.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * The whole question list goes into items as one row. It is a var because updateQuestionList
     * swaps in a new list.
     */
    private var faqQuestions =
        arrayListOf("蓝牙连接经常断开,如何解决?", "Mac 蓝牙同步数据时间长或同步不成功", "蓝牙连接不到手表", "如何开启蓝牙")

    /**
     * App使用
     * 连接绑定
     * 日常提醒
     * 健康数据
     * 数据同步
     * 手表操作
     * 其他
     **/

    private var titleInfos = arrayListOf(
        SuggestTitleInfo("App使用", "", false),
        SuggestTitleInfo("连接绑定", "", false),
        SuggestTitleInfo("日常提醒", "", false),
        SuggestTitleInfo("健康数据", "", false),
        SuggestTitleInfo("数据同步", "", false),
        SuggestTitleInfo("手表操作", "", false),
        SuggestTitleInfo("其他", "", false)
    )
    private var titleItemInfo = SuggestTitleItemInfo(titleInfos)
    /**
     * The adapter is handed this same list in initData, so every later change here is what it
     * shows after a notifyDataSetChanged.
     */
    private var items = arrayListOf<Any>(
        "您好,我是机器人小Q,您有任何问题都可以在这里进行提问,希望能够帮助到您。",
        titleItemInfo
    )
    private var unsolvedHint =
        "未能解决您的问题。请您确认您的邮箱地址是否正确，我们将尽快安排售后人员通过邮箱的方式为您解答疑问。\n请您确认邮箱地址："

    /**
     * One Runnable instance is reused for every delayed scroll.
     */
    val scrollTask = Runnable { scrollToBottom() }

    private val handler = Handler()

    override fun initData(savedInstanceState: Bundle?) {
        adapter.items = items
    }

    /**
     * Each call appends two rows, the question and an answer that is the same for every question.
     * Tapping twice adds four rows.
     */
    private fun addSuggestion(content: String) {
        items.add(SuggestModelThreeInfo(content))
        items.add(
            SuggestModelFourInfo(
                "（1）设备和手机距离是否过远;7米外蓝牙效果会减弱。\n" +
                        "（2）设备和手机之间是否有遮挡物，人体、佩戴的金属首饰等会干扰蓝牙的连接。\n" +
                        "（3）设备电量是否充足，足以打开蓝牙，点亮屏幕。\n" +
                        " （4）手机功能是否异常，建议关闭程序并重启蓝牙。"
            )
        )
        adapter.notifyDataSetChanged()
        // The 200 ms delay lets the RecyclerView lay out the new rows before the scroll view jumps
        // to its bottom.
        handler.postDelayed(scrollTask, 200)
    }

    /**
     * The first call appends the question list; with only the greeting and category row present,
     * it lands at index 2. Later calls find it by list equality and replace it at index 2 with a
     * three-question list.
     */
    private fun updateQuestionList() {
        if (items.contains(faqQuestions)) {
            faqQuestions =
                arrayListOf("蓝牙连接经常断开,如何解决?", "Mac 蓝牙同步数据时间长或同步不成功", "蓝牙连接不到手表")
            //问题列表位于2位置
            items[2] = faqQuestions
        } else {
            items.add(faqQuestions)
        }
        adapter.notifyDataSetChanged()
    }

    override fun getBinding(): ActivityFaqBinding =
        ActivityFaqBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.backActivityFaq.setBackAction {
            finish()
        }

        // The bar's right action opens the feedback screen route.
        viewBinding.backActivityFaq.setRigthAction {
            ARouter.getInstance().build("/user/feedbackActivity")
                .navigation(this@FAQActivity)
        }

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        adapter.register(SuggestModelOneViewBinder())
        adapter.register(SuggestModelTwoViewBinder().apply {
            setListener { updateQuestionList() }
        })
        adapter.register(SuggestListViewBinder().apply {
            setListener { content -> addSuggestion(content) }
        })
        adapter.register(SuggestModelThreeViewBinder())
        // The hint is created once, so indexOf can find this exact entry, stop a second copy being
        // added, and remove it later.
        val info = SuggestModelFiveInfo(unsolvedHint)
        adapter.register(SuggestModelFourViewBinder().apply {
            setOnResolvedListener { resolve ->
                if (resolve) {
                    this@FAQActivity.showToast(getString(R.string.faq_question_solved_toast))
                }
            }
            // true appends the hint if it is absent and false removes it. Both cases refresh the
            // list and schedule the bottom scroll.
            setOnUnresolvedListener { enable ->
                if (enable) {
                    if (items.indexOf(info) == -1) {
                        items.add(info)
                    }
                } else {
                    items.remove(info)
                }
                adapter.notifyDataSetChanged()
                handler.postDelayed(scrollTask, 200)
            }
        })

        adapter.register(SuggestModelFiveViewBinder())

        viewBinding.recyclerView.adapter = adapter

        // Scrolls the outer scroll view, not the RecyclerView, back to the top.
        viewBinding.scrollTopImg.setOnSingleClickListener {
            viewBinding.scrollActivityFaq.fullScroll(View.FOCUS_UP)
        }
    }

    private fun scrollToBottom() {
        viewBinding.scrollActivityFaq.fullScroll(View.FOCUS_DOWN)
    }

}
