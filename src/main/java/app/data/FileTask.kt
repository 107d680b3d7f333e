/*
 * Holds a file path plus a mutable remote URL, a checksum and a completed flag.
 */
package app.data

class FileTask(val filePath: String)  {
    var remoteUrl: String? = null
    var checksum: String? = null
    var completed = false
}
