/*
 * Shows the game rules text from string resources under the rules title, with no list or actions.
 */
package com.dratebex.fourinone;

import android.os.Bundle;
import android.widget.TextView;

public class RulesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
		setTitle(R.string.service_game_rule);
		((TextView) findViewById(R.id.textView)).setText(R.string.rules);
	}
}
