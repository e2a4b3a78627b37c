/*
 * Stand-in for a camera QR-code scanner view. The camera is a device this machine cannot host, so
 * the view decodes nothing itself: the scanned text is handed in with offer(String) (by a run or
 * test, as the camera would after decoding) and reported to the delegate while the view is spotting.
 */
package scanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    private static String sPending;
    private static ScannerView sActive;

    private Delegate mDelegate;
    private boolean mSpotting;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** 开始识别：已送入的文本立即回调 */
    public void startSpot() {
        mSpotting = true;
        sActive = this;
        deliver();
    }

    public void stopSpot() {
        mSpotting = false;
        if (sActive == this) {
            sActive = null;
        }
    }

    /** 送入扫描到的文本；正在识别的视图在主线程回调，否则留到下次 startSpot */
    public static void offer(String text) {
        sPending = text;
        final ScannerView view = sActive;
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.deliver();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.deliver();
                }
            });
        }
    }

    private void deliver() {
        if (mSpotting && sPending != null && mDelegate != null) {
            String text = sPending;
            sPending = null;
            stopSpot();
            mDelegate.onScanQRCodeSuccess(text);
        }
    }
}
