/*
 * Base for category-7 commands that only receive: no payload is sent or expected. onResponse
 * accepts content whose first two bytes match category and commandId, stores parse's result for
 * getResult and returns 2056; a mismatch returns 0 and keeps the old result.
 */
package com.talbeto.sdk.internal;

public abstract class ParsedCommand extends BaseCommand {

    public Object result;

    public ParsedCommand(byte commandId) {
        super((byte) 7, commandId);
    }

    @Override
    public final int payloadLength(byte[] header) {
        return 0;
    }

    @Override
    public final byte[] buildPayload(int mtu) {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public final boolean isHeaderValid(byte[] header) {
        return header[0] == category && header[1] == commandId;
    }

    @Override
    public final int onResponse(byte[] content) {
        if (!isHeaderValid(content)){
            return 0;
        }
        result = parse(content);
        return 2056;
    }

    @Override
    public final Object getResult() {
        return result;
    }

    public abstract Object parse(byte[] bytes);

}
