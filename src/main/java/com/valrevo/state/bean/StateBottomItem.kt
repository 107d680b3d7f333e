package com.valrevo.state.bean

/**
 * 底线
 */
class StateBottomItem
