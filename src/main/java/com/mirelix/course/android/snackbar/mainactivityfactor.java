/*
 * Downloads the invoice list from the listfactor endpoint in a background task and shows one row
 * per invoice with its id, name and tel. The "clicksite" array is copied into three parallel
 * arrays indexed by list position, and the adapter reads all three for each row. Tapping a row
 * opens mainactivityfoodf with that row's id, and the back button opens menu and finishes this
 * screen. The static url must be set before the task starts, because doInBackground reads it.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mainactivityfactor extends ListActivity {
  public ListView lv;
  /**
   * Assigned in onCreate just before the task is executed.
   */
  private static String url;   
  /**
   * Together with the next two arrays, these are created at the same length in onPostExecute and
   * filled so that index i in each holds the id, name and tel of invoice i.
   */
  public String[] json_string_1_all;
  public String[] json_string_2_all;
  public String[] json_string_3_all;
  public String app_id_string ;
  public int json_lenght ;
  JSONArray clicksite = null;  
  private static final String json_name = "clicksite";
  private static final String json_node_name1 = "id";
  private static final String json_node_name2 = "name";
  private static final String json_node_name3 = "tel";
  /**
   * Loaded in onCreate and applied to every row by getView. The task's own tf field of the same
   * name does not affect the rows.
   */
  private Typeface tf;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    TextView id = (TextView) findViewById(R.id.textView1);
    id.setVisibility(View.GONE);
    Button back = (Button) findViewById(R.id.back);
    tf = Typeface.createFromAsset(this.getAssets(),"font/koodak.ttf");
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        final Intent intent = new Intent(mainactivityfactor.this, menu.class);
        startActivity(intent);        
        finish();
      }      
    });
    url = "http://snackbar-server.example/listfactor";
    new JSONParse().execute();     
  }
  
  @Override
  protected void onListItemClick(ListView lv, View v, int position, long id) {
    final Intent intent = new Intent(this, mainactivityfoodf.class);   
    // The adapter's items are the id array, so the item at a position is that invoice's id.
    final String item = (String) getListAdapter().getItem(position);
    intent.putExtra("key_factor", item);
    startActivity(intent);    
  }
  /**
   * Built over the id array, so the row count equals the number of invoices. Every row reads the
   * name and tel arrays at the same position.
   */
  private class MyAdapter extends ArrayAdapter<String> {

    public MyAdapter(Context context, int resource,
      int textViewResourceId, String[] strings) {

      super(context, resource, textViewResourceId, strings);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {      

      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // convertView is not reused; each call inflates a new list_item row. The layout and text
      // view passed to the constructor are therefore not used for drawing rows.
      View row = inflater.inflate(R.layout.list_item, parent, false);

      final String id = json_string_1_all[position];
      TextView tv_1 = (TextView) row.findViewById(R.id.textView1);
      tv_1.setText(id);
      tv_1.setTypeface(tf);

      final String name = json_string_2_all[position];
      TextView tv_2 = (TextView) row.findViewById(R.id.textView2);
      tv_2.setText(name);
      tv_2.setTypeface(tf);

      final String tel = json_string_3_all[position];
      TextView tv_3 = (TextView) row.findViewById(R.id.textView3);
      tv_3.setText(tel);
      tv_3.setTypeface(tf);

      return row;
    }
  }

  public class JSONParse extends AsyncTask<String, String, JSONObject> {
    public ProgressDialog pDialog ;
    private Typeface tf;

    public void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(mainactivityfactor.this);
      pDialog.setMessage("Getting Data ..");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();         
    }

    @Override
    protected JSONObject doInBackground(String... arg0) {
      JSONParser jparser = new JSONParser();
      JSONObject json = jparser.getJSONFromUrl(url);
      return json;
    }

    public void onPostExecute(JSONObject json) {  
      // Dismissed first so that a parse failure still closes the dialog.
      pDialog.dismiss();
      try {        
        // If json has no "clicksite" array, the exception is logged and no adapter is set, so the
        // list stays empty.
        clicksite = json.getJSONArray(json_name);
        json_lenght = clicksite.length();        
        json_string_1_all= new String[clicksite.length()];
        json_string_2_all= new String[clicksite.length()];
        json_string_3_all= new String[clicksite.length()];

        for (int i = 0; i < clicksite.length(); i++) {
          JSONObject c = clicksite.getJSONObject(i);          
          // getBytes() uses the platform default charset, and the bytes are decoded again as
          // UTF-8. Android's default is UTF-8, so the text comes back unchanged.
          json_string_1_all[i] = new String(c.getString(json_node_name1).getBytes(),"UTF-8");
          json_string_2_all[i] = new String(c.getString(json_node_name2).getBytes(),"UTF-8");
          json_string_3_all[i] = new String(c.getString(json_node_name3).getBytes(),"UTF-8");          
        }
        setListAdapter(new MyAdapter(mainactivityfactor.this,
          R.layout.list_layout, R.id.textView1, json_string_1_all));
        lv = getListView();       
        tf = Typeface.createFromAsset(mainactivityfactor.this.getAssets(),"font/koodak.ttf");                    

      } catch (JSONException e) {
        e.printStackTrace();                
      } catch (UnsupportedEncodingException e) {    
        e.printStackTrace();
      }                    
    }
  }
}
