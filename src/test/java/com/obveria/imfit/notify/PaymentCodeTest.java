package com.obveria.imfit.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.PaymentManagementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import watch.StandInWatch;

/** Job 22: a payment QR code picked from the gallery, cropped and sent to the watch. */
public class PaymentCodeTest extends PhoneSteps {
    private static String text(int id) {
        return app().getString(id);
    }

    @Test
    public void pickedAndCroppedCodeGoesToTheWatch() throws Exception {
        // the phone's gallery answers "pick an image"
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pickFilter = new IntentFilter(Intent.ACTION_PICK);
        pickFilter.addCategory(Intent.CATEGORY_DEFAULT);
        pickFilter.addDataType("image/*");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(gallery, pickFilter);

        MainActivity main = WatchHost.connect(false);
        StandInWatch watch = StandInWatch.running();
        deviceTab(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.receivePaymentLayout).getVisibility());
        main.findViewById(R.id.receivePayment).performClick();
        PaymentManagementActivity pay = next(main, PaymentManagementActivity.class);
        ShadowActivity screen = shadowOf(pay);

        // no code yet: the code buttons stay hidden and each row's mark is there to tap
        for (int id : new int[]{R.id.wx_qc, R.id.alipay_qc}) assertEquals(View.GONE, pay.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.wx_point, R.id.alipay_point}) assertNotNull(((ImageView) pay.findViewById(id)).getDrawable());

        // nothing chosen yet
        pay.findViewById(R.id.send_qc).performClick();
        assertEquals(text(R.string.activity_payment_management_not_select_qc), ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.wx_point).performClick();
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        screen.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));

        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop app writes the square code where it was told to
        Bitmap square = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLACK);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(pay.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg.toByteArray()));
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.wx_qc).getVisibility());

        pay.findViewById(R.id.checkBox_wx).performClick();
        pay.findViewById(R.id.send_qc).performClick();
        idle();
        assertEquals(text(R.string.activity_base_push_bt_spp_success), ShadowToast.getTextOfLatestToast());
        List<String> files = watch.getFileNames();
        assertEquals(1, files.size());
        assertArrayEquals(jpeg.toByteArray(), watch.getFile(files.get(0)));

        // the title bar's back arrow closes the screen
        pay.findViewById(R.id.left_button).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void untickedCodeIsNotSent() {
        MainActivity main = WatchHost.connect(false);
        StandInWatch watch = StandInWatch.running();
        deviceTab(main).findViewById(R.id.receivePayment).performClick();
        PaymentManagementActivity pay = next(main, PaymentManagementActivity.class);

        // WeChat ticked, then unticked again: nothing is chosen
        pay.findViewById(R.id.checkBox_wx).performClick();
        pay.findViewById(R.id.checkBox_wx).performClick();
        pay.findViewById(R.id.send_qc).performClick();
        idle();
        assertEquals(text(R.string.activity_payment_management_not_select_qc), ShadowToast.getTextOfLatestToast());
        assertTrue(watch.getFileNames().isEmpty());
    }
}
