/*
 * Reads a language flag from the first byte and turns a bitmask of supported languages into the
 * positions of its set bits.
 */
package app.ble.parser;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import app.util.Logger;

public class LanguageParser {

    private LanguageParser() {

    }

    public static int parseLanguageFlag(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return -1;
        }
        // Returns the signed first byte; empty input gives -1.
        return value[0];
    }

    public static int[] parseSupportLanguages(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return null;
        }
        // Byte 0 is skipped and the rest is read as 4-byte words; trailing bytes that do not fill
        // a whole word are ignored.
        int len = value.length - 1;
        byte[] bytes = new byte[4];
        int times = len / 4;
        int index;
        int sum;
        List<Integer> languageList = new ArrayList<>();
        for (index = 0; index < times; index++) {
            System.arraycopy(value, index * 4 + 1, bytes, 0, 4);
            int data = ByteUtils.bytesToInt(bytes);
            String s = Integer.toBinaryString(data);
            // Reversing the binary string makes character j equal to bit j, and bit j of word
            // index maps to index*32 + j; e.g. a second word whose int value is 5 yields 32 and
            // 34.
            String tR = new StringBuffer(s).reverse().toString();
            Logger.info("parseSupportLanguageArray: " + tR);
            for (int j = 0; j < tR.length(); j++) {
                int bit = Integer.parseInt(tR.substring(j, j + 1));
                if (bit > 0) {
                    sum = index * 32 + j;
                    languageList.add(sum);
                }
            }
        }
        int[] languageArray = new int[languageList.size()];
        sum = languageList.size();
        for (index = 0; index < sum; index++) {
            languageArray[index] = languageList.get(index);
        }
        return languageArray;
    }

}
