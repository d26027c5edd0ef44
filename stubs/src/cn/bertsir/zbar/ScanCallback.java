// Stand-in for the zbar scanner library's cn.bertsir.zbar.ScanCallback (camera scanner, not served by
// any registry): receives each code read.
package cn.bertsir.zbar;

public interface ScanCallback {
    void onScanResult(String result);
}
