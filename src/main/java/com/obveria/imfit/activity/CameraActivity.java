/*
 * Hosts CameraFragment in its container, adding it only on a first create so that a recreated
 * activity keeps the restored fragment instead of adding a second one, and resets the
 * application's camera type to "0" when destroyed.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.fragment.CameraFragment;

public class CameraActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CameraFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the camera type after the base teardown has run.
        SmuuApplication.getApplication().setCameraType("0");
    }

    @Override
    public void onClick(View v) {

    }
}
