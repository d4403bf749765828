/*
 * onCreate builds the three-pane sliding layout and then binds the six home buttons to screens or
 * actions. Only the factor-management button does network work. It writes the static url and
 * starts a JSONParse. That task's onPostExecute parses each entry's id, name and tel into three
 * parallel arrays, then branches on the entry count. Each sliding icon toggles its side pane
 * against the center, so a second tap on the same icon returns to the center.
 */
package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.carlos.myslidingmenu.view.COSlidingMenu;
import com.carlos.myslidingmenu.view.COSlidingState;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen inside a sliding menu. Its buttons open the food and factor screens. The factor list
 * is fetched here only to choose between nodata and mainactivityfactor.
 */
public class menu extends Activity  {
	
	
	
	/**
	 * Filled by each JSONParse run; index i holds the id, name and tel of the i-th factor entry.
	 */
	public int json_lenght;
	public String[] json_string_1_all;
	public String[] json_string_2_all;
	public String[] json_string_3_all;
	
	private static final String json_node_name1 = "id";
	private static final String json_node_name2 = "name";
	private static final String json_node_name3 = "tel";
	
	
	
	
	public String app_id_string;
/**
 * Static; the factor button writes it just before each fetch, and doInBackground reads it on the
 * worker thread.
 */
private static String url ;
JSONArray clicksite = null;
	private static final String json_name = "clicksite";

	
	
	public static final String TAG = "menu";
	private COSlidingMenu coSlidingMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		
		coSlidingMenu = (COSlidingMenu) findViewById(R.id.slidingMenu);
		ViewGroup leftView = (ViewGroup) getLayoutInflater().inflate(R.layout.left_v, null);
	    ViewGroup rightView = (ViewGroup) getLayoutInflater().inflate(R.layout.right_v, null);
	    ViewGroup centerView = (ViewGroup) getLayoutInflater().inflate(R.layout.center_v, null);
	    coSlidingMenu.setCenterView(centerView);
	    
	    // getDimension returns pixels as a float and the int cast truncates, e.g. 240.75 becomes
	    // 240.
	    int leftViewWidth = (int) getResources().getDimension(R.dimen.leftViewWidth);
        int rightViewWidth = (int) getResources().getDimension(R.dimen.rightViewWidth);
	    coSlidingMenu.setLeftView(leftView , leftViewWidth);
        
        coSlidingMenu.setRightView(rightView , rightViewWidth);
        
        View ivRight = centerView.findViewById(R.id.ivRight);
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the right pane is already open, the tap returns to the center; from any other
				// state it opens the right pane.
				if(coSlidingMenu.getCurrentUIState() == COSlidingState.SHOWRIGHT)
					coSlidingMenu.showViewState(COSlidingState.SHOWCENTER);
				else
					coSlidingMenu.showViewState(COSlidingState.SHOWRIGHT);
			}
		});
		
		View ivLeft = centerView.findViewById(R.id.ivLeft);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle for the left pane.
				if(coSlidingMenu.getCurrentUIState() == COSlidingState.SHOWLEFT)
					coSlidingMenu.showViewState(COSlidingState.SHOWCENTER);
				else
					coSlidingMenu.showViewState(COSlidingState.SHOWLEFT);
			}
		});
 
 Button insertfood = (Button)findViewById(R.id.button5);
 Button seefood = (Button)findViewById(R.id.button1);
 Button close = (Button)findViewById(R.id.button4);
 Button insertfactor = (Button)findViewById(R.id.button6);
 Button managefacor = (Button)findViewById(R.id.button2);
 Button delete = (Button)findViewById(R.id.button3);
 
 
 delete.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		
	    Intent intent = new Intent(menu.this, deletefactorall.class);
	    startActivity(intent);
	   
		
	}
});
 
 
 managefacor.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			   // A new task is made on each tap because an AsyncTask instance can execute only
			   // once; url must be set first.
			   url = "http://food-orders.example/listfactor";
				new JSONParse().execute();	
		   
			
		}
	});
 
 
 insertfactor.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			
		    Intent intent = new Intent(menu.this, insertfactor.class);
		    startActivity(intent);
		   
			
		}
	});
 
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leave the app by going to the home screen
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				// The home activity is started in its own task; this screen is not finished and
				// stays in its task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("EXIT", true);
				startActivity(intent);
				
			}
		});
		
		seefood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
			    Intent intent = new Intent(menu.this, mainactivityfood.class);
			    startActivity(intent);
			   
				
			}
		});
	    
		insertfood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
			    Intent intent = new Intent(menu.this, insertfood.class);
			    startActivity(intent);
			   
				
			}
		});
	}
	
	
	
	
	
	public class JSONParse extends AsyncTask<String, String, JSONObject> {
		public ProgressDialog pDialog;

	
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(menu.this);
			pDialog.setMessage("Getting Data ..");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the user waits on the dialog until the fetch returns.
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
			// Closed before parsing, so it goes away even when parsing fails.
			pDialog.dismiss();
			try {
			
				// A missing clicksite key throws JSONException; the catch only logs it, so neither
				// screen opens.
				clicksite = json.getJSONArray(json_name);
				json_lenght = clicksite.length();
				
				json_string_1_all = new String[clicksite.length()];
				json_string_2_all = new String[clicksite.length()];
				json_string_3_all = new String[clicksite.length()];
				
				
				for (int i = 0; i < clicksite.length(); i++) {
					
					
					JSONObject c = clicksite.getJSONObject(i);
					
					// Re-decodes each field's default-charset bytes as UTF-8. A missing id, name
					// or tel in any entry throws before the count check, so one bad entry blocks
					// both screens.
					json_string_1_all[i] = new String(c.getString(json_node_name1).getBytes(),"UTF-8");
					json_string_2_all[i] = new String(c.getString(json_node_name2).getBytes(),"UTF-8");
					json_string_3_all[i] = new String(c.getString(json_node_name3).getBytes(),"UTF-8");
					
								}
			
		
				// Show the empty screen when there are no factors
				if(clicksite.length() == 0){
					
					Intent intent = new Intent(menu.this, nodata.class);
					  startActivity(intent);
					   
					
				}
				else
				{
				
					
					// Any count from 1 up lands here; e.g. 3 parsed entries open
					// mainactivityfactor. This intent passes no extras.
					Intent intent = new Intent(menu.this, mainactivityfactor.class);
					  startActivity(intent);
				
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
	}

	



}
