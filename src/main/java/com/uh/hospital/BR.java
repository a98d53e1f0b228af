package com.uh.hospital;

/**
 * The ids of the layouts' binding variables, as DataBinderMapperImpl's InnerBrLookup names them.
 * The data-binding compiler generates this class for the app beside its bindings, so it stands
 * with the app's sources rather than with the outside libraries' stand-ins.
 */
public class BR {
  /**
   * The ids start at 0 with _all, and each variable name keeps one fixed id.
   */
  public static final int _all = 0;

  public static final int item = 1;

  public static final int member = 2;
}
