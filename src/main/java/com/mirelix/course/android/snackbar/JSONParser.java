package com.mirelix.course.android.snackbar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a URL with GET and parses the body as a JSONObject. On any failure the object is empty,
 * so a caller's getJSONArray throws JSONException and the user stays where they are.
 */
public class JSONParser {

  public JSONObject getJSONFromUrl(String url) {
    try {
      HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setReadTimeout(15000 /*milliseconds*/);
      conn.setConnectTimeout(15000 /*milliseconds*/);
      BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
      StringBuilder sb = new StringBuilder();
      String line;
      while ((line = in.readLine()) != null) {
        sb.append(line);
      }
      in.close();
      return new JSONObject(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
      return new JSONObject();
    }
  }
}
