/*
 * Base fragment with shared helpers. Static startActivity overloads launch a target Activity from
 * a given one, optionally setting flags, adding one String or Bundle extra, and finishing the
 * caller. The showToast variants show short or long toasts only while the fragment is attached.
 */
package com.obveria.imfit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * A flags value of 0 leaves the intent's flags untouched; any other value replaces them
     * through setFlags. finish runs after startActivity, so the new screen has already been
     * requested when the caller closes.
     */
    public static void startActivity(Activity activity2go, Class class2go, int flags,boolean isFinish){
        Intent intent=new Intent(activity2go,class2go);
        if (flags!=0)
            intent.setFlags(flags);
        activity2go.startActivity(intent);
        if (isFinish) //结束当前Activity
            activity2go.finish();
    }

    public static void startActivity(Activity activity2go, Class class2go, int flags,boolean isFinish,
                                     String putExtraKey,String putExtragValue){
        Intent intent=new Intent(activity2go,class2go);
        if (flags!=0)
            intent.setFlags(flags);
        // A null or empty key skips the extra, but a non-empty key is still stored even when its
        // value is null.
        if (putExtraKey!=null&&!putExtraKey.equals("")&&!putExtraKey.isEmpty())
            intent.putExtra(putExtraKey,putExtragValue);
        activity2go.startActivity(intent);
        if (isFinish)
            activity2go.finish();
    }

    public static void startActivity(Activity activity2go, Class class2go, int flags, boolean isFinish,
                                     String putExtragkey, Bundle bundle) {
        Intent intent=new Intent(activity2go,class2go);
        if (flags!=0)
            intent.setFlags(flags);
        // The whole Bundle is stored as one extra under the key, not merged into the intent's own
        // extras.
        if (putExtragkey!=null&&!putExtragkey.equals("")&&!putExtragkey.isEmpty())
            intent.putExtra(putExtragkey,bundle);
        activity2go.startActivity(intent);
        if (isFinish)
            activity2go.finish();
    }

    public void showToast(String text) {
        // requireActivity throws when the fragment is not attached, so a late call is dropped
        // quietly instead of crashing.
        if (isAdded())
            Toast.makeText(requireActivity(),text, Toast.LENGTH_SHORT).show();
    }

    /**
     * getString also needs an attached fragment, so it runs only after the isAdded check.
     */
    public void showToast(int textid) {
        if (isAdded())
            showToast(getString(textid));
    }

    public void showToastLong(String text) {
        if (isAdded())
            Toast.makeText(requireActivity(),text, Toast.LENGTH_LONG).show();
    }

    public void showToastLong(int textid) {
        if (isAdded())
            showToastLong(getString(textid));
    }
}
