/*
 * Drives the AndroidForJSUnits Cordova plugin of a CardContentActivity2 opened with type 4099.
 * execute wraps the arguments in a JSONArray and records each PluginResult message in mResults and
 * its keep-callback flag in mKeepCallback. The tests cover plain device values, GPS and patrol
 * coordinates from a simulated fix, a QR scan fed through the camera preview callback, and the pay
 * action opening CheckstandActivity. Location and camera permissions are granted in setUp
 * beforehand.
 */
package tendency.hz.zhihuijiayuan.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.TestUnits;
import tendency.hz.zhihuijiayuan.qrcode.QrCodeActivity;
import tendency.hz.zhihuijiayuan.view.card.CardContentActivity2;
import tendency.hz.zhihuijiayuan.view.picker.CheckstandActivity;
import tendency.hz.zhihuijiayuan.view.service.LocationService;

@RunWith(RobolectricTestRunner.class)
public class AndroidForJSUnitsTest {
    /**
     * Filled in the order results arrive. Assertions compare whole lists, so both order and count
     * matter.
     */
    private final List<String> mResults = new ArrayList<>();
    private Application mApplication;
    private CardContentActivity2 mCardActivity;
    private CordovaPlugin mPlugin;
    /**
     * Holds the flag of the latest result only.
     */
    private boolean mKeepCallback;

    @Before
    public void setUp() throws Exception {
        TestUnits.server();
        mApplication = RuntimeEnvironment.getApplication();
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // TestUnits.card reads the server started just above.
        Intent intent = new Intent().putExtra("cardItem", TestUnits.card("1001")).putExtra("type", 4099);
        mCardActivity = Robolectric.buildActivity(CardContentActivity2.class, intent).setup().get();
        // appView is private in the activity, so it is read by reflection.
        CordovaWebView appView = ReflectionHelpers.getField(mCardActivity, "appView");
        mPlugin = appView.getPluginManager().getPlugin("AndroidForJSUnits");
    }

    /** 页面调用插件：结果记在 mResults 里 */
    private boolean execute(String action, Object... args) throws Exception {
        // Returns what the plugin's execute returns: true when it handles the action, false for an
        // unknown one, as deviceValuesAndFinish checks.
        return mPlugin.execute(action, new JSONArray(args), new CallbackContext("callback", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                // Each result adds one entry, including repeated results sent while a callback is
                // kept open.
                mResults.add(pluginResult.getStrMessage());
                mKeepCallback = pluginResult.getKeepCallback();
            }
        });
    }

    private void setDeviceLocation() {
        LocationManager manager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // These two values yield the expected string "30.25,120.125".
        location.setLatitude(30.25);
        location.setLongitude(120.125);
        location.setTime(System.currentTimeMillis());
        // Listeners registered before this call get the fix once the main looper is idled.
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void deviceValuesAndFinish() throws Exception {
        // Expected answers, in call order: spreak gives "finish", getLocation the city name,
        // getDeviceId the phone key, getCurrentCity a six-digit code and getVersionNO the version
        // text.
        execute("spreak", "你好");
        execute("getLocation");
        execute("getDeviceId");
        execute("getCurrentCity");
        execute("getVersionNO");
        assertEquals(List.of("finish", "杭州市", BaseUnits.getInstance().getPhoneKey(), "330100", "v.1.0"), mResults);
        // versionUpdate is accepted, and an unknown action makes execute return false.
        assertTrue(execute("versionUpdate"));
        assertFalse(execute("unknown"));
        execute("finish");
        assertTrue(mCardActivity.isFinishing());
    }

    @Test
    public void coordinatesOfTheDevice() throws Exception {
        LocationManager manager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // No fix exists yet, so nothing is sent until setDeviceLocation runs.
        execute("getNatvieCoordinate");
        assertTrue(mResults.isEmpty());
        setDeviceLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("30.25,120.125"), mResults);
        // After its single answer the plugin has removed its listener, so one fix gives one
        // result.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        execute("getBaiduCoordinate");
        // idleFor moves the main looper clock forward three seconds and runs any delayed messages
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("30.25,120.125", "30.25,120.125"), mResults);
        // endPatrol answers with its end message even though no patrol was begun in this test.
        execute("endPatrol");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("30.25,120.125", "30.25,120.125", "结束巡逻"), mResults);
    }

    @Test
    public void patrolGivesCoordinatesThroughTheBoundServiceUntilEnded() throws Exception {
        setDeviceLocation();
        // The service is created by hand and its binder registered with the shadow application, so
        // the plugin's bindService gets this binder back.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(mApplication).setComponentNameAndServiceForBindService(
                new ComponentName(mApplication, LocationService.class), service.onBind(new Intent()));
        // The argument is the patrol interval as text. Two seconds of looper time then give two
        // results, and the callback is kept open for more.
        execute("beginPatrol", "1000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("30.25,120.125", "30.25,120.125"), mResults);
        assertTrue(mKeepCallback);
        execute("endPatrol");
        // In two more seconds after endPatrol, only the end message is added and no further
        // coordinates arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("30.25,120.125", "30.25,120.125", "结束巡逻"), mResults);
    }

    @Test
    public void qrScanBringsBackTheScannedText() throws Exception {
        // qrScan starts QrCodeActivity; Robolectric only records that intent, so the activity is
        // built from it here.
        execute("qrScan");
        Intent intent = shadowOf(mApplication).getNextStartedActivity();
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        SurfaceView surfaceView = activity.findViewById(R.id.surface_preview);
        // Each registered surface callback is told by hand that the surface exists; mCamera is
        // read right after, so it must be set by then.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(activity, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Size of a YUV 4:2:0 frame: width*height luminance bytes plus half as many chroma bytes.
        // For example, 640x480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        shadowOf(camera).invokePreviewCallback(frame);
        // An all-zero frame holds no code, so no result is sent.
        assertTrue(mResults.isEmpty());

        // Encodes the text at exactly the preview size so each matrix cell maps onto one luminance
        // byte.
        BitMatrix qrCode = new QRCodeWriter().encode("card-1001", BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane, the first width*height bytes, is written, with dark
                // cells as 0 and light ones as 255; the chroma bytes stay zero.
                frame[y * size.width + x] = (byte) (qrCode.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(List.of("card-1001"), mResults);
        // A decoded code sends its text to the page and closes the scanner.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payShowsTheOrderAndAnswersUnpaid() throws Exception {
        // pay opens CheckstandActivity with the order; that recorded intent is built by hand
        // below.
        execute("pay", "{\"serivalNumber\":\"S1\",\"bill_no\":\"B1\",\"title\":\"物业费\",\"amount\":\"12.50\",\"url\":\"http://localhost/done\"}");
        Intent intent = shadowOf(mApplication).getNextStartedActivity();
        CheckstandActivity activity = Robolectric.buildActivity(CheckstandActivity.class, intent).setup().get();
        assertEquals("物业费", ((TextView) activity.findViewById(R.id.text_order_title)).getText().toString());
        // The amount string is shown after the yuan sign exactly as given.
        assertEquals("￥12.50", ((TextView) activity.findViewById(R.id.text_order_amount)).getText().toString());
        activity.findViewById(R.id.btn_pay).performClick();
        // BillingClient.paid is not set here, so the pay button shows the unpaid toast and the
        // checkout stays open.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
