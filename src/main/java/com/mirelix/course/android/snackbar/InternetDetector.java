/*
 * Reports whether the device has a connected mobile-data network. It reaches the system
 * connectivity service through the context given to the constructor.
 */
package com.mirelix.course.android.snackbar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetDetector {
  
  private Context mcontext;
  
  public InternetDetector(Context context) {
    mcontext = context;
  }
  
  /**
   * Returns false when the service is unavailable, when there is no mobile network info, or when
   * mobile data is not connected; a Wi-Fi connection alone still gives false.
   */
  public boolean checkMobileInternetConn() {
    ConnectivityManager connectivityManager = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      if (networkInfo != null && networkInfo.isConnected()) {
        return true;
      }
    }
    return false;
  }
}
