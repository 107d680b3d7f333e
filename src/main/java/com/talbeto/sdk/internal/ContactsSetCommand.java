/*
 * Builds the contact upload payload for packet type 25: a count byte, then for each contact an
 * index, both lengths and the field bytes, transcoded when encrypted; parse returns reply byte 11
 * as an unsigned value.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGContacts;

import java.nio.ByteBuffer;
import java.util.List;

public final class ContactsSetCommand extends AbstractPacket {

    public final boolean encrypted;
    public final List contacts;

    public ContactsSetCommand(List contacts, boolean encrypted) {
        super((short) 25);
        this.contacts = contacts;
        this.encrypted = encrypted;
    }

    @Override
    public final byte[] getExtraData() {
        // The size is one count byte plus, per contact, 3 header bytes and both fields; two
        // contacts with 11-byte phones and 4-byte names need 1 + 2 × 18 = 37 bytes.
        int size = 1;
        for (Object item : contacts) {
            TGContacts data = (TGContacts) item;
            size += 3 + data.getNameLen() + data.getPhoneNumLen();
        }

        ByteBuffer buffer = ByteBuffer.allocate(size);
        // The count and the lengths are cast to one byte, so values above 255 wrap.
        buffer.put((byte) contacts.size());

        for (int i = 0; i < contacts.size(); i++) {
            TGContacts data = (TGContacts) contacts.get(i);
            buffer.put((byte) (i + 1));
            buffer.put((byte) data.getPhoneNumLen());
            buffer.put((byte) data.getNameLen());

            if (data.getPhoneNumLen() > 0) {
                // The buffer was sized from the reported lengths, so these arrays, after any
                // transcoding, must have those lengths or put throws BufferOverflowException.
                byte[] phoneNumBytes = data.getPhoneNumBytes();
                if (encrypted) {
                    phoneNumBytes = ByteUtils.transcode(phoneNumBytes);
                }
                buffer.put(phoneNumBytes);
            }

            if (data.getNameLen() > 0) {
                byte[] nameBytes = data.getNameBytes();
                if (encrypted) {
                    nameBytes = ByteUtils.transcode(nameBytes);
                }
                buffer.put(nameBytes);
            }
        }

        return buffer.array();
    }

    @Override
    public final Object parse(byte[] content) {
        return content[11] & 0xFF;
    }

}
