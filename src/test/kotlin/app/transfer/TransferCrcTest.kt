/*
 * Checks the CRC-16 helper against the standard check value, the layout of an FE frame, and how
 * ChunkedFile splits a file into blocks after an offset and computes the CRC over the same bytes,
 * including when a limit cuts the data short.
 */
package app.transfer

import app.util.ByteUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class TransferCrcTest {

    /**
     * Joins the two big-endian CRC bytes into a number with ByteUtils.bytesToShort, using seed
     * 0xFEEA, so the result can be compared with computeCrc.
     */
    private fun crcOf(data: ByteArray): Int =
        Crc16.crc16(data, 0xFEEA).let { ByteUtils.bytesToShort(it[0], it[1]) }

    @Test
    fun crcIsCcittFalse() {
        // the standard CRC-16/CCITT check value with seed FFFF, big-endian bytes
        assertArrayEquals(byteArrayOf(0x29, 0xB1.toByte()), Crc16.crc16("123456789".toByteArray(), 0xFFFF))
    }

    @Test
    fun feFrameCarriesCrcAndLength() {
        val data = byteArrayOf(1, 2, 3)
        val crc = Crc16.crc16(data, 0xFEEA)
        // The frame is FE, the two CRC bytes, the length 3, then the data itself.
        assertArrayEquals(byteArrayOf(0xFE.toByte(), crc[0], crc[1], 3, 1, 2, 3), PacketFrame.frameTypeFe(data))
    }

    @Test
    fun chunkedFileBlocksAndCrc() {
        val content = ByteArray(5000) { (it * 7).toByte() }
        val file = File.createTempFile("chunk", ".bin").apply { writeBytes(content); deleteOnExit() }
        // The block size is 64 and the offset is 16, so block n starts at byte 16 + 64n.
        val chunked = ChunkedFile.open(file, 64, 16)!!
        // 4984 bytes after the offset: 77 whole blocks plus the partial one
        assertEquals(78, chunked.getBlockCount())
        assertArrayEquals(content.copyOfRange(16 + 64, 16 + 128), chunked.readBlock(1))
        assertArrayEquals(content.copyOfRange(16 + 77 * 64, 5000), chunked.readBlock(77))
        assertEquals(crcOf(content.copyOfRange(16, 5000)), chunked.computeCrc())
        // with a limit, blocks and the CRC both stop there
        chunked.cachedLength = 2984
        chunked.limit = 3000
        // A limit of 3000 leaves 2984 bytes after the offset: 46 full blocks cover 2944 of them,
        // so block 46 holds the last 40.
        assertEquals(3000 - (16 + 46 * 64), chunked.readBlock(46).size)
        assertEquals(crcOf(content.copyOfRange(16, 3000)), chunked.computeCrc())
        chunked.close()
    }
}
