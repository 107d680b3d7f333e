package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity; id autogenerates, so inserting with id 0 lets Room assign the key.
 */
@Entity
data class UserInfo(
    @PrimaryKey(autoGenerate = true) var id: Long,
    val username: String,
    var nickname: String,
    val userId: Long,
    var token: String,
    var avatar: String,
    var gender: String,
    var birthday: String,
    var height: String,
    var weight: String,
    var steps_goal: String,
    var calories: Int,
    var last_login_at: String,
    var profile_completed: Boolean,
)
