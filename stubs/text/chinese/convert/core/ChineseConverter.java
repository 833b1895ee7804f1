package text.chinese.convert.core;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Stand-in for the Chinese script converter the reader calls: mode 0 converts Simplified to
 * Traditional Chinese, any other mode Traditional to Simplified, through opencc4j.
 */
public class ChineseConverter {
    public static String convert(String text, int mode) {
        return mode == 0 ? ZhConverterUtil.toTraditional(text) : ZhConverterUtil.toSimple(text);
    }
}
