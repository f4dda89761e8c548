/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): a PM2.5 reading as the cloud sends it.
 */
package com.calmelia.iotsdk.entity.jo;

public class PmJo {

    public String pm2_5;
}
