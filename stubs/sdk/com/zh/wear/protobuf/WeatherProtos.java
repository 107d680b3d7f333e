// Stand-in for the ZH wear protobuf WeatherProtos (generated code, no .proto in the project).
package com.zh.wear.protobuf;

public final class WeatherProtos {
    private WeatherProtos() {}

    /** oneof payload: 1 latest, 2 forecast. */
    public static final class Weather extends ProtoMessage {
        /**
         * Protobuf keeps only the last oneof member parsed. This one reports field 1 whenever it
         * is present, and getLatest and getForecast both return data when the bytes hold both.
         */
        public Case getPayloadCase() { return caseOf(1, 2); }
        /**
         * A nested field that fails to parse throws nothing here, where protobuf's parser would;
         * the getter returns the message with the fields read before the bad bytes.
         */
        public WeatherLatest getLatest() { return nested(new WeatherLatest(), getBytes(1)); }
        public WeatherForecast getForecast() { return nested(new WeatherForecast(), getBytes(2)); }
    }

    public static final class WeatherId extends ProtoMessage {
        public String getPubTime() { return getString(1); }
        public String getCityName() { return getString(2); }
        public String getLocationName() { return getString(3); }
    }

    public static final class WeatherLatest extends ProtoMessage {
        public WeatherId getId() { return nested(new WeatherId(), getBytes(1)); }
        public int getWeather() { return getInt(2); }
        public CommonProtos.KeyValue getTemperature() { return nested(new CommonProtos.KeyValue(), getBytes(3)); }
        public CommonProtos.KeyValue getHumidity() { return nested(new CommonProtos.KeyValue(), getBytes(4)); }
        public CommonProtos.KeyValue getWindInfo() { return nested(new CommonProtos.KeyValue(), getBytes(5)); }
        public CommonProtos.KeyValue getUvindex() { return nested(new CommonProtos.KeyValue(), getBytes(6)); }
        public CommonProtos.KeyValue getAqi() { return nested(new CommonProtos.KeyValue(), getBytes(7)); }
        public Alerts.List getAlertsList() { return nested(new Alerts.List(), getBytes(8)); }
    }

    public static final class Alerts extends ProtoMessage {
        public String getType() { return getString(1); }
        public String getLevel() { return getString(2); }

        public static final class List extends ProtoMessage {
            public int getListCount() { return getMessages(1, b -> nested(new Alerts(), b)).size(); }
            public Alerts getList(int i) { return getMessages(1, b -> nested(new Alerts(), b)).get(i); }
        }
    }

    public static final class SunRiseSet extends ProtoMessage {
        public String getSunRise() { return getString(1); }
        public String getSunSet() { return getString(2); }
    }

    public static final class WeatherForecast extends ProtoMessage {
        public WeatherId getId() { return nested(new WeatherId(), getBytes(1)); }
        public Data.List getDataList() { return nested(new Data.List(), getBytes(2)); }

        public static final class Data extends ProtoMessage {
            public CommonProtos.KeyValue getAqi() { return nested(new CommonProtos.KeyValue(), getBytes(1)); }
            public CommonProtos.RangeValue getWeather() { return nested(new CommonProtos.RangeValue(), getBytes(2)); }
            public CommonProtos.RangeValue getTemperature() { return nested(new CommonProtos.RangeValue(), getBytes(3)); }
            public String getTemperatureUnit() { return getString(4); }
            public SunRiseSet getSunRiseSet() { return nested(new SunRiseSet(), getBytes(5)); }

            public static final class List extends ProtoMessage {
                public int getListCount() { return getMessages(1, b -> nested(new Data(), b)).size(); }
                public Data getList(int i) { return getMessages(1, b -> nested(new Data(), b)).get(i); }
            }
        }
    }
}
