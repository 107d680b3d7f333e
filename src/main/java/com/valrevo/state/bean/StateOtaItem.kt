/*
 * Empty marker class with no state; instances carry only their type.
 */
package com.valrevo.state.bean

class StateOtaItem
