package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no layout of its own: the server deletes every factor with its lines, a Toast tells the
 * result and the screen finishes back to menu.
 */
public class deletefactorall extends Activity {
  private static final String json_name = "clicksite";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new JSONParse().execute("http://snackbar-server.example/deletefactorall");
  }

  public class JSONParse extends AsyncTask<String, String, JSONObject> {
    public ProgressDialog pDialog;

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(deletefactorall.this);
      pDialog.setMessage("Load ..");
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
        json.getJSONArray(json_name);
        Toast.makeText(getApplicationContext(), "همه فاکتورها حذف شدند", Toast.LENGTH_SHORT).show();
      } catch (JSONException e) {
        Toast.makeText(getApplicationContext(), "خطا در حذف اطلاعات", Toast.LENGTH_SHORT).show();
      }
      finish();
    }
  }
}
