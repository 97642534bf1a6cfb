/*
 * Declares an empty class with no fields or methods.
 */
package tendency.hz.zhihuijiayuan.handlers;

public class CityPickerActivityHandler {
}
