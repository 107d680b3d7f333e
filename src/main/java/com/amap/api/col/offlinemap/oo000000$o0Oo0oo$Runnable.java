/*
 * When run, it passes the enclosing task's this$0 and val$OooO00o to oo000000.OooO0O0, then calls
 * OooOOoo with Boolean.TRUE on the result of oo000000.OooOoo0 for this$0, if that result is not
 * null.
 */
package com.amap.api.col.offlinemap;

public final class oo000000$o0Oo0oo$Runnable implements Runnable {

    public final oo000000$o0Oo0oo this$1;

    public oo000000$o0Oo0oo$Runnable(oo000000$o0Oo0oo task) {
        this.this$1 = task;
    }

    @Override
    public final void run() {
        oo000000$o0Oo0oo task2 = this.this$1;
        oo000000.OooO0O0(task2.this$0, task2.val$OooO00o);
        if (oo000000.OooOoo0(task2.this$0) != null) {
            oo000000.OooOoo0(task2.this$0).OooOOoo(Boolean.TRUE);
        }
    }
}
