/*
 * Turns scanned QR text into a QRCodeInfo that holds a MAC address and a device code, or returns
 * null. parse tries five regex formats in a fixed order and keeps the first match. The generic
 * MAC/SN form comes last because its pattern would also match the TYPE and MODEL forms. Some
 * formats map a name prefix or a model to a fixed device code, and two of them also set a display
 * name.
 */
package app.onboarding.search

import com.valrevo.onboarding.bean.QRCodeInfo
import java.util.regex.Pattern

object QrCodeParser {

    /**
     * Maps a name prefix to a device code; mapOf keeps insertion order, so findPrefixCode checks
     * prefixes in the order listed.
     */
    private val PREFIX_CODES =
        mapOf("FT_38112_" to "534", "OY80_" to "535", "FT_38110_" to "536", "Titan_90197_" to "537", "FT_38111_" to "538")

    private fun findPrefixCode(name: String): String? {
        for (key in PREFIX_CODES.keys) {
            if (name.startsWith(key)) {
                return PREFIX_CODES[key]
            }
        }
        return null
    }


    private fun parseMacSnType(text: String): QRCodeInfo? {
        // Group 1 is greedy, so the MAC runs up to the last " SN:"; e.g. "MAC:AA:BB SN:9 TYPE:X"
        // gives MAC "AA:BB" and code "X".
        val pattern = Pattern.compile(".*?MAC:(.*) SN:.* TYPE:(.*)")
        val matcher = pattern.matcher(text)
        if (!matcher.find()) {
            return null
        }
        val mac = matcher.group(1)!!
        val deviceCode = matcher.group(2)!!
        return QRCodeInfo(mac, deviceCode)
    }


    private fun parseMacSnModel(text: String): QRCodeInfo? {
        val pattern = Pattern.compile(".*?MAC:(.*) SN:.* MODEL:(.*)")
        val matcher = pattern.matcher(text)
        if (!matcher.find()) {
            return null
        }
        val mac = matcher.group(1)!!
        var deviceCode = matcher.group(2)!!
        deviceCode = if (deviceCode == "SW2103") {
            "OY08C"
        } else {
            deviceCode
        }
        return QRCodeInfo(mac, deviceCode)
    }


    private fun parseMacSn(text: String): QRCodeInfo? {
        val pattern = Pattern.compile(".*?MAC:(.*) SN:.*")
        val matcher = pattern.matcher(text)
        if (!matcher.find()) {
            return null
        }
        val mac = matcher.group(1)!!
        val deviceCode = "TE_Watch"
        return QRCodeInfo(mac, deviceCode)
    }

    private fun parseMacCodeName(text: String): QRCodeInfo? {
        val pattern = Pattern.compile(".*?MAC:(.*) CODE:(.*) SN:.* NAME:(.*)")
        val matcher = pattern.matcher(text)
        if (!matcher.find()) {
            return null
        }
        val oldMac = matcher.group(1)!!
        val sb = StringBuilder()
        // Rebuilds a colon-separated MAC from bare hex pairs: "aabbccddeeff" gives
        // "aa:bb:cc:dd:ee:ff", which is uppercased later.
        for (i in oldMac.indices step 2) {
            if (i + 2 < oldMac.length - 1) {
                sb.append(oldMac.substring(i, i + 2)).append(":")
            } else {
                sb.append(oldMac.substring(i, oldMac.length))
            }
        }
        val code = matcher.group(2)!!
        // Only this code is accepted; any other returns null so that later formats are tried.
        if (code == "182347") {
            val info = QRCodeInfo(sb.toString().uppercase(), "OY16")
            info.name = matcher.group(3)?.replace("_", " ")
            return info
        }
        return null
    }

    fun parse(result: String): QRCodeInfo? {
        var info = parseMacSnType(result)
        if (info == null) {
            info = parseMacCodeName(result)
        }
        if (info == null) {
            info = parseMacSnModel(result)
        }
        if (info == null) {
            info = parseNameMac(result)
        }
        return info ?: parseMacSn(result)
    }

    private fun parseNameMac(text: String): QRCodeInfo? {
        val pattern = Pattern.compile(".*?name=(.*)&MAC=(.*)")
        val matcher = pattern.matcher(text)
        if (!matcher.find()) {
            return null
        }
        val name = matcher.group(1)!!
        val mac = matcher.group(2)!!
        // A name with no listed prefix rejects the match, e.g. "FT_38112_A" gives code "534" but
        // "XY_A" gives null.
        val code = findPrefixCode(name)
        if (code.isNullOrEmpty()) {
            return null
        }
        val info = QRCodeInfo(mac, code)
        info.name = name
        return info
    }
}
