// Stand-in for the ZH wear protobuf CommonProtos (generated code, no .proto in the project).
package com.zh.wear.protobuf;

/**
 * Unlike generated protobuf classes, these have no parseFrom or builder; values come from
 * ProtoMessage.add or an enclosing message's nested read.
 */
public final class CommonProtos {
    private CommonProtos() {}

    public static final class Date extends ProtoMessage {
        public int getYear() { return getInt(1); }
        public int getMonth() { return getInt(2); }
        public int getDay() { return getInt(3); }
    }

    public static final class Time extends ProtoMessage {
        public int getHour() { return getInt(1); }
        public int getMinuter() { return getInt(2); }
        public int getSecond() { return getInt(3); }
        public int getMillisecond() { return getInt(4); }
    }

    public static final class Timezone extends ProtoMessage {
        public int getOffset() { return getInt(1); }
        public int getDstSaving() { return getInt(2); }
        public String getId() { return getString(3); }
    }

    public static final class KeyValue extends ProtoMessage {
        public int getKey() { return getInt(1); }
        public int getValue() { return getInt(2); }
    }

    public static final class RangeValue extends ProtoMessage {
        public int getFrom() { return getInt(1); }
        public int getTo() { return getInt(2); }
    }
}
