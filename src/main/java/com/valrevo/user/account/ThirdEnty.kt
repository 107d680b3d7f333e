/*
 * Holds one third-party binding record, the element type that getThirdPartyAccounts returns; only
 * id, appName and openId lack defaults.
 */
package com.valrevo.user.account

import com.valrevo.mvvm.base.bean.BaseBean

data class ThirdEnty(
  val id: Int,
  var appId: Long? = null,
  var appName: String,
  var openId: String,
  var nickName: String? = null,
  val gender: String? = null,
  var headImg: String? = null,
  var userId: Long? = null,
  var userName: String? = null,
  var createdTime: String? = null,
  var updatedTime: String? = null,
  var state: Long? = 0
) : BaseBean
