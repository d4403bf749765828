/*
 * Displays the nodata layout, which menu opens when the fetched factor list is empty.
 */
package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.os.Bundle;

public class nodata extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nodata);
	}
}
