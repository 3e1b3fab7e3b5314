package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvitia.lelteacher.utils.LogUtil;

import java.io.IOException;

/**
 * 相机预览：把相机画面显示在这个 SurfaceView 上。
 * The camera may be null at construction and handed over later with refreshCamera; the preview
 * (re)starts whenever both a camera and a ready surface are there.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private SurfaceHolder mHolder;
    private Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    /**
     * 切换（或重新打开）相机后调用，停止旧的预览并用新相机重新预览。
     */
    public void refreshCamera(Camera camera) {
        if (mHolder.getSurface() == null) {
            setCamera(camera);
            return;
        }
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
            }
        } catch (Exception e) {
            // the old camera may already be released
        }
        setCamera(camera);
        startPreview(mHolder);
    }

    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        refreshCamera(mCamera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // the activity releases the camera itself
    }
}
