/*
 * Splits a byte array into numbered chunks sized to the link capacity and counts device
 * acknowledgements until every chunk is acked. Each chunk must be produced by buildChunk before
 * onResponse will accept its ack. When no data is set, the base command builds the chunk instead.
 */
package com.talbeto.sdk.internal;

public final class ChunkedTransferCommand extends BaseCommand {

    public byte[] data;
    public int totalChunks = 0;
    public int sentChunks = 0;
    public int ackedChunks = 0;

    public ChunkedTransferCommand(byte category, byte commandId) {
        super(category, commandId);
    }

    @Override
    public final byte[] buildChunk(byte category, byte commandId, int capacity) {
        byte[] data = this.data;
        if (data == null) {
            return super.buildChunk(category, commandId, capacity);
        }
        // 4 header bytes: category, command, chunk count, chunk number
        int payloadCapacity = capacity - 4;

        // Ceiling division: 25 bytes at capacity 12 leaves 8 payload bytes per chunk, which gives
        // 4 chunks.
        int totalChunks = this.totalChunks = (data.length + payloadCapacity - 1) / payloadCapacity;

        int sentChunks = this.sentChunks;

        byte[] result = new byte[capacity];
        result[0] = category;
        result[1] = commandId;
        result[2] = (byte) totalChunks;
        result[3] = (byte) (sentChunks + 1);

        int offset = sentChunks * payloadCapacity;
        // The last chunk copies only the remainder (1 byte in that example), and the unused tail
        // of the array stays zero.
        int length = (offset + payloadCapacity) > data.length ? data.length - offset : payloadCapacity;

        System.arraycopy(data, offset, result, 4, length);

        this.sentChunks++;
        return result;
    }

    @Override
    public Object getResult() {
        return null;
    }

    @Override
    public int checkResponse(byte[] data) {
        if (isValidHeader(data)) {
            return 2;
        }
        return 0;
    }

    @Override
    public int onResponse(byte[] data) {
        if (!isValidHeader(data) || finished) {
            return 0;
        }

        int acked = ackedChunks + 1;
        // An ack that would exceed the number of chunks sent so far is ignored.
        if (acked > sentChunks) {
            return 0;
        }
        ackedChunks = acked;
        // Return code 2056 marks the final ack and 512 an intermediate one.
        if (totalChunks == acked) {
            finished = true;
            return 2056;
        } else {
            return 512;
        }
    }
}
