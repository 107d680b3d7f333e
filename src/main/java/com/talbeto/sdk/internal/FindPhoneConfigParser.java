/*
 * Decodes the find-phone setting reply. Starting at offset 2, a byte of exactly 0xAA means enabled
 * and any other value disabled, and the next byte is the timeout, read unsigned as 0 to 255.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGFindPhoneConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FindPhoneConfigParser extends ConfigParser {

    public FindPhoneConfigParser() {
        super((byte) 2, (byte) -74);
    }

    @Override
    public final Object parse(byte[] bytes) {
        ByteBuffer data = ByteBuffer.wrap(bytes);
        data.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) data).position(2);
        TGFindPhoneConfig config = new TGFindPhoneConfig();
        config.setEnable((data.get() & 0xFF) == 0xAA);
        config.setTimeout(data.get() & 0xFF);
        return config;
    }
}
