/*
 * Text checks behind a lazily created singleton.
 */
package tendency.hz.zhihuijiayuan.units;

/**
 * 格式判断
 */
public class FormatUtils {
    private static FormatUtils mInstance;

    public static FormatUtils getIntances() {
        if (mInstance == null) {
            mInstance = new FormatUtils();
        }
        return mInstance;
    }

    public boolean isEmpty(String text) {
        // Whitespace counts as empty: null, "" and "  " all give true.
        return text == null || text.trim().isEmpty();
    }
}
