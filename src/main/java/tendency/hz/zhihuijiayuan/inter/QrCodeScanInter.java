/*
 * Receives the text decoded by QrCodeActivity, plus the "from" extra that screen was started with.
 */
package tendency.hz.zhihuijiayuan.inter;

/**
 * 二维码扫描结果
 */
public interface QrCodeScanInter {
    void getQrCodeScanResult(String content, String from);
}
