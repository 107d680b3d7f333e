/*
 * Carries no data; an instance only stands for one row bound by SportRecordPaceMoreViewBinder.
 */
package com.valrevo.health.workout.detail.bean

class SportRecordPaceMore {
}
