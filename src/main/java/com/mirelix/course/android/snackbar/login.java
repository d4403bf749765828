package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Opened by the splash screen. Its one button opens menu; the app has no credentials to check.
 */
public class login extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login);
    Button enter = (Button) findViewById(R.id.button1);
    enter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        startActivity(new Intent(login.this, menu.class));
      }
    });
  }
}
