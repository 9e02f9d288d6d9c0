// Stand-in for the EasyPhotos library (not served by any registry here): picks through the system's image picker
// instead of the library's own album screen, and reports to the SelectCallback.
package com.huantansheng.easyphotos.builder;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final ImageEngine engine;
    private int count = 1;
    private boolean puzzleMenu;
    private String fileProviderAuthority;

    public AlbumBuilder(FragmentActivity activity, ImageEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    /** The most pictures that are handed back. */
    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        puzzleMenu = show;
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public void start(SelectCallback callback) {
        PickFragment f = new PickFragment();
        f.callback = callback;
        f.count = count;
        activity.getSupportFragmentManager().beginTransaction().add(f, PickFragment.TAG).commitAllowingStateLoss();
    }

    /** A view-less fragment that starts the system picker and receives its answer. */
    public static class PickFragment extends Fragment {
        static final String TAG = "easyphotos_pick";
        private static final int REQUEST = 0x0E51;
        SelectCallback callback;
        int count = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null || callback == null) return;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
            try {
                startActivityForResult(intent, REQUEST);
            } catch (ActivityNotFoundException e) {
                Log.w("EasyPhotos", "no app to pick images", e);
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) photos.add(new Photo(clip.getItemAt(i).getUri()));
                } else if (data.getData() != null) {
                    photos.add(new Photo(data.getData()));
                }
            }
            finish(photos);
        }

        private void finish(ArrayList<Photo> photos) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (photos == null || photos.isEmpty()) callback.onCancel();
            else callback.onResult(photos, false);
        }
    }
}
