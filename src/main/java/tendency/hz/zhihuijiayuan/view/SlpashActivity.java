/*
 * Launch screen with no layout of its own: it starts MainActivity and finishes, so back does not
 * return here.
 */
package tendency.hz.zhihuijiayuan.view;

import android.content.Intent;
import android.os.Bundle;

import tendency.hz.zhihuijiayuan.MainActivity;

/**
 * 启动页
 */
public class SlpashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
