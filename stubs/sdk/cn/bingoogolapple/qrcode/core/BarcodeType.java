// Stand-in for BGAQRCode-Android's BarcodeType (cn.bingoogolapple.qrcode.core), which no registry
// serves: the code kinds a scan view looks for. Only the member the app uses.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /** QR codes only. */
    ONLY_QR_CODE
}
