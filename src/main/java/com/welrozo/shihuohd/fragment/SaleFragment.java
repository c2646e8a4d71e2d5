package com.welrozo.shihuohd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.umeng.analytics.MobclickAgent;

/*
 * 打折和折扣的Activity
 */

public class SaleFragment extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 将该Activity加入Application管理列表
		((ShihuoPadApplication) getApplication()).addActivity(this);
		FragmentManager fm = getSupportFragmentManager();
		// Look up an existing fragment first, because after recreation the manager restores the
		// old one and adding another would stack two fragments in the content view.
		Fragment fragment = fm.findFragmentById(android.R.id.content);
		if (fragment == null) {
			fragment = new SaleFragment$SaleTabFragment();
			fm.beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
