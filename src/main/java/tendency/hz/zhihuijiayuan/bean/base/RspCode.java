/*
 * Holds integer status codes for a location lookup, with separate constants for in progress,
 * failure and success.
 */
package tendency.hz.zhihuijiayuan.bean.base;

public class RspCode {
    public class LocateState {
        public static final int LOCATING            = 0x1001;
        public static final int FAILED              = 0x1002;
        public static final int SUCCESS             = 0x1003;
    }
}
