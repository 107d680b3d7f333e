/*
 * Marks configuration types sent to the device; Cmd names each kind of command.
 */
package com.valrevo.wear.core

interface IData {
    enum class Cmd {
        Contacts, EventReminder, Spo2, Stress, MotionMode, QuickCard, AppCenter, Target, AppCenterStyle,
        BtMac, BtConnected, Wash, WorldClock, MyDials, SportHrConfig, Sos
    }
}
