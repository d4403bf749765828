package com.mirelix.course.android.snackbar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the food as joziatfood does, for factor keyword. addFav adds one of the food to that
 * factor and opens selectfactor with the factor's new total.
 */
public class jozeyatfactor extends joziatfood {
  public String idfactor;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    idfactor = getIntent().getExtras().getString("keyword");
    Button addFav = (Button) findViewById(R.id.addFav);
    addFav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        new AddFood().execute("http://shop.example/insertfoodfactor?idfactor=" + idfactor + "&idfood=" + idfood);
      }
    });
  }

  @Override
  protected int layout() {
    return R.layout.jfactor;
  }

  public class AddFood extends JSONParse {
    @Override
    public void onPostExecute(JSONObject json) {
      pDialog.dismiss();
      try {
        String sumfactor = json.getJSONArray(json_name).getJSONObject(0).getString("sumfactor");
        Intent intent = new Intent(jozeyatfactor.this, selectfactor.class);
        intent.putExtra("key_factor", idfactor);
        intent.putExtra("sumfactor", sumfactor);
        startActivity(intent);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
