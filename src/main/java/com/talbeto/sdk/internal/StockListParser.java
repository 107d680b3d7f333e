/*
 * Requests command 36 with one zero extra byte and parses the reply into a list of TGStock. A
 * count byte follows the 11-byte frame header. Each stock then has one skipped byte, three
 * little-endian ints and two length-prefixed strings for code and name.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGStock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class StockListParser extends AbstractPacket {
    public StockListParser() {
        super((short)36);
    }

    @Override
    public final byte[] getExtraData() {
        return new byte[]{0};
    }

    @Override
    public final Object parse(byte[] data) {
        List<TGStock> result = new ArrayList();
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.position(11);
        int size = buf.get() & 255;

        for(int i = 0; i < size; ++i) {
            TGStock bean = new TGStock();
            buf.get();
            // Scaled by 1000, so a raw 12345 gives 12.345; fluctuates is scaled the same way, and
            // percent by 10000, so 1234 gives 0.1234.
            float current = (float)buf.getInt() / 1000.0F;
            bean.setCurrent(current);
            float fluctuates = (float)buf.getInt() / 1000.0F;
            bean.setFluctuates(fluctuates);
            float percent = (float)buf.getInt() / 10000.0F;
            bean.setPercent(percent);
            int codeLen = buf.get() & 255;
            byte[] code;
            // A zero length leaves the code unset; both strings decode with the platform default
            // charset.
            if (codeLen > 0) {
                code = new byte[codeLen];
                buf.get(code, 0, code.length);
                bean.setCode(new String(code));
            }

            // The code array is reused to hold the name bytes.
            code = new byte[buf.get() & 255];
            if (code.length > 0) {
                buf.get(code, 0, code.length);
                bean.setName(new String(code));
            }

            result.add(bean);
        }

        return result;
    }
}
