// Stand-in for the SpeedDialog library (not served by any registry here): written from the app's calls.
package com.example.SpeedDialog.listener;

import android.app.Dialog;

public interface OnMenuItemClickListener {
    void onClick(Dialog dialog, int position);
}
