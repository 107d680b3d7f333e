/*
 * When invoked, forwards the hint string to the fragment's showBtConnectHint.
 */
package com.valrevo.device

class InitViewBtHintCallback(
    private val fragment: DeviceFragment
) : Function1<String, Unit> {
    override fun invoke(hint: String) {
        fragment.showBtConnectHint(hint)
    }
}
