/*
 * Shows the free-coin ways in a list dialog, each row naming one way and running its action when
 * tapped.
 */
package com.dratebex.fourinone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dratebex.fourinone.model.Earn;

/** Free coins: a row a way to earn of ApplicationVariable.earns. */
public class EarnActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showList(R.layout.activity_list_dialog, R.string.service_coins_free, ApplicationVariable.earns, new Rows<Earn>() {
			@Override
			public View getView(Earn earn, ViewGroup parent) {
				return inflateRow(R.layout.fragment_earn_row, parent, R.id.text_view_name, earn.getName());
			}

			@Override
			public Action<Earn> getAction(Earn earn) {
				// A null action here disables the row; FreeCoinsTest expects that for
				// install-an-app when the offers are not loaded.
				return earn.getAction();
			}
		});
	}
}
