// Stand-in for the platform's hidden com.android.internal.telephony.ITelephony (not in the public
// android.jar): the one member PhoneCallManager calls, endCall, and Stub.asInterface.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;

public interface ITelephony extends IInterface {
    boolean endCall();

    abstract class Stub {
        public static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

        /** The binder's local ITelephony, or null when it has none. */
        public static ITelephony asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITelephony ? (ITelephony) local : null;
        }
    }
}
