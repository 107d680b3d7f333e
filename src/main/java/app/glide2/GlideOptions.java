/*
 * Request-options subclass whose overrides each forward to the same method of o00000OO_2 and cast
 * the result back to GlideOptions, so a chain of calls keeps the GlideOptions type instead of
 * falling back to the superclass. No override adds state or logic; all behaviour stays in the
 * superclass. The cast succeeds only when the superclass returns an object whose runtime class is
 * GlideOptions, such as the receiver or a copy of it; any other return throws ClassCastException
 * at the call site.
 */
package app.glide2;

import Oooo0.OooO0O0_2;
import Oooo0.OooO0OO_2;
import Oooo0.OooOO0O;

import Oooo0OO.Oooo000_2;

import OoooOoO.o000000_2;
import OoooOoO.o00000OO_2;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideOptions extends o00000OO_2 {

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OooO00o(@NonNull o000000_2<?> options) {
        // GlideRequestManager.setRequestOptions calls this on a new GlideOptions with options of
        // another class and passes the cast result on to its superclass.
        return (GlideOptions) super.OooO00o(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OooooOO(boolean flag) {
        return (GlideOptions) super.OooooOO(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OooO0Oo(@NonNull Class<?> clazz) {
        return (GlideOptions) super.OooO0Oo(clazz);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OooO0o0(@NonNull Oooo000_2 strategy) {
        return (GlideOptions) super.OooO0o0(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OooO0o(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.OooO0o(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OooO0oO(@DrawableRes int resourceId) {
        return (GlideOptions) super.OooO0oO(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions Oooo0oO() {
        return (GlideOptions) super.Oooo0oO();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions Oooo0o() {
        return (GlideOptions) super.Oooo0o();
    }

    @NonNull
    @Override
    public GlideOptions Oooo0OO() {
        return (GlideOptions) super.Oooo0OO();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OoooOoo(@NonNull OooOO0O<Bitmap> transformation) {
        return (GlideOptions) super.OoooOoo(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OoooOo0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotation limits sizeMultiplier to 0.0 through 1.0 for lint only; any check at
        // runtime is left to the superclass.
        return (GlideOptions) super.OoooOo0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions OoooOOO(@NonNull OooO0OO_2<Y> option, @NonNull Y value) {
        return (GlideOptions) super.OoooOOO(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OoooOOo(@NonNull OooO0O0_2 signature) {
        return (GlideOptions) super.OoooOOo(signature);
    }

    @NonNull
    @Override
    public GlideOptions OooO0O0() {
        return (GlideOptions) super.OooO0O0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OoooO00(int width, int height) {
        return (GlideOptions) super.OoooO00(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OoooO0(@DrawableRes int resourceId) {
        return (GlideOptions) super.OoooO0(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OoooO0O(@NonNull Priority priority) {
        return (GlideOptions) super.OoooO0O(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions Oooo0o0() {
        return (GlideOptions) super.Oooo0o0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions OoooOoO(boolean flag) {
        return (GlideOptions) super.OoooOoO(flag);
    }

    @CheckResult
    @Override
    public GlideOptions clone() {
        // Returns the superclass copy typed as GlideOptions; the cast holds only while that copy
        // keeps the receiver's runtime class.
        return (GlideOptions) super.clone();
    }
}
