/*
 * Collects a customer name and phone number and posts them as URL-encoded form data to the
 * insertfactor endpoint from a background task. The click handler copies the input into the static
 * name and tel fields before it calls execute(), and the task reads them from there. The reply is
 * parsed as JSON and the returned tel and id are shown. The id is then sent by SMS to the entered
 * number, and a toast reports success or failure. A separate button opens the invoice list in
 * mainactivityfactor.
 */
package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class insertfactor extends Activity {
  EditText ed2;
  /**
   * Static, so one value is shared by all instances. It is written just before each request and
   * read by both doInBackground and onPostExecute.
   */
  public static String name;
  public static String tel;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.factor);
    final EditText yourname = (EditText) findViewById(R.id.EditText01);
    final EditText yourtel = (EditText) findViewById(R.id.EditText02);
    final TextView telphone = (TextView) findViewById(R.id.textView3);
    final TextView idfactor = (TextView) findViewById(R.id.textView4);
    Button factorsee = (Button) findViewById(R.id.button1);   
    
    factorsee.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        final Intent intent = new Intent(insertfactor.this, mainactivityfactor.class);
        startActivity(intent);
      }     
    });    
    
    // Hidden on screen, but onPostExecute writes the raw server reply into it.
    ed2 = (EditText) findViewById(R.id.editText1);
    ed2.setVisibility(View.GONE);
    telphone.setVisibility(View.GONE);
    idfactor.setVisibility(View.GONE);
    
    ImageButton sendname = (ImageButton) findViewById(R.id.imageButton1);
    ImageButton cancel = (ImageButton) findViewById(R.id.imageButton2);
    
    sendname.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        String x = yourname.getText().toString().trim();
        String y = yourtel.getText().toString().trim();
        // The check uses trimmed text, so input made only of spaces is rejected. The stored and
        // sent values are the untrimmed text.
        if (x.length() == 0 || y.length() == 0) {
          Toast.makeText(getApplicationContext(), "ورود نام  و شماره تماس الزامی است", Toast.LENGTH_SHORT).show();          
        }else {
         name = yourname.getText().toString();
          tel = yourtel.getText().toString();
          // The fields are cleared right after execute() returns, while the request may still be
          // running. The task reads the static copies, not the EditTexts.
          new SendPostRequest().execute();
          yourname.setText("");
          yourtel.setText("");
        }
      }      

    });
      cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
          yourname.setText("");
          yourtel.setText("");
        } 
    });
  }

  /**
   * Makes one POST per execution. A new instance is created for each click, so its result fields
   * start out null each time.
   */
  public class SendPostRequest extends AsyncTask<String, Void, String>{

    public ProgressDialog pDialog;
    /**
     * Stays null unless the reply parses and holds an id. onPostExecute uses this to choose the
     * success or failure toast.
     */
    private String telresult ;
    private String idresult ;

    protected void onPreExecute(){
      super.onPreExecute();
      // The dialog cannot be cancelled, so it blocks the screen until onPostExecute dismisses it.
      pDialog = new ProgressDialog(insertfactor.this);
      pDialog.setMessage("Load ..");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();

    }
    /**
     * Returns one of three string forms: the first line of the body on HTTP 200, "false : " plus
     * the code otherwise, or "Exception: " plus the message. Only the first form can parse as
     * JSON.
     */
    protected String doInBackground(String...arg0) {
      try{
        URL url = new URL("http://snackbar-server.example/insertfactor"); // here is your URL path
        JSONObject postDataParams = new JSONObject();       
        postDataParams.put("name", name);
        postDataParams.put("tel", tel);
        Log.e("params",postDataParams.toString());      
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Each timeout is 15 seconds, so a silent server can hold the dialog up for about 30
        // seconds.
        conn.setReadTimeout(15000 /*milliseconds*/);
        conn.setConnectTimeout(15000 /*milliseconds*/);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        OutputStream os = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        // For example, name "x y" and tel "123" are written as name=x+y&tel=123.
        writer.write(getPostDataString(postDataParams));        
        writer.flush();
        writer.close();
        os.close();
        
        int responseCode=conn.getResponseCode();         
        if (responseCode == HttpURLConnection.HTTP_OK) {          
          BufferedReader in=new BufferedReader(
            new InputStreamReader(
              conn.getInputStream()));
          StringBuffer sb = new StringBuffer("");
          String line="";
          // only the first line of the response is used
          while((line = in.readLine()) != null) {            
            sb.append(line);
            break;
          }
          in.close();
          return sb.toString();
        }         
        else {
          // For example, a 500 response returns "false : 500", which fails JSON parsing and leads
          // to the failure toast.
          return "false : "+responseCode;
        }
      }
      catch(Exception e){
        return "Exception: " + e.getMessage();
      }
    }

    protected void onPostExecute(String result) {

      AlertDialog.Builder alert = new AlertDialog.Builder(insertfactor.this);
      alert.setMessage(result);
      ed2.setText(result);
      final TextView telphone = (TextView) findViewById(R.id.textView3);
      final TextView idfactor = (TextView) findViewById(R.id.textView4);

      try {
        // Dismissed before parsing so that a JSONException cannot leave the dialog showing. The
        // later dismiss calls repeat this.
        pDialog.dismiss();
        JSONObject jo = new JSONObject(result);
        // Expects {"clicksite":[{"tel":...,"id":...}]}; only the first element is read.
        JSONArray factorarray = jo.getJSONArray("clicksite");
        
        JSONObject jsonfactor = factorarray.getJSONObject(0);
        telresult = jsonfactor.getString("tel");
        telphone.setText(telresult);
       
        idresult = jsonfactor.getString("id");
        idfactor.setText(idresult);

        // The SMS goes to the number typed into the form, not to the tel returned by the server.
        String number =  tel.trim();
        String message = idfactor.getText().toString();  
        
        // send the invoice id by SMS to the number entered in the form
        SmsManager smsmanager = SmsManager.getDefault();
        smsmanager.sendTextMessage(number, null  , message, null, null);
      }

      catch (JSONException e) {
      } 

      // idresult is set only when the answer holds the saved invoice
      if(idresult == null){         
        Toast.makeText(getApplicationContext(), "خطا در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();
        pDialog.dismiss();    
      }else{
        pDialog.dismiss();         
        Toast.makeText(getApplicationContext(), "ذخیره اطلاعات با موفقیت انجام شد", Toast.LENGTH_SHORT).show();         
      }            
      alert.setPositiveButton("ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();          
        }
      });
    }

    /**
     * Builds a form body of key=value pairs joined by "&". Both keys and values are URL-encoded as
     * UTF-8, so a space becomes "+". The first flag keeps a leading "&" out, and an empty object
     * yields an empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {

      StringBuilder result = new StringBuilder();
      boolean first = true;

      Iterator<String> itr = params.keys();

      while(itr.hasNext()){

        String key= itr.next();
        Object value = params.get(key);

        if (first)
          first = false;
        else
          result.append("&");

        result.append(URLEncoder.encode(key, "UTF-8"));
        result.append("=");
        result.append(URLEncoder.encode(value.toString(), "UTF-8"));

      }
      return result.toString();
    }
  }

}
