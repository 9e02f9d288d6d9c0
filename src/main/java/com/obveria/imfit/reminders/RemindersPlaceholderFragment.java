package com.obveria.imfit.reminders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obveria.imfit.R;
import com.obveria.imfit.adapter.RemindersAdapter1;
import com.obveria.imfit.adapter.RemindersAdapter2;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.AlarmEn;
import com.obveria.imfit.fragment.BaseFragment;

import java.util.List;

/**
 * A placeholder fragment containing a simple view.
 */
public class RemindersPlaceholderFragment extends BaseFragment {

    private RemindersPageViewModel remindersPageViewModel;
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Defaults to 1 when no arguments are given. A value of 1 shows the device alarm list, and any
     * other value shows the server image list.
     */
    private int fragmentIndex = 1;
    private boolean isLoad = false;
    private boolean isClick = false;

    private ImageView mProgress;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refresh;


    public static RemindersPlaceholderFragment newInstance(int index) {
        RemindersPlaceholderFragment fragment = new RemindersPlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remindersPageViewModel =
                new ViewModelProvider(this).get(RemindersPageViewModel.class);

        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt(ARG_SECTION_NUMBER);
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
       View root = inflater.inflate(R.layout.fragment_reminders_placeholder, container, false);
       refresh = root.findViewById(R.id.refresh);
       recyclerView = root.findViewById(R.id.recyclerView);
       mProgress = root.findViewById(R.id.progressBar);

       remindersPageViewModel.setIndex(fragmentIndex);
       // This flag lets the first onResume skip a second request, because setIndex was just called
       // here.
       isLoad = true;
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoad) {
            isLoad = false;
        } else {
            // Later resumes re-read the alarms from the device only for tab 1. The image list is
            // not fetched again.
            if (fragmentIndex == 1) {
                remindersPageViewModel.setIndex(fragmentIndex);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProgress.clearAnimation();
        mProgress.setVisibility(View.GONE);
    }

    private void initData() {
        RemindersAdapter1 adapter1 = new RemindersAdapter1(getActivity());
        adapter1.setRemindersDeleteItemOnClickListener1(new RemindersAdapter1.RemindersItemOnClickListener1() {
            @Override
            public void OnClick(View view, int position, String label) {
                if (!SmuuApplication.getApplication().getCurrConnectState()) {
                    showToast(R.string.fragment_device_curr_no);
                    return;
                }
                //取消报警

                if (!isClick) {
                    isClick = true;
                    mProgress.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate2);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    animation.setInterpolator(interpolator);
                    mProgress.setAnimation(animation);

                    remindersPageViewModel.setImgPosition(position);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet76(label);
                }
            }
        });


        RemindersAdapter2 adapter2 = new RemindersAdapter2(getActivity());
        adapter2.setRemindersItemOnClickListener2(new RemindersAdapter2.RemindersItemOnClickListener2() {
            @Override
            public void OnClick(View view, String imgPath, int imgPosition, Bitmap bitmap) {

                Bundle args = new Bundle();
                args.putParcelable("file_bitmap", bitmap);
                args.putString("imgLabel", imgPath);
                // The image position is passed on 1-based.
                args.putInt("imgPosition", imgPosition+1);

                Intent intent = new Intent(getContext(), RemindersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(args);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        // The spinner is hidden after a fixed 2 s, whether or not a reply has arrived.
        refresh.setOnRefreshListener(() -> {

            remindersPageViewModel.setIndex(fragmentIndex);

            //模拟网络请求执行定时器
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //隐藏刷新
                    refresh.setRefreshing(false);
                }
            }, 2000);
        });

        remindersPageViewModel.getAlarms().observe(getViewLifecycleOwner(), new Observer<List<AlarmEn>>() {
            @Override
            public void onChanged(List<AlarmEn> dialList) {
                // Waits 1 s before hiding the progress view and showing the list. isClick is
                // cleared only here, so a delete with no reply keeps further deletes blocked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgress.getVisibility() == View.VISIBLE) {
                            mProgress.setVisibility(View.GONE);
                            mProgress.clearAnimation();
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        adapter1.setDialList(dialList);
                        recyclerView.setAdapter(adapter1);
                        isClick = false;
                    }
                }, 1000);

            }
        });

        // Both observers share one RecyclerView, and each one swaps in its own adapter.
        remindersPageViewModel.getImgs().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> imgs) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                adapter2.setDialList(imgs);
                recyclerView.setAdapter(adapter2);
            }
        });
    }
}
