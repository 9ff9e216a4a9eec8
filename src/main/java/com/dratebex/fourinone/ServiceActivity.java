/*
 * Lists the help services, choosing the row layout by price and running the service's action on
 * tap; a service with a null action shows a disabled row.
 */
package com.dratebex.fourinone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratebex.fourinone.model.Service;

/** The help list ("?" on the game screen): a row a service of ApplicationVariable.services. */
public class ServiceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showList(R.layout.activity_list_dialog, R.string.title_help, ApplicationVariable.services, new Rows<Service>() {
			@Override
			public View getView(Service service, ViewGroup parent) {
				// A price of 0 or less uses the second layout, which has no price field, so such a
				// service shows no number.
				if (service.getPrice() <= 0)
					return inflateRow(R.layout.fragment_service_row2, parent, R.id.text_view_name, service.getName());
				View view = inflateRow(R.layout.fragment_service_row, parent, R.id.text_view_name, service.getName());
				((TextView) view.findViewById(R.id.text_view_price)).setText(String.valueOf(service.getPrice()));
				return view;
			}

			@Override
			public Action<Service> getAction(Service service) {
				return service.getAction();
			}
		});
	}
}
