package net

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadApi {
  /**
   * @param range value sent as the RANGE header
   */
  @Streaming
  @GET
  suspend fun download( @Header("RANGE") range: String, @Url url: String): ResponseBody
}
