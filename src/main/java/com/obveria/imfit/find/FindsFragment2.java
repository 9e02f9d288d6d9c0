/*
 * Shows a scrollable page of sections (banner, function, video, article) built from JSON strings
 * that FindsFragment2ViewModel publishes, and rebuilds the whole page on each non-null response.
 * onCreateView creates one adapter per section type plus the outer AllAdapter, wires the item
 * clicks once, observes the view model and starts the first request through initData.
 * Pull-to-refresh clears Glide's memory cache and requests again. parseJson turns each string into
 * a FindsEn that carries an inflated view, refills the shared section adapters and stores the
 * banner list that onPageClick reads. A function click must pass a storage/image permission check,
 * then isFunctionSupport's connection and device-code checks, before an activity is chosen by
 * func_id.
 */
package com.obveria.imfit.find;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.find.activity.AppsActivity;
import com.obveria.imfit.find.activity.ArticleActivity;
import com.obveria.imfit.find.activity.MusicActivity;
import com.obveria.imfit.find.activity.PushActivity;
import com.obveria.imfit.find.activity.ThemeActivity;
import com.obveria.imfit.find.activity.VideoActivity;
import com.obveria.imfit.find.adapter.AllAdapter;
import com.obveria.imfit.find.adapter.ArticleAdapter;
import com.obveria.imfit.find.adapter.BannerAdapter;
import com.obveria.imfit.find.adapter.FunctionAdapter;
import com.obveria.imfit.find.adapter.VideoAdapter;
import com.obveria.imfit.find.bean.FindsEn;
import com.obveria.imfit.fragment.BaseFragment;
import com.obveria.imfit.reminders.RemindersTabActivity;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.GridSpacingItemDecoration;
import com.obveria.imfit.view.PermissionDialog;
import com.obveria.imfit.view.UIUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发现Fragment，展示后台下发的Banner、功能、视频和文章模块，
 * 根据用户的手环型号过滤可用的功能
 */
public class FindsFragment2 extends BaseFragment  implements BannerViewPager.OnPageClickListener {
    /**
     * Set in onCreate. initData checks it for null because initData is public and may be called
     * before onCreate.
     */
    private FindsFragment2ViewModel findsFragment2ViewModel;
    /** The banners shown last; onPageClick opens one of them. */
    private List<FindsEn.Banner> banners;
    /** The banner view last registered with this fragment's lifecycle. */
    private BannerViewPager bannerViewPager;

    // 参数
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * The last permission dialog opened from a function click. onDestroy dismisses it if it is
     * still showing, so it does not outlive the fragment.
     */
    private androidx.appcompat.app.AlertDialog permissionDialog;

    /**
     * Puts both strings in the arguments Bundle so they survive re-creation of the fragment.
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static FindsFragment2 newInstance(String param1, String param2) {
        FindsFragment2 fragment = new FindsFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to the fragment rather than its view, so
        // the fetched data survives view re-creation while onCreateView registers a new observer
        // each time.
        findsFragment2ViewModel = new ViewModelProvider(this).get(FindsFragment2ViewModel.class);

        // Arguments are null when the fragment is built with its constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("gy_test", "FindsFragment2 onCreateView");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_finds2, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);//整体列表
        SwipeRefreshLayout mRefresh = view.findViewById(R.id.refresh);//下拉刷新

        // 设置基本资源
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // These adapters are created once per view. parseJson refills these same instances on
        // every response instead of creating new ones, which is why the click listeners set below
        // keep working after a refresh.
        AllAdapter allAdapter = new AllAdapter(R.layout.item_fragment_finds2_view);//整体列表适配器
        BannerAdapter bannerAdapter = new BannerAdapter();
        FunctionAdapter functionAdapter = new FunctionAdapter(R.layout.item_fragment_finds2_set_item_function);
        VideoAdapter videoAdapter = new VideoAdapter(R.layout.item_fragment_finds2_set_item_video);
        ArticleAdapter articleAdapter = new ArticleAdapter(R.layout.item_fragment_finds2_set_item_article);
        // 设置 设置Item点击事件监听器
        setItemOnclicks(functionAdapter,videoAdapter,articleAdapter);
        // 注册观察者
        findsFragment2ViewModel.response().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> stringList) {
                // A null value means the request or its parsing failed. The list already shown is
                // left as it is, and only the refresh spinner is stopped.
                if (stringList != null) {
                    // 解析JSON数据，并设置对应模块的适配器
                    List<FindsEn> findsEnList = parseJson(stringList,bannerAdapter,functionAdapter,videoAdapter,articleAdapter);
                    // 将数据设置到整体列表适配器
                    allAdapter.setList(findsEnList);
                    recyclerView.setAdapter(allAdapter);
                }

                // 刷新结束
                mRefresh.setRefreshing(false);
            }
        });

        // 设置下拉刷新的监听器
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping Glide's memory cache makes images load again rather than come from
                // memory after the refresh.
                Glide.get(getContext()).clearMemory();
                initData();
            }
        });

        // Every newly created view triggers its own request, even when LiveData already holds
        // data.
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The response arrives later through the observer registered in onCreateView, not as a
        // return value.
        if(findsFragment2ViewModel != null){
            findsFragment2ViewModel.request();
        }
    }

    /**
     * Function,Video,Article等，设置点击事件监听
     *
     * @param functionAdapter  functionAdapter
     * @param videoAdapter videoAdapter
     * @param articleAdapter   articleAdapter
     */
    private void setItemOnclicks
            (FunctionAdapter functionAdapter, VideoAdapter videoAdapter, ArticleAdapter articleAdapter) {
        // FunctionAdapter 内的item 事件设置
        functionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 检查存储/图片权限，没有则提示用户授权
                String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    PERMISSIONS[0] = Manifest.permission.READ_MEDIA_IMAGES;
                }
                // Without the permission the click ends here after showing the explanation dialog.
                // Even if the user then grants it, the item is not opened until it is tapped
                // again.
                if (!EasyPermissions.hasPermissions(requireActivity(),PERMISSIONS)) {
                    // 提示用户，弹出权限说明对话框
                    permissionDialog = PermissionDialog.show(requireActivity(), R.string.permissions_sign_up_title2,
                            R.string.permissions_find_text,
                            (dialog, contentView, buttonView, which) -> {
                                // 请求外部存储权限
                                if (which == 1) {
                                    // Only a button value of 1 asks the system for the permission,
                                    // using request code 100. Any other value requests nothing.
                                    String uriString = getString(R.string.permissions_write_external_storage);
                                    EasyPermissions.requestPermissions( requireActivity(),uriString, 100, PERMISSIONS);
                                }
                            }, 0);
                    return;
                }

                // The cast relies on functionAdapter holding only FindsEn.Function items, which
                // parseJson ensures.
                FindsEn.Function bean = (FindsEn.Function) adapter.getData().get(position);
                // 过滤功能
                if(!isFunctionSupport(bean.id)){
                    return;
                }
                // 跳转对应的页面
                String title = bean.title_en;
                // 判断中英文
                if ( SystemUtil.getSystemLanguage().contains("zh")) {
                    title = bean.title_cn;
                }
                // func_id values "0" to "4" each open a different activity with the chosen title
                // under the extra "title". Any other id passes the checks but opens nothing.
                if (bean.id.equals("0")) {
                    BaseActivity.startActivity(getActivity(), PushActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "title", title);
                } else if (bean.id.equals("1")) {
                    BaseActivity.startActivity(getActivity(), RemindersTabActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "title", title);
                } else if (bean.id.equals("2")) {
                    BaseActivity.startActivity(getActivity(), AppsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "title", title);
                } else if (bean.id.equals("3")) {
                    BaseActivity.startActivity(getActivity(), ThemeActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "title", title);
                } else if (bean.id.equals("4")) {
                    BaseActivity.startActivity(getActivity(), MusicActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "title", title);
                }

            }
        });
        // 增加Video的点击事件
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast relies on videoAdapter holding FindsEn.Video items. The title and URL
                // are chosen together by the same "zh" test, so they always come from one
                // language.
                FindsEn.Video bean = (FindsEn.Video) adapter.getData().get(position);
                // 跳转到链接，内部打开
                String title = bean.title_en;
                String url = bean.url_en;
                // 判断中英文，跳转链接
                if ( SystemUtil.getSystemLanguage().contains("zh")) {
                    title = bean.title_cn;
                    url = bean.url_cn;
                }
                // 打开内部页面，访问指定的URL
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                // Title and URL travel inside one Bundle stored under the key "bundle", not as
                // separate extras as in the function click.
                BaseActivity.startActivity(getActivity(), VideoActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "bundle", bundle);
            }
        });
        // 增加Article的点击事件
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same language choice as the video click, but the target is ArticleActivity.
                FindsEn.Article bean = (FindsEn.Article) adapter.getData().get(position);
                // 跳转到链接，内部打开
                String title = bean.title_en;
                String url = bean.url_en;
                // 判断中英文，跳转链接
                if ( SystemUtil.getSystemLanguage().contains("zh")) {
                    title = bean.title_cn;
                    url = bean.url_cn;
                }
                // 打开内部页面，访问指定的URL
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                BaseActivity.startActivity(getActivity(), ArticleActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "bundle", bundle);
            }
        });
    }

    /**
     * 解析json
     *
     * @param stringList       stringList
     * @param bannerAdapter    bannerAdapter
     * @param functionAdapter  functionAdapter
     * @param videoAdapter     videoAdapter
     * @param articleAdapter   articleAdapter
     * @return findsEnList
     */
    private List<FindsEn> parseJson(List<String> stringList, BannerAdapter bannerAdapter
            , FunctionAdapter functionAdapter, VideoAdapter videoAdapter, ArticleAdapter articleAdapter){
        // Each string is one section. A fresh section layout is inflated without a parent for each
        // string; the banner case replaces it with the banner layout. Any failure in a string,
        // such as a missing key or malformed JSON, is caught for that string alone, so that
        // section is left out and the following ones are still built.
        List<FindsEn> findsEnList = new ArrayList<>();
        for(int i =0;i<stringList.size();i++){
            FindsEn findsEn = new FindsEn();
            View titleView = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_finds2_set,null);
            RecyclerView itemRecyclerView = titleView.findViewById(R.id.recyclerView);//模块内列表
            TextView tvTitle = titleView.findViewById(R.id.title);
            View itemView = titleView;
            try {
                String jsonString = stringList.get(i);
                // 解析，然后根据是banner/function/video/article,
                JSONObject jsonObject = new JSONObject(jsonString);
                LogUtils.i("gy", "onChanged banner jsonObject: " + jsonObject.toString());
                // 根据系统语言设置标题
                if ( SystemUtil.getSystemLanguage().contains("zh")) {
                    // getString throws when the key is absent, so a section lacking either title
                    // field is dropped through the catch below.
                    tvTitle.setText(jsonObject.getString("title_cn"));
                }else {
                    tvTitle.setText(jsonObject.getString("title_en"));
                }
                // The section kind is chosen by an exact match of title_en against "Banner",
                // "Function", "Video" or "Article". A title_en matching none of these leaves type
                // and view unset by this method.
                if (jsonObject.getString("title_en").equals("Banner")) {
                    itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_finds2_banner,null);
                    findsEn.type = "Banner";
                    findsEn.view = itemView;
                    BannerViewPager mViewPager = itemView.findViewById(R.id.banner);

                    JSONArray bannerJsonArray = jsonObject.getJSONArray("data");
                    List<FindsEn.Banner> bannerList = new ArrayList<>();
                    for (int j = 0; j < bannerJsonArray.length(); j++) {
                        JSONObject item = bannerJsonArray.getJSONObject(j);
                        FindsEn.Banner banner = new FindsEn.Banner();
                        banner.img = item.getString("img");
                        banner.img_cn = item.getString("img_cn");
                        banner.title_cn = item.getString("title_cn");
                        banner.title_en = item.getString("title_en");
                        banner.msg_cn = item.getString("msg_cn");
                        banner.msg_en = item.getString("msg_en");
                        banner.url_cn = item.getString("url_cn");
                        banner.url_en = item.getString("url_en");
                        bannerList.add(banner);
                    }
                    // Stops automatic paging while the banner is detached from the window.
                    mViewPager.stopLoopWhenDetachedFromWindow(true);
                    // Each response inflates a new banner view. The previous one is removed as a
                    // lifecycle observer before the new one registers, so only the latest banner
                    // follows the fragment's lifecycle.
                    if (bannerViewPager != null) {
                        getLifecycle().removeObserver(bannerViewPager);
                    }
                    mViewPager.setLifecycleRegistry(getLifecycle()).setAdapter(bannerAdapter).create(bannerList);
                    bannerViewPager = mViewPager;
                    mViewPager.setOnPageClickListener(this);
                    // onPageClick indexes this list, and the next Banner section replaces it.
                    banners = bannerList;
                } else if (jsonObject.getString("title_en").equals("Function")) {
                    findsEn.type = "Function";
                    findsEn.view = itemView;
                    JSONArray bannerJsonArray = jsonObject.getJSONArray("data");
                    List<FindsEn.Function> bannerList = new ArrayList<>();
                    // 按设备型号过滤功能项
                    for (int j = 0; j < bannerJsonArray.length(); j++) {
                        // showFunctionView decides for each index: 0 ends the loop, 1 skips the
                        // item, and -1 keeps it. For example, with device code "2012" and five
                        // items, indices 0 and 1 are kept and index 2 stops the loop, leaving two
                        // functions.
                        int result = showFunctionView(j,bannerJsonArray.length());
                        if(result == 0){
                            break;
                        }else if(result == 1){
                            continue;
                        }
                        JSONObject item = bannerJsonArray.getJSONObject(j);
                        FindsEn.Function banner = new FindsEn.Function();
                        banner.id = item.getString("func_id");
                        banner.ic = item.getString("img");
                        banner.bg = item.getString("bg");
                        banner.title_cn = item.getString("title_cn");
                        banner.title_en = item.getString("title_en");
                        bannerList.add(banner);
                    }
                    // 设置横向的布局管理器
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    itemRecyclerView.setLayoutManager(linearLayoutManager);

                    // The filtered list replaces whatever the shared function adapter showed
                    // before.
                    functionAdapter.setList(bannerList);
                    itemRecyclerView.setAdapter(functionAdapter);

                } else if (jsonObject.getString("title_en").equals("Video")) {
                    findsEn.type = "Video";
                    findsEn.view = itemView;
                    JSONArray bannerJsonArray = jsonObject.getJSONArray("data");
                    List<FindsEn.Video> bannerList = new ArrayList<>();
                    for (int j = 0; j < bannerJsonArray.length(); j++) {
                        JSONObject item = bannerJsonArray.getJSONObject(j);
                        FindsEn.Video banner = new FindsEn.Video();
                        banner.img = item.getString("bg");
                        banner.title_cn = item.getString("title_cn");
                        banner.title_en = item.getString("title_en");
                        banner.url_cn = item.getString("url_cn");
                        banner.url_en = item.getString("url_en");
                        bannerList.add(banner);
                    }
                    // 设置两列的网格布局管理器
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL, false);
                    itemRecyclerView.setLayoutManager(gridLayoutManager);
                    // 添加网格间隔
                    if (itemRecyclerView.getItemDecorationCount() == 0) {
                        int spacing = UIUtils.dp2px(getContext(), 10);
                        itemRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing,false));
                    }

                    videoAdapter.setList(bannerList);
                    itemRecyclerView.setAdapter(videoAdapter);
                } else if (jsonObject.getString("title_en").equals("Article")) {
                    findsEn.type = "Article";
                    findsEn.view = itemView;
                    // Only the article list gets this background; the other sections keep the
                    // layout's own.
                    itemRecyclerView.setBackgroundResource(R.drawable.dialog_prompt_background);
                    JSONArray bannerJsonArray = jsonObject.getJSONArray("data");
                    List<FindsEn.Article> bannerList = new ArrayList<>();
                    for (int j = 0; j < bannerJsonArray.length(); j++) {
                        JSONObject item = bannerJsonArray.getJSONObject(j);
                        FindsEn.Article banner = new FindsEn.Article();
                        banner.img = item.getString("img");
                        banner.title_cn = item.getString("title_cn");
                        banner.title_en = item.getString("title_en");
                        banner.msg_cn = item.getString("msg_cn");
                        banner.msg_en = item.getString("msg_en");
                        banner.url_cn = item.getString("url_cn");
                        banner.url_en = item.getString("url_en");
                        bannerList.add(banner);
                    }
                    // 设置纵向的布局管理器
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    itemRecyclerView.setLayoutManager(linearLayoutManager);

                    articleAdapter.setList(bannerList);
                    itemRecyclerView.setAdapter(articleAdapter);
                }
                // 非中文环境不显示Video模块
                if(itemView != null && (SystemUtil.getSystemLanguage().contains("zh") || !findsEn.type.equals("Video"))){
                    findsEnList.add(findsEn);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gy", "onChanged banner Exception: " + e.getMessage());
            }
        }
        return findsEnList;
    }

    // 判断Function是否显示：返回0结束遍历，1跳过该项，-1显示该项
    private int showFunctionView (int j,int length) {
        String chipCode = SmuuApplication.getApplication().getDeviceModel("code");
        if (chipCode.equals("2004")||chipCode.equals("2204")||
                chipCode.equals("2304")||chipCode.equals("2404")) {
            // With two items, length-1 is 1 and no index lies strictly between 0 and 1, so both
            // items are kept.
            if (j>0 && j<length-1){
                return 1;
            }
            return -1;
        } else if (chipCode.equals("2012")||chipCode.equals("2112")) {
            if (j>1){
                return 0;
            }
            return -1;
        } else if (chipCode.equals("2025")||chipCode.equals("2125")  || chipCode.equals("2225")) {
            if (j>2 && j<length-1){
                return 1;
            }
            return -1;
        } else if (chipCode.equals("2026")) {
            if (j!=1 && j!=3){
                return -1;
            }
            return 1;
        }else {
            if (j==1){
                return 1;
            }
            return -1;
        }
    }

    // 判断功能是否被当前设备支持
    private boolean isFunctionSupport(String id){
        // 部分设备操作需要连接状态,音乐不需要
        if (!id.equals("4")) {
            // 判断手环蓝牙是否处于连接状态
            if (!SmuuApplication.getApplication().getCurrConnectState()) {
                // Every id except "4" requires a live device connection. Without one the user gets
                // a toast and the click is dropped. Id "4" skips both checks and returns true.
                showToast(R.string.fragment_device_curr_no);
                return false;
            }
            // 过滤掉不支持的设备
            String chipCode = SmuuApplication.getApplication().getDeviceModel("code");
            // Each id accepts only the device codes listed under it. An unlisted code breaks out
            // of the switch to the not-supported toast, and so does any id outside "0" to "3".
            switch (id) {
                case "0"://推送
                    // 支持的设备:
                    if (chipCode.equals("2110") || chipCode.equals("2010") ||
                            chipCode.equals("2014") || chipCode.equals("2013") ||
                            chipCode.equals("2004") || chipCode.equals("2204") ||
                            chipCode.equals("2304") || chipCode.equals("2404") ||
                            chipCode.equals("2012") || chipCode.equals("2112") ||
                            chipCode.equals("2022") || chipCode.equals("2122") ||
                            chipCode.equals("2025") || chipCode.equals("2125") || chipCode.equals("2225") ||
                            chipCode.equals("2026")) {
                        return true;
                    }
                    break;
                case "1"://提醒
                    // 支持的设备:
                    if (chipCode.equals("2012") || chipCode.equals("2112")
                            || chipCode.equals("2025") || chipCode.equals("2125") || chipCode.equals("2225")) {
                        return true;
                    }
                    break;
                case "2"://应用
                    // 支持的设备:
                    if (chipCode.equals("2110") || chipCode.equals("2010") ||
                            chipCode.equals("2012") || chipCode.equals("2112") ||
                            chipCode.equals("2022") || chipCode.equals("2122") ||
                            chipCode.equals("2025") || chipCode.equals("2125") || chipCode.equals("2225") ||
                            chipCode.equals("2026")) {
                        return true;
                    }
                    break;
                case "3"://表盘
                    // 支持的设备:
                    if (chipCode.equals("2110") || chipCode.equals("2010")) {
                        return true;
                    }
                    break;
            }
            // Reached after a break, or directly when the id matches no case.
            showToast(R.string.fragment_2502_not_support);
            return false;
        }
        return true;
    }

    @Override
    public void onPageClick(View view, int position) {
        // Opens the banner's page as an article click opens an article.
        FindsEn.Banner bean = banners.get(position);
        String title = bean.title_en;
        String url = bean.url_en;
        if ( SystemUtil.getSystemLanguage().contains("zh")) {
            title = bean.title_cn;
            url = bean.url_cn;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        BaseActivity.startActivity(getActivity(), ArticleActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "bundle", bundle);
    }
}
