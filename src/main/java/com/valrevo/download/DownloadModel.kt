/*
 * Downloads a remote file to disk through a lazily built Retrofit service and reports
 * whole-percent progress as bytes arrive. download moves to the IO dispatcher, asks for the path
 * starting at byte 0, and deletes the existing target. It writes into a sibling ".tmp" file, then
 * renames that file to the target's name and returns the rename result.
 */
package com.valrevo.download

import com.blankj.utilcode.util.FileUtils
import com.valrevo.mvvm.base.BaseModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.FileDownloadApi
import app.data.provider.DataFactory
import retrofit2.Retrofit

class DownloadModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * Built on the first download call, then reused for every later call.
     */
    private val service: FileDownloadApi by lazy {
        Retrofit.Builder()
            .baseUrl("http://www.baidu.com/")
            .build()
            .create(FileDownloadApi::class.java)
    }

    /**
     * Download file.
     * @return true if download success
     */
    suspend fun download(path: String, file: File, callback: (progress: Int) -> Unit): Boolean =
        withContext(Dispatchers.IO) {
            val body = service.download("bytes=0-", path)
            val contentLength = body.contentLength()
            // The old target is removed before any bytes arrive, so a failed transfer leaves
            // neither the old copy nor a finished new one.
            FileUtils.delete(file)
            // Writing to the temp file means the target name only appears after the stream has
            // been fully copied.
            val tempFile = File(file.absolutePath + ".tmp")
            FileUtils.createOrExistsFile(tempFile)
            // storing
            var lastProgress = 0
            var total = 0L
            body.byteStream().use { iss ->
                tempFile.outputStream().use { oss ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    while (iss.read(buffer).also { len = it } != -1) {
                        oss.write(buffer, 0, len)
                        total += len.toLong()
                        // Worked example: contentLength 2048 and total 1024 give 50. If the length
                        // is unknown (-1) or 0, progress stays at lastProgress and the callback
                        // never fires.
                        val progress = if (contentLength > 0) (total * 100 / contentLength).toInt() else lastProgress
                        // The callback runs only when the percentage changes, on the IO dispatcher
                        // thread, not the caller's.
                        if (progress != lastProgress) {
                            lastProgress = progress
                            callback.invoke(lastProgress)
                        }
                    }
                }
            }
            // The rename keeps tempFile's directory and only swaps in file.name, and its Boolean
            // becomes download's result.
            FileUtils.rename(tempFile, file.name)
        }
}
