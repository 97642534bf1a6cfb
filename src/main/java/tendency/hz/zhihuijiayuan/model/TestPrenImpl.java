/*
 * Declares an empty class with no fields or methods in the model package.
 */
package tendency.hz.zhihuijiayuan.model;

public class TestPrenImpl {
}
