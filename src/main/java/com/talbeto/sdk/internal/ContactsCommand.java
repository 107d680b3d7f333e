/*
 * Requests the contact list as packet type 32 with a single zero byte, and decodes the reply into
 * a list of TGContacts, applying ByteUtils.transcode to each field when the encrypted flag is set.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGContacts;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class ContactsCommand extends AbstractPacket {

    public final boolean encrypted;

    public ContactsCommand(boolean encrypted) {
        super((short) 32);
        this.encrypted = encrypted;
    }

    @Override
    public final byte[] getExtraData() {
        return new byte[]{0};
    }

    @Override
    public final Object parse(byte[] content) {
        List<TGContacts> list = new ArrayList<>();

        ByteBuffer buffer = ByteBuffer.wrap(content);
        ((Buffer) buffer).position(11);
        // The first 11 bytes are header; byte 11 is the contact count, read unsigned, so a count
        // of 0 gives an empty list.
        int num = buffer.get() & 0xFF;

        for (int i = 0; i < num; i++) {
            TGContacts item = new TGContacts();
            // Skips the per-record byte that ContactsSetCommand fills with the 1-based index.
            buffer.get();

            int phoneSize = buffer.get() & 0xFF;
            int nameSize = buffer.get() & 0xFF;

            // A zero length leaves that field unset; the bytes become text with the platform
            // default charset.
            if (phoneSize > 0) {
                byte[] temp = new byte[phoneSize];
                buffer.get(temp, 0, phoneSize);
                if (encrypted) {
                    temp = ByteUtils.transcode(temp);
                }
                item.setPhoneNum(new String(temp));
            }

            if (nameSize > 0) {
                byte[] temp = new byte[nameSize];
                buffer.get(temp, 0, nameSize);
                if (encrypted) {
                    temp = ByteUtils.transcode(temp);
                }
                item.setName(new String(temp));
            }

            list.add(item);

        }

        return list;
    }

}
