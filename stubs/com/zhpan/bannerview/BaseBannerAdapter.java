// Stand-in for the BannerViewPager library (not served by any registry here): the adapter an app extends, written from its calls.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {
    /** Fills one page; position is the index in the list given to create, pageSize its length. */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    public int getViewType(int position) {
        return 0;
    }

    void bind(BaseViewHolder<T> holder, T data, int position, int pageSize) {
        bindData(holder, data, position, pageSize);
    }
}
