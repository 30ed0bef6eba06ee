/*
 * Shows the user center screen by placing one UserCenterFragment in the activity's contentFrame.
 */
package com.soldavio.okjoysdk.usercenter.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;

import soldavio.support.UserCenterFragment;
import soldavio.util.SoldaVioHelper;

public class SoldaVioUserCenterActivity extends SoldaVioBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment mUserCenterFragment = new UserCenterFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int frameId = SoldaVioHelper.getIdId(this, "contentFrame");
        String USER_CENTER_FRAG_NAME = "kyUserCenterFragment";
        // The add is skipped whenever a fragment with this tag already exists, for example after a
        // restore, so only one copy is shown. In that case the fragment created above is never
        // used.
        if (fragmentManager.findFragmentByTag(USER_CENTER_FRAG_NAME) == null) {
            transaction.add(frameId, mUserCenterFragment, USER_CENTER_FRAG_NAME);
            transaction.commit();
        }
    }
}
