/*
 * Exposes postMessage to WebView JavaScript and dispatches on methodName. getKey, getToken and
 * getClientId return strings, test shows info as a toast, finish closes the host activity, and
 * every other name returns null.
 */
package tendency.hz.zhihuijiayuan.units;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class AndroidForJavascript {
    private Context mContext;

    public AndroidForJavascript(Context context) {
        mContext = context;
    }

    /**
     * The annotation makes this method callable from page script, and WebView invokes it on a
     * background thread rather than the UI thread.
     */
    @JavascriptInterface
    public String postMessage(String methodName, String info) {
        switch (methodName) {
            case "test":
                Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                break;
            case "isLogin":
                break;
            case "getKey":
                return BaseUnits.getInstance().getPhoneKey();
            case "getToken":
                Log.e("TAGTAG", "用户TOken");
                return UserUnits.getInstance().getToken();
            case "getClientId":
                return ConfigUnits.getInstance().getPhoneAnalogIMEI();
            case "finish":
                ((Activity) mContext).finish();
                break;
        }
        return null;
    }


}
