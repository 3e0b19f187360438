package com.yg.algo.base_data_check_api.model;

/**
 * One point of a line's trajectory.
 */
public class Trajectory {
	public final double lng;
	public final double lat;
	/**
	 * Cumulative distance from the first point; stays 0 until LineUtil.calcTraMile sets it.
	 */
	public double mile;

	public Trajectory(double lng, double lat) {
		this.lng = lng;
		this.lat = lat;
	}
}
