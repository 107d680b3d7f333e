/*
 * Decodes bytes with the platform default charset and collects each regex match as an Integer. It
 * then reduces the first match to a flag: 1 when positive, 0 when zero or negative, and also 0
 * when nothing matched.
 */
package ble.command;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于处理只有数字组成的字符串，进行提取
 */
public class NumberParser {

    private NumberParser() {
    }

    public static int parseFirstNumber(byte[] bytes) {
        String textString = new String(bytes);

        if (!textString.contains("")) {
            return 0;
        }

        String patternString = "";
        Pattern pattern = Pattern.compile(patternString);
        Matcher m = pattern.matcher(textString);

        List<Integer> ints = new ArrayList<>();
        while (m.find()) {
            ints.add(Integer.valueOf(m.group(0)));
        }

        if (ints.isEmpty()) {
            return 0;
        }

        Integer first = ints.get(0);
        return first > 0 ? 1 : 0;
    }
}
