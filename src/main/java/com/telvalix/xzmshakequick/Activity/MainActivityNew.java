/*
 * Drives the home screen, where shake actions stored in the BindBean table are listed, run,
 * renamed, deleted and added, and a side drawer shows account, membership and help entries.
 * onCreate binds the views, wires the drawer and title-bar listeners, seeds five default actions
 * on first launch and checks the signing in release builds. onResume then refreshes the permission
 * hint, the shake switch, the action list and the account panel. The static ADSDK.mIsGDT flag
 * chooses between an ad-mode layout and the login layout, and decides whether random ads may run.
 * Running an action posts its BindBean on the default EventBus.
 */
package com.telvalix.xzmshakequick.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyaddbglibrary.YYAddBgSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xzmshakequick.AD.ADSDK;
import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.AD.OnBasicListener;
import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.Notic.NoticEnum;
import com.telvalix.xzmshakequick.Notic.NoticManager;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Sharke.ActionEnum;
import com.telvalix.xzmshakequick.Sharke.ShakeFloatEditActivity;
import com.telvalix.xzmshakequick.Util.ActivityUtil;
import com.telvalix.xzmshakequick.Util.DataUtil;
import com.telvalix.xzmshakequick.Util.DebugUtli;
import com.telvalix.xzmshakequick.Util.ImgUtil;
import com.telvalix.xzmshakequick.Util.LayoutDialogUtil;
import com.telvalix.xzmshakequick.Util.RandomUtil;
import com.telvalix.xzmshakequick.Util.TimeUtils;
import com.telvalix.xzmshakequick.wxapi.AboutUsActivity;
import com.telvalix.xzmshakequick.wxapi.DelUserActivity;
import com.telvalix.xzmshakequick.wxapi.HttpUtilXYPro;
import com.telvalix.xzmshakequick.wxapi.LoginActivity;
import com.telvalix.xzmshakequick.wxapi.PayVIPActivity;
import com.telvalix.xzmshakequick.wxapi.PhoneUtil;
import com.telvalix.xzmshakequick.wxapi.YYPaySDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity that is also the click listener for the views registered in initView; its onClick
 * switches on the view id to pick the handler.
 */
public class MainActivityNew extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MainActivityNew.class.getSimpleName();
    private TitleBarView mIdTitleBar;
    private TextView mIdtt;
    private LinearLayout mIdTipLayout;
    private MyNameDetailView mIdShakePowerLayout;
    private TextView mIdDetail;
    private LinearLayout mIdEmptyLayout;
    private ListView mIdListview;
    private FloatingActionButton mTopAdd;
    private RoundedImageView mImgUserLogo;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    /**
     * Shared by every handler that opens a screen; each one overwrites it with a fresh Intent just
     * before startActivity, so it only ever holds the last launch.
     */
    private Intent mIntent;
    /**
     * Shown in place of the login block when ADSDK.mIsGDT is set; onResume toggles the two on each
     * resume.
     */
    private LinearLayout mIdGdtLayout;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private ScrollView mIdScrollvewi;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_mainnew);

        // The three setup calls must follow setContentView because they look views up by id, and
        // initView must come first because initSetting and init use the fields it fills.
        initView();
        initSetting();
        init();

        // Seeding runs before the first onResume, so the default actions are already stored when
        // showListView first reads the table.
        initFirstData();
        // The check runs in release builds only, and a mismatch ends the whole app through
        // MyApp.exit rather than just closing this screen.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            //启动的时候需要对比签名
            if (!YYSDK.getInstance().isRightSign(SignEnum.telvalix)) {
                MyApp.getInstance().exit();
            }
        }

        // In debug builds a long press on the drawer panel opens the developer screen; returning
        // true consumes the press, so no ordinary click follows it.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ActivityUtil.skipActivity(MainActivityNew.this, telvalixDevActivity001.class);
                    return true;
                }
            });
        }

    }

    /**
     * Wires the title bar and the shake switch: the back icon opens the drawer from the start
     * edge, a title tap does something only in debug builds, and the menu icon opens the settings
     * screen.
     */
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View v) {
                if (DebugUtli.isDebugVersion(MyApp.getContext())) {
                    // Debug-only call into the background SDK with a fixed path; the result
                    // callback is empty, so nothing on this screen changes afterwards.
                    YYAddBgSDK.getInstance().addBg(MainActivityNew.this, "imgPath", new YYAddBgSDK.OnImgResultListener() {
                        @Override
                        public void result(boolean isSucc, String resultMsg) {

                        }
                    });
                }
            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(MainActivityNew.this, AppSettingActivity.class);
            }
        });

        mIdShakePowerLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    YYPerUtils.sensorThree(MainActivityNew.this, "打开摇一摇需要申请传感器权限哦", new OnPerListener() {
                        @Override
                        public void result(boolean isOpen, String reason) {
                            // Errors inside the permission callback are printed and dropped, so a
                            // failure leaves whatever flag was stored last.
                            try {
                                if (isOpen) {
                                    DataUtil.setShakePower(MyApp.getContext(), true);
                                    MyApp.getInstance().checkShake();
                                } else {
                                    DataUtil.setShakePower(MyApp.getContext(), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    DataUtil.setShakePower(MyApp.getContext(), false);
                    MyApp.getInstance().checkShake();
                }
            }
        });

    }

    /**
     * Seeds five default actions only while the first-run flag is true, and clears the flag only
     * after all five adds, so later launches never add them again.
     */
    private void initFirstData() {
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            addAction(ActionEnum.TOOL_Buy_JD);
            addAction(ActionEnum.TOOL_WX_SAO);
            addAction(ActionEnum.TOOL_MA);
            addAction(ActionEnum.TOOL_OCR);
            addAction(ActionEnum.TOOL_SHORTCUT_FUll);

            DataUtil.setFisrtData(this, false);
        }

    }

    /**
     * Stores one enum action as a row. The enum name goes into both the second and third
     * constructor arguments, the drawable is decoded and turned into a string by ImgUtil for the
     * icon, and the current row count becomes the last argument. If each add inserts a row, the
     * five seeded actions on an empty table get 0, 1, 2, 3 and 4 in call order.
     */
    private void addAction(ActionEnum actionEnum) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), actionEnum.getActionImg());
        String imgStr = ImgUtil.bitmapToString(bitmap);
        BindBeanSqlUtil.getInstance().add(new BindBean(null, actionEnum.toString(), actionEnum.toString(), actionEnum.getActionName(), imgStr, null, TimeUtils.getCurrentTime(), BindBeanSqlUtil.getInstance().searchAll().size()));

    }


    /**
     * Shows the shake notification only when the stored preference asks for it; since this runs on
     * every resume, a changed preference takes effect the next time the screen returns.
     */
    private void showNoticAndFloat() {
        if (DataUtil.getShakeShowNotic(MyApp.getContext())) {
            NoticManager.getInstance().show(NoticEnum.ShakeNotic);
        }
    }

    /**
     * Reads versionName for this package from the PackageManager; any failure is printed and the
     * empty string is returned.
     */
    private String getVersion() {
        String version = "";
        try {
            String pkName = this.getPackageName();
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * The tip banner appears only when background pop-up permission is missing; tapping it opens
     * the guide dialog handled in onClick.
     */
    private void checkPermission() {
        boolean isHas = YYPerUtils.hasBgOp();
        if (isHas) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a new adapter from a fresh searchAll on every call instead of updating the old one,
     * so rows stored by other screens appear on the next onResume. An empty result hides the list
     * and shows the empty layout instead.
     */
    private void showListView() {
        List<BindBean> list = BindBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0) {
            mIdEmptyLayout.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        } else {
            mIdEmptyLayout.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            ShakeActionAdapter adapter = new ShakeActionAdapter(list);
            mIdListview.setAdapter(adapter);
        }
    }

    /**
     * Adapter over the list given by showListView, which is also the list its delete handler
     * edits. getItem returns null and getItemId returns 0 for every position, so any code needing
     * the row must read mList directly.
     */
    public class ShakeActionAdapter extends BaseAdapter {
        private List<BindBean> mList;

        public ShakeActionAdapter(List<BindBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated for every getView call; the recycled view argument is
            // never reused.
            View inflate = View.inflate(MainActivityNew.this, R.layout.item_shake_main, null);
            RoundedImageView mIdIcon = inflate.findViewById(R.id.id_icon);
            final TextView mIdName = inflate.findViewById(R.id.id_name);
            ImageView mIdMore = inflate.findViewById(R.id.id_more);
            ImageView mIdPlay = inflate.findViewById(R.id.id_play);

            final BindBean bindBean = mList.get(i);

            // The icon column holds the string made by ImgUtil.bitmapToString; it is turned back
            // into a Bitmap here and handed to Glide.
            Glide.with(MyApp.getContext()).load(ImgUtil.stringToBitMap(bindBean.getBindIcon())).into(mIdIcon);
            mIdName.setText(bindBean.getBindName());

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                    } else {
                        if (!ADSDK.mIsGDT) {
                            if (!YYPaySDK.getVip(MyApp.getContext())) {
                                int ran = RandomUtil.getRandomNum(1, 10);
                                if (ran == 5) {
                                    ADSDK.getInstance().showAD(MainActivityNew.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isClose) {
                                            EventBus.getDefault().post(bindBean);
                                        }
                                    });
                                } else {
                                    EventBus.getDefault().post(bindBean);
                                }
                            } else {
                                EventBus.getDefault().post(bindBean);
                            }
                        } else {
                            EventBus.getDefault().post(bindBean);
                        }
                    }
                }
            });
            mIdMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Menu indexes follow insertion order: 0 is rename and 1 is delete, matching
                    // the switch below.
                    List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "修改名称", null));
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除动作", null));
                    LayoutDialogUtil.getInstance().buttomMenuDialog(MainActivityNew.this, menuList, new LayoutDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int index) {
                            switch (index) {
                                case 0:
                                    // Rename updates the row text, the bean held in mList and the
                                    // stored row together; the stored row is saved through the
                                    // same add call used for new actions.
                                    LayoutDialogUtil.getInstance().edit(MainActivityNew.this, 1, "修改名称", "请输入名称", bindBean.getBindName(), new LayoutDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String etString) {
                                            mIdName.setText(etString);
                                            bindBean.setBindName(etString);
                                            BindBeanSqlUtil.getInstance().add(bindBean);
                                        }
                                    });
                                    break;
                                case 1:
                                    // Delete removes the stored row by bind id and then drops
                                    // position i, the position captured when this row view was
                                    // built. While rows remain the adapter redraws in place; when
                                    // the last one goes, showListView queries the table again and
                                    // switches to the empty layout.
                                    BindBeanSqlUtil.getInstance().delByID(bindBean.getBindID());
                                    mList.remove(i);
                                    if (mList.size() > 0) {
                                        notifyDataSetChanged();
                                    } else {
                                        showListView();
                                    }
                                    ToastUtil.success("删除成功！");
                                    break;
                            }
                        }
                    }, false);
                }
            });

            return inflate;
        }
    }


    /**
     * Looks up every view from tt_mainnew. Views given this activity as click listener here are
     * dispatched by id in onClick.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdtt = (TextView) findViewById(R.id.idtt);
        mIdTipLayout = (LinearLayout) findViewById(R.id.id_tip_layout);
        mIdShakePowerLayout = (MyNameDetailView) findViewById(R.id.id_shake_power_layout);
        mIdDetail = (TextView) findViewById(R.id.id_detail);
        mIdEmptyLayout = (LinearLayout) findViewById(R.id.id_empty_layout);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mTopAdd = (FloatingActionButton) findViewById(R.id.top_add);
        mImgUserLogo = (RoundedImageView) findViewById(R.id.img_user_logo);
        mIdBtUpdate = (MyNameDetailView) findViewById(R.id.id_bt_update);
        mIdServer = (MyNameDetailView) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (MyNameDetailView) findViewById(R.id.id_private);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);

        mIdTipLayout.setOnClickListener(this);
        mTopAdd.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        // initSetting later gives mIdBtExit its own listener, and a TextView keeps only the latest
        // one, so the exit tap runs that handler rather than the confirm case in onClick.
        mIdBtExit.setOnClickListener(this);


        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);


        mIdGdtLayout = (LinearLayout) findViewById(R.id.id_gdt_layout);

        mIdUserName = (TextView) findViewById(R.id.id_user_name);
        mIdUserId = (TextView) findViewById(R.id.id_user_id);
        mIdUserIdCopy = (ImageView) findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = (LinearLayout) findViewById(R.id.id_user_id_layout);
        mIdOfftime = (TextView) findViewById(R.id.id_offtime);
        mIdVipYes = (ImageView) findViewById(R.id.id_vip_yes);
        mIdLoginLayout = (LinearLayout) findViewById(R.id.id_login_layout);
        mIdVipLayout = (RelativeLayout) findViewById(R.id.id_vip_layout);
        mIdBtQuetion = (MyNameDetailView) findViewById(R.id.id_bt_quetion);
        mIdBtShare = (MyNameDetailView) findViewById(R.id.id_bt_share);
        mIdAboutUs = (MyNameDetailView) findViewById(R.id.id_about_us);
        mIdDelUser = (MyNameDetailView) findViewById(R.id.id_del_user);
        mIdLoginOut = (MyNameDetailView) findViewById(R.id.id_login_out);
        mIdScrollvewi = (ScrollView) findViewById(R.id.id_scrollvewi);
    }

    @Override
    public void onClick(View v) {
        // Each case handles one view registered in initView; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.id_server:
                // The web screen receives its title and address as the "title" and "url" extras;
                // the address is ADSDK.HOST followed by a page path.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_update:
                openByMarket(this, getPackageName());
                break;
            case R.id.id_tip_layout:
                LayoutDialogUtil.showSureDialog(this, "开启指引", "应用管理——权限管理——允许后台弹出窗口\n注意：如果手机没此权限，可忽略", true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            // Only the confirm button opens this app's system settings page;
                            // cancel just closes the dialog.
                            YYPerUtils.gotoSettingByPackName(MainActivityNew.this, getPackageName());
                        }
                    }
                });
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.top_add:
                //安装满一天后，非会员需先开通会员
                if (ADSDK.getInstance().getInstallMin(MyApp.getContext()) > 60 * 24) {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        YYPaySDK.checkVIP(this, "您好，请开通会员后再继续使用哦！");
                        return;
                    }
                }
                // Adding needs a network connection. Outside ad mode, a non-member sees an ad only
                // when the draw from getRandomNum(1, 6) is 3, and addMethod then runs from the ad
                // callback; every other path calls addMethod at once.
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }

                if (!ADSDK.mIsGDT) {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        int random = RandomUtil.getRandomNum(1, 6);

                        if (3== random) {
                            ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isClose) {
                                    addMethod();
                                }
                            });
                        } else {
                            addMethod();
                        }
                    } else {
                        addMethod();
                    }
                } else {
                    addMethod();
                }
                break;
        }
    }

    /**
     * Opens the editor screen for a new shake action; any row it stores is picked up by
     * showListView on the next onResume.
     */
    private void addMethod() {
        mIntent = new Intent(this, ShakeFloatEditActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        showNoticAndFloat();
        checkPermission();

        // When the device lacks the sensor, the stored shake flag is forced to false; otherwise
        // checkShake runs so the app follows the stored flag. The switch is then set from the
        // value just settled.
        boolean hasSensors = YYPerUtils.hasSensors();
        if (!hasSensors) {
            //如果没有这个模块，就把 授权的权限给禁用
            DataUtil.setShakePower(MyApp.getContext(), false);
        } else {
            MyApp.getInstance().checkShake();
        }
        mIdShakePowerLayout.setChecked(DataUtil.getShakePower(MyApp.getContext()));

        showListView();

        // Ad mode hides the login block, logout and delete-account entries and skips loading user
        // data; otherwise they are shown and getUserData refreshes the account panel.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
    }

    /**
     * Wires the drawer entries that use their own listeners rather than the activity's onClick.
     */
    private void initSetting() {
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns true the tap stops here; the pay screen opens only when
                // it returns false.
                if (YYPaySDK.getInstance().checkLogin(MainActivityNew.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivityNew.this, PayVIPActivity.class);
            }
        });

        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().checkLogin(MainActivityNew.this);
            }
        });

        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());

        // This replaces the activity listener set in initView, so tapping exit ends the app at
        // once without the confirm dialog.
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });

        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the device id from PhoneUtil.getIMEI, the same value freshView shows in
                // mIdUserId.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivityNew.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivityNew.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                LayoutDialogUtil.showSureDialog(MainActivityNew.this, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            YYPaySDK.getInstance().loginOut();
                            // freshView runs right after loginOut so the panel switches to the
                            // logged-out state without waiting for the next resume.
                            freshView();
                        }
                    }
                });

            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivityNew.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivityNew.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // This entry only shows the up-to-date toast; it does not contact any server.
                ToastUtil.info("已经是最新版本！");
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Opens a mail app with device details filled in, through sendMail.
                sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
    }

    /**
     * Fetches the account from the server only when a network is up and a session id is stored;
     * otherwise freshView draws the panel from stored values alone.
     */
    private void getUserData() {
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            freshView();
        }

    }


    /**
     * Returns false for a null context or when there is no active network; otherwise the answer is
     * NetworkInfo.isAvailable, which tells whether connecting is possible rather than whether a
     * link is up.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取网络连接管理的对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // 判断当前网络是否已经连接
                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Draws the panel from stored values before the request, then again in the result callback
     * whatever isOk is. When the second listener reports true, the panel is redrawn and a dialog
     * asks the user to log in again: confirm opens LoginActivity and cancel exits the app.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isOk, String resultMsg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOnline) {
                if (isOnline) {
                    freshView();

                    YYPaySDK.getInstance().showSureDialog(MainActivityNew.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isConfirm) {
                            if (isConfirm) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // NEW_TASK is needed because the login screen is started from the
                                // application context, not from this activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            }else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Draws one of three states: no session id gives the logged-out prompt with membership, logout
     * and delete entries hidden; a session with WeChat login shows the nickname and avatar; any
     * other session shows brand and model with the app icon.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));

                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(MainActivityNew.this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(MainActivityNew.this).load(R.drawable.icon).into(mImgUserLogo);
                }

                if (YYPaySDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);

                    // Ad mode hides the expiry line even for members; the VISIBLE set just above
                    // is only the default for the other case.
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }

                    String offTiime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry string starting with "21" is shown as a permanent membership; any
                    // other string is shown as is after the expiry label.
                    if (offTiime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTiime);
                    }

                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");

                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(MainActivityNew.this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");

                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 打开应用市场
     *
     * @param mContext    上下文
     * @param packageName 包名
     */
    public void openByMarket(Context mContext, String packageName) {
        // Opens this package's page through the market URI scheme in a new task; when no app
        // handles that scheme, startActivity throws and the error is only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送邮件
     */
    private void sendMail() {
        // The body lists brand, model, Android version and device id between resource strings.
        // ACTION_SENDTO with a mailto address lets only mail apps answer; when none is installed,
        // startActivity throws and the warning toast is shown instead.
        try {
            String mailby = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            Intent email = new Intent(Intent.ACTION_SENDTO);
            //收件人邮件地址
            String emailReciver = "feedback@mail.example";
            email.setData(Uri.parse("mailto:" + emailReciver));
            //邮件标题
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getVersion());
            //邮件内容
            email.putExtra(Intent.EXTRA_TEXT, mailby);
            startActivity(email);
        } catch (Exception e) {
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }
    }

    private void ShareApk() {

        // Shares a plain-text app store address built from this package name, so the shared
        // address always matches the installed package.
        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());

        shareIntent.setType("text/plain");

        //设置分享列表的标题，并且每次都显示分享列表

        startActivity(Intent.createChooser(shareIntent, "分享到"));

    }


    /**
     * 设置文字到剪切板
     *
     * @param context
     * @param text
     */
    public void setCopyText(Context context, String text) {
        // Places the text on the clipboard as a plain-text clip labelled "Label", replacing the
        // current primary clip; any error is printed and nothing is copied.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
