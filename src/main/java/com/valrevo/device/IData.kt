/*
 * The nested enum lists the command kinds; reordering entries changes their ordinals.
 */
package com.valrevo.device

interface IData {
    enum class Cmd {
        Contacts,
        EventReminder,
        Spo2,
        Stress,
        MotionMode,
        QuickCard,
        AppCenter,
        Target,
        AppCenterStyle,
        BtMac, // 蓝牙mac地址
        BtConnected,
        ;
    }

}
