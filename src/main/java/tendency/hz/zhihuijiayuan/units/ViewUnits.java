/*
 * Toast and loading-dialog helpers; at most one loading dialog is tracked at a time.
 */
package tendency.hz.zhihuijiayuan.units;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import tendency.hz.zhihuijiayuan.application.MyApplication;

/**
 * 提示和加载框
 */
public class ViewUnits {
    private static ViewUnits mInstance;

    private ProgressDialog mLoading;

    public static ViewUnits getInstance() {
        if (mInstance == null) {
            mInstance = new ViewUnits();
        }
        return mInstance;
    }

    public void showToast(String message) {
        // Uses the application context, so a toast still shows after the calling screen finishes.
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(Context context, String message) {
        // Any dialog still tracked is closed first, so it is not left on screen when the reference
        // is replaced.
        missLoading();
        mLoading = ProgressDialog.show(context, null, message);
    }

    public void missLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        // Cleared even if the dialog was already hidden, so a second call does nothing.
        mLoading = null;
    }
}
