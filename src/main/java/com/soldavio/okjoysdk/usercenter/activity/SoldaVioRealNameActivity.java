/*
 * Hosts the real-name fragment in this activity's contentFrame. It copies the three boolean flags
 * isMust, isLogin and isPay from the launching intent into the fragment's arguments, and each flag
 * defaults to false when absent.
 */
package com.soldavio.okjoysdk.usercenter.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;

import soldavio.login2.RealNameFragment;
import soldavio.util.SoldaVioHelper;

public class SoldaVioRealNameActivity extends SoldaVioBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getExtras returns null when the intent has no extras, and the getBoolean calls below
        // would then throw, so launchers must put at least one extra on the intent.
        Bundle bundle = intent.getExtras();
        boolean isMust = bundle.getBoolean("isMust", false);
        boolean isLogin = bundle.getBoolean("isLogin", false);
        boolean isPay = bundle.getBoolean("isPay", false);
        Fragment realNameFragment = new RealNameFragment();
        Bundle args = new Bundle();

        args.putBoolean("isMust", isMust);
        args.putBoolean("isLogin", isLogin);
        args.putBoolean("isPay", isPay);
        realNameFragment.setArguments(args);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int frameId = SoldaVioHelper.getIdId(this, "contentFrame");
        String REAL_NAME_FRAG_NAME = "kyRealNameFragment";
        // The fragment is added only on a fresh start; after recreation the framework restores the
        // earlier fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            transaction.add(frameId, realNameFragment, REAL_NAME_FRAG_NAME);
            transaction.commit();
        }
    }
}
