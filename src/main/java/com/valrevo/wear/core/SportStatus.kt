/*
 * Session states: ready, started, paused, resumed and stopped.
 */
package com.valrevo.wear.core

enum class SportStatus { READY, START, PAUSE, RESUME, STOP }
