/*
 * Reads a packet of function codes into a CRPFunctionInfo; a leading 0xFF acts as a marker that is
 * skipped and leaves the display flag unset.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPFunctionInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;

public class FunctionInfoParser {

    public static CRPFunctionInfo parseFunctionInfo(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return null;
        }
        CRPFunctionInfo functionInfo = new CRPFunctionInfo();
        int index = 0;
        // Any other first byte sets the display flag and is also kept as a function code, since
        // the scan then starts at index 0.
        if (value[0] != (byte) 0xFF) {
            functionInfo.setDisplayFunction(true);
            index = 0;
        } else {
            index = 1;
        }
        List<Integer> functionList = new ArrayList<>();
        byte memberValue;
        for (int i = index, length = value.length; i < length; i++) {
            memberValue = value[i];
            // Bytes are signed, so zero and values of 0x80 and above are dropped; e.g. {0xFF,
            // 0x03, 0x00, 0x90} gives [3].
            if (memberValue > 0) {
                functionList.add((int) memberValue);
            }
        }
        functionInfo.setFunctionList(functionList);
        return functionInfo;
    }
}
