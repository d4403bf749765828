package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the name and amount of food key_food, fetched from the server. jozeyatfactor shows the
 * same food in its own layout.
 */
public class joziatfood extends Activity {
  static final String json_name = "clicksite";
  private static final String json_node_name2 = "namefood";
  private static final String json_node_name3 = "amount";
  public String idfood;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layout());
    idfood = getIntent().getExtras().getString("key_food");
    new JSONParse().execute("http://food-orders.example/selectfood?idfood=" + idfood);
  }

  protected int layout() {
    return R.layout.joziatfood;
  }

  public class JSONParse extends AsyncTask<String, String, JSONObject> {
    public ProgressDialog pDialog;

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(joziatfood.this);
      pDialog.setMessage("Getting Data ..");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... args) {
      return new JSONParser().getJSONFromUrl(args[0]);
    }

    @Override
    public void onPostExecute(JSONObject json) {
      pDialog.dismiss();
      try {
        JSONObject c = json.getJSONArray(json_name).getJSONObject(0);
        ((TextView) findViewById(R.id.textView1)).setText(c.getString(json_node_name2));
        ((TextView) findViewById(R.id.textView2)).setText(new DecimalFormat("#,##0").format(c.getInt(json_node_name3)));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
