package com.welvator.androidbetfredcore;

/**
 * Ids of the data-binding variables; FragmentOnboardingBindingImpl.setVariable matches the same
 * numbers (1 handler, 2 screen). 0 is the id for "all properties".
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int screen = 2;
}
