/*
 * Feeds a health dashboard RecyclerView with one summary card at the top, one item per
 * HealthCardEn in the list, and an edit card at the end. The item type comes from the adapter
 * position alone, so list index and adapter position differ by one for every card item. The top
 * card is filled from the InMotionEn passed to setInMotionEn, which redraws only position 0. Each
 * card item embeds a View owned by its HealthCardEn. Every click goes to the single
 * CardOnClickListener, which must be set before any card is tapped, with an id that tells the
 * three kinds of item apart.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.HealthCardEn;
import com.obveria.imfit.en.InMotionEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HealthFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the card items, replaced by reference in setHealthCardEn; list index i is
     * shown at adapter position i + 1.
     */
    private List<HealthCardEn> healthCardEnList = new ArrayList<>();
    public Context context;
    /**
     * Step, distance and calorie values for the top card; while this is null, the top card keeps
     * its layout defaults and only its click listener is set.
     */
    private InMotionEn inMotionEn;

    public CardOnClickListener cardOnClickListener;

    public HealthFragmentAdapter(Context context) {
        this.context = context;
    }

    public void setCardOnClickListener(CardOnClickListener cardOnClickListener) {
        this.cardOnClickListener = cardOnClickListener;
    }

    /**
     * Swaps the list without notifying observers, so the RecyclerView shows the new list only
     * after the caller triggers a refresh such as notifyDataSetChanged.
     */
    public void setHealthCardEn(List<HealthCardEn> healthCardEnList) {
        this.healthCardEnList = healthCardEnList;
    }

    public void setInMotionEn(InMotionEn inMotionEn) {
        this.inMotionEn = inMotionEn;
        // Only position 0 is rebound, since the top card is the only item that reads inMotionEn.
        notifyItemChanged(0);
    }

    public static final int TYPE_TOP = 1; // 顶部card
    public static final int TYPE_MAIN = 2; // 主卡
    public static final int TYPE_BOTTOM = 3; // 底部编辑card

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type maps to its own layout and holder, and onBindViewHolder dispatches on the
        // holder class, so the two must stay in step.
        switch (viewType) {
            case TYPE_TOP:
                View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_health_top, parent, false);
                return new HealthFragmentAdapter.TopViewHolder(topView);
            case TYPE_MAIN:
                View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_health, parent, false);
                return new HealthFragmentAdapter.MainViewHolder(mainView);
            case TYPE_BOTTOM:
                View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_health_bottom, parent, false);
                return new HealthFragmentAdapter.BottomViewHolder(addView);
            default:
                LogUtils.e("gy_view", "HealthFragmentAdapter viewholder is null");
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            bindTypeTop((TopViewHolder) holder, position);
        }//顶部卡片
        else if (holder instanceof MainViewHolder) {
            bindTypeMain((MainViewHolder) holder, position);
        }//主卡
        else if (holder instanceof BottomViewHolder) {
            bindTypeBottom((BottomViewHolder) holder, position);
        }//底部编辑卡片
    }

    @Override
    public int getItemViewType(int position) {
        // Positions map as 0 to the top card, 1 to size to the cards, and size + 1 to the bottom
        // card; with 3 cards, positions 1 to 3 are main items and 4 is the edit card.
        if (position == 0) return TYPE_TOP;
        if (position > healthCardEnList.size()) return TYPE_BOTTOM;
        return TYPE_MAIN;
    }

    @Override
    public int getItemCount() {
        // Two extra items for the top summary card and the bottom edit card, so an empty list
        // still yields 2.
        return healthCardEnList.size() + 2;
    }

    /**
     * @, 适配GridLayoutManager
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; with any other layout manager, every item keeps the
        // default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        case TYPE_TOP:
                        case TYPE_BOTTOM:
                            // Top and bottom cards fill the whole row, while each main card takes
                            // one column; with a span count of 2, cards sit two per row between
                            // the full-width top and bottom items.
                            return gridManager.getSpanCount();
                        case TYPE_MAIN:
                            return 1;
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    /**
     * @param holder
     * @param position
     * @TODO 顶部card：复用多布局 ----TYPE_TOP
     */
    private void bindTypeTop(TopViewHolder holder, int position) {
        if (inMotionEn != null) {
            holder.mStepCount.setText(inMotionEn.getStepCount());
            holder.mProgressRate.setText(inMotionEn.getProgressRate() + "%");
            holder.mProgressBar2.setProgress(Integer.valueOf(inMotionEn.getProgressRate()));

            // Sets how many leading images are highlighted: steps from 1 to 9999 give 3, 10000 to
            // 20000 give 5, and above 20000 give 7. Zero or fewer steps match no branch, which
            // leaves count at 0 and the exercise text unchanged.
            int count = 0;
            if (Integer.parseInt(inMotionEn.getStepCount()) > 0 &&
                    Integer.parseInt(inMotionEn.getStepCount()) < 10000) {
                holder.mAmountExercise.setText(R.string.activity_target_current_amount_exercise1);
                count = 3;
            } else if (Integer.parseInt(inMotionEn.getStepCount()) >= 10000 &&
                    Integer.parseInt(inMotionEn.getStepCount()) <= 20000) {
                holder.mAmountExercise.setText(R.string.activity_target_current_amount_exercise2);
                count = 5;
            } else if (Integer.parseInt(inMotionEn.getStepCount()) > 20000) {
                holder.mAmountExercise.setText(R.string.activity_target_current_amount_exercise3);
                count = 7;
            }
            // A recycled holder may carry highlights from an earlier bind, so every image at or
            // past count is reset to the background saved when the holder was built; with 12000
            // steps, images 0 to 4 are highlighted and 5 and 6 are restored.
            for (int i = 0; i < holder.imgs.size(); i++) {
                if (i < count) {
                    holder.imgs.get(i).setBackgroundResource(R.drawable.bg_health_item_top_view_imgs);
                } else {
                    holder.imgs.get(i).setBackground(holder.defaultBgs.get(i));
                }
            }
            //里程
            String s = inMotionEn.getDistance();
            //卡路里
            String s1 = inMotionEn.getCalories();
            // Both formats use English symbols, so the decimal separator is always a dot. Both
            // round down, so a value is never shown higher than it is: 1.29 becomes 1.2 with df
            // and stays 1.29 with df2.
            DecimalFormat df = new DecimalFormat("#0.0",
                    new DecimalFormatSymbols(Locale.ENGLISH));
            df.setRoundingMode(RoundingMode.DOWN);

            DecimalFormat df2 = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
            df2.setRoundingMode(RoundingMode.DOWN);

            // The device model code decides whether distance is shown with two decimals or one.
            String deviceMode = SmuuApplication.getApplication().getDeviceModel("code");

            String Distance;
            //0=公里，其他=英里
            if (SmuuApplication.getApplication().getDrinkType("device_set_unit") == 0) {
                holder.mDistance_unit.setText(context.getString(R.string.fragment_run_leng_km));
                // The raw distance is divided by 10000; for example, "123456" gives 12.3456, shown
                // as 12.34 for these models and 12.3 for the others.
                if (deviceMode.equals("2012")|| deviceMode.equals("2112")) {

                    Distance = df2.format(Double.parseDouble(s) / 10000);
                } else {
                    Distance = df.format(Double.parseDouble(s) / 10000);
                }
            } else {
                holder.mDistance_unit.setText(context.getString(R.string.fragment_run_leng_mile));
                if (deviceMode.equals("2012")||deviceMode.equals("2112")) {

                    // The kilometre value is multiplied by 0.621 for miles: "123456" gives 12.3456
                    // × 0.621 ≈ 7.666, shown as 7.66 or 7.6.
                    Distance = df2.format((Double.parseDouble(s) / 10000) * 0.621);
                } else {
                    Distance = df.format((Double.parseDouble(s) / 10000) * 0.621);
                }
            }
            // Calories are the raw value divided by 10, shown with one decimal, so "1234" appears
            // as 123.4.
            String Calories = df.format(Double.parseDouble(s1) / 10);

            holder.mGoalStepCount.setText(inMotionEn.getTargetSteps());
            holder.mDistance.setText(Distance);
            holder.mCalories.setText(Calories);
            // When the system language is not Chinese, the completed label and the percentage are
            // drawn smaller.
            if (!SystemUtil.getSystemLanguage().contains("zh")) {
                holder.mCompleted.setTextSize(10);
                holder.mProgressRate.setTextSize(14);
            }
        }

        // A click on the top card carries no card and id 0; the listener is attached even when
        // inMotionEn is null.
        holder.mTopCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardOnClickListener.OnClick(v, null, 0, position);
            }
        });
    }

    /**
     * @,卡片自定义布局 -----TYPE_MAIN
     */
    private void bindTypeMain(MainViewHolder holder, int position) {
        LogUtils.d("gy_view", "HealthFragmentAdapter bindTypeMain position: " + position);
        //GridLayout的位置调整
        final int finalPosition = position - 1;
        LogUtils.d("gy_view", "HealthFragmentAdapter cardId: " + healthCardEnList.get(finalPosition).getId() + "---position: " + finalPosition);
        holder.mTitle.setText(healthCardEnList.get(finalPosition).getTitle());//卡片标题
        holder.mIndicator.setBackgroundResource(healthCardEnList.get(finalPosition).getIndicatorBgColor());//卡片颜色

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the card, its id, and finalPosition + 1, which is the adapter position
                // again.
                cardOnClickListener.OnClick(v,
                        healthCardEnList.get(finalPosition),
                        healthCardEnList.get(finalPosition).getId(), finalPosition + 1);
            }
        });


        // Clears any card view left from this holder's previous binding before the current one is
        // added.
        holder.mCustomViewLayout.removeAllViews();
        //重复绑定view
        ViewGroup parent = (ViewGroup) healthCardEnList.get(finalPosition).getView().getParent();
        if (parent != null) {
            parent.removeView(healthCardEnList.get(finalPosition).getView());
        }
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The card view fills the full width, and its height follows its own content.
        holder.mCustomViewLayout.addView(healthCardEnList.get(finalPosition).getView(), layout);
    }

    /**
     * @, 底部编辑card：复用多布局 ----TYPE_BOTTOM
     */
    private void bindTypeBottom(BottomViewHolder holder, int position) {
        LogUtils.d("gy_view", "HealthFragmentAdapter bindTypeBottom position: " + position);
        holder.mEditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit card reports id 100 and no card, which lets the listener tell it apart
                // from the top card (id 0) and the main cards.
                cardOnClickListener.OnClick(v, null, 100, position);
            }
        });
    }

    /**
     * @, 顶部card
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        public TextView mStepCount;
        public TextView mProgressRate;
        public ProgressBar mProgressBar2;
        public TextView mGoalStepCount;
        public TextView mAmountExercise;
        public TextView mDistance_unit;
        public TextView mDistance;
        public TextView mCalories;
        public TextView mCompleted;
        public CardView mTopCardView;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView img5;
        public ImageView img6;
        public ImageView img7;

        /**
         * Holds the seven indicator images in layout order; bindTypeTop highlights a prefix of
         * this list.
         */
        public List<ImageView> imgs = new ArrayList<>();
        // Layout backgrounds of imgs, in the same order, restored for images not highlighted.
        public List<Drawable> defaultBgs = new ArrayList<>();


        public TopViewHolder(View itemView) {
            super(itemView);
            mTopCardView = itemView.findViewById(R.id.topCardView);
            mStepCount = itemView.findViewById(R.id.stepCount);
            mProgressRate = itemView.findViewById(R.id.progressRate);
            mProgressBar2 = itemView.findViewById(R.id.progressBar2);
            mGoalStepCount = itemView.findViewById(R.id.goalStepCount);
            mDistance_unit = itemView.findViewById(R.id.distance_unit);
            mDistance = itemView.findViewById(R.id.distance);
            mCalories = itemView.findViewById(R.id.calories);
            mAmountExercise = itemView.findViewById(R.id.amountExercise);
            mCompleted = itemView.findViewById(R.id.completed);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            img4 = itemView.findViewById(R.id.img4);
            img5 = itemView.findViewById(R.id.img5);
            img6 = itemView.findViewById(R.id.img6);
            img7 = itemView.findViewById(R.id.img7);
            imgs.add(img1);
            imgs.add(img2);
            imgs.add(img3);
            imgs.add(img4);
            imgs.add(img5);
            imgs.add(img6);
            imgs.add(img7);
            // Captured once at creation, before any highlighting, so these are the layout's
            // original backgrounds.
            for (ImageView img : imgs) {
                defaultBgs.add(img.getBackground());
            }
        }
    }

    /**
     * @, 主卡
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public View mIndicator;//标识颜色
        public TextView mTitle;//卡片标题
        public RelativeLayout mCustomViewLayout;//自定义布局
        public CardView mCardView;
        public ImageView mImageView;

        public MainViewHolder(View itemView) {
            super(itemView);
            mIndicator = itemView.findViewById(R.id.indicatorPoint);
            mTitle = itemView.findViewById(R.id.title);
            mCustomViewLayout = itemView.findViewById(R.id.customViewLayout);
            mImageView = itemView.findViewById(R.id.imgIcon);
            mCardView = itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * @, 底部编辑card
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public TextView mEditCard;

        public BottomViewHolder(View itemView) {
            super(itemView);
            mEditCard = itemView.findViewById(R.id.editCard);
        }
    }

    /**
     * @, cardView点击事件
     */
    public interface CardOnClickListener {
        /**
         * id is 0 for the top card, the card's own id for main cards, and 100 for the edit card;
         * healthCardEn is null except for main cards, and position is the adapter position.
         */
        void OnClick(View view, HealthCardEn healthCardEn, int id, int position);
    }

}
