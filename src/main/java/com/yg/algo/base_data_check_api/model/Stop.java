/*
 * A stop with its order index, position and name; mile is filled in later by LineUtil.calcStopMile
 * and printed by toString.
 */
package com.yg.algo.base_data_check_api.model;

public class Stop {
	public final int index;
	public final double lng;
	public final double lat;
	public final String name;
	public double mile;

	public Stop(int index, double lng, double lat, String name) {
		this.index = index;
		this.lng = lng;
		this.lat = lat;
		this.name = name;
	}

	@Override
	public String toString() {
		return String.format("%d,%s,%f,%f,%f", this.index, this.name, this.lng,
				this.lat, this.mile);
	}
}
