/*
 * Base activity whose onCreate only calls the platform's; WelcomeActivity builds on it.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
