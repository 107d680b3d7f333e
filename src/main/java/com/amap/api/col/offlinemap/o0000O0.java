/*
 * Fetches offline map province data for a map version. The base class sends request code "015"
 * with the version as "mapver". This class extracts the "015" section of the reply, and OooO0oo
 * parses it into OfflineMapProvince entries. The context set through OooO0oO must be given before
 * parsing. Without it the raw JSON is not handed on and the list comes back null.
 */
package com.amap.api.col.offlinemap;

import android.content.Context;

import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class o0000O0 extends o00 {
    public Context OooO0Oo;

    public o0000O0(Context context, String mapVersion) {
        super(context, mapVersion);
    }

    @Override
    public final Object OooO00o(JSONObject json) {
        return OooO0oo(json);
    }

    @Override
    public final Map<String, String> OooO0Oo() {
        // Hashtable rejects null values, so a null version would throw here. OooO0o0 only runs the
        // request when the version is non-null.
        Map params = new Hashtable(16);
        params.put("mapver", this.OooO00o);
        return params;
    }

    @Override
    public final String OooO0O0() {
        return "015";
    }

    public final void OooO0oO(Context context) {
        this.OooO0Oo = context;
    }

    @Override
    public final JSONObject OooO0OO(oO0OoOO0.OooO0OO_2 response) {
        if (response == null || response.OooO0OO == null) {
            return null;
        }
        JSONObject section = response.OooO0OO.optJSONObject("015");
        if (section.has("result")) {
            return section;
        }
        // Wraps a bare answer in the "result" layout the parser expects
        JSONObject wrapped = new JSONObject();
        try {
            // A bare section S becomes {"result": {"offlinemap_with_province_vfour": S}}. If
            // building that wrapper fails, S is returned unwrapped.
            wrapped.put("result", new JSONObject().put("offlinemap_with_province_vfour", section));
            return wrapped;
        } catch (JSONException e) {
            e.printStackTrace();
            return section;
        }
    }

    /**
     * The JSON text is first passed to o000OOo0_2.OooOO0O with the context, and then the same
     * object is parsed. A failure in the first step is logged and does not stop the parse. A
     * JSONException while parsing leaves the result null.
     */
    public final List<OfflineMapProvince> OooO0oo(JSONObject json) {
        try {
            if (this.OooO0Oo != null) {
                o000OOo0_2.OooOO0O(json.toString(), this.OooO0Oo);
            }
        } catch (Throwable e) {
            oO0.OooOOo(e, "OfflineUpdateCityHandlerAbstract", "loadData jsonInit");
            e.printStackTrace();
        }
        List<OfflineMapProvince> list = null;
        try {
            if (this.OooO0Oo != null) {
                list = o000OOo0_2.OooO0o(json, this.OooO0Oo);
            }
        } catch (JSONException e) {
            oO0.OooOOo(e, "OfflineUpdateCityHandlerAbstract", "loadData parseJson");
            e.printStackTrace();
        }
        return list;
    }
}
