/*
 * Integer ids for data-binding variables, numbered from 0 up to 14; generated binding classes
 * compare the id passed to setVariable against them, as HeadCustomerInfoBinding does with
 * headCustomerData, which is 5.
 */
package jz.jingshi;

public class BR {
  /**
   * Id 0 is kept apart from the fourteen named variables.
   */
  public static final int _all = 0;

  public static final int AlumbsCustomerData = 1;

  public static final int customerInfoData = 2;

  public static final int evaluationData = 3;

  public static final int hairListData = 4;

  public static final int headCustomerData = 5;

  public static final int itemHeadData = 6;

  public static final int messageData = 7;

  public static final int messagePushData = 8;

  public static final int monthData = 9;

  public static final int photoData = 10;

  public static final int photoFootData = 11;

  public static final int popData = 12;

  public static final int rangeData = 13;

  public static final int recyclerData = 14;
}
