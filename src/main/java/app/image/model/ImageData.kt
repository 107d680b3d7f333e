/*
 * Room entity for one row of image_data_table keyed by _id; url is its only mutable field, and
 * toString prints every field.
 */
package app.image.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "image_data_table")
data class ImageData (
    @PrimaryKey val _id: String,
    val author: String,
    var url: String,
    val title: String,
    val desc: String,
    val likeCounts: Long,
    val views: Long,
) {
    override fun toString(): String =
        "Image(_id=$_id, author=$author, url=$url, title=$title, desc=$desc, likeCounts=$likeCounts, views=$views)"
}
