// Stand-in for the zbar scanner library's cn.bertsir.zbar.CameraPreview (camera scanner, not served by
// any registry). There is no camera here, so it shows no picture; deliver(code) hands a code to the
// callback while the preview runs, as a camera read would.
package cn.bertsir.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    private ScanCallback callback;
    private boolean previewing;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        previewing = true;
        return true;
    }

    public void stop() {
        previewing = false;
    }

    /** No torch here either. */
    public void setFlash(boolean open) {
    }

    /** A code read by the camera: reaches the callback only while started. Returns whether it did. */
    public boolean deliver(String code) {
        if (!previewing || callback == null) {
            return false;
        }
        callback.onScanResult(code);
        return true;
    }
}
