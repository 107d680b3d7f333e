// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness.data;

public class HealthDataTypes {
    public static final DataType TYPE_OXYGEN_SATURATION = new DataType("com.google.oxygen_saturation",
            HealthFields.FIELD_OXYGEN_SATURATION, HealthFields.FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE);
}
