/*
 * Click callback receiving the tapped view and its item position in a list.
 */
package tendency.hz.zhihuijiayuan.adapter.holder.inter;

import android.view.View;

public interface FindCardItemOnClickInter {
    void onItemOnClick(View view, int position);
}
