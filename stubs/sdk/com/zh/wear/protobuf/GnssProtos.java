// Stand-in for the ZH wear protobuf GnssProtos (generated code, no .proto in the project).
package com.zh.wear.protobuf;

public final class GnssProtos {
    private GnssProtos() {}

    /** oneof payload: 1 (reserved), 2 data. */
    public static final class Gnss extends ProtoMessage {
        public Case getPayloadCase() { return caseOf(1, 2); }

        public Data getData() { return nested(new Data(), getBytes(2)); }
    }

    /** Field 1 need_gps_info. */
    public static final class Data extends ProtoMessage {
        public boolean getNeedGpsInfo() { return getBool(1); }
    }
}
