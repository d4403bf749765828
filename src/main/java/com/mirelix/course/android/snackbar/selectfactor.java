/*
 * Shows the item rows of one record chosen on another screen. onCreate reads the record id from
 * the "key_factor" extra and a ready-made total from the "sumfactor" extra, then builds the
 * request URL. Only after that does it start JSONParse. The task fetches JSON on a worker thread.
 * Back on the UI thread, it copies each element of the "clicksite" array into four parallel arrays
 * and installs MyAdapter. MyAdapter reads those arrays by row position, so they must be filled
 * before the adapter is set.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class selectfactor extends ListActivity{
	
	/**
	 * The response must hold an array under this key, and each of its elements must hold the four
	 * fields named below.
	 */
	private static final String json_name = "clicksite";//name object
	private static final String json_node_name1 = "namefood";//name value
	private static final String json_node_name2 = "tedad";//name value
	private static final String json_node_name3 = "amount";//name value
	private static final String json_node_name4 = "summery";//name value
	/**
	 * Set in onCreate before the task starts and read later by doInBackground on the worker
	 * thread.
	 */
	private static String url;
    public int json_lenght;
	public String app_id_string; 	
	JSONArray clicksite = null;
	/**
	 * These four arrays are parallel, so index i of each holds one field of element i in the
	 * response array.
	 */
	public String json_string_1_all [];
	public String json_string_2_all [];
	public int json_string_3_all [];
	public int json_string_4_all [];
	public ListView lv;
	private Typeface tf;	
	/**
	 * Because this is static, it keeps the id from an earlier launch when the current intent has
	 * no extras.
	 */
	public static  String text;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		Button back=(Button)findViewById(R.id.back);
		EditText sum=(EditText)findViewById(R.id.editText1);
		 // format the sum with thousands separators
	    sum.addTextChangedListener(new NumberTextWatcherForThousand(sum)); 		
		Typeface font1 = Typeface.createFromAsset(getAssets(), "font/koodak.ttf");
        sum.setTypeface(font1);
		TextView idfactor=(TextView)findViewById(R.id.textView1);
		// The id view is hidden but still receives the id text below.
		idfactor.setVisibility(View.GONE);
		tf = Typeface.createFromAsset(getAssets(), "font/koodak.ttf");
		// The total is display-only; setting its text below still passes through the watcher added
		// above.
		sum.setEnabled(false);
		
		Bundle extras=getIntent().getExtras();		
		if(extras != null){
			text=extras.getString("key_factor");	
		}
		
		idfactor.setText(text);
		String variable=getIntent().getStringExtra("sumfactor");
		sum.setText(variable);
		
		// The id is concatenated directly into the query string, so it must be assigned before
		// this line.
		url = "http://shop.example/selectfactor?idfactor="  + text+ "&action=add";
		 // Must come after url is built, because doInBackground reads url.
		 new JSONParse().execute();
		
		back.setOnClickListener(new View.OnClickListener() { 
			@Override			
			public void onClick(View arg0) {
				
				// The current activity is not finished, so it stays under the new one.
				Intent intent = new Intent(selectfactor.this, 
						mainactivityfactor.class);						
				startActivity(intent);
				
			}
		});
		
	} 
	
    public class JSONParse extends AsyncTask<String, String, JSONObject> { 
        public ProgressDialog pDialog; 
		private Typeface tf;
 
        @Override
        public void onPreExecute() { 
            super.onPreExecute();
            // Not cancelable, so it blocks the screen until onPostExecute dismisses it first
            // thing.
            pDialog = new ProgressDialog(selectfactor.this); 
            pDialog.setMessage("Getting Data ..");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
 
 
 
        @Override
        protected JSONObject doInBackground(String... arg0) {
        	
        	
                // Runs off the UI thread; the returned object is handed to onPostExecute.
                JSONParser jparser = new JSONParser();
                // Getting the JSON object from URL 
        		  
                JSONObject json = jparser.getJSONFromUrl(url);
                return json;     
        }
        
        
        @Override
        public void onPostExecute(JSONObject json) {
        	pDialog.dismiss();
        	// A missing key or a non-integer amount throws JSONException, which leaves the arrays
        	// partly filled and no adapter set.
        	try {
        		// Getting Array named "clicksite" from MAIN json object
        		clicksite = json.getJSONArray(json_name);
        		json_lenght=clicksite.length();
        		// Each array is sized to the response length, so an empty array yields an empty
        		// list.
        		json_string_1_all=new String[clicksite.length()];   
        		json_string_2_all=new String[clicksite.length()];
        		json_string_3_all=new int[clicksite.length()];
        		json_string_4_all=new int[clicksite.length()];
        		// looping through all data in the Array
        		for(int i = 0; i < clicksite.length(); i++){        			
        			JSONObject c = clicksite.getJSONObject(i);
        			json_string_1_all[i]=new String(c.getString(json_node_name1).getBytes(),"UTF-8"); 
        			json_string_2_all[i]=new String(c.getString(json_node_name2).getBytes(),"UTF-8");
        			// The org.json getInt call accepts either a number or a numeric string.
        			json_string_3_all[i]= c.getInt(json_node_name3);
        			json_string_4_all[i]= c.getInt(json_node_name4);
        			
        		}
        		            		
        	      
        		// Only the names are passed as items, so the row count equals their length;
        		// getView takes the other columns from the same position.
        		MyAdapter adapter = new MyAdapter(selectfactor.this, R.layout.list_layout, R.id.textView1, json_string_1_all); 
        		setListAdapter(adapter);
        		lv = getListView();  
        		tf = Typeface.createFromAsset(getAssets(), "font/koodak.ttf");        		
	}catch (JSONException e) {
        		e.printStackTrace();
        	}
		 catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}
        }
	  
	  	private class MyAdapter extends ArrayAdapter<String> { 
	  		public MyAdapter(Context context, int resource, int textViewResourceId, String[] objects) { 
	  			super(context, resource, textViewResourceId, objects);  
	  		} 
	  
	  		@Override 
	  		public View getView(int position, View convertView, ViewGroup parent) { 
	  			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  			View row = inflater.inflate(R.layout.list_item1, parent, false);

	  			String namefood = json_string_1_all[position];
	  			TextView tv_1 = (TextView) row.findViewById(R.id.textView1);
	  			tv_1.setText(namefood);
	  			// The typeface used here is the activity's field loaded in onCreate.
	  			tv_1.setTypeface(tf); 
	  			  
	  			String tedad = json_string_2_all[position];
	  			TextView tv_2 = (TextView) row.findViewById(R.id.textView2);
	  			tv_2.setText(tedad);
	  			tv_2.setTypeface(tf); 
	  			
	  			int amount = json_string_3_all[position];
	  			TextView tv_3 = (TextView) row.findViewById(R.id.textView3);
	  			// The pattern groups thousands without padding, so 25 shows as
	  			// "25" and 1500000 as "1,500,000".
	  			DecimalFormat decimalFormat = new DecimalFormat("#,##0");
				tv_3.setText(decimalFormat.format(amount));
				tv_3.setTypeface(tf); 

				// The same formatter groups the summery column, so 1500000 shows as "1,500,000".
				int summery = json_string_4_all[position];
	  			TextView tv_4 = (TextView) row.findViewById(R.id.textView4);
	  			tv_4.setText(decimalFormat.format(summery));
	  			tv_4.setTypeface(tf); 
  			
	  			return row; 
	  		} 
	  	} 
		

	}
