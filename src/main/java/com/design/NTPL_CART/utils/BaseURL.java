/*
 * Central table of server endpoint addresses and fixed key names used across the app. Every
 * endpoint field is built once, when the class is initialized, by joining BASE_URL with a path, so
 * assigning a new BASE_URL later at runtime leaves all of them unchanged. The endpoint fields are
 * public, static and not final, so any code can overwrite any one of them. The KEY_ and IS_LOGIN
 * constants are final names for the user's fields and login state.
 */
package com.design.NTPL_CART.utils;

public class BaseURL {

    /**
     * Must end with a slash. Each endpoint below is BASE_URL plus a bare name, so login becomes
     * BASE_URL followed by "login". The system property shop.base_url points it elsewhere, such as
     * at the server's stand-in on this machine.
     */
    public static String BASE_URL = System.getProperty("shop.base_url", "https://shop.example/admin/api/");
    /**
     * The appended path is empty, so this is simply BASE_URL.
     */
    public static String GET_ADDRESS_URL = BASE_URL+"";

    /**
     * These rely on BASE_URL already holding its value, which Java's top-to-bottom static
     * initialization order gives only while BASE_URL is declared above them.
     */
    public static String billing_history = BASE_URL + "billing_history";
    public static String sign_up = BASE_URL + "user_register";
    public static String phone_send = BASE_URL + "forgot_password";
    public static String otp = BASE_URL + "verify_phone";
    public static String check_otp = BASE_URL + "verify_otp";
    public static String new_pass = BASE_URL + "change_password";
    public static String login = BASE_URL + "login";
    public static String homecategory = BASE_URL + "homecategory";
    public static String homebanner = BASE_URL + "homebanner";
    public static String catbanner = BASE_URL + "catbanner";
    public static String home2banner = BASE_URL + "home2banner";
    public static String currency = BASE_URL + "currency";
    public static String allappproduct = BASE_URL + "allappproduct";
    public static String appproduct = BASE_URL + "appproduct";
    public static String appcategory = BASE_URL + "appcategory";
    public static String appsubcategory = BASE_URL + "appsubcategory";
    /**
     * The field name and the path differ; the request goes to search_keyword.
     */
    public static String search = BASE_URL + "search_keyword";
    public static String myprofile = BASE_URL + "myprofile";
    public static String notificationby = BASE_URL + "notificationby";
    public static String total_bill = BASE_URL + "total_bill";
    public static String showcredit = BASE_URL + "showcredit";
    public static String show_recharge_history = BASE_URL + "show_recharge_history";
    public static String showsubscription = BASE_URL + "showsubscription";
    public static String showcompleted = BASE_URL + "showcompleted";
    public static String showcomplain = BASE_URL + "showcomplain";
    public static String logo = BASE_URL + "logo";
    public static String faq = BASE_URL + "faq";
    public static String showarea = BASE_URL + "showarea";
    public static String subsdelivery_timing = BASE_URL + "subsdelivery_timing";
    public static String report_issue = BASE_URL + "report_issue";
    /**
     * The path is just "address", unlike the edit and show variants.
     */
    public static String add_address = BASE_URL + "address";
    public static String showaddress = BASE_URL + "showaddress";
    public static String edit_address = BASE_URL + "editaddress";
    /**
     * Despite the field name, this targets deleteuseraddress, the address deletion path.
     */
    public static String delete_user = BASE_URL + "deleteuseraddress";
    public static String reduce_user_wallet = BASE_URL + "reduce_user_wallet";
    /**
     * The only path with an uppercase letter; if the server matches paths by case, the casing must
     * stay as it is.
     */
    public static String checkmember = BASE_URL + "checkMember";
    public static String modifysubs = BASE_URL + "modifysubs";
    public static String pauseorders = BASE_URL + "pauseorders";
    public static String resumeorders = BASE_URL + "resumeorders";
    /**
     * The path is plain "subscribe".
     */
    public static String subscribe_btn = BASE_URL + "subscribe";
    public static String subscriptionoftheday = BASE_URL + "subscriptionoftheday";
    public static String newhome = BASE_URL + "newhomecategory";
    public static String addcredit = BASE_URL + "add_credit";
    public static String cash_recharge = BASE_URL + "cash_recharge";
    public static String credit_history = BASE_URL + "credit_history";
    public static String delete_order = BASE_URL + "delete_order";
    /**
     * Not the same path as plane_list below, which goes to memberplanlist.
     */
    public static String planlist = BASE_URL + "planlist";
    public static String timesloteproduct = BASE_URL + "timesloteproduct";
    public static String schedule = BASE_URL + "schedule";
    public static String planpurchase = BASE_URL + "memberplanpurchase";
    public static String buyonce = BASE_URL + "buyonce";
    /**
     * The path is user_wallet, not the field name.
     */
    public static String checkwallet = BASE_URL + "user_wallet";
    public static String showcity = BASE_URL + "showcity";
    /**
     * Distinct from planlist above.
     */
    public static String plane_list = BASE_URL + "memberplanlist";
    /**
     * The path is discounttypebutton; discounttype on the next line is a separate path.
     */
    public static String discountbutton = BASE_URL + "discounttypebutton";
    public static String discounttype = BASE_URL + "discounttype";



    /**
     * Key names rather than URLs, and final, unlike the endpoints above.
     */
    public static final String KEY_ID = "user_id";
    public static final String KEY_NAME = "username";
    public static final String KEY_EMAIL = "useremail";
    public static final String KEY_MOBILE = "userphone";
    public static final String KEY_IMAGE = "userimage";
    public static final String IS_LOGIN = "isLogin";

    /**
     * Sits one level above BASE_URL and is not derived from it, so a change of base means updating
     * both; the system property shop.img_url sets it.
     */
    public static String IMG_CATEGORY_URL = System.getProperty("shop.img_url", "https://shop.example/admin/");
}
