/*
 * Lists the device's installed apps so the user can tick which ones are bound as app-open actions.
 * onCreateView inflates the layout and calls init, which first wires the search box and then loads
 * the app list on a background thread. The list is handed back to the UI thread, where AppAdapter
 * is built from it. The search box filters that shared list and swaps the adapter's data, and
 * getView reads the same search text to highlight matches. Each row reads and toggles its bound
 * state in BindBeanSqlUtil, keyed by package name.
 */
package com.telvalix.xzmshakequick.Sharke;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.Bean.SQL.DetailBean;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.ImgUtil;
import com.telvalix.xzmshakequick.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ShakeBindFragmentAPP extends Fragment {
    /**
     * These three views are looked up in onCreateView and must be set before init runs, since
     * setFind attaches its listener to the search view at once.
     */
    MyEditView mIdSearchView;
    ListView mIdListview;
    TextView mIdEmpty;
    /**
     * Per instance, so a fragment rebuilt with a new activity never uses the old one.
     */
    private Context mContext;
    /**
     * Null until the background load in init finishes, so a search typed before then changes
     * nothing.
     */
    private List<AppBean> mAppBeanList;
    private String mBindID;
    private GroupEnum mGroupEnum;
    private static final String TAG = "ShakeBindFragmentAPP";
    /**
     * Last text from the search box; getView reads it on every row to decide whether to highlight.
     */
    private String mSearchName;
    Activity mActivity;
    /**
     * The framework recreates a fragment through this no-argument constructor, which leaves
     * mContext null; onCreateView then falls back to the attached activity.
     */
    public ShakeBindFragmentAPP(){

    }
    public ShakeBindFragmentAPP(Context context,String bindID,GroupEnum groupEnum){
        mContext = context;
        mBindID = bindID;
        mGroupEnum = groupEnum;



    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so onCreateView has a context when the fragment was built without one.
        this.mActivity = activity;
    }

    public Activity getMyActivity(){
        return this.mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is also cast to ShakeFloatEditActivity inside init, so the host must be that
        // activity.
        if (mContext == null){
            mContext = getMyActivity();
        }
        View view = View.inflate(mContext,R.layout.fragment_shake_bind_app,null);
        mIdEmpty = (TextView) view.findViewById(R.id.id_empty);
        mIdSearchView = (MyEditView) view.findViewById(R.id.id_search_view);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        // Must run after the views are found, because init first calls setFind on mIdSearchView.
        init();
        return view;
    }

    public void init(){
        setFind();

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Runs off the UI thread with the application context; the result goes back
                // through the host activity's runOnUiThread, which is why mContext must be a
                // ShakeFloatEditActivity.
                mAppBeanList = YYSDK.getAllApp(MyApp.getContext());

                ((ShakeFloatEditActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment is not visible when loading ends, no adapter is set and
                        // the empty view stays shown; later searches then find mAppAdapter null
                        // and do nothing.
                        if (ShakeBindFragmentAPP.this.isVisible()){
                            //UI线程
                            try {
                                //加载数据
                                mIdEmpty.setVisibility(View.GONE);
                                mIdListview.setVisibility(View.VISIBLE);
                                // The adapter holds the same list object as mAppBeanList, so an
                                // empty search can hand that full list back to it.
                                mAppAdapter = new AppAdapter(mAppBeanList);
                                mIdListview.setAdapter(mAppAdapter);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                });

            }
        });

    }

    /**
     * Created only once the app list has loaded; every use of it first checks for null.
     */
    private AppAdapter mAppAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Filtering keeps apps whose name or package name contains the text, case-sensitively, so
     * "map" matches "com.maps" but not "Maps"; empty text restores the full list.
     */
    private void setFind(){
        mIdSearchView.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String s) {
                mSearchName = s;
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mAppAdapter!=null){
                        mAppAdapter.setData(mAppBeanList);
                    }
                } else {
                    List<AppBean> mList = new ArrayList<>();
                    // With no loaded apps the adapter keeps its current data instead of being
                    // cleared.
                    if (mAppBeanList !=null && mAppBeanList.size()>0){
                        for (AppBean bean:mAppBeanList){
                            if (bean.getAppName().contains(mSearchName)
                                    ||bean.getAppName().equals(mSearchName)
                                    || bean.getPackageName().contains(mSearchName)
                                    ||bean.getPackageName().equals(mSearchName)){
                                mList.add(bean);
                            }
                        }
                        if (mAppAdapter!=null){
                            mAppAdapter.setData(mList);
                        }
                    }

                }
            }

            @Override
            public void onclick(String s) {


            }
        });
    }

    /**
     * getItem returns null and getItemId returns 0, so rows are only reachable through getView's
     * own index; each call inflates a fresh row rather than reusing the passed view.
     */
    private class AppAdapter extends BaseAdapter{
        private List<AppBean> mList;

        public AppAdapter(List<AppBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList==null ? 0:mList.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = View.inflate(mContext, R.layout.base_item_chose_app,null);
            final RoundedImageView autoIcon = v.findViewById(R.id.auto_icon);
            final ImageView checked = v.findViewById(R.id.id_checked);
            final ImageView unchecked = v.findViewById(R.id.id_unchecked);
            TextView name = v.findViewById(R.id.id_name);
            TextView appPackage = v.findViewById(R.id.id_detail);



            final AppBean appBean = mList.get(i);
            // Glide loads the app's Drawable straight into the rounded icon.
            Glide.with(mContext).load(appBean.getAppIcon()).into(autoIcon);
            appPackage.setText(appBean.getPackageName());

            final String str = appBean.getAppName();
            if (TextUtils.isEmpty(mSearchName)){
                name.setText(str);
            }else {
                // Every occurrence of the search text in the name is wrapped in a red font tag,
                // e.g. "Map" in "Maps" shows "Map" in red followed by "s"; the name's own text is
                // escaped so that it shows as written.
                String[] parts = str.split(Pattern.quote(mSearchName), -1);
                // The split limit of -1 keeps trailing empty parts, so a match at the end still
                // gets a tag: "Maps" split on "s" gives ["Map", ""], and the join yields "Map"
                // then a red "s".
                for (int k = 0; k < parts.length; k++) {
                    parts[k] = TextUtils.htmlEncode(parts[k]);
                }
                name.setText(Html.fromHtml(TextUtils.join("<font color='#FF0000'>"+TextUtils.htmlEncode(mSearchName)+"</font>", parts)));
            }



            // One database lookup per row each time it is drawn; a non-null result means this
            // package is already bound.
            if (BindBeanSqlUtil.getInstance().searchByID(appBean.getPackageName())!=null){
                checked.setVisibility(View.VISIBLE);
                unchecked.setVisibility(View.GONE);
            }else {
                checked.setVisibility(View.GONE);
                unchecked.setVisibility(View.VISIBLE);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bound state is queried again on click rather than taken from when the
                    // row was drawn, so the toggle follows what is stored now.
                    if (BindBeanSqlUtil.getInstance().searchByID(appBean.getPackageName())!=null){
                        BindBeanSqlUtil.getInstance().delByID(appBean.getPackageName());
                        checked.setVisibility(View.GONE);
                        unchecked.setVisibility(View.VISIBLE);
                    }else {
                        DetailBean detailBean = new DetailBean();
                        detailBean.setPackName(appBean.getPackageName());
                        Bitmap bitmap = DrawableToBitmap(appBean.getAppIcon());
                        String bindIconString = ImgUtil.bitmapToString(bitmap);
                        // The last argument is the number of records already stored, so with three
                        // bindings present the new one gets 3.
                        BindBean bindBean = new BindBean(null,appBean.getPackageName(), ActionEnum.APP_OPEN.toString(),appBean.getAppName(),bindIconString,
                                detailBean, TimeUtils.getCurrentTime(), BindBeanSqlUtil.getInstance().searchAll().size());
                        BindBeanSqlUtil.getInstance().add(bindBean);
                        checked.setVisibility(View.VISIBLE);
                        unchecked.setVisibility(View.GONE);
                    }
                }
            });






            return v;
        }

        /**
         * Replaces the list reference (filtered or full) and redraws; the list is not copied.
         */
        public void setData(List<AppBean> mList){
            this.mList = mList;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Uses the drawable's intrinsic size, so a drawable without one reports -1 and
     * Bitmap.createBitmap then throws. Non-opaque drawables get ARGB_8888 to keep transparency;
     * opaque ones use RGB_565.
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        drawable.setBounds(0, 0, width, height);
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE)
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return bitmap;
    }
}
