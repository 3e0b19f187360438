/*
 * Longitude and latitude in degrees; GPSUtil converts them to radians itself.
 */
package com.yg.algo.commons.gps.bean;

public class GPSPoint implements GPSElement {
	public final double lng;
	public final double lat;

	public GPSPoint(double lng, double lat) {
		this.lng = lng;
		this.lat = lat;
	}
}
