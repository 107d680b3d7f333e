package store

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valrevo.device.notification.MessageItem

/**
 * The message-reminder items of the older message screen (package and on/off), kept for the
 * process; observers get a copy after each change.
 */
class MessageStore private constructor() {
    private val list = ArrayList<MessageItem>()
    private val messageLiveData = MutableLiveData<ArrayList<MessageItem>>()

    /** The current items, changes included (a copy). */
    val items: ArrayList<MessageItem>
        get() = synchronized(list) { ArrayList(list) }

    fun getMessageLiveData(): MutableLiveData<ArrayList<MessageItem>> = messageLiveData

    fun saveMessageList(items: List<MessageItem>?) {
        synchronized(list) {
            list.clear()
            items?.let { list.addAll(it) }
        }
        messageLiveData.postValue(this.items)
    }

    /** Turns one package on or off; a null package turns every item. */
    fun updatePackage(enable: Boolean, packageName: String?) {
        synchronized(list) {
            list.filter { packageName == null || it.packageName == packageName }.forEach { it.enable = enable }
        }
        messageLiveData.postValue(items)
    }

    companion object {
        @Volatile
        private var instance: MessageStore? = null

        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): MessageStore =
            instance ?: synchronized(this) { instance ?: MessageStore().also { instance = it } }
    }
}
