package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DBDialBean(@PrimaryKey(autoGenerate = true) var id: Long,
                      val userId: Long,
                      val deviceType: String,
                      val dialId: Long,
                      val name: String,
                      val enName: String,
                      val type: Int,
                      val coverUrl: String,
                      val downloadUrl: String,
                      val size: Int = 0,
                      val desc: String? = null,
                      val enDesc: String? = null) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, but Room still stores
     * it.
     */
    var model: Int = 0

    var state: Int = 0


}
