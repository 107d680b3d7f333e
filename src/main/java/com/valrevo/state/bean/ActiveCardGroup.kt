package com.valrevo.state.bean

/** The home list's placeholder row between the fixed cards and the user's cards. */
class ActiveCardGroup
