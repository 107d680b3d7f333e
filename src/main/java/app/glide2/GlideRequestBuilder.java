/*
 * Glide RequestBuilder subclass whose overrides each delegate to the matching superclass method
 * and cast the returned builder to GlideRequestBuilder<TranscodeType>, so chained option and load
 * calls stay on this type. TranscodeType is the resource class fixed at construction;
 * GlideRequestManager creates instances in as() for Bitmap, Drawable, File or any requested class.
 * The class adds no fields, so its state is whatever RequestBuilder holds, and a cast fails with
 * ClassCastException if the superclass returns a builder of another runtime class.
 */
package app.glide2;

import Oooo0.OooO0O0_2;

import Oooo0OO.Oooo000_2;

import OoooOoO.o000000_2;
import OoooOoO.o00000O_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // All four arguments go unchanged to RequestBuilder; GlideRequestManager.as passes itself
        // as the request manager, together with the requested class and two fields it inherits.
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OooO00o(@NonNull o000000_2<?> options) {
        // The wildcard lets options of any o000000_2 subtype, GlideOptions included, be passed;
        // only the return type changes here.
        return (GlideRequestBuilder<TranscodeType>) super.OooO00o(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OoooOoo(@NonNull Oooo0.OooOO0O<Bitmap> transformation) {
        // The parameter accepts only transformations parameterised on Bitmap, whatever
        // TranscodeType is.
        return (GlideRequestBuilder<TranscodeType>) super.OoooOoo(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OoooOoO(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOoO(isTransformationRequired);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> Oooo0o0() {
        return (GlideRequestBuilder<TranscodeType>) super.Oooo0o0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> Oooo0o() {
        return (GlideRequestBuilder<TranscodeType>) super.Oooo0o();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> Oooo0oO() {
        return (GlideRequestBuilder<TranscodeType>) super.Oooo0oO();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OoooO00(int width, int height) {
        // Width and height reach the superclass as given; this override neither checks nor scales
        // them.
        return (GlideRequestBuilder<TranscodeType>) super.OoooO00(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OoooO0O(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooO0O(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OooO0o(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0o(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> OoooOOO(@NonNull Oooo0.OooO0OO_2<Y> option, @NonNull Y value) {
        // The type variable Y ties value to the option's type argument, so a mismatched pair fails
        // at compile time rather than at runtime.
        return (GlideRequestBuilder<TranscodeType>) super.OoooOOO(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OoooOOo(@NonNull OooO0O0_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOOo(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OoooO0(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooO0(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OooO0oO(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0oO(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OoooOo0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // sizeMultiplier is limited to 0 through 1 only by the lint annotation; any runtime check
        // belongs to the superclass.
        return (GlideRequestBuilder<TranscodeType>) super.OoooOo0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OooooOO(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.OooooOO(skipMemoryCache);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returns a copy re-typed as GlideRequestBuilder; the cast holds only while the superclass
        // copy keeps this builder's runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // The Integer may be null and is annotated as a drawable or raw resource id; both
        // annotations are checked by lint only.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> o0ooOO0(@Nullable Object model) {
        // Takes a nullable model of any type, unlike the typed load overloads around it.
        return (GlideRequestBuilder<TranscodeType>) super.o0ooOO0(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OooO0Oo(@NonNull Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0Oo(clazz);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OooO0o0(@NonNull Oooo000_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0o0(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> OooO0oo(@NonNull DecodeFormat format) {
        // The DecodeFormat passes through untouched; only the return type differs from the
        // superclass.
        return (GlideRequestBuilder<TranscodeType>) super.OooO0oo(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> OooooOo(
            @Nullable o00000O_2<TranscodeType> targetListener) {
        // The listener is typed on TranscodeType so it matches this builder's resource, and null
        // is allowed.
        return (GlideRequestBuilder<TranscodeType>) super.OooooOo(targetListener);
    }
}
