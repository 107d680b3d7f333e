/*
 * Dagger injection entry point for a ScanQrcodeActivity instance.
 */
package app.onboarding.bindentry;

import com.valrevo.onboarding.ScanQrcodeActivity;

/**
 * Description: 扫描二维码
 */
public interface ScanQrcodeActivityInjector {

    void injectScanQrcodeActivity(ScanQrcodeActivity activity);

}
