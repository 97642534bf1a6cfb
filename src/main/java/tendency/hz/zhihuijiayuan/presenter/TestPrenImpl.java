/*
 * Empty class that shares its simple name with the model package's class, so using both requires
 * fully qualified names.
 */
package tendency.hz.zhihuijiayuan.presenter;

public class TestPrenImpl {
}
