/*
 * Stand-in for the support library's android.support.v4.app.Fragment, which ARouter 1.5.2 tests
 * a fragment route's instance against (see ActivityCompat here). The app's fragments are AndroidX
 * fragments, so no instance is ever one of these.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
