package com.mirelix.course.android.snackbar;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
