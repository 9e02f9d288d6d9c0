/*
 * Feeds an ExpandableListView with one group per training day and one child per action in that
 * day. Each group is a FitnessEnChildEn whose getVideos list supplies its children, so counts,
 * lookups and views all index groupList first and then getVideos. Views are recycled through
 * convertView, and each holder's constructor stores the holder as the view's tag. setData swaps
 * the list without notifying, so callers refresh the list view themselves.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.FitnessEnChildEn;
import com.obveria.imfit.en.FitnessEnChildEnChildEn;

import java.util.ArrayList;
import java.util.List;

public class FitnessListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Starts empty when the one-argument constructor is used, giving zero groups until setData is
     * called.
     */
    private List<FitnessEnChildEn> groupList = new ArrayList<>();

    public FitnessListAdapter(Context context) {
        this.mContext = context;
    }

    public FitnessListAdapter(Context context, List<FitnessEnChildEn> groupList) {
        this.mContext = context;
        this.groupList = groupList;
    }

    public void setData(List<FitnessEnChildEn> groupList) {
        this.groupList = groupList;
    }
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its videos list; a group with an empty list expands
        // to nothing.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so child ids repeat across groups. Because
        // hasStableIds is false, the list does not rely on these ids surviving data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A fresh view gets a holder that tags itself onto that view, and a recycled view returns
        // the same holder through getTag, so findViewById runs only once per view.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_fitnesslist_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Day numbers are 1-based: group position 0 shows 第 1 天 and position 2 shows 第 3 天. The
        // action count uses the same videos size that getChildrenCount reports.
        groupViewHolder.mParent_days.setText("第 " + (groupPosition+1) + " 天");
        groupViewHolder.mParent_desc.setText(groupList.get(groupPosition).getDay_title());
        groupViewHolder.mParent_actionNum.setText(groupList.get(groupPosition).getVideos().size() + "个动作");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_fitnesslist_child, null);
            childViewHolder = new ChildViewHolder(convertView);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Elements of the videos list are cast to FitnessEnChildEnChildEn here, so every entry in
        // a group's videos list must be of that type.
        childViewHolder.mChidren_item.setText(((FitnessEnChildEnChildEn) groupList.get(groupPosition).getVideos().get(childPosition)).getAction_desc());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder{
        TextView mParent_days;//第几天
        TextView mParent_desc;//训练描述
        TextView mParent_actionNum;//动作个数
        ImageView mParent_image;//展开收缩图片

        public GroupViewHolder(View view) {
            mParent_days = view.findViewById(R.id.parent_days);
            mParent_desc = view.findViewById(R.id.parent_desc);
            mParent_actionNum = view.findViewById(R.id.parent_actionNum);
            mParent_image = view.findViewById(R.id.parent_image);
            view.setTag(this);
        }
    }

    static class ChildViewHolder{
        TextView mChidren_item;

        public ChildViewHolder(View view) {
            mChidren_item = view.findViewById(R.id.chidren_item);
            view.setTag(this);
        }
    }
}
