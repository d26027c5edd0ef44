// Stand-in for the zbar scanner library's cn.bertsir.zbar.view.ScanView (the scan frame drawn over the
// camera picture; camera scanner, not served by any registry). With no camera here it draws nothing.
package cn.bertsir.zbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScanView extends FrameLayout {

    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScan() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
