/*
 * Configuration helpers: an IMEI-like number built from build properties, and a lookup from city
 * name to city code in a raw text resource.
 */
package tendency.hz.zhihuijiayuan.units;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.application.MyApplication;

/**
 * 配置：模拟 IMEI、城市编码（res/raw/city.txt，每行“城市名,编码”）
 */
public class ConfigUnits {
    private static ConfigUnits mInstance;

    public static ConfigUnits getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigUnits();
        }
        return mInstance;
    }

    /**
     * 由设备的型号信息拼出的 15 位模拟 IMEI，不需要权限
     */
    public String getPhoneAnalogIMEI() {
        String[] infos = {Build.BOARD, Build.BRAND, Build.DEVICE, Build.DISPLAY, Build.HOST, Build.ID,
                Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER, Build.HARDWARE};
        // "35" plus one digit for each of the 13 properties gives 15 digits. Each digit is the
        // property's length mod 10, or 0 when it is null; a 12-character value adds 2.
        StringBuilder imei = new StringBuilder("35");
        for (String info : infos) {
            imei.append((info == null ? 0 : info.length()) % 10);
        }
        return imei.toString();
    }

    /**
     * 城市编码，没有该城市时为空
     */
    public String getCityIdByName(String name) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MyApplication.getInstance().getResources().openRawResource(R.raw.city), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // split drops trailing empty parts, so "A," has length 1 and is skipped, as are
                // lines with extra commas; the first matching line wins.
                String[] city = line.split(",");
                if (city.length == 2 && city[0].equals(name)) {
                    return city[1];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when no line matches or reading fails.
        return "";
    }
}
