/*
 * Singleton Boolean callback that discards its argument and does nothing.
 */
package com.valrevo.service

    enum class IgnoreSyncResult : (Boolean) -> Unit {
        INSTANCE;

        override fun invoke(p1: Boolean) {
            // ignore
        }

    }
