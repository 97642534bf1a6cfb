/*
 * Callback pair through which views receive the outcome of a request, told apart by requestCode.
 */
package tendency.hz.zhihuijiayuan.view.viewInter;

/**
 * 界面接收业务逻辑的结果
 */
public interface AllViewInter {
    void onSuccessed(int requestCode, Object data);

    void onFailed(int requestCode, Object data);
}
