/*
 * Holds app-wide settings, message texts and numeric codes as public static fields that other
 * classes read directly; LogUtils reads isDebug and LogTAG on every call. None of the fields are
 * final, so any code can reassign one at run time and every later reader sees the new value.
 */
package com.ellafen.healthygourd.utils;

public class Constants {
    /**
     * When false, every LogUtils method returns without writing anything.
     */
    public static boolean isDebug = true;//是否打印日志
    public static String LogTAG = "healthygourdTest";

    //Toast提示信息
    public static String LOGIN_TOAST = "请您先登录";
    public static String ATTENTION_SUCESS = "关注成功";
    public static String ATTENTION_CANCLE = "取消关注成功";
    public static String dataList = "没有更多数据了..";
    public static String noData = "暂无数据";
    public static String clear = "正在清理...";
    public static String clearOver = "清理完毕";

    public static int BannerCount = 3;//图片轮播个数
    public static int time = 60;
    /**
     * Number of items in one page of a list.
     */
    public static int ROWS = 10;//列表一页加载的个数
    public static int timeOut = 60;//连接超时设置时间
    public static String IsLOGIN = "islogin";//是否登录
    public static int BannerDurentTime = 2000;//变化间隔



    /**请求代号**/
    public static int DISEASE_TYPE = 1;//疾病类型
    /**
     * Request codes run 1 to 5 and the page codes below continue at 6 to 9, so no two codes in
     * these groups share a value.
     */
    public static int CURRENT_EFFECT = 2;//当前疗效
    public static int ADVERSE_REACTION = 3;//不良反应
    public static int DRUG_COUNT = 4;//使用药品数量
    public static int SHARE_TYPE  =5;//分享类型

    /** ErrorToast**/
    public static String ErrorToast_one = "暂无数据，请稍后重试";
    public static String ErrorToast_two = "添加失败，请稍后重新添加";
    public static String ErrorToast_More = "您已加载全部内容";
    public static String ErrorToast_Detete_Fail = "删除失败，请稍后重试";
    public static String ErrorToast_Detete_sucess = "删除成功";

    /**跳转页面代号**/
    public static int SYMPTOM_ADD = 6;
    public static int MEDICAL_ADD = 7;
    public static int HEALTH_CHECK = 8;
    public static int TREAT_METHOD = 9;//治疗手段方式


    /**关注**/
    public static int ATTENTION_FOUCES_DOCTOR = 17;
    /**
     * Follow and cancel codes come in pairs, each cancel code one greater than its follow code:
     * doctor 17/18, patient 19/20, disease 21/22.
     */
    public static int ATTENTION_FOUCES_CANCEL_DOCTOR = 18;
    public static int ATTENTION_FOUCES_PATIENT = 19;
    public static int ATTENTION_FOUCES_CANCEL_PATIENT = 20;
    public static int ATTENTION_FOUCES_DISEASE = 21;
    public static int ATTENTION_FOUCES_CANCEL_DISEASE = 22;






}
