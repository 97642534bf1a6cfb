/*
 * Card requests sent through NetUnits.post. Each method names a server path and its form fields.
 * The answer comes back on the main thread to mView's onSuccessed or onFailed, with the same
 * requestCode. Only previewCard asks for Data parsed into a CardItem; the other methods get Data
 * as a string.
 */
package tendency.hz.zhihuijiayuan.presenter;

import tendency.hz.zhihuijiayuan.bean.CardItem;
import tendency.hz.zhihuijiayuan.presenter.prenInter.CardPrenInter;
import tendency.hz.zhihuijiayuan.units.NetUnits;
import tendency.hz.zhihuijiayuan.view.viewInter.AllViewInter;

public class CardPrenImpl implements CardPrenInter {
    private AllViewInter mView;

    public CardPrenImpl(AllViewInter view) {
        mView = view;
    }

    /**
     * 把本机缓存的卡片同步到当前用户
     */
    @Override
    public void infoSync(int requestCode, String ids) {
        // ids is one comma-separated string, the form that CacheUnits.getMyCacheCardIds builds,
        // e.g. "a,b".
        NetUnits.getInstance().post("card/infoSync", requestCode, mView, null, "ids", ids);
    }

    /**
     * 预览卡片，返回 CardItem
     */
    @Override
    public void previewCard(int requestCode, String cardId) {
        NetUnits.getInstance().post("card/preview", requestCode, mView, CardItem.class, "cardId", cardId);
    }

    @Override
    public void checkCanOperate(int requestCode, String cardId) {
        NetUnits.getInstance().post("card/checkCanOperate", requestCode, mView, null, "cardId", cardId);
    }

    @Override
    public void deleteCard(int requestCode, String id, String cardId) {
        // Sends both the record id and the card id.
        NetUnits.getInstance().post("card/delete", requestCode, mView, null, "id", id, "cardId", cardId);
    }

    /**
     * 未登录时取消关注
     */
    @Override
    public void anonymousCancel(int requestCode, String cardId) {
        NetUnits.getInstance().post("card/anonymousCancel", requestCode, mView, null, "cardId", cardId);
    }
}
