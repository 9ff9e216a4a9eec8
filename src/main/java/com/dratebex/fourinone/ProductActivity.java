/*
 * Builds the shop list from ApplicationVariable.products, leaving out store packs that have no
 * price, and shows each row's name and price text; tapping a row runs that product's own action.
 */
package com.dratebex.fourinone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratebex.fourinone.model.Product;

import java.util.ArrayList;
import java.util.List;

/** The coin shop: the packs that the store priced, and the ways without a code (free coins). */
public class ProductActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Product> products = new ArrayList<Product>();
		for (Product product : ApplicationVariable.products) {
			// Kept: any product with a price, or any without a code. Left out: a coded product
			// whose price is null.
			if (product.getPrice() != null || product.getCode() == null)
				products.add(product);
		}
		showList(R.layout.activity_list_dialog, R.string.title_shop, products, new Rows<Product>() {
			@Override
			public View getView(Product product, ViewGroup parent) {
				View view = inflateRow(R.layout.fragment_product_row, parent, R.id.textViewName, product.getName());
				((TextView) view.findViewById(R.id.textViewPrice)).setText(product.getPrice());
				return view;
			}

			@Override
			public Action<Product> getAction(Product product) {
				return product.getAction();
			}
		});
	}
}
