// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * A scanner view. There is no camera here: while spotting, a scan "sees" {@link #nextResult}
 * (set by a test or the start driver; used once) and hands it to the delegate. decodeQRCode reads
 * codes drawn by {@link QRCodeEncoder} back from an image file; anything else decodes to null.
 */
public abstract class QRCodeView extends FrameLayout {

    /** The code the camera sees next; consumed by the scan that reports it. */
    public static volatile String nextResult;

    protected Delegate mDelegate;
    protected boolean mCameraOn;
    protected boolean mSpotting;
    protected boolean mFlashlightOn;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mScanBox;

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            if (!mCameraOn || !mSpotting || mDelegate == null) {
                return;
            }
            String seen = nextResult;
            if (seen != null) {
                nextResult = null;
                mSpotting = false;
                mDelegate.onScanQRCodeSuccess(seen);
            } else {
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mScanBox = new TextView(context);
        mScanBox.setTextColor(Color.WHITE);
        mScanBox.setGravity(Gravity.CENTER);
        mScanBox.setVisibility(GONE);
        addView(mScanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
        scheduleScan(); // the camera goes on decoding: a code seen from now on goes to this delegate
    }

    public void startCamera() {
        mCameraOn = true;
        scheduleScan();
    }

    public void stopCamera() {
        stopSpot();
        mCameraOn = false;
        closeFlashlight();
    }

    public void startSpot() {
        mSpotting = true;
        scheduleScan();
    }

    public void stopSpot() {
        mSpotting = false;
        mHandler.removeCallbacks(mScan);
    }

    public void startSpotAndShowRect() {
        mScanBox.setVisibility(VISIBLE);
        startSpot();
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Reads a code from a picture file; the delegate gets the text, or null when none is found. */
    public void decodeQRCode(final String picturePath) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Bitmap bitmap = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
                if (bitmap != null) {
                    text = QRCodeEncoder.decode(bitmap);
                }
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(text);
                }
            }
        });
    }

    private void scheduleScan() {
        mHandler.removeCallbacks(mScan);
        if (mCameraOn && mSpotting) {
            mHandler.postDelayed(mScan, 300);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
