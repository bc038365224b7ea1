/*
 * Shows the actions of one GroupEnum as a list, one row per ActionEnum constant in that group. A
 * row whose constant has no detail toggles a BindBean saved under the constant's name, and its
 * tick reflects whether that record exists. The group is held in the fragment arguments so it
 * survives recreation, while the context comes from the constructor, or from the attached activity
 * when the fragment was rebuilt through the no-argument constructor.
 */
package com.telvalix.xzmshakequick.Sharke;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.ImgUtil;
import com.telvalix.xzmshakequick.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ShakeBindFragment extends Fragment {

    private static final String TAG = "ShakeBindFragment";

    /**
     * Set in onAttach; it becomes the context when the constructor supplied none.
     */
    Activity mActivity;

    ListView mIdListview;

    /*获取到的上下文*/
    private Context mContext;

    /*获取到的ID*/
    private String mBindID;

    /*获取进入的是什么*/
    private GroupEnum mGroupEnum;

    /**
     * The system rebuilds the fragment this way; onCreate then reads the group from the arguments.
     */
    public ShakeBindFragment() {
    }

    /**
     * The group is also kept in the arguments, which survive the activity being recreated.
     */
    public ShakeBindFragment(Context context, String bindID, GroupEnum groupEnum) {
        this.mContext = context;
        this.mBindID = bindID;
        this.mGroupEnum = groupEnum;
        Bundle args = new Bundle();
        // The key "groupEnum" must match the one read in onCreate.
        args.putSerializable("groupEnum", groupEnum);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the group from the arguments, so a fragment rebuilt without the three-argument
        // constructor still knows its group.
        mGroupEnum = (GroupEnum) getArguments().getSerializable("groupEnum");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    // 获取Activity对象
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation mContext is null, because only the three-argument constructor sets it,
        // so the attached activity is used instead.
        if (mContext == null) {
            mActivity = getMyActivity();
            mContext = mActivity;
        }
        View contentView = View.inflate(mContext, R.layout.fragment_shake_bind_action, null);
        mIdListview = contentView.findViewById(R.id.id_listview);
        // init needs mIdListview, so it must run after the lookup above.
        init();
        return contentView;
    }

    public void init() {

        /*获取全部的ActionEnum*/
        ActionEnum[] values = ActionEnum.values();
        // Keeps only constants whose group equals mGroupEnum: TOOL gives nine rows and APP gives
        // one (APP_OPEN). A null group matches nothing, which leaves the list empty.
        List<ActionEnum> actionEnums = new ArrayList<>();
        for (ActionEnum anum : values) {
            if (anum.getGroupType().equals(mGroupEnum)) {
                actionEnums.add(anum);
            }
        }

        /*适配器*/
        mIdListview.setAdapter(new ObjAdapter(actionEnums));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds ActionEnum rows. getItem and getItemId return placeholders, so callers must read mList
     * directly.
     */
    private class ObjAdapter extends BaseAdapter {

        private List<ActionEnum> mList;

        public ObjAdapter(List<ActionEnum> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and convertView is never reused.
            View itemView = View.inflate(mContext, R.layout.base_item_chose, null);
            RoundedImageView idImg = itemView.findViewById(R.id.id_img);
            ImageView idChecked = itemView.findViewById(R.id.id_checked);
            ImageView idUnchecked = itemView.findViewById(R.id.id_unchecked);
            TextView idName = itemView.findViewById(R.id.id_name);
            TextView idDetail = itemView.findViewById(R.id.id_detail);

            final ActionEnum actionEnum = mList.get(position);
            Glide.with(mContext).load(actionEnum.getActionImg()).into(idImg);

            idName.setText(actionEnum.getActionName());
            String remark = actionEnum.getActionRemark();
            // An empty remark hides the detail line, and every current constant passes an empty
            // remark.
            if (TextUtils.isEmpty(remark)) {
                idDetail.setVisibility(View.GONE);
            } else {
                idDetail.setVisibility(View.VISIBLE);
                idDetail.setText(remark);
            }

            // Only rows without detail take part in binding; the tick is set from whether a record
            // exists under the constant's name.
            if (!actionEnum.isHasDetail()) {
                BindBean bindBean = BindBeanSqlUtil.getInstance().searchByID(actionEnum.toString());
                if (bindBean != null) {
                    idChecked.setVisibility(View.VISIBLE);
                    idUnchecked.setVisibility(View.GONE);
                } else {
                    idChecked.setVisibility(View.GONE);
                    idUnchecked.setVisibility(View.VISIBLE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the record up again at click time, so the toggle follows the
                        // database rather than the tick currently shown.
                        BindBean bindBean = BindBeanSqlUtil.getInstance().searchByID(actionEnum.toString());
                        if (bindBean != null) {
                            /*代表要删除*/
                            BindBeanSqlUtil.getInstance().delByID(actionEnum.toString());
                            idChecked.setVisibility(View.GONE);
                            idUnchecked.setVisibility(View.VISIBLE);
                        } else {
                            /*代表要添加*/
                            String imageStr = ImgUtil.bitmapToString(BitmapFactory.decodeResource(mContext.getResources(), actionEnum.getActionImg()));
                            // The icon drawable is decoded and stored as a string, and the current
                            // record count is used as the last value, so with three bindings saved
                            // the new one gets 3.
                            BindBeanSqlUtil.getInstance().add(new BindBean(null, actionEnum.toString(), actionEnum.toString(), actionEnum.getActionName(), imageStr, null, TimeUtils.getCurrentTime(), BindBeanSqlUtil.getInstance().searchAll().size()));
                            idChecked.setVisibility(View.VISIBLE);
                            idUnchecked.setVisibility(View.GONE);
                        }
                    }
                });
            } else {

                /*细节创建*/
                switch (actionEnum) {
                    case APP_OPEN:
                        break;
                }
            }

            return itemView;
        }
    }
}
