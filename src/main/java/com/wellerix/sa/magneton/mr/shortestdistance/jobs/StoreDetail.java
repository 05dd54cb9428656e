package com.wellerix.sa.magneton.mr.shortestdistance.jobs;

import java.io.Serializable;

class StoreDetail  implements Serializable {
  public String storeId;
  public double storeLatitude;
  public double storeLongitude;
  public String baseDivNbr;
  public String countryCode;
  public String openStatusCode;
  StoreDetail(String storeid, double storeLang, double storeLong, String baseDivNbr, String countryCode, String openStatusCode )
  {
    storeId = storeid;
    storeLatitude = storeLang;
    storeLongitude = storeLong;
    this.baseDivNbr = baseDivNbr;
    this.countryCode = countryCode;
    this.openStatusCode = openStatusCode;
  }
  
  @Override
  public String toString(){
    StringBuilder buffer = new StringBuilder();
    buffer.append(storeId) ;
    buffer.append(Constants.SEPARTOR);
    buffer.append(storeLatitude);
    buffer.append(Constants.SEPARTOR);
    buffer.append(storeLongitude);
    buffer.append(Constants.SEPARTOR);
    buffer.append(countryCode);
    buffer.append(Constants.SEPARTOR);
    buffer.append(openStatusCode);
    return buffer.toString();
  }
}
