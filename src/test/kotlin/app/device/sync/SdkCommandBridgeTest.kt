/*
 * Checks that SdkCommandBridge getters still call their callbacks when handed a null client,
 * passing null for the IData answers.
 */
package app.device.sync

import app.data.BtConnectedStatus
import app.data.MacAddress
import com.valrevo.wear.core.IData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SdkCommandBridgeTest {

    @Test
    fun gettersWithoutClientStillAnswer() {
        val answers = mutableListOf<Any?>()
        SdkCommandBridge.getSosConfig(null) { answers += it }
        SdkCommandBridge.getWorkoutSupportList(null) { answers += it }
        SdkCommandBridge.getBtMac(null) { mac: MacAddress -> answers += mac }
        SdkCommandBridge.getDeviceInfo(null) { status: BtConnectedStatus -> answers += status }
        // Four answers mean each getter called back exactly once, with nothing thrown.
        assertEquals(4, answers.size)
        assertNull(answers[0] as IData?)
        assertNull(answers[1] as IData?)
    }
}
