// Stand-in base for the ZH wear protobuf messages (com.zh.wear.protobuf, no .proto in the project):
// a message kept as field number -> values, read and written with protobuf-javalite's wire coders.
package com.zh.wear.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class ProtoMessage {
    /** Varints are kept as Long, length-delimited fields as ByteString. */
    private final Map<Integer, List<Object>> fields = new TreeMap<>();

    /** The number of the first oneof field that is set, as generated code's PayloadCase gives it. */
    public static final class Case {
        private final int number;
        Case(int number) { this.number = number; }
        public int getNumber() { return number; }
    }

    protected static <T extends ProtoMessage> T parse(T msg, byte[] data) throws InvalidProtocolBufferException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        try {
            for (int tag; (tag = in.readTag()) != 0; ) {
                int n = tag >>> 3;
                switch (tag & 7) {
                    case 0: msg.add(n, in.readInt64()); break;
                    case 1: msg.add(n, in.readFixed64()); break;
                    case 2: msg.add(n, in.readBytes()); break;
                    case 5: msg.add(n, (long) in.readFixed32()); break;
                    default: throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return msg;
    }

    /** A message of no particular type, read leniently: for the modules without their own classes. */
    public static ProtoMessage from(byte[] data) {
        return nested(new ProtoMessage(), data);
    }

    /** Appends a value: a number, boolean, String, byte[] or nested message. */
    public ProtoMessage add(int field, Object value) {
        Object v = value;
        if (value instanceof Boolean) v = ((Boolean) value) ? 1L : 0L;
        else if (value instanceof Number) v = ((Number) value).longValue();
        else if (value instanceof String) v = ByteString.copyFromUtf8((String) value);
        else if (value instanceof byte[]) v = ByteString.copyFrom((byte[]) value);
        else if (value instanceof ProtoMessage) v = ByteString.copyFrom(((ProtoMessage) value).toByteArray());
        fields.computeIfAbsent(field, k -> new ArrayList<>()).add(v);
        return this;
    }

    public boolean has(int field) { return fields.containsKey(field); }

    private Object last(int field) {
        List<Object> list = fields.get(field);
        return list == null ? null : list.get(list.size() - 1);
    }

    public long getLong(int field) {
        Object v = last(field);
        return v instanceof Long ? (Long) v : 0L;
    }

    public int getInt(int field) { return (int) getLong(field); }

    public boolean getBool(int field) { return getLong(field) != 0; }

    public String getString(int field) {
        Object v = last(field);
        return v instanceof ByteString ? ((ByteString) v).toStringUtf8() : "";
    }

    public byte[] getBytes(int field) {
        Object v = last(field);
        return v instanceof ByteString ? ((ByteString) v).toByteArray() : new byte[0];
    }

    /** A nested message; an absent field gives the empty (default) message. */
    public <T extends ProtoMessage> T getMessage(int field, Function<byte[], T> parser) {
        return parser.apply(getBytes(field));
    }

    public <T extends ProtoMessage> List<T> getMessages(int field, Function<byte[], T> parser) {
        List<T> out = new ArrayList<>();
        List<Object> list = fields.get(field);
        if (list != null) {
            for (Object v : list) {
                if (v instanceof ByteString) out.add(parser.apply(((ByteString) v).toByteArray()));
            }
        }
        return out;
    }

    protected Case caseOf(int... oneof) {
        for (int n : oneof) {
            if (has(n)) return new Case(n);
        }
        return new Case(0);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (Map.Entry<Integer, List<Object>> e : fields.entrySet()) {
                for (Object v : e.getValue()) {
                    if (v instanceof Long) out.writeInt64(e.getKey(), (Long) v);
                    else out.writeBytes(e.getKey(), (ByteString) v);
                }
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Lenient nested parse: bytes that are not a message give the empty message. */
    static <T extends ProtoMessage> T nested(T msg, byte[] data) {
        try {
            return parse(msg, data);
        } catch (InvalidProtocolBufferException e) {
            return msg;
        }
    }
}
