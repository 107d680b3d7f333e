/*
 * Adapts a zzee object to the zziq interface by forwarding each call to the wrapped delegate and
 * returning its result unchanged. Most methods map to a delegate method of another name, such as
 * zzg to zzh and zzh to zzl, so this name mapping is the only logic here. Arguments, including
 * nullable ones, are passed through as given. The only state is the delegate reference, set once
 * in the constructor.
 */
package measurement;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zziq;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zziq {
    public final zzee delegate;

    /**
     * The delegate is stored as given; a null one would fail only on the first forwarded call.
     */
    public MeasurementDelegate(zzee delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String s) {
        return delegate.zza(s);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    @Override
    public final @Nullable Object zzg(int i) {
        return delegate.zzh(i);
    }

    @Override
    public final @Nullable String zzh() {
        return delegate.zzl();
    }

    @Override
    public final @Nullable String zzi() {
        return delegate.zzm();
    }

    @Override
    public final @Nullable String zzj() {
        return delegate.zzn();
    }

    @Override
    public final @Nullable String zzk() {
        return delegate.zzo();
    }

    @Override
    public final List zzm(@Nullable String s, @Nullable String s1) {
        return delegate.zzp(s, s1);
    }

    @Override
    public final Map zzo(@Nullable String s, @Nullable String s1, boolean b) {
        return delegate.zzq(s, s1, b);
    }

    @Override
    public final void zzp(String s) {
        delegate.zzu(s);
    }

    @Override
    public final void zzq(String s, @Nullable String s1, @Nullable Bundle bundle) {
        delegate.zzv(s, s1, bundle);
    }

    @Override
    public final void zzr(String s) {
        delegate.zzw(s);
    }

    @Override
    public final void zzs(String s, String s1, Bundle bundle) {
        delegate.zzy(s, s1, bundle);
    }

    @Override
    public final void zzt(String s, String s1, Bundle bundle, long l) {
        delegate.zzz(s, s1, bundle, l);
    }

    /**
     * zzu and zzx take the same zzhl argument type but reach different delegate methods, zzB and
     * zzO.
     */
    @Override
    public final void zzu(zzhl zzhl) {
        delegate.zzB(zzhl);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzD(bundle);
    }

    @Override
    public final void zzw(zzhk zzhk) {
        delegate.zzJ(zzhk);
    }

    @Override
    public final void zzx(zzhl zzhl) {
        delegate.zzO(zzhl);
    }
}
