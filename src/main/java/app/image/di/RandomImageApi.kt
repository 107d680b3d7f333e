/*
 * Declares a Retrofit suspend GET that fetches one random image, parsed as ImageList.
 */
package app.image.di

import app.image.model.ImageList
import retrofit2.http.GET

interface RandomImageApi {
    @GET("random/category/Girl/type/Girl/count/1")
    suspend fun getRandomImage(): ImageList
}
