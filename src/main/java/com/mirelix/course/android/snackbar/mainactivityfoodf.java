/*
 * Shows the same food list as the food screen, but is started with a factor key and hands that key
 * on with the tapped entry. onCreate stores key_factor from the intent in the static text field
 * and writes it into the hidden textView1, then starts JSONParse. The task fills three parallel
 * arrays by index before setting MyAdapter, whose getView reads all three at one position. A tap
 * reads the key back from the hidden view and sends it with the entry's id to jozeyatfactor.
 */
package com.mirelix.course.android.snackbar;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mainactivityfoodf extends ListActivity {

	public int json_lenght;
	/**
	 * Parallel arrays filled by onPostExecute: index i holds the id, name and amount of the i-th
	 * clicksite element. They stay null until a fetch succeeds.
	 */
	public String[] json_string_1_all;
	public String[] json_string_2_all;
	public int[] json_string_3_all;
	
	/**
	 * Static, so it outlives this instance: if the launching intent has no extras, the value from
	 * an earlier launch is kept, or null if there was none.
	 */
	public static String text;
	public ListView lv;
	public String app_id_string;
/**
 * Shared by all instances; set before execute because doInBackground reads it on the worker
 * thread.
 */
private static String url ;
	JSONArray clicksite = null;
	private static final String json_name = "clicksite";
	private static final String json_node_name1 = "id";
	private static final String json_node_name2 = "namefood";
	private static final String json_node_name3 = "amount";
private Typeface tf;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 setContentView(R.layout.activity_main);
		
	 TextView id = (TextView)findViewById(R.id.textView1);
	 id.setVisibility(View.GONE);
	 
	 Button back = (Button)findViewById(R.id.back);
		

		
		 tf = Typeface.createFromAsset(getAssets(),"font/koodak.ttf");
		 
		 back.setOnClickListener(new View.OnClickListener() {
			 
					@Override
					public void onClick(View v) {
						
						    Intent intent = new Intent(mainactivityfoodf.this,menu.class);
					    	startActivity(intent);
					    	// finish removes this screen from the back stack, so back from menu
					    	// does not return here.
					    	finish();
					   
						
					}
				});
			
	 
			
			// getExtras returns null when the intent carries no extras, and getString returns null
			// when key_factor is absent.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
			 text = extras.getString("key_factor");
			}
			
		
	// The hidden text view keeps the factor key for the item click
	id.setText(text);
	
	url = "http://food-orders.example/listfood";
		new JSONParse().execute();	
		
	}


	@Override
	protected void onListItemClick(ListView lv, View v, int position, long id) {
		
     // The key is taken from the hidden view, so it is the value this instance wrote in onCreate
     // even if text has since changed.
     TextView idd = (TextView)findViewById(R.id.textView1);
	
    Intent intent = new Intent(mainactivityfoodf.this, jozeyatfactor.class);
			    
		
		// The adapter is backed by json_string_1_all, so the item is the tapped entry's id.
		final String item = (String) getListAdapter().getItem(position);
		final String value = idd.getText().toString();
		
		// jozeyatfactor receives the factor key under keyword and the id under key_food.
		intent.putExtra("keyword", value);
		
		intent.putExtra("key_food", item);
		
		startActivity(intent);
	}
	
	public class JSONParse extends AsyncTask<String, String, JSONObject> {
		public ProgressDialog pDialog;

		private Typeface tf;
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(mainactivityfoodf.this);
			pDialog.setMessage("Getting Data ..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			JSONParser jparser = new JSONParser();
			JSONObject json = jparser.getJSONFromUrl(url);
			return json;
		}

		@Override
		public void onPostExecute(JSONObject json) {
			// Dismissed before parsing, so it closes even when the JSON is malformed.
			pDialog.dismiss();
			try {
			
				clicksite = json.getJSONArray(json_name);
				json_lenght = clicksite.length();
				
				json_string_1_all = new String[clicksite.length()];
				json_string_2_all = new String[clicksite.length()];
				json_string_3_all = new int[clicksite.length()];
				for (int i = 0; i < clicksite.length(); i++) {
					// A missing field or a non-numeric amount throws JSONException, leaving the
					// arrays partly filled and no adapter set.
					JSONObject c = clicksite.getJSONObject(i);
					
					// Re-decodes the default-charset bytes as UTF-8; the checked
					// UnsupportedEncodingException explains the second catch.
					json_string_1_all[i] = new String(c.getString(json_node_name1).getBytes(),"UTF-8");
					json_string_2_all[i] = new String(c.getString(json_node_name2).getBytes(),"UTF-8");
					json_string_3_all[i] = c.getInt(json_node_name3);
					
				}
			    
				MyAdapter itemList = new MyAdapter(mainactivityfoodf.this,R.layout.list_layout, R.id.textView1, json_string_1_all);
					setListAdapter(itemList);
			    lv = getListView();
				

			    tf = Typeface.createFromAsset(getAssets(),"font/koodak.ttf");
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
	}

	private class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context context, int resource, int textViewResourceId, String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new list_item row per call; the three views are filled from the arrays at
			// the same position.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.list_item, parent, false);

			String id = json_string_1_all[position];
			TextView tv_1 = (TextView) row.findViewById(R.id.textView1);
			tv_1.setText(id);
			tv_1.setTypeface(tf);
			
		
			String namefood = json_string_2_all[position];
			TextView tv_2 = (TextView) row.findViewById(R.id.textView2);
			tv_2.setText(namefood);
			tv_2.setTypeface(tf);
		
			
			int amount = json_string_3_all[position];
			TextView tv_3 = (TextView) row.findViewById(R.id.textView3);
			// This pattern groups thousands without padding, so 12500 shows as
			// 12,500 and 5 as 5.
			DecimalFormat decimalFormat = new DecimalFormat("#,##0");
			tv_3.setText(decimalFormat.format(amount));
			tv_3.setTypeface(tf);
			
		
			return row;
		}

	}



}
