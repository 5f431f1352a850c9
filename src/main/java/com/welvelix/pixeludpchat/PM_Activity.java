package com.welvelix.pixeludpchat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Start activity: it puts the main menu into android.R.id.content, where every menu button puts
 * its screen, so back returns to the menu.
 */
public class PM_Activity extends FragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The menu is added only on first start, because after recreation the fragment manager
		// restores it and adding it again would stack a copy.
		if (savedInstanceState == null){
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PM_Fragment()).commit();
		}
	}
}
