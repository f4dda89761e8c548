/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): a place, stored by PersistClient.
 */
package com.calmelia.iotsdk.entity.po;

import java.io.Serializable;

public class LocationPo implements Serializable {

    public String province;
    public String city;
    public String district;
}
