/*
 * Builds and shows the app's permission and notification prompts as dialog fragments. Every prompt
 * ends in one of two MultiItemsPromptDialog builder chains. Activity callers show the dialog
 * through the activity's supportFragmentManager, and Fragment callers show it through the
 * fragment's childFragmentManager. Overloads that take a title resource ID turn it into a string
 * first and pass everything on to the String-title versions. The specific prompts only choose
 * resource IDs, button labels and optional explanation items, while the notification helpers look
 * up an EnableNotificationDialog by tag so that a dialog already present gets fresh callbacks
 * instead of a second copy.
 */
package app.chart

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.skg.watchV9.R
import com.valrevo.device.notification.app.EnableNotificationDialog
import com.valrevo.frame.dialog.MultiItemsPromptDialog

/**
 * 权限Dialog工具类
 * 统一管理应用内所有权限相关的Dialog显示逻辑
 */
object PermissionDialogs {
    
    /**
     * 统一处理MultiItemsPromptDialog的显示逻辑
     * @param activity 当前 Activity
     * @param title 标题文本
     * @param messageResId 消息描述资源ID
     * @param iconResId 图标资源ID
     * @param negativeResId 取消按钮文本资源ID
     * @param positiveResId 确认按钮文本资源ID
     * @param negativeClick 取消按钮点击回调
     * @param positiveClick 确认按钮点击回调
     * @param items 可选的条目列表，显示带描述的权限说明项
     */
    @JvmStatic
    fun showMultiItemsPromptDialog(
        activity: AppCompatActivity,
        title: String?,
        messageResId: Int?,
        iconResId: Int?,
        negativeResId: Int?,
        positiveResId: Int?,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit,
        items: List<MultiItemsPromptDialog.MessageItem>? = null
    ) {
        // Every argument is passed through unchanged, nulls included, so how a null title,
        // resource ID or item list is rendered is up to MultiItemsPromptDialog. The dialog is
        // attached to the activity's supportFragmentManager, so it belongs to the activity rather
        // than to any fragment inside it.
        MultiItemsPromptDialog.newInstance()
            .setTitle(title)
            .setMessageResId(messageResId)
            .setItems(items)
            .setIconResId(iconResId)
            .setNegativeResId(negativeResId)
            .setPositiveResId(positiveResId)
            .setActions(negativeClick, positiveClick)
            .show(activity.supportFragmentManager)
    }
    
    /**
     * 统一处理MultiItemsPromptDialog的显示逻辑
     * @param activity 当前 Activity
     * @param title 标题文本资源ID
     * @param messageResId 消息描述资源ID
     * @param iconResId 图标资源ID
     * @param negativeResId 取消按钮文本资源ID
     * @param positiveResId 确认按钮文本资源ID
     * @param negativeClick 取消按钮点击回调
     * @param positiveClick 确认按钮点击回调
     * @param items 可选的条目列表，显示带描述的权限说明项
     */
    @JvmStatic
    fun showMultiItemsPromptDialog(
        activity: AppCompatActivity,
        title: Int,
        messageResId: Int?,
        iconResId: Int?,
        negativeResId: Int?,
        positiveResId: Int?,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit,
        items: List<MultiItemsPromptDialog.MessageItem>? = null
    ) {
        // The title resource is resolved with activity.getString before delegating, so an unknown
        // ID throws here rather than reaching the dialog. All other arguments, items included,
        // pass through unchanged.
        showMultiItemsPromptDialog(
            activity, activity.getString(title), messageResId, iconResId,
            negativeResId, positiveResId, negativeClick, positiveClick, items
        )
    }
    
    /**
     * 统一处理MultiItemsPromptDialog的显示逻辑
     * @param fragment 当前 Fragment
     * @param title 标题文本资源ID
     * @param messageResId 消息描述资源ID
     * @param iconResId 图标资源ID
     * @param negativeResId 取消按钮文本资源ID
     * @param positiveResId 确认按钮文本资源ID
     * @param negativeClick 取消按钮点击回调
     * @param positiveClick 确认按钮点击回调
     * @param items 可选的条目列表，显示带描述的权限说明项
     */
    @JvmStatic
    fun showMultiItemsPromptDialog(
        fragment: Fragment,
        title: Int,
        messageResId: Int?,
        iconResId: Int?,
        negativeResId: Int?,
        positiveResId: Int?,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit,
        items: List<MultiItemsPromptDialog.MessageItem>? = null
    ) {
        // fragment.getString needs the fragment attached to a context. The resolved title then
        // goes to the String-title Fragment overload, so the dialog still ends up in the child
        // fragment manager.
        showMultiItemsPromptDialog(
            fragment, fragment.getString(title), messageResId, iconResId,
            negativeResId, positiveResId, negativeClick, positiveClick, items
        )
    }
    
    /**
     * 统一处理MultiItemsPromptDialog的显示逻辑，使用子FragmentManager显示
     */
    @JvmStatic
    fun showMultiItemsPromptDialog(
        fragment: Fragment,
        title: String?,
        messageResId: Int?,
        iconResId: Int?,
        negativeResId: Int?,
        positiveResId: Int?,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit,
        items: List<MultiItemsPromptDialog.MessageItem>? = null
    ) {
        // childFragmentManager ties the dialog to this fragment's lifecycle rather than the
        // activity's. The builder calls are the same as in the Activity version, only made in a
        // different order.
        MultiItemsPromptDialog.newInstance()
            .setTitle(title)
            .setMessageResId(messageResId)
            .setIconResId(iconResId)
            .setNegativeResId(negativeResId)
            .setPositiveResId(positiveResId)
            .setActions(negativeClick, positiveClick)
            .setItems(items)
            .show(fragment.childFragmentManager)
    }
    
    /**
     * 显示权限被拒绝的弹窗
     * @param activity 当前 Activity
     * @param negativeClick 取消按钮点击回调
     * @param positiveClick 确认按钮点击回调
     */
    @JvmStatic
    fun showLaunchActivityPermissionDialog(
        activity: AppCompatActivity,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit
    ) {
        // The app name is inserted into the lauch_activity_permission template with String.format,
        // so it only appears if the template carries a matching format specifier.
        val message = activity.getString(R.string.lauch_activity_permission)
            .format(activity.getString(R.string.app_name))
        // The formatted text is passed as the title, which selects the String-title Activity
        // overload. prompt_permission_denied becomes the body, the launcher icon is shown, and no
        // items are passed, so the list defaults to null.
        showMultiItemsPromptDialog(
            activity,
            message,
            R.string.prompt_permission_denied,
            R.mipmap.ic_launcher,
            R.string.cancel,
            R.string.i_know,
            negativeClick,
            positiveClick
        )
    }
    
    /**
     * 显示权限被拒绝的弹窗
     * @param fragment 当前 Fragment
     * @param negativeClick 取消按钮点击回调
     * @param positiveClick 确认按钮点击回调
     */
    @JvmStatic
    fun showLaunchActivityPermissionDialog(
        fragment: Fragment,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit
    ) {
        // Uses the same formatting as the Activity version, resolved through the fragment, so the
        // fragment must be attached when this runs.
        val message = fragment.getString(R.string.lauch_activity_permission)
            .format(fragment.getString(R.string.app_name))
        // A String title selects the Fragment String overload directly, so the dialog goes to
        // childFragmentManager without another resource lookup.
        showMultiItemsPromptDialog(
            fragment,
            message,
            R.string.prompt_permission_denied,
            R.mipmap.ic_launcher,
            R.string.cancel,
            R.string.i_know,
            negativeClick,
            positiveClick
        )
    }

    /**
     * 显示定位权限和存储权限请求对话框
     */
    @JvmStatic
    fun showLocationPermissionDialog(activity: AppCompatActivity, negativeClick: () -> Unit, positiveClick: () -> Unit) {
        // The two explanation entries appear in the order added: first the one built from
        // prompt_track_motion_location_*, then the one from prompt_track_of_motion_*.
        val items = arrayListOf<MultiItemsPromptDialog.MessageItem>().apply {
            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_track_motion_location_title,
                    R.string.prompt_track_motion_location_message
                )
            )
            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_track_of_motion_title,
                    R.string.prompt_track_of_motion_message
                )
            )
        }
        // 显示权限请求对话框
        showMultiItemsPromptDialog(
            activity,
            R.string.prompt_location_permission_title,
            R.string.prompt_storage_location_permission_message,
            R.drawable.prompt_location_permission,
            R.string.skip,
            R.string.allow,
            negativeClick,
            positiveClick,
            items = items
        )
    }

    /**
     * 显示定位权限和存储权限请求对话框
     */
    @JvmStatic
    fun showWeatherPermissionDialog(activity: AppCompatActivity, negativeClick: () -> Unit, positiveClick: () -> Unit) {
        // Only a single entry, built from prompt_region_weather_*, is passed. The title, body and
        // icon are the same as in the location prompt, but the negative button reads cancel
        // instead of skip.
        val items = arrayListOf<MultiItemsPromptDialog.MessageItem>().apply {
            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_region_weather_title,
                    R.string.prompt_region_weather_message
                )
            )
        }

        // 显示权限请求对话框
        showMultiItemsPromptDialog(
            activity,
            R.string.prompt_location_permission_title,
            R.string.prompt_storage_location_permission_message,
            R.drawable.prompt_location_permission,
            R.string.cancel,
            R.string.allow,
            negativeClick,
            positiveClick,
            items = items
        )
    }

    /**
     * 显示定位权限和存储权限请求对话框
     */
    @JvmStatic
    fun showLocationPermissionDialog(fragment: Fragment, negativeClick: () -> Unit, positiveClick: () -> Unit) {
        // Adds the same two entries in the same order as the Activity version, so both entry
        // points show an identical list.
        val items = arrayListOf<MultiItemsPromptDialog.MessageItem>().apply {
            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_track_motion_location_title,
                    R.string.prompt_track_motion_location_message
                )
            )
            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_track_of_motion_title,
                    R.string.prompt_track_of_motion_message
                )
            )
        }
        // 显示权限请求对话框
        showMultiItemsPromptDialog(
            fragment,
            R.string.prompt_location_permission_title,
            R.string.prompt_storage_location_permission_message,
            R.drawable.prompt_location_permission,
            R.string.skip,
            R.string.allow,
            negativeClick,
            positiveClick,
            items = items
        )
    }

    /**
     * 显示定位启用请求对话框
     */
    @JvmStatic
    fun showLocationEnableDialog(activity: AppCompatActivity, negativeClick: () -> Unit, positiveClick: () -> Unit) {

        // No items are passed, so this prompt holds only the title, body, switch icon and the
        // cancel and enable buttons.
        showMultiItemsPromptDialog(
            activity,
            R.string.prompt_location_enable_title,
            R.string.prompt_storage_location_open_message,
            R.drawable.prompt_location_switch,
            R.string.cancel,
            R.string.enable,
            negativeClick,
            positiveClick
        )
    }

    /**
     * 显示定位启用请求对话框
     */
    @JvmStatic
    fun showLocationEnableDialog(fragment: Fragment, negativeClick: () -> Unit, positiveClick: () -> Unit) {

        // Mirrors the Activity version, but shows the dialog through the fragment's child manager.
        showMultiItemsPromptDialog(
            fragment,
            R.string.prompt_location_enable_title,
            R.string.prompt_storage_location_open_message,
            R.drawable.prompt_location_switch,
            R.string.cancel,
            R.string.enable,
            negativeClick,
            positiveClick
        )
    }


    /**
     * 统一处理了回调添加和弹窗显示逻辑
     */
    @JvmStatic
    fun showOrUpdateNotificationDialog(
        activity:AppCompatActivity,
        titleRes: Int?,
        enable: (() -> Unit)?,
        later: (() -> Unit)?,
        manager: FragmentManager,
        tag: String?
    ) {
        // Looking up by tag lets repeated calls reuse the dialog already registered under that tag
        // instead of stacking a second one.
        val fragment = manager.findFragmentByTag(tag)

        // Only an EnableNotificationDialog is reused. If nothing is found under the tag, or the
        // tag belongs to another kind of fragment, the else branch adds a new dialog under the
        // same tag.
        if (fragment != null && fragment is EnableNotificationDialog) {
            // The names cross over here: later becomes the cancel callback and enable becomes
            // done. A reused dialog keeps its earlier title, because titleRes is applied only when
            // a new instance is built.
            fragment.setCallbacks(
                cancel = later,
                done = enable
            )

            // 检查弹窗是否已经显示，如果没有显示则调用show
            if (!fragment.isAdded) {
                // The isAdded check keeps an already attached fragment from being shown again,
                // which FragmentManager rejects with an exception.
                fragment.show(manager, tag)
            }
        } else {
            // A new instance receives titleRes, which may be null, gets the same callback mapping
            // and is shown under tag.
            EnableNotificationDialog.newInstance().setTitleRes(titleRes)
                .setCallbacks(
                    cancel = later,
                    done = enable
                )
                .show(manager, tag)
        }
    }

    /**
     * 统一处理了回调添加和弹窗显示逻辑
     */
    @JvmStatic
    fun showOrUpdateNotificationDialog(
        fragment:Fragment,
        titleRes: Int?,
        enable: (() -> Unit)?,
        later: (() -> Unit)?,
        manager: FragmentManager,
        tag: String?
    ) {
        // Follows the same lookup-and-reuse flow as the Activity version. The manager argument,
        // not the fragment, decides where the dialog lives.
        val fragmentResult = manager.findFragmentByTag(tag)

        if (fragmentResult != null && fragmentResult is EnableNotificationDialog) {
            fragmentResult.setCallbacks(
                cancel = later,
                done = enable
            )

            // 检查弹窗是否已经显示，如果没有显示则调用show
            if (!fragmentResult.isAdded) {
                // Shows the dialog again only when the one found is not attached yet, as in the
                // Activity version.
                fragmentResult.show(manager, tag)
            }
        } else {
            EnableNotificationDialog.newInstance().setTitleRes(titleRes)
                .setCallbacks(
                    cancel = later,
                    done = enable
                )
                .show(manager, tag)
        }
    }


    /**
     * 仅为已存在的通知弹窗更新回调，不负责显示
     */
    @JvmStatic
    fun updateNotificationDialogCallbacks(
        activity:AppCompatActivity,
        enable: (() -> Unit)?,
        later: (() -> Unit)?,
        manager: FragmentManager,
        tag: String?
    ) {
        // Unlike showOrUpdateNotificationDialog, this never creates or shows a dialog. If nothing
        // matching is found under the tag, the call does nothing.
        val fragment = manager.findFragmentByTag(tag)

        if (fragment != null && fragment is EnableNotificationDialog) {
            // Both callbacks are replaced, again with later mapped to cancel and enable to done,
            // and a null for either is passed through as it is.
            fragment.setCallbacks(
                cancel = later,
                done = enable
            )
        }
    }

    /**
     * 仅为已存在的通知弹窗更新回调，不负责显示
     */
    @JvmStatic
    fun updateNotificationDialogCallbacks(
        fragment:Fragment,
        enable: (() -> Unit)?,
        later: (() -> Unit)?,
        manager: FragmentManager,
        tag: String?
    ) {
        // Works like the Activity method above and does nothing when the tag is unused or belongs
        // to another fragment type.
        val fragmentResult = manager.findFragmentByTag(tag)

        if (fragmentResult != null && fragmentResult is EnableNotificationDialog) {
            fragmentResult.setCallbacks(
                cancel = later,
                done = enable
            )
        }
    }


    /**
     * 显示拨打电话权限提示对话框
     * @param activity 当前活动
     * @param negativeClick 跳过权限的回调
     * @param positiveClick 允许权限的回调
     */
    @JvmStatic
    fun showIncomingCallPermissionDialog(
        activity: AppCompatActivity,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit
    ) {
        // Three entries are added in a fixed order (call log, contacts, then answering calls),
        // each a pair of title and message resources.
        val items = arrayListOf<MultiItemsPromptDialog.MessageItem>().apply {

            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_read_call_log_title,
                    R.string.prompt_read_call_log_message
                )
            )
            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_read_contacts_title,
                    R.string.prompt_read_contacts_message
                )
            )
            add(
                MultiItemsPromptDialog.MessageItem(
                    R.string.prompt_answer_phone_calls_title,
                    R.string.prompt_answer_phone_calls_message
                )
            )
        }
        // Uses the cell-permission icon and the skip and allow buttons. The Int title selects the
        // Activity overload that resolves the resource.
        showMultiItemsPromptDialog(
            activity,
            R.string.prompt_incoming_call_title,
            R.string.prompt_storage_incoming_call_message,
            R.drawable.prompt_cell_permission,
            R.string.skip,
            R.string.allow,
            negativeClick,
            positiveClick,
            items = items
        )
    }

    /**
     * Shows a prompt with one entry that depends on the SDK level, under the same title, body and
     * icon as the location prompt, with skip and allow buttons. Below Android 12 (API 31) the
     * entry comes from prompt_bluetooth_connect_*, and from API 31 on it comes from
     * prompt_region_weather_*.
     */
    @JvmStatic
    fun showBluetoothOrWeatherPermissionDialog(
        activity: AppCompatActivity,
        negativeClick: () -> Unit,
        positiveClick: () -> Unit
    ) {
        val items = arrayListOf<MultiItemsPromptDialog.MessageItem>().apply {
            // Android 12 (SDK 31) 条件判断
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Reached only when SDK_INT is 30 or lower; on API 30, for example, this is the
                // only entry.
                add(
                    MultiItemsPromptDialog.MessageItem(
                        R.string.prompt_bluetooth_connect_title,
                        R.string.prompt_bluetooth_connect_message
                    )
                )
            }
            // This condition is the exact opposite of the one above, so exactly one entry is added
            // on any device. On API 33, for example, only the weather entry appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(
                    MultiItemsPromptDialog.MessageItem(
                        R.string.prompt_region_weather_title,
                        R.string.prompt_region_weather_message
                    )
                )
            }
        }
        // Uses the same resources as the location prompt, so the two dialogs differ only in their
        // item lists.
        showMultiItemsPromptDialog(
            activity,
            R.string.prompt_location_permission_title,
            R.string.prompt_storage_location_permission_message,
            R.drawable.prompt_location_permission,
            R.string.skip,
            R.string.allow,
            negativeClick,
            positiveClick,
            items = items
        )
    }


}
