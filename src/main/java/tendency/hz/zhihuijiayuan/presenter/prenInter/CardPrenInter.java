/*
 * Card operations a screen can request; each result comes back to the view keyed by the
 * requestCode it passed.
 */
package tendency.hz.zhihuijiayuan.presenter.prenInter;

/**
 * 卡片业务逻辑
 */
public interface CardPrenInter {
    void infoSync(int requestCode, String ids);

    void previewCard(int requestCode, String cardId);

    void checkCanOperate(int requestCode, String cardId);

    void deleteCard(int requestCode, String id, String cardId);

    void anonymousCancel(int requestCode, String cardId);
}
