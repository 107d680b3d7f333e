// Stand-in for the ZH wear protobuf WearProtos (generated code, no .proto in the project): the
// WearPacket envelope with its type, id and the payloads the app reads.
package com.zh.wear.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;

public final class WearProtos {
    private WearProtos() {}

    /** Field 1 type, 2 id; payload message in field 10 + type number. */
    public static final class WearPacket extends ProtoMessage {
        public enum Type {
            NOTIFICATION, ACCOUNT, SYSTEM, WEATHER, CALENDAR, FITNESS, NFC, AIVS, GNSS, STOCK, WATCH_FACE, FACTORY;

            public int getNumber() { return ordinal(); }
        }

        public static WearPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(new WearPacket(), data);
        }

        public static WearPacket of(Type type, int id, ProtoMessage payload) {
            WearPacket p = new WearPacket();
            p.add(1, type.getNumber()).add(2, id);
            if (payload != null) p.add(10 + type.getNumber(), payload);
            return p;
        }

        public Type getType() {
            int n = getInt(1);
            return n >= 0 && n < Type.values().length ? Type.values()[n] : Type.NOTIFICATION;
        }

        public int getId() { return getInt(2); }

        /** The raw payload of this packet's type, for the parsers of the other modules. */
        public byte[] getPayload() { return getBytes(10 + getType().getNumber()); }

        public WeatherProtos.Weather getWeather() {
            return ProtoMessage.nested(new WeatherProtos.Weather(), getBytes(10 + Type.WEATHER.getNumber()));
        }

        public GnssProtos.Gnss getGnss() {
            return ProtoMessage.nested(new GnssProtos.Gnss(), getBytes(10 + Type.GNSS.getNumber()));
        }
    }
}
