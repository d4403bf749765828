package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a new food, its name and amount, on the server.
 */
public class insertfood extends Activity {
  private static final String json_name = "clicksite";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.insertfood);
    final EditText namefood = (EditText) findViewById(R.id.editText1);
    final EditText amount = (EditText) findViewById(R.id.editText2);
    Button save = (Button) findViewById(R.id.button2);

    save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        String x = namefood.getText().toString().trim();
        String y = amount.getText().toString().trim();
        if (x.length() == 0 || y.length() == 0) {
          Toast.makeText(getApplicationContext(), "ورود نام غذا و قیمت الزامی است", Toast.LENGTH_SHORT).show();
        } else {
          new JSONParse().execute("http://snackbar-server.example/insertfood?namefood=" + Uri.encode(x)
            + "&amount=" + Uri.encode(y));
        }
      }
    });
  }

  public class JSONParse extends AsyncTask<String, String, JSONObject> {
    public ProgressDialog pDialog;

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(insertfood.this);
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
        // The server answers the stored food; an error leaves the object empty.
        json.getJSONArray(json_name);
        Toast.makeText(getApplicationContext(), "ذخیره اطلاعات با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
      } catch (JSONException e) {
        Toast.makeText(getApplicationContext(), "خطا در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
