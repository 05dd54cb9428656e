/*
 * Holds one store row loaded by the mapper's setup. toString emits storeId, latitude, longitude,
 * country code and open status, leaving out baseDivNbr because the mapper puts the division into
 * the output key instead.
 */
package com.wellerix.sa.magneton.mr.shortestdistance.jobs;

import java.io.Serializable;

class StoreDetail  implements Serializable {
  public String storeId;
  public double storeLatitude;
  public double storeLongitude;
  public String baseDivNbr;
  public String countryCode;
  public String openStatusCode;
  StoreDetail(String storeid, double storeLat, double storeLong, String baseDivNbr, String countryCode, String openStatusCode )
  {
    storeId = storeid;
    storeLatitude = storeLat;
    storeLongitude = storeLong;
    this.baseDivNbr = baseDivNbr;
    this.countryCode = countryCode;
    this.openStatusCode = openStatusCode;
  }
  
  /**
   * Doubles print through Java's default conversion, so 40.01 appears as "40.01" and 40.0 appears
   * as "40.0".
   */
  @Override
  public String toString(){
    StringBuilder buffer = new StringBuilder();
    buffer.append(storeId) ;
    buffer.append(Constants.SEPARATOR);
    buffer.append(storeLatitude);
    buffer.append(Constants.SEPARATOR);
    buffer.append(storeLongitude);
    buffer.append(Constants.SEPARATOR);
    buffer.append(countryCode);
    buffer.append(Constants.SEPARATOR);
    buffer.append(openStatusCode);
    return buffer.toString();
  }
}
