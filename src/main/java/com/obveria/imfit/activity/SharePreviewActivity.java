/*
 * Shows a share card built from the current user's avatar and name plus two bitmaps that another
 * screen left in the application's shared bitmaps array. The right title-bar button draws the card
 * into a new bitmap, stores it through MediaStore and opens the system share sheet with that
 * image. The left button clears the two shared slots and closes the screen. A storage or media
 * permission is requested through EasyPermissions under request code 100 when the screen is
 * created.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.util.SystemUtil;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * mShareImg is the card whose rendered pixels become the shared image; the other views are its
 * contents.
 */
public class SharePreviewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private CardView mShareImg;
    private ImageView mAvatar;
    private ImageView mMapImg;
    private ImageView mDataImg;
    private ImageView mCodeImg;
    private TextView mName;//用户名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_preview);
        // The title bar is set up before initView touches mLeft, mRight and mTitle.
        initTitleBarView();
        initView();
        initData();
        initRequiredPermission();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_share);
        mTitle.setText(R.string.activity_share_preview_title);


        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);

        mMapImg = findViewById(R.id.map_img);
        mDataImg = findViewById(R.id.data_img);
        mCodeImg = findViewById(R.id.code_img);

        mShareImg = findViewById(R.id.share_img);
        mShareImg.setOnClickListener(this);
    }

    private void initData() {
        String user_icon = SmuuApplication.getApplication().getUserIcon();
        // The avatar file is decoded on the calling thread, and the resulting bitmap is handed to
        // Glide for a circular crop.
        Glide.with(this).load(BitmapFactory.decodeFile(user_icon)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatar);

        UserEn userEn = SmuuApplication.getApplication().getUserEn();

        mName.setText(userEn.name);

        // Slots 0 and 1 must be filled before this screen opens; a null slot leaves its view
        // empty.
        mMapImg.setImageBitmap(SmuuApplication.getApplication().bitmaps[0]);
        mDataImg.setImageBitmap(SmuuApplication.getApplication().bitmaps[1]);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            // Clearing both slots drops the application's references to the two bitmaps before the
            // screen closes.
            SmuuApplication.getApplication().bitmaps[0] = null;
            SmuuApplication.getApplication().bitmaps[1] = null;
            finish();
        } else if (v == mRight) {
            // The bitmap takes the card's measured size, so the card must already be laid out; a
            // zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(mShareImg.getMeasuredWidth(), mShareImg.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mShareImg.draw(canvas);
            // Passing null for both title and description stores the image without them, and the
            // call returns a content URI string.
            String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
            // insertImage returns null when the image could not be stored
            if (insertedUrl == null) {
                return;
            }
            Uri uri = Uri.parse(insertedUrl);
            Share2 share2 = new Share2.Builder(this)
                    .setContentType("image/*")
                    .setShareFileUri(uri)
                    .setTitle("Share")
                    .build();
            share2.shareBySystem();
        }
    }

    public Uri getShareFileUri(Context context, String fileName) {
        File file = new File(fileName);
        return FileUtil.getFileUri(context, "*/*", file);
    }

    /**
     * The annotation makes EasyPermissions call this method again once request 100 is fully
     * granted.
     */
    @AfterPermissionGranted(100)
    private void initRequiredPermission() {
        if (SystemUtil.getDeviceBrand().equalsIgnoreCase("nubia") && !SmuuApplication.getApplication().getConnectDevice().equals("")) {
            return;
        }
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On SDK 33 and above the array holds READ_MEDIA_IMAGES; on SDK 30 it keeps
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            perms[0] = Manifest.permission.READ_MEDIA_IMAGES;
        }
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permissions_write_external_storage),
                    100,
                    perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions receives the result here so it can dispatch the callbacks below and
        // rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing happens on grant; sharing stays available either way.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A denial is ignored, and the share button still attempts the MediaStore insert.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
