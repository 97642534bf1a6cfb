/*
 * Callback contract whose single method, jump(), takes no arguments and returns nothing.
 */
package tendency.hz.zhihuijiayuan.inter;

public interface JumpToFindInter {
    void jump();
}
