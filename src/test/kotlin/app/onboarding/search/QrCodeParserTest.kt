package app.onboarding.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class QrCodeParserTest {

    private fun parsed(text: String) = QrCodeParser.parse(text)?.let { listOf(it.mac, it.type, it.name) }

    /** Each format the parser knows gives the MAC, the product type it is looked up by, and the name. */
    @Test
    fun eachFormatGivesItsProductType() {
        assertEquals(listOf("C1:22:33:44:55:66", "OY08", null), parsed("MAC:C1:22:33:44:55:66 SN:A1 TYPE:OY08"))
        assertEquals(listOf("C1:22:33:44:55:66", "OY08C", null), parsed("MAC:C1:22:33:44:55:66 SN:A1 MODEL:SW2103"))
        assertEquals(listOf("C1:22:33:44:55:66", "GT3", null), parsed("MAC:C1:22:33:44:55:66 SN:A1 MODEL:GT3"))
        assertEquals(listOf("A1:B2:C3:D4:E5:F6", "OY16", "Watch 16 Pro"),
            parsed("MAC:a1b2c3d4e5f6 CODE:182347 SN:A1 NAME:Watch_16_Pro"))
        assertEquals(listOf("C1:22:33:44:55:66", "535", "OY80_5566"), parsed("https://x/?name=OY80_5566&MAC=C1:22:33:44:55:66"))
        assertEquals(listOf("C1:22:33:44:55:66", "537", "Titan_90197_5566"),
            parsed("name=Titan_90197_5566&MAC=C1:22:33:44:55:66"))
        assertEquals(listOf("C1:22:33:44:55:66", "TE_Watch", null), parsed("MAC:C1:22:33:44:55:66 SN:A1"))
    }

    /** Another CODE, or a name of no known product, falls through to the next format, or to none. */
    @Test
    fun unknownCodesFallThrough() {
        assertEquals("TE_Watch", QrCodeParser.parse("MAC:a1b2c3d4e5f6 CODE:999 SN:A1 NAME:W")?.type)
        assertNull(parsed("name=Other_5566&MAC=C1:22:33:44:55:66"))
        assertNull(parsed("hello"))
    }
}
