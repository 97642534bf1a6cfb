/*
 * Main screen that lists the cards followed on this device. onCreate wires a list adapter to
 * mCardItems. onResume refills that list from CacheUnits and switches between the list and the
 * empty-state layout. Tapping an item opens CardContentActivity2 for that card.
 */
package tendency.hz.zhihuijiayuan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tendency.hz.zhihuijiayuan.adapter.WelAndHisCardRecyclerAdapter;
import tendency.hz.zhihuijiayuan.adapter.holder.inter.WelAndHisCardItemOnClickInter;
import tendency.hz.zhihuijiayuan.bean.CardItem;
import tendency.hz.zhihuijiayuan.databinding.ActivityMainBinding;
import tendency.hz.zhihuijiayuan.units.CacheUnits;
import tendency.hz.zhihuijiayuan.view.BaseActivity;
import tendency.hz.zhihuijiayuan.view.card.CardContentActivity2;

/**
 * 主页：本机关注的卡片
 */
public class MainActivity extends BaseActivity implements WelAndHisCardItemOnClickInter {
    private ActivityMainBinding mBinding;
    /**
     * This same list object is handed to the adapter, so it is refilled in place and never
     * replaced.
     */
    private List<CardItem> mCardItems = new ArrayList<>();
    private WelAndHisCardRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mAdapter = new WelAndHisCardRecyclerAdapter(this, mCardItems);
        mAdapter.setListener(this);
        mBinding.recyclerCardMain.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerCardMain.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新缓存的卡片
        mCardItems.clear();
        // Reloading on every resume picks up cards removed from the cache while another screen was
        // open.
        mCardItems.addAll(CacheUnits.getInstance().getMyCacheCards());
        mAdapter.notifyDataSetChanged();
        // With no cards the empty layout shows and the list hides; with cards it is the other way
        // round.
        mBinding.layoutNoCard.setVisibility(mCardItems.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.recyclerCardMain.setVisibility(mCardItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemOnClick(View view, int position) {
        Intent intent = new Intent(this, CardContentActivity2.class);
        // position indexes mCardItems as last reported to the adapter; CardItem is Serializable,
        // so it can travel as an extra.
        intent.putExtra("cardItem", mCardItems.get(position));
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
