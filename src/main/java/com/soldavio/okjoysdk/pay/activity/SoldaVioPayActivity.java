/*
 * Hosts the payment center. It reads the pay request and product info from the launching intent's
 * serializable extras and hands both to a PayCenterFragment tagged kPayCenterFragment. After
 * recreation it reuses the fragment the FragmentManager restored instead of adding a second one.
 */
package com.soldavio.okjoysdk.pay.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;

import soldavio.ad.PayCenterFragment;
import soldavio.util.SoldaVioHelper;

/**
 * 描述：支付入口
 */
public class SoldaVioPayActivity extends SoldaVioBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getSerializableExtra returns null when the key is missing, and a cast of null succeeds,
        // so the fragment then receives null.
        SoldaVioSdkPayModel payModel = (SoldaVioSdkPayModel) intent.getSerializableExtra("payModel");
        SoldaVioProductInfoResponseModel productInfoResponseModel = (SoldaVioProductInfoResponseModel) intent.getSerializableExtra("productInfo");

        PayCenterFragment payCenterFragment = (PayCenterFragment) getFragmentManager().findFragmentByTag("kPayCenterFragment");
        // A non-null lookup means this is a recreation and the fragment is already attached to the
        // container.
        boolean restored = payCenterFragment != null;
        if (!restored) {
            payCenterFragment = new PayCenterFragment();
        }
        // The fragment's fields are set directly, before it is added or on the restored instance,
        // so a new fragment reads them only after the commit.
        payCenterFragment.payModel = payModel;
        // The intent is read again on every onCreate, so a restored fragment gets the same extras
        // back after process or configuration changes.
        payCenterFragment.productInfo = productInfoResponseModel;

        // The add happens only for a new fragment, because a restored one is already in the
        // container.
        if (!restored) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(SoldaVioHelper.getIdId(this, "contentFrame"), payCenterFragment, "kPayCenterFragment");
            fragmentTransaction.commit();
        }
    }
}
