package com.valrevo.state.bean

/** The home list's "edit cards" row. */
class StateEditItem
