/*
 * Builds the home screen's card list through StateViewModel over an in-memory Room database, and
 * binds the SpO2 card directly to check its chart. The DataFactory hands out that one database for
 * any request and throws on createService, so any network use fails the test. Rows are stored for
 * today under user 7 and device 3, along with the editor's saved card order, and the test then
 * waits on the main looper until cardsLiveData delivers them. The list is checked by card class
 * and order, and then for the steps value and the order of the sport records.
 */
package com.valrevo.state

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import org.robolectric.RuntimeEnvironment
import app.data.provider.DataFactory
import app.date.DateUtils
import app.user.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.device.DeviceStateModel
import com.valrevo.state.bean.ActiveCardGroup
import com.valrevo.state.bean.SportRecordItem
import com.valrevo.state.bean.StateBottomItem
import com.valrevo.state.bean.StateEditItem
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.user.UserModel
import android.view.LayoutInflater
import com.valrevo.databinding.FragmentStateItemSpoBinding
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.viewdelegate.SpoItemViewBinder
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home cards put together from stored rows and the editor's saved order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateCardsTest {

    @Test
    fun cardsFromStoredRowsInTheSavedOrder() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // In memory and with main-thread queries allowed, so the inserts below run inline on the
        // test thread.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // Every createDatabase call returns the same db, whatever class is asked for; the cast is
        // unchecked.
        val factory = object : DataFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T = db as T
            override fun <T> createService(service: Class<T>): T = throw UnsupportedOperationException()
            override val context: Context get() = app
        }
        UserSession.setUserId(7)
        UserSession.setCurrentDeviceId(3)
        // Today's year, month and day, so the rows land on the day the view model loads.
        val (y, m, d) = DateUtils.getToday()
        db.stepsDao.insert(DBStepsBean(userId = 7, device_id = 3, year = y, month = m, day = d, step = 5432, cal = 210))
        // Two records today, at hours 7 and 18, holding 2000 and 5000.
        db.sportRecordDao.insert(DBSportRecordBean(userId = 7, device_id = 3, year = y, month = m, day = d, hour = 7, distance = 2000))
        db.sportRecordDao.insert(DBSportRecordBean(userId = 7, device_id = 3, year = y, month = m, day = d, hour = 18, distance = 5000))
        // the editor saved: SpO2, then sleep; heart rate hidden
        SPUtils.getInstance().put("item_card_json_v2", """[{"type":5,"groupType":0},{"type":3,"groupType":0},{"type":4,"groupType":1}]""")

        val vm = StateViewModel(app, StateModel(factory), UserModel(factory), DeviceStateModel(app, factory))
        var cards: List<Any> = emptyList()
        // observeForever, since there is no lifecycle owner; each delivered list replaces cards.
        vm.cardsLiveData.observeForever { cards = it }
        // Idles up to 100 times with 20 ms sleeps, so the first load can post the steps card.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((cards.firstOrNull() as? DBStepsBean)?.step == 5432) return@repeat
            Thread.sleep(20)
        }
        // Asks for today's data again and then idles 50 rounds so every card arrives.
        vm.getCurDayData()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        // Steps, sport and the active group come first, then SpO2 before sleep as saved, then the
        // edit and bottom items; no heart-rate card appears.
        assertEquals(
            listOf(DBStepsBean::class, SportRecordItem::class, ActiveCardGroup::class, DBSpoBean::class,
                DBSleepBean::class, StateEditItem::class, StateBottomItem::class),
            cards.map { it::class })
        assertEquals(5432, (cards[0] as DBStepsBean).step)
        // Records come newest first: the 18 h record with 5000 comes before the 7 h one with 2000.
        assertEquals(listOf(5000L, 2000L), (cards[1] as SportRecordItem).recordList!!.map { it.distance })
    }

    @Test
    fun spoCardLeavesFailedZeroReadingsOut() {
        // Inflated with a null parent, so the holder can be bound without any list.
        val binding = FragmentStateItemSpoBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)
        // Today at 9:00, in epoch seconds like the readings' times.
        val nine = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0) }.timeInMillis / 1000
        // the watch stored a failed measurement (0) after a good one in the same hour
        SpoItemViewBinder.ViewHolder(binding, null).bindData(DBSpoBean().apply { recordList = listOf(SpoDbItem(nine, 96), SpoDbItem(nine + 600, 0)) })
        // Collects the y values of each dataset in the chart, in dataset order.
        val points = binding.spoChart.data.dataSets.map { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        // one reading in that hour: a circle at 96, no line, no bar
        assertEquals(listOf(listOf(96f), emptyList(), emptyList()), points)
        // The card's text shows the good reading, 96, rather than the later 0.
        assertEquals("96", binding.spoTxt.text.toString())
    }
}
