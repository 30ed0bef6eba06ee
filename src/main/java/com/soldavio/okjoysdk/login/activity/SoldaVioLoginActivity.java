/*
 * Hosts the login flow. On first creation it puts the main login fragment into the contentFrame
 * container. It also passes activity results that carry QQ's request code to the Tencent SDK, so
 * the QQ helper's listener receives the QQ login outcome.
 */
package com.soldavio.okjoysdk.login.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;
import com.tencent.tauth.Tencent;

import soldavio.binding.QqLoginHelper;
import soldavio.login2.MainLoginFragment;
import soldavio.util.SoldaVioHelper;

/**
 * 描述：登录的容器
 */
public class SoldaVioLoginActivity extends SoldaVioBaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SoldaVioHelper.logDebug("SoldaVioLoginActivity onActivityResult");
        // The shared helper instance is fetched before the check, though only the QQ branch uses
        // its uiListener.
        QqLoginHelper qqLoginHelper = QqLoginHelper.SingletonHolder.instance;
        // qq登录成功后回调
        if (requestCode == 11101) {
            // Tencent parses the returned intent and reports the result to the helper's
            // uiListener, not to this activity.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginHelper.uiListener);
        }
        // The super call runs for every request code, QQ's included, so other result handlers
        // still see the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // another here would stack a second login fragment.
        if (savedInstanceState != null) return;

        MainLoginFragment loginWayFragment = new MainLoginFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The container id comes from SoldaVioHelper for the name contentFrame, and the tag lets
        // the fragment be found again later.
        fragmentTransaction.add(SoldaVioHelper.getIdId(this, "contentFrame"), loginWayFragment, "kLoginWayFragment");
        fragmentTransaction.commit();
    }
}
