/*
 * Scans a QR code from the camera preview. onCreate attaches this activity to the preview surface
 * and asks for camera permission if needed. surfaceCreated opens the camera and streams frames to
 * onPreviewFrame, which tries to decode each one. The first decoded text, with the launching
 * intent's "from" extra, goes to the static listener set through setQrCodeScanInter, and the
 * activity closes. releaseCamera may run several times; only the first call does any work.
 */
package tendency.hz.zhihuijiayuan.qrcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.inter.QrCodeScanInter;
import tendency.hz.zhihuijiayuan.units.BaseUnits;
import tendency.hz.zhihuijiayuan.units.ViewUnits;
import tendency.hz.zhihuijiayuan.view.BaseActivity;

/**
 * 扫描二维码：相机预览的每一帧用 zxing 识别，识别出的内容交给监听者后关闭
 */
public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Static, so it must be set before this activity is started.
     */
    private static QrCodeScanInter mQrCodeScanInter;

    private Camera mCamera;
    private QRCodeReader mReader = new QRCodeReader();

    public static void setQrCodeScanInter(QrCodeScanInter qrCodeScanInter) {
        mQrCodeScanInter = qrCodeScanInter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ((SurfaceView) findViewById(R.id.surface_preview)).getHolder().addCallback(this);
        if (!BaseUnits.getInstance().checkPermission(this, Manifest.permission.CAMERA)) {
            // 3 is the request code; the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission was requested, so one granted result means success.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The surface may already exist without a camera, so recreating runs onCreate and
            // surfaceCreated again, now with permission.
            recreate();
        } else {
            ViewUnits.getInstance().showToast("没有相机权限，无法扫码");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!BaseUnits.getInstance().checkPermission(this, Manifest.permission.CAMERA)) {
            // Without permission nothing opens here; the recreate that follows a grant comes back
            // through this method.
            return;
        }
        try {
            // Any failure from opening the camera through starting the preview closes the screen
            // with a toast.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            ViewUnits.getInstance().showToast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 预览帧（NV21）：亮度在前 width * height 个字节
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame, not mirrored; a 1280x720 preview gives a source over the
        // first 921600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String content = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Released before the callback so no more frames arrive once a result has been taken.
            releaseCamera();
            mQrCodeScanInter.getQrCodeScanResult(content, getIntent().getStringExtra("from"));
            finish();
        } catch (ReaderException e) {
            //这一帧没有二维码，继续识别下一帧
        } finally {
            // Reset runs after every attempt, whether it succeeded or not, so no state carries
            // into the next frame.
            mReader.reset();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping so no frame reaches a released camera;
            // mCamera is then nulled so later calls skip.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super as well, for exits where surfaceDestroyed has not run.
        releaseCamera();
        super.onDestroy();
    }
}
