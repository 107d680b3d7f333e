/*
 * Declares the member-injection entry point that receives a CloudStorageActivity instance.
 */
package cloudstorage.di;

import com.valrevo.user.privacyset.cloudstorage.CloudStorageActivity;

public interface CloudStorageActivityInjector {
    void injectCloudStorageActivity(CloudStorageActivity activity);
}
