/*
 * RequestManager subclass that keeps requests typed to this package's classes. Stored options are
 * converted to GlideOptions, and as() creates GlideRequestBuilder instances. The casting methods
 * for Bitmap, Drawable and File builders and the load overloads succeed only when the superclass
 * obtains its builder through as(); otherwise the cast fails at runtime.
 */
package app.glide2;

import OoooOoO.o00000OO_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not GlideOptions yet are copied into a GlideOptions instance first.
    @Override
    public void setRequestOptions(@NonNull o00000OO_2 requestOptions) {
        // Options whose class is already GlideOptions go to the superclass as they are, with no
        // extra copy; either branch hands the superclass a GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().OooO00o(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> OooO0O0() {
        // Typed Bitmap builder; the cast holds only when the superclass built it through the
        // overridden as() below, as with the Drawable and File variants.
        return (GlideRequestBuilder<Bitmap>) super.OooO0O0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> OooOO0O() {
        return (GlideRequestBuilder<Drawable>) super.OooOO0O();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<File> OooOOO0() {
        return (GlideRequestBuilder<File>) super.OooOOO0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // Each load overload returns a Drawable builder, and the nullable model reaches the
        // superclass unchanged.
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }


    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the subclass directly instead of calling super, passing the inherited fields
        // OoooO and OoooOO0 along with this manager and the requested class.
        return new GlideRequestBuilder<>(OoooO, this, resourceClass, OoooOO0);
    }
}
