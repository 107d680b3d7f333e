/*
 * Loads a product catalogue, then runs a Bluetooth scan and publishes, through LiveData, found
 * devices that have a name, match a product and are not yet bound. Products come either from the
 * caller or from the model's series query, and startScan does nothing until at least one is
 * loaded. Each scan result passes through the listener, then matchProduct (which reads the
 * advertisement with parseScanRecord), then addDevice, which checks the binding before appending.
 * The scanning flag is set by startScan and cleared by stopScan, scan failure or scan end. A
 * Bluetooth state receiver is registered in onCreate and removed in onDestroy.
 */
package com.valrevo.onboarding.search

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import app.data.DeviceScanListener
import app.gps.ByteUtils
import app.log.AppLog
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.product.Product
import javax.inject.Inject

class SearchDeviceViewModel @Inject constructor(private val application: Application, private val searchModel: SearchDeviceModel) :
  BaseViewModel<SearchDeviceModel>(application, searchModel) {

  /**
   * 产品列表
   */
  private val products = arrayListOf<Product>()

  /**
   * 搜索到的设备列表
   */
  private val deviceList = MutableLiveData<ArrayList<DeviceEntity>>()
  /**
   * Backing list for deviceList; the same instance is posted on every change, and entries are
   * unique by address.
   */
  private val devices = arrayListOf<DeviceEntity>()

  var scanner: DeviceScanner? = null
  private var scanning: Boolean = false

  fun getModel() = searchModel

  fun getDeviceList(): MutableLiveData<ArrayList<DeviceEntity>> = deviceList


  /**
   * 初始化
   */
  fun initProducts(items: ArrayList<Product>? = null) {
    // Both branches send message 20 on success, and a thrown error is logged and sends 22. The
    // caller-supplied branch appends without clearing; the remote branch clears first.
    launch(false, {
      if (items != null) {
        products.addAll(items)
        sendMessage(20)
      } else {
        val response = getModel().getProductSeries(1, 100)
        products.clear()
        // Flattens every series into one product list; a null data or list leaves products empty.
        response.data?.list?.let { list ->
          list.forEach { series ->
            products.addAll(series.products)
          }
        }
        sendMessage(20)
      }
    }, {
      AppLog.errorThrowable(it)
      sendMessage(22)
    })
  }

  /**
   * 根据type或productId获取产品信息
   */
  fun findProductByType(model: String) = products.firstOrNull { it.type.equals(model, true) || it.productId.equals(model, true) }


  /**
   * 是否已注册
   */
  private suspend fun isAddressRegistered(address: String): Boolean {
    return getModel().isBoundDevice(address)
  }


  /**
   * Compares by address only, so two entries with null addresses count as the same device.
   */
  private fun containsDevice(entity: DeviceEntity) = devices.any { entity.address == it.address }

  /**************************************************************************************************/

  /**
   * 开始搜索
   */
  fun startScan() {
    if (hasProducts()) {
      devices.clear()
      // The scanner is taken once from the shared instance and cached. If Bluetooth is off, the
      // listener is still attached but scanning stays false.
      val deviceScanner = scanner ?: DeviceScanner.instance.also {
        scanner = it
      }
      deviceScanner.addOnScanListener(scanListener)
      if (deviceScanner.isBluetoothEnabled) {
        scanning = true
        deviceScanner.startScan(30)
      }
    }
  }

  /**
   * 结束搜索
   */
  fun stopScan(finish: Boolean) {
    scanner?.also {
      it.stopScanSync(finish)
      it.removeOnScanListener(scanListener)
    }
    scanning = false
  }

  fun hasProducts() = products.isNotEmpty()

  fun isScanning() = scanning

  private val scanListener = object : DeviceScanListener {
    override fun onDeviceFound(entity: DeviceEntity) {
      // Filters in order: drop nameless devices, drop addresses already listed, then keep only
      // devices that match a product.
      if (entity.name.isNullOrEmpty()) return//排除无名称的设备
      val contains = containsDevice(entity)//是否包含该设备
      if (contains) return
      val matchProduct = matchProduct(entity)//根据扫描的设备匹配产品信息
      matchProduct?.also {
        addDevice(entity, it)
      }
    }

    // Failure and normal finish are treated alike: clear the flag and send message 23.
    override fun onScanFailed(errorCode: Int) {
      scanning = false
      sendMessage(23)
    }

    override fun onScanFinished() {
      scanning = false
      sendMessage(23)
    }
  }

  private fun matchProduct(entity: DeviceEntity): Product? {
    val model = parseScanRecord(entity.scanRecord, entity.address)//获取productId
    // With a nonzero id, for example 1234, this matches the product whose productId is "1234".
    // With 0 it falls back to a case-insensitive prefix match on the name.
    var product = products.firstOrNull {
      if (model > 0) { //通过productId匹配
        model.toString() == it.productId
      } else { //如果productId为空，通过产品名称前缀来匹配
        entity.name?.startsWith(it.prefix, true) == true
      }
    }
    // Runs whenever the first pass fails, including a nonzero id with no match. For example, the
    // name "My-Kettle" fails startsWith("kettle") but passes contains.
    if (product == null) {//若productId为空，name匹配不到可能是包含
      val findPro = products.firstOrNull { entity.name?.contains(it.prefix, true) == true }
      product = findPro
    }
    return product
  }

  private fun addDevice(entity: DeviceEntity, product: Product) {
    launch(false) {
      // The device is checked again after the suspending binding query, because the same address
      // may have been added meanwhile. A null address is queried as "".
      val registered = isAddressRegistered(entity.address ?: "")//是否已注册到云平台
      if (!registered && !containsDevice(entity)) {
        AppLog.debug("name=%s, address=%s, type=%s", entity.name, entity.address, product.name)
        entity.product = product
        devices.add(entity)
        //回调
        deviceList.postValue(devices)
      }
    }
  }

  /**
   * 解析广播
   */
  fun parseScanRecord(scanRecord: ByteArray?, deviceAddr: String?): Int {
    var product = 0
    // A size above 17 keeps every fixed index up to 17 in range. The product id is returned only
    // when the flag, the identifier, the 0xFF header and the embedded MAC all match; otherwise the
    // result is 0.
    if (scanRecord != null && scanRecord.size > 17 && !deviceAddr.isNullOrEmpty()) {
      val flag = scanRecord[4].toInt()
      if (flag == 0x05) {
        //厂商标识符代号
        val normTgn = ByteUtils.bytesToInt(scanRecord, 5, 2)//0x27F0从低位到高位
        if (normTgn == 0x27F0) {
          //从广播中解析出productId等信息
          product = ByteUtils.bytesToInt(scanRecord, 7, 2)//2字节，产品码 即productId
          val length = Integer.valueOf(scanRecord[9].toInt() and 0xFF) //1字节，长度
          val dataHead = Integer.valueOf(scanRecord[10].toInt() and 0xFF) //1字节，数据头(0xFF)
          if (dataHead == 0xFF) { //获取厂商和用户定义的数据
            val macAddr = ByteUtils.toHexString(scanRecord, 11, length - 1) //MAC地址，去掉长度和数据头
            // The device address has its colons removed so it can be compared with the hex string
            // taken from the record.
            if (macAddr == deviceAddr.replace(":", "")) {
              val pairedMode = Integer.valueOf(scanRecord[17].toInt() and 0xFF)
              val name: String? = if (scanRecord.size > 18 && pairedMode > 1) {
                // Clamps the name to the bytes that are present: with size 22 and pairedMode 10, 9
                // is greater than 4, so 4 bytes are read. The name is only logged.
                val nameLength = if (pairedMode - 1 > scanRecord.size - 18) scanRecord.size - 18 else pairedMode - 1
                String(scanRecord, 18, nameLength, Charsets.UTF_8)//表示后面字符串的长度
              } else {
                ""
              }
              AppLog.debug("scan:%s, %s, %s", deviceAddr, product, name)
              return product
            }
          }
        }
      }
    }
    return 0
  }

  /**************************************************************************************************/

  override fun onCreate() {
    super.onCreate()
    val intentFilter = IntentFilter()
    intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    application.registerReceiver(bluetoothReceiver, intentFilter)
  }


  private val bluetoothReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
      val action = intent.action
      if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
        // A missing extra defaults to STATE_OFF, so it stops the scan.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
          BluetoothAdapter.STATE_OFF -> {
            stopScan(false)
            sendMessage(23)
          }
          BluetoothAdapter.STATE_ON -> {
            if (hasProducts()) { //打开蓝牙开启扫描
              sendMessage(20)
            }
          }
        }
      }
    }
  }

  override fun onDestroy() {
    // The scan is stopped and its listener detached before the receiver is unregistered.
    stopScan(false)
    application.unregisterReceiver(bluetoothReceiver)
    super.onDestroy()
  }


}
