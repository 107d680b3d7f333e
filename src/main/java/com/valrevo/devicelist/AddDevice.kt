package com.valrevo.devicelist

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 单纯占位条目
 */
class AddDevice : BaseBean
