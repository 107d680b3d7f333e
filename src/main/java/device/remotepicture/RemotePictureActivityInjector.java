/*
 * Declares one void method that takes a RemotePictureActivity; implementors supply the body.
 */
package device.remotepicture;

import com.valrevo.device.remotepicture.RemotePictureActivity;

public interface RemotePictureActivityInjector {
    void injectRemotePictureActivity(RemotePictureActivity activity);
}
