/*
 * Gives list screens one shared way to show items: a subclass supplies Rows, which builds each
 * row's view and names what tapping it does, and showList wires these into a ListView adapter and
 * click listener. Enabled state is derived from whether an action exists, so a null action both
 * greys a row and blocks its tap. inflateRow fills the name text that every row layout has.
 */
package com.dratebex.fourinone;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class BaseActivity extends Activity {

	/** Binds one item of a list to its row and names its action. */
	protected interface Rows<T> {

		View getView(T item, ViewGroup parent);

		Action<T> getAction(T item);
	}

	/**
	 * Shows the items in the list_view of the layout under the title. A row without an action is
	 * disabled; tapping another closes this screen and runs its action.
	 */
	protected <T> void showList(int layout, int title, final List<T> items, final Rows<T> rows) {
		setContentView(layout);
		setTitle(title);
		ListView listView = findViewById(R.id.list_view);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public T getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				// The position doubles as the id, since the items carry no ids of their own.
				return position;
			}

			@Override
			public boolean isEnabled(int position) {
				return rows.getAction(getItem(position)) != null;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored, so every call builds a fresh row through Rows.getView.
				View view = rows.getView(getItem(position), parent);
				// Setting the view's own enabled state lets the row layout draw its disabled look.
				view.setEnabled(isEnabled(position));
				return view;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				T item = items.get(position);
				Action<T> action = rows.getAction(item);
				if (action != null) {
					// finish comes before run, so returning from whatever the action opens does
					// not come back to this list.
					finish();
					action.run(item);
				}
			}
		});
	}

	/** Inflates a row layout and puts the text into its text view with the given id. */
	protected View inflateRow(int layout, ViewGroup parent, int textViewId, CharSequence text) {
		View view = getLayoutInflater().inflate(layout, parent, false);
		((TextView) view.findViewById(textViewId)).setText(text);
		return view;
	}
}
