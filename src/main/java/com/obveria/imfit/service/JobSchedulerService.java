package com.obveria.imfit.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;

/**
 * The keep-alive job SmuuApplication.startJob schedules: when it runs and the main service is not
 * active, it starts SmuuService again (as a foreground service from Android 8 on, which needs the
 * app's notifications allowed, as SmuuApplication.startService checks).
 */
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.d("gy", "JobSchedulerService onStartJob, main service active: " + SmuuService.isMainServiceActive());
        if (!SmuuService.isMainServiceActive() && SystemUtil.isNotificationEnabledForApp(this)) {
            Intent intent = new Intent(this, SmuuService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
