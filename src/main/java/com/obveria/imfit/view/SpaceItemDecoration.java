/*
 * Adds spacing around RecyclerView items for one of three layouts selected by type: staggered
 * grid, horizontal list or vertical list.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration  extends RecyclerView.ItemDecoration {

    private int space;
    private Context context;
    private int type;//2：瀑布流，1：线性横向，其他：线性竖向

    public SpaceItemDecoration(Context context, int space, int type) {
        this.space = space;
        this.type = type;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 2){
            // Type 2 requires StaggeredGridLayoutManager layout params; any other manager makes
            // this cast fail.
            final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int position = layoutParams.getSpanIndex(); //位置 0，1
            // Only grid mode converts space from dp to pixels; the other two modes use it as raw
            // pixels.
            int space1 = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, space, context.getResources().getDisplayMetrics());
            // Both branches set the same left gap, so every column gets space on its left and
            // below, none on its right.
            if (position % 2 == 0) {
                outRect.left = space1;
            } else {
                outRect.left = space1;
            }

            outRect.bottom = space1;
        }else if (type == 1){
            outRect.left = space;
            outRect.right = space;
        }else {
            outRect.top = space;
            outRect.bottom = space;
        }
    }
}
