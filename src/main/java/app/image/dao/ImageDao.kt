/*
 * Room access to stored images: inserts one ImageData and lists all rows by view count, highest
 * first.
 */
package app.image.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.image.model.ImageData

@Dao
interface ImageDao {

    /**
     * A row whose _id already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImage(image: ImageData)

    @Query("SELECT * FROM image_data_table ORDER BY views DESC")
    fun queryImagesByViews(): List<ImageData>

}
