/*
 * Keeps one shared registry of downloaders, keyed by each task's b() value, and hands them to an
 * oo00 object. OooO0OO creates a downloader only when none is registered for the key, then passes
 * the registered one to oo00. OooO0O0 and OooO0o0 each call a method on the task's downloader and
 * drop it from the registry. OooO0Oo does this for every entry, calls oo00.OooO0oo and clears the
 * shared instance, so the next OooO0o builds a fresh registry.
 */
package com.amap.api.col.offlinemap;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class o000OO {
    public static o000OO OooO0OO;
    public LinkedHashMap<String, O0000000> OooO0O0 = new LinkedHashMap<>();
    public oo00 OooO00o;

    public static o000OO OooO00o() {
        return OooO0o();
    }

    /**
     * If construction left OooO00o null, a later call tries to obtain it again. Failures are only
     * printed, so OooO00o can still be null.
     */
    public static synchronized o000OO OooO0o() {
        synchronized (o000OO.class) {
            try {
                if (OooO0OO == null) {
                    OooO0OO = new o000OO();
                } else if (OooO0OO.OooO00o == null) {
                    OooO0OO.OooO00o = oo00.OooO00o();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return OooO0OO;
    }

    private o000OO() {
        try {
            this.OooO00o = oo00.OooO00o();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void OooO0O0(o0000O0O task) {
        synchronized (this.OooO0O0) {
            o0000O00_2 downloader = (o0000O00_2) this.OooO0O0.get(task.b());
            if (downloader == null) {
                return;
            }
            downloader.OooO00o();
            this.OooO0O0.remove(task.b());
        }
    }

    public final void OooO0OO(o0000O0O task, Context context) throws gr {
        // A repeated call for the same key reuses the existing downloader and submits it again.
        if (!this.OooO0O0.containsKey(task.b())) {
            o0000O00_2 downloader = new o0000O00_2((o00O0000_2) task, context.getApplicationContext(), (byte) 0);
            synchronized (this.OooO0O0) {
                this.OooO0O0.put(task.b(), downloader);
            }
        }
        this.OooO00o.OooO0OO(this.OooO0O0.get(task.b()));
    }

    public final void OooO0Oo() {
        synchronized (this.OooO0O0) {
            if (this.OooO0O0.size() > 0) {
                for (Map.Entry<String, O0000000> entry : this.OooO0O0.entrySet()) {
                    entry.getKey();
                    ((o0000O00_2) entry.getValue()).OooO00o();
                }
                this.OooO0O0.clear();
            }
        }
        // Once the shared field is cleared, anyone still holding this instance holds a registry
        // detached from later calls.
        oo00.OooO0oo();
        this.OooO00o = null;
        OooO0OO = null;
    }

    public final void OooO0o0(o0000O0O task) {
        // An unregistered key is ignored.
        o0000O00_2 downloader = (o0000O00_2) this.OooO0O0.get(task.b());
        if (downloader != null) {
            synchronized (this.OooO0O0) {
                downloader.OooO0O0();
                this.OooO0O0.remove(task.b());
            }
        }
    }
}
