/*
 * Shows the main layout as a splash screen and, when a 17-second countdown ends, starts the login
 * activity. Leaving the screen finishes this activity, and destroying it cancels the countdown.
 */
package com.mirelix.course.android.snackbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SnackbarfinalActivity extends Activity{
  private CountDownTimer timer;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);       
    setContentView(R.layout.main);    
      
    // Splash screen: open the login screen when the timer runs out
    timer = new CountDownTimer(17000, 4000)
    {

      // Ticks arrive every 4 seconds and do nothing; only onFinish acts.
      @Override
      public void onTick(long arg0) {
      }
      @Override
      public void onFinish() {
        startActivity(new Intent(SnackbarfinalActivity.this,login.class));     

      }
    }.start();     
    
}
  @Override
  protected void onStop() {
    super.onStop();
    // Finishing here means that returning from login does not show the splash again.
    finish();
  }  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // If the user leaves before 17 seconds, onStop finishes the activity and this cancel keeps
    // onFinish from later opening login.
    timer.cancel();
  }
}
