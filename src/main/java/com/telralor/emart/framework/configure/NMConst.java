/*
 * Groups the app's integer codes and string keys into inner classes by domain. These cover
 * boundary limits, order statuses and searches, receipt and default flags, edit actions, app and
 * service types, intent extra keys, order buttons, payment channels, a login action and product
 * category ids. Within each group every value is distinct, but numbers repeat across groups: 1 is
 * both TYPE_PERSONAL and IS_DEFAULT. The inner classes are non-static, yet their compile-time
 * constants are still read as NMConst.OrderStatus.ORDER_DONE without an instance.
 */
package com.telralor.emart.framework.configure;

/**
 * 常量类
 *
 */

public class NMConst {
    public class Boundary {
        public static final int ITEMS_HOME_MAX_COUNT = 9;
        public static final int ORDER_PRICE_AMOUNT = 200000;
    }

    public class OrderStatus {
        /**
         * Status codes run consecutively from 101 to 112, twelve values in all.
         */
        public static final int ORDER_NOT_PAY = 101;

        public static final int ORDER_ON_PAY = 102;

        public static final int ORDER_NOT_SHIP = 103;

        public static final int ORDER_NOT_RETURN = 104;

        public static final int ORDER_IS_CANCELED = 105;

        public static final int ORDER_IS_SHIPPED = 106;

        public static final int ORDER_IS_ON_RETURN = 107;

        public static final int ORDER_IS_RETUNED = 108;

        public static final int ORDER_ON_PLAT = 109;

        public static final int ORDER_HOLD = 110;

        public static final int ORDER_DONE = 111;

        public static final int ORDER_CLOSE = 112;

    }

    public class OrderSearchType {
        public static final int ORDER_SEARCH_TYPE_ALL = 0;
        public static final int ORDER_SEARCH_TYPE_NOT_PAY = 1;
        public static final int ORDER_SEARCH_TYPE_ON = 2;
    }

    public class ReceiptType {
        public static final int TYPE_PERSONAL = 1;
        public static final int TYPE_COMPANY = 2;
    }

    public class Default_EUM {
        public static final int NOT_DEFAULT = 0;
        public static final int IS_DEFAULT = 1;
    }

    public class EditType {
        public static final int TYPE_CREATE = 1;
        public static final int TYPE_UPDATE = 2;
        public static final int TYPE_DELETE = 3;
    }

    public class CartEditType {
        public static final int TYPE_ADD = 1;
        public static final int TYPE_UPDATE = 2;
        public static final int TYPE_DELETE = 3;
    }

    public class AppType {
        public static final int TYPE_ANDROID_PHONE = 1;
    }

    /**
     * Because this nested class is named Intent, it shadows android.content.Intent inside NMConst,
     * so code here that needs the Android type must use its full name.
     */
    public class Intent {
        public static final String CART_PRO_KEY = "cart_pro_key";
        public static final String NEED_RESULT_KEY = "need_result_key";
        /**
         * The key string differs from the constant's name (order_mer_dto rather than
         * order_mer_key), so senders and receivers must both go through this constant.
         */
        public static final String ORDER_MER_KEY = "order_mer_dto";
        public static final String ADDRESS_ID_KEY = "address_id";
        public static final String PAY_TO_LIST_KEY = "pay_to_list_key";
        public static final String ORDER_NO_KEY = "order_no_key";
        public static final String ADDRESS_LIST_KEY = "address_list_key";
        public static final String ADDRESS_EDIT_KEY = "address_edit_key";
        public static final String SEARCH_HISTORY_KEY = "search_history_key";
        public static final String PROS_FROM_TYPE_key = "pros_from_type_key";
        public static final String SRV_TYPE = "srv_type";
    }

    public class SrvType {
        public static final int SRV_TYPE_EMART = 2;
    }

    public class OrderButtonStatus {
        public static final int ORDER_DELETE = 0;
        /**
         * This has the same name as OrderStatus.ORDER_DONE but a different value, 1 rather than
         * 111, so always qualify it with its enclosing class.
         */
        public static final int ORDER_DONE = 1;
        public static final int ORDER_REFUND = 2;
        public static final int ORDER_CANCEL = 3;
        public static final int ORDER_PAY = 4;
    }

    public class PayWay {
        public static final int UNION_PAY = 1;
        public static final int ALI_APP_PAY = 2;
        public static final int WX_PAY_APP = 3;
        /**
         * WX_PAY_NATIVE 31 and WX_PAY_JSAPI 32 begin with WX_PAY_APP's 3. In the same way
         * ALI_WAP_PAY 21 begins with ALI_APP_PAY's 2 and CCB_PAY_UNION 71 with CCB_PAY's 7, while
         * UNION_PAY5 is 11.
         */
        public static final int WX_PAY_NATIVE = 31;
        public static final int WX_PAY_JSAPI = 32;
        public static final int ALI_WAP_PAY = 21;
        public static final int CCB_PAY = 7;
        public static final int CCB_PAY_UNION = 71;
        public static final int CMB_PAY = 9;
        public static final int CPCN_PAY = 10;

        public static final int UNION_PAY5 = 11;

    }

    public class Actions {
        /**
         * 跳转登陆界面的action
         */
        public static final String ACTION_LOGIN = "com.telralor.emart.SHOW_LOGIN";
    }

    /**
     * Category ids 101 to 108 overlap numerically with OrderStatus 101 to 108, so a bare int does
     * not show which set it came from.
     */
    public class ProCatId {
        //医疗服务
        public static final int PRO_MEDICAL_SERVICE = 101;
        //医用耗材
        public static final int PRO_RUGS = 102;
        //孕婴用品
        public static final int PRO_MOTHER_CHILD = 103;
        //体检项目
        public static final int PRO_EXAMINATION = 104;
        //运动健身
        public static final int PRO_FITNESS = 105;
        //养生家电
        public static final int PRO_SMART_DEVICE = 106;
        //保险
        public static final int PRO_INSURANCE = 107;
        //人寿
        public static final int PRO_LIFE = 108;
    }

}
