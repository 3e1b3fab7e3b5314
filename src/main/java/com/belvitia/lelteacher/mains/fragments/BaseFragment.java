/*
 * Base for fragments hosted by HomeActivity: onCreate copies the activity's request helper, Gson
 * and teacher info into fields for subclasses, and isPlayAnimation forwards to the activity's
 * playAnimation.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;

public class BaseFragment extends Fragment {

    protected HomeActivity context;

    public lelCommonRequest mRequest;
    public Gson gson;
    public TeacherInfo teacherInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException under any other host. When no activity is attached it
        // gives null, and the shared fields then stay null.
        context = (HomeActivity) getActivity();
        if (context == null)
            return;
        mRequest = context.request;
        gson = context.gson;
        teacherInfo = context.info;
    }

    public void isPlayAnimation(boolean isShow)
    {
        if (context == null)
            return;
        context.playAnimation(isShow);
    }
}
