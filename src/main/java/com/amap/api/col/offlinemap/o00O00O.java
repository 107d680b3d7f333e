/*
 * Handles a bg item's state: OooO0o moves it to OoooOO0 and runs follow-up calls, and OooO0OO
 * delegates to OooOo0o.
 */
package com.amap.api.col.offlinemap;

public final class o00O00O extends o00oOoo_2 {
    public o00O00O(int state, bg item) {
        super(state, item);
    }

    @Override
    public final void OooO0o() {
        OooO0Oo(OooO0O0.OoooOO0);
        OooO0O0.OooOOo(OooO0O0.OoooOO0);
        OooO0O0.OooOo0O();
        OooO0O0.OooOo0().OooO0OO();
    }

    @Override
    public final void OooO0OO() {
        OooO0O0.OooOo0o();
    }
}
