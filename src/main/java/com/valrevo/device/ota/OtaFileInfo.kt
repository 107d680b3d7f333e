/*
 * Carries which file of a multi-file transfer is in progress, as an index and a total.
 */
package com.valrevo.device.ota

import com.valrevo.mvvm.base.bean.BaseBean

class OtaFileInfo(
    var currentFileIndex: Int,
    var totalFiles: Int,
) : BaseBean
