package com.obveria.imfit.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.WallDetailActivity;
import com.obveria.imfit.activity.WallMoreActivity;
import com.obveria.imfit.find.activity.PushActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import watch.StandInWatch;

/**
 * Job 39: the watch-face catalogue (files.php), a category, a face's details, its background and
 * time position, installing it on the watch and uninstalling it.
 */
public class WatchFacesTest extends WithServer {
    private StandInWatch watch;

    /** The catalogue, the Classic category and the details of its face at position. */
    private WallDetailActivity openClassicFace(int position) throws Exception {
        PushActivity push = Ui.open(PushActivity.class, "Faces");
        RecyclerView groups = push.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(groups) == 2));
        assertEquals("Classic", Ui.text(Ui.row(groups, 0).findViewById(R.id.classification)));
        assertEquals("Sport", Ui.text(Ui.row(groups, 1).findViewById(R.id.classification)));

        Ui.row(groups, 0).findViewById(R.id.more).performClick();
        WallMoreActivity more = Ui.next(push, WallMoreActivity.class);
        assertEquals("Classic", Ui.text(more.findViewById(R.id.title)));
        RecyclerView faces = more.findViewById(R.id.recyclerView);
        assertEquals(3, Ui.count(faces));

        Ui.row(faces, position).findViewById(R.id.dialImg).performClick();
        WallDetailActivity detail = Ui.next(more, WallDetailActivity.class);
        return detail;
    }

    @Test
    public void aFaceIsInstalledThenUninstalled() throws Exception {
        watch = pairedWatch();
        WallDetailActivity detail = openClassicFace(2);
        assertEquals("Sunrise 31", Ui.text(detail.findViewById(R.id.name)));
        String install = detail.getString(R.string.activity_wall_datail_download_install);
        assertEquals(install, Ui.text(detail.findViewById(R.id.downloadInstall)));
        detail.findViewById(R.id.downloadInstall).performClick();
        assertTrue(Ui.until(() -> watch.getFileNames().contains("3105")));
        assertArrayEquals(Files.readAllBytes(server.data.resolve("catalogue/faces/1_Classic/Sunrise_31.bin")), watch.getFile("3105"));

        // back on its page, the face shows as installed in the time position it was installed with
        WallDetailActivity again = Robolectric.buildActivity(WallDetailActivity.class, detail.getIntent()).setup().get();
        Button button = again.findViewById(R.id.downloadInstall);
        String uninstall = again.getString(R.string.activity_wallDetail_uninst_wall);
        assertTrue(Ui.until(() -> uninstall.equals(Ui.text(button))));
        again.findViewById(R.id.left_top).performClick();
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) again.findViewById(R.id.timeLabelLayout).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, place.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(install, Ui.text(button));
        again.findViewById(R.id.center).performClick();
        assertEquals(uninstall, Ui.text(button));

        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Ui.until(() -> again.getString(R.string.activity_wallDetail_uninst_success).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(watch.getFileNames().isEmpty());
        assertEquals(install, Ui.text(button));
    }

    @Test
    public void aFaceWithoutItsNumberIsNotSent() throws Exception {
        watch = pairedWatch();
        // the app takes a face's number from its file name ("..._31.bin"); this one has none
        WallDetailActivity detail = openClassicFace(0);
        assertEquals("Analog Blue", Ui.text(detail.findViewById(R.id.name)));
        detail.findViewById(R.id.downloadInstall).performClick();
        assertEquals(detail.getString(R.string.activity_wallDetail_apps_label_error_not_push), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watch.getFileNames().isEmpty());
    }

    @Test
    public void aPictureOfTheUsersBecomesTheFacesBackground() throws Exception {
        watch = pairedWatch();
        WallDetailActivity detail = openClassicFace(2);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        detail.findViewById(R.id.replace_bg).performClick();
        // the face's foreground arrives while the user picks "one picture"
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        File foreground = new File(detail.getExternalFilesDir(null), "wallFiles/rePic/pic_f.png");
        assertTrue(Ui.until(foreground::exists));

        ImageItem photo = new ImageItem();
        photo.path = server.data.resolve("catalogue/themes/Ocean.png").toString();
        shadowOf(detail).receiveResult(pick.intent, 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Arrays.asList(photo))));

        detail.findViewById(R.id.downloadInstall).performClick();
        assertTrue(Ui.until(() -> watch.getFileNames().contains("3105")));
        // the face's two pictures were replaced by pictures made from the photo
        String catalogue = new String(Files.readAllBytes(server.data.resolve("catalogue/faces/1_Classic/Sunrise_31.bin")),
                StandardCharsets.ISO_8859_1);
        String pushed = new String(watch.getFile("3105"), StandardCharsets.ISO_8859_1);
        assertTrue(pushed.startsWith(catalogue.substring(0, catalogue.indexOf("preview.png"))));
        assertTrue(pushed.contains("\u000bpreview.png") && pushed.contains("\u0006bg.png"));
        assertFalse(pushed.contains("PNG1") || pushed.contains("PNG2"));
    }

    @Test
    public void leftWithoutAPictureTheFaceIsSentAsItIs() throws Exception {
        watch = pairedWatch();
        WallDetailActivity detail = openClassicFace(2);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        detail.findViewById(R.id.replace_bg).performClick();
        // the picture menu is left without picking one
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.downloadInstall).performClick();
        assertTrue(Ui.until(() -> watch.getFileNames().contains("3105")));
        assertArrayEquals(Files.readAllBytes(server.data.resolve("catalogue/faces/1_Classic/Sunrise_31.bin")), watch.getFile("3105"));
    }

    @Test
    public void theTimeTakesTheColourChosen() throws Exception {
        // a model 2110, whose faces show the time in number icons of a chosen colour
        scan(WatchHost.startApp(), "21:10:C0:FF:EE:02");
        WallDetailActivity detail = openClassicFace(2);
        RecyclerView colours = detail.findViewById(R.id.colorRecycler);
        assertTrue(Ui.until(() -> Ui.count(colours) == 2));
        Ui.row(colours, 0).findViewById(R.id.checkBox).performClick();
        assertEquals(Color.RED, ((TextView) detail.findViewById(R.id.timeLabel)).getCurrentTextColor());
        Ui.row(colours, 1).findViewById(R.id.checkBox).performClick();
        assertEquals(Color.WHITE, ((TextView) detail.findViewById(R.id.timeLabel)).getCurrentTextColor());
    }

    @Test
    public void aModel2025FaceShowsAWeekLineInItsFont() throws Exception {
        scan(WatchHost.startApp(), "20:25:C0:FF:EE:02");
        WallDetailActivity detail = openClassicFace(2);
        TextView week = detail.findViewById(R.id.timeLabel2);
        assertTrue(Ui.until(() -> week.getVisibility() == View.VISIBLE));
        assertFalse(Ui.text(week).isEmpty());
        assertEquals(detail.getResources().getFont(R.font.s666_week), week.getTypeface());
    }
}
