/*
 * Hosts a tab bar whose pages are the GroupEnum values in declaration order. The APP group gets
 * ShakeBindFragmentAPP and each other group gets ShakeBindFragment, and every page receives this
 * activity and the "bindID" intent extra. The title bar's back and menu buttons both close the
 * screen. For users who are not VIP, and only when ADSDK.mIsGDT is false, the menu button may
 * first show an ad.
 */
package com.telvalix.xzmshakequick.Sharke;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xzmshakequick.AD.ADSDK;
import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.RandomUtil;
import com.telvalix.xzmshakequick.wxapi.YYPaySDK;

public class ShakeFloatEditActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    TabLayout mTabLayout;
    ViewPager mIdViewpager;
    private String mBindID;

    private GroupEnum[] mGroupEnums;
    private MyPagerAdpater adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_float_edit);
        initView();
        // Read before the pager adapter is created below, so getItem passes the intent's value to
        // every page.
        mBindID = getIntent().getStringExtra("bindID");
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {

            @Override
            public void onBackClick(View v) {

                ShakeFloatEditActivity.this.finish();
            }

            @Override
            public void onMenuClick(View v) {

                // The ad path applies only when ADSDK.mIsGDT is false and the user is not VIP;
                // every other case finishes at once.
                if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())){
                    int count = BindBeanSqlUtil.getInstance().searchAll().size();
                    if (count>=0){
                        // An ad is shown only when RandomUtil returns 2; any other value closes
                        // the screen directly.
                        int r = RandomUtil.getRandomNum(1,3);
                        if (r == 2){
                            // The screen closes once the ad reports back, whether or not isSuc is
                            // true.
                            ADSDK.getInstance().showAD(ShakeFloatEditActivity.this , false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isSuc) {
                                            ShakeFloatEditActivity.this.finish();
                                        }
                                    }
                            );

                        }else {
                            ShakeFloatEditActivity.this.finish();
                        }
                    }else {
                        ShakeFloatEditActivity.this.finish();
                    }
                }else {
                    ShakeFloatEditActivity.this.finish();
                }

            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        mGroupEnums = GroupEnum.values();
        adpater = new MyPagerAdpater(getSupportFragmentManager());
        // Setting the limit to the number of groups keeps every tab's fragment alive, so each
        // page's loaded list survives switching tabs.
        mIdViewpager.setOffscreenPageLimit(mGroupEnums.length);
        mIdViewpager.setAdapter(adpater);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mIdViewpager);//将TabLayout和ViewPager关联起来。
        // Unselected tabs use the gray text color and the selected tab uses the accent color.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.colorAccent));
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mIdViewpager = (ViewPager) findViewById(R.id.id_viewpager);
    }

    /**
     * Position maps directly to the index in mGroupEnums, so tab order and titles follow the
     * enum's declaration order.
     */
    class MyPagerAdpater extends FragmentPagerAdapter {

        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        //菜单中分类的标题上的文本
        @Override
        public CharSequence getPageTitle(int position) {

            return mGroupEnums[position].getGroupName();
        }

        //菜单中有几个列表分类
        @Override
        public int getCount() {
            return mGroupEnums.length;
        }

        @Override
        public Fragment getItem(int position) {

            GroupEnum groupEnum = mGroupEnums[position];
            // Only the APP group gets the installed-app picker; all other groups share
            // ShakeBindFragment.
            if (groupEnum.equals(GroupEnum.APP)){
                return new ShakeBindFragmentAPP(ShakeFloatEditActivity.this,mBindID,groupEnum);

            }
            return new ShakeBindFragment(ShakeFloatEditActivity.this, mBindID, groupEnum);
        }

    }
}
