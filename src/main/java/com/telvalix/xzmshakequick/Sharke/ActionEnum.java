/*
 * Lists each action the app can bind as an enum constant carrying its group, display name, remark,
 * drawable icon and a few flags. The binding screen filters the constants by group to build its
 * list, and the action runner switches on them to decide what to do. A constant's name, returned
 * by toString, is also the ID under which a binding is saved, so renaming a constant means
 * bindings saved under the old name are no longer found.
 */
package com.telvalix.xzmshakequick.Sharke;

import com.telvalix.xzmshakequick.R;

/**
 * 动作类型
 */
public enum ActionEnum {

    /*app*/
    APP_OPEN(GroupEnum.APP, "打开APP","",R.drawable.app_open,false,false,26,true),//进入某个APP

    /*Tool*/
    TOOL_SHORTCUT_FUll(GroupEnum.TOOL,"全屏截图","",R.drawable.tbg_full,false,false,26,false),
    TOOL_SHORTCUT_RECT(GroupEnum.TOOL,"区域截图","",R.drawable.tbg_rect,false,false,26,false),
    TOOL_MA(GroupEnum.TOOL, "打码截图","",R.drawable.ma,false,false,26,false),
    TOOL_OCR(GroupEnum.TOOL, "提取文字","",R.drawable.tbg_ocr,false,false,26,false),
    TOOL_Language(GroupEnum.TOOL, "翻译文字","",R.drawable.tbg_lan,false,false,26,false),
    TOOL_Buy_JD(GroupEnum.TOOL, "拍照购物(京东)","",R.drawable.tbg_jd,false,false,26,false),
    TOOL_Buy_TB(GroupEnum.TOOL, "拍照购物(淘宝)","",R.drawable.tbg_tb,false,false,26,false),
    TOOL_WX_SAO(GroupEnum.TOOL, "微信扫一扫","",R.drawable.wx01,false,false,26,false),
    TOOL_ZFB_SAO(GroupEnum.TOOL, "支付宝扫一扫","",R.drawable.zfb_01,false,false,26,false),

    /**
     * The lone semicolon ends the constant list; fields and methods may only follow it.
     */
    ;

    /*分组类型*/
    private GroupEnum groupType;

    /*动作名称*/
    private String actionName;
    /*动作说明*/
    private String actionRemark;
    /*动作图片*/
    private int actionImg;
    /*安卓版本*/
    private int AndroidOS;
    /*是否使用 VIP*/
    private boolean isVip;
    private boolean isAs;
    /*是否有细节 */
    private boolean hasDetail;

    /**
     * Arguments run group, name, remark, icon, isAs, isVip, Android level, hasDetail, which
     * differs from the order the fields are declared in. For APP_OPEN the trailing true lands in
     * hasDetail, while every TOOL constant passes false there.
     */
    ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip, int androidOS,boolean hasDetail) {
        this.groupType = groupType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.AndroidOS = androidOS;
        this.hasDetail = hasDetail;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    /**
     * Each constant is one shared instance, so a setter changes the value seen by every caller for
     * the rest of the process.
     */
    public void setGroupType(GroupEnum groupType) {
        this.groupType = groupType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
