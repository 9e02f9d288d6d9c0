package com.obveria.imfit.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.SharePreviewActivity;
import com.obveria.imfit.activity.SportsDetailActivity;
import com.obveria.imfit.activity.SportsRecordActivity;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.fragment.sports.record.DetailsFragment;
import com.obveria.imfit.fragment.sports.record.SummaryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** Job 36: one workout's track, summary and details (SportsDetailActivity), shared as a picture. */
public class WorkoutDetailTest extends Workouts {
    @Test
    public void showsTrackSummaryDetailsAndSharesThePicture() {
        // The user lets the share screen read and write pictures when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SportsNumDataEn run = savePhoneRun(new Date(System.currentTimeMillis() - 3600_000L), 6, "2.5", "155.40", "900000");
        Host.serveSmuuService();
        SportsRecordActivity list = Robolectric.buildActivity(SportsRecordActivity.class).setup().get();
        recordRows(list.findViewById(R.id.recyclerView)).get(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SportsDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(SportsDetailActivity.class, next).setup().get();
        idle(0);
        assertEquals(detail.getString(R.string.activity_sports_run), text(detail, R.id.title));
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(detail.getString(R.string.sports_detail_tab_1), tabs.getTabAt(0).getText().toString());

        // The track: drawn on the map a second after the camera goes to its start.
        assertEquals("2.50", text(detail, R.id.distance));
        assertEquals(run.startTime, text(detail, R.id.startTime));
        assertEquals("155.40", text(detail, R.id.calories));
        idle(2500);
        AMap map = ((MapView) detail.findViewById(R.id.gd_map)).getMap();
        assertFalse(map.getPolylines().isEmpty());
        assertTrue(map.getMapScreenMarkers().size() >= 2);

        // The summary adds up the track's steps; the details page charts speed and altitude.
        tabs.getTabAt(1).select();
        idle(0);
        RecyclerView summary = page(detail, SummaryFragment.class).findViewById(R.id.recyclerView);
        layOut(summary);
        assertEquals("75", text(summary.getChildAt(0), R.id.step_num));
        tabs.getTabAt(2).select();
        idle(0);
        assertEquals(2, ((ListView) page(detail, DetailsFragment.class).findViewById(R.id.listView)).getAdapter().getCount());

        // Sharing: the map and the figures go to the preview, which hands the picture to the share sheet.
        tabs.getTabAt(0).select();
        idle(0);
        detail.findViewById(R.id.sendView).performClick();
        idle(0);
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(SharePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(SharePreviewActivity.class, preview).setup().get();
        idle(0);
        assertTrue(((ImageView) share.findViewById(R.id.map_img)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) share.findViewById(R.id.data_img)).getDrawable() instanceof BitmapDrawable);
        share.findViewById(R.id.right_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
