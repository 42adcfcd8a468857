/*
 * Masks a card number for display, using one of two methods. get() keeps keep characters at each
 * end and replaces every character between them with a star. getCardNo() replaces the four
 * characters around the middle with stars.
 */
package com.neusoft.niox.main.pay;

public class CardNumberUtil {

    // 剧中处理，在卡号两端显示几位，取决于keep；如果比两个keep的总长度还短，则不处理；keep比1小则不处理

    public static String get(String strInput, int keep) {
        // A null number gives an empty string. A negative keep falls through to the next check and
        // returns the input unchanged.
        if (strInput == null) {
            return "";
        }

        if (strInput.length() > keep * 2) {
            if (keep < 1) {
                return strInput;
            }

            StringBuffer sBuf = new StringBuffer();
            sBuf.append(strInput.substring(0, keep));
            // Writes one star per hidden character. For example, "1234567890" with keep 3 gives
            // "123" + "****" + "890".
            for (int i = 0; i < strInput.length() - keep * 2; i++) {
                sBuf.append("*");
            }
            sBuf.append(strInput.substring(strInput.length() - keep, strInput.length()));
            return sBuf.toString();
        }

        return strInput;
    }

    // 将卡号中间四位替换为****

    public static String getCardNo(String strInput) {
        if (strInput != null && strInput.length() >= 4) {
            // Splits at length/2. For example, "12345678" becomes "12" + "****" + "78". A
            // 4-character input becomes just "****", and a 5-character one such as "12345" becomes
            // "****5".
            return strInput.substring(0, strInput.length() / 2 - 2) + "****"
                    + strInput.substring(strInput.length() / 2 + 2, strInput.length());
        }

        return "****";
    }
}
