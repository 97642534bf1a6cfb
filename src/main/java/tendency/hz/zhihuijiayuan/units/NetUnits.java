/*
 * Sends form-encoded POST requests to the server, on a new thread for each call, and hands the
 * outcome back on the main thread. post reads the token and device key on the calling thread,
 * builds the body and reads the whole response. It then turns the response into success with Data,
 * or failure with a message. The caller's view gets onSuccessed or onFailed with its own
 * requestCode.
 */
package tendency.hz.zhihuijiayuan.units;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.application.MyApplication;
import tendency.hz.zhihuijiayuan.view.viewInter.AllViewInter;

/**
 * 网络请求：在子线程访问后台，结果回到主线程交给界面。
 * 后台返回 {"Code":0,"Msg":"...","Data":...}，Code 为 0 表示成功。
 */
public class NetUnits {
    private static NetUnits mInstance;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Gson mGson = new Gson();

    public static NetUnits getInstance() {
        if (mInstance == null) {
            mInstance = new NetUnits();
        }
        return mInstance;
    }

    /**
     * @param type        成功时 Data 转成的类型，为空时 Data 按字符串返回
     * @param keyAndValue 参数名和参数值，依次排列
     */
    public void post(String path, int requestCode, AllViewInter view, Class<?> type, String... keyAndValue) {
        //后台需要的用户 token 和设备码
        String token = UserUnits.getInstance().getToken();
        String key = BaseUnits.getInstance().getPhoneKey();
        // The path is appended as it is, so server_url must end where the path can follow
        // directly.
        String url = MyApplication.getInstance().getString(R.string.server_url) + path;
        new Thread(() -> {
            boolean success = false;
            Object data;
            try {
                StringBuilder body = new StringBuilder();
                // Pairs are read two at a time and an odd last key is dropped; ("cardId", "a b")
                // gives "cardId=a+b", and a null value is sent as empty.
                for (int i = 0; i + 1 < keyAndValue.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(keyAndValue[i]).append('=')
                            .append(URLEncoder.encode(keyAndValue[i + 1] == null ? "" : keyAndValue[i + 1], "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // An empty token is sent when nobody is logged in.
                connection.setRequestProperty("token", token);
                connection.setRequestProperty("key", key);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Status 400 and above reads the error stream, so the server's JSON message is
                // still parsed.
                try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                JSONObject json = new JSONObject(bytes.toString("UTF-8"));
                // A missing Code counts as -1, so only an explicit 0 is success;
                // {"Code":1,"Msg":"x"} fails with "x".
                success = json.optInt("Code", -1) == 0;
                if (!success) {
                    data = json.optString("Msg");
                } else if (type != null) {
                    // Data is turned back into text and parsed by Gson into the requested class.
                    data = mGson.fromJson(json.get("Data").toString(), type);
                } else {
                    data = json.optString("Data");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure from connecting through parsing ends here, with a generic message
                // for onFailed.
                data = "网络异常，请稍后重试";
            }
            // Effectively final copies, because the lambda below cannot capture the reassigned
            // locals.
            boolean result = success;
            Object resultData = data;
            mHandler.post(() -> {
                if (result) {
                    view.onSuccessed(requestCode, resultData);
                } else {
                    view.onFailed(requestCode, resultData);
                }
            });
        }).start();
    }
}
