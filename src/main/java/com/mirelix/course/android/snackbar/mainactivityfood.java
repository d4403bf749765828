/*
 * Fetches a food list from a fixed URL and shows each entry as a row with its id, name and grouped
 * amount, then opens joziatfood for the tapped entry. onCreate hides the layout's textView1, loads
 * the font, wires the back button and starts JSONParse. That task fetches the JSON off the main
 * thread and fills three parallel arrays by index. Only after that does it set a MyAdapter on the
 * list. getView reads all three arrays at the same position, so they must be filled together and
 * share one length.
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

public class mainactivityfood extends ListActivity {

	public int json_lenght;
	/**
	 * Parallel arrays filled by onPostExecute: index i holds the id, name and amount of the i-th
	 * clicksite element. They stay null until the first fetch succeeds.
	 */
	public String[] json_string_1_all;
	public String[] json_string_2_all;
	public int[] json_string_3_all;
	/**
	 * Loaded in onCreate and applied by MyAdapter to the three text views of each row.
	 */
	private Typeface tf;
	
	public ListView lv;
	public String app_id_string;
/**
 * Static, so shared by all instances; onCreate sets it before starting the task, because
 * doInBackground reads it on the worker thread.
 */
private static String url ;
JSONArray clicksite = null;
	private static final String json_name = "clicksite";
	private static final String json_node_name1 = "id";
	private static final String json_node_name2 = "namefood";
	private static final String json_node_name3 = "amount";

	
   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);

	
		 TextView idd = (TextView)findViewById(R.id.textView1);
		 // Hidden on this screen; mainactivityfoodf uses the same layout's textView1 to carry a
		 // key.
		 idd.setVisibility(View.GONE);
		 tf = Typeface.createFromAsset(getAssets(),"font/koodak.ttf");
		 
		 Button back = (Button)findViewById(R.id.back);
		 
		 back.setOnClickListener(new View.OnClickListener() {
		 
				@Override
				public void onClick(View v) {
					
					    Intent intent = new Intent(mainactivityfood.this,menu.class);
				    	startActivity(intent);
				    	// finish drops this screen from the back stack, so pressing back in menu
				    	// does not return here.
				    	finish();
				   
					
				}
			});
		
		 url = "http://food-orders.example/listfood";
			// The list stays empty until onPostExecute sets the adapter.
			new JSONParse().execute();	
			
	}


	@Override
	protected void onListItemClick(ListView lv, View v, int position, long id) {
	

    Intent intent = new Intent(mainactivityfood.this, joziatfood.class);
			    
		
		// The adapter is backed by json_string_1_all, so the item is the entry's id, not its name;
		// e.g. tapping row 2 sends json_string_1_all[2].
		final String item = (String) getListAdapter().getItem(position);
		intent.putExtra("key_food", item);
		
		startActivity(intent);
	}
	
	public class JSONParse extends AsyncTask<String, String, JSONObject> {
		public ProgressDialog pDialog;

		private Typeface tf;
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(mainactivityfood.this);
			pDialog.setMessage("Getting Data ..");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the dialog holds the screen until onPostExecute dismisses it.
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
			// Dismissed before parsing, so the dialog closes even when the JSON is malformed.
			pDialog.dismiss();
			try {
			
				// getJSONArray throws JSONException if the key is missing; the catch then only
				// logs it and no adapter is set.
				clicksite = json.getJSONArray(json_name);
				json_lenght = clicksite.length();
				
				json_string_1_all = new String[clicksite.length()];
				json_string_2_all = new String[clicksite.length()];
				json_string_3_all = new int[clicksite.length()];
				for (int i = 0; i < clicksite.length(); i++) {
					JSONObject c = clicksite.getJSONObject(i);
					
					// Re-decodes the string's default-charset bytes as UTF-8; this constructor
					// declares UnsupportedEncodingException, which the second catch handles.
					json_string_1_all[i] = new String(c.getString(json_node_name1).getBytes(),"UTF-8");
					json_string_2_all[i] = new String(c.getString(json_node_name2).getBytes(),"UTF-8");
					// getInt accepts a number or a numeric string and throws JSONException
					// otherwise, leaving the arrays partly filled and no adapter set.
					json_string_3_all[i] = c.getInt(json_node_name3);
					
				}
			    
				MyAdapter itemList = new MyAdapter(mainactivityfood.this,R.layout.list_layout, R.id.textView1, json_string_1_all);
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
			// Inflates a fresh list_item row on each call, using parent for layout params without
			// attaching it; the ListView attaches the returned view.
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
