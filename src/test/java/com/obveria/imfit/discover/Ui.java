package com.obveria.imfit.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tests of these screens share: waiting for replies, reaching list rows, following a start. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper until ok holds (server and watch replies come from other threads), up to 10 s. */
    static boolean until(BooleanSupplier ok) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        return Host.waitFor(ok);
    }

    /** Lays view out a phone screen wide and as tall as its content. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The list's row at position, the list laid out. */
    static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Every text shown in view and below it. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(text(view));
        if (view instanceof RecyclerView) row((RecyclerView) view, 0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The start of the screen named className that from asked for, waiting for it like until().
     * Other starts recorded meanwhile (the splash's own, when its timer ends late) are passed over.
     */
    static Intent started(Activity from, String className) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null;
                    i = shadowOf(from).getNextStartedActivity()) {
                if (className.equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError(className + " was not started");
        return found[0];
    }

    /** A Discover page started with its title, which it shows. */
    static <T extends Activity> T open(Class<T> type, String title) {
        T page = Robolectric.buildActivity(type, new Intent().putExtra("title", title)).setup().get();
        assertEquals(title, text(page.findViewById(R.id.title)));
        return page;
    }

    /** The screen of type that from started, started as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(from, type.getName())).setup().get();
    }
}
