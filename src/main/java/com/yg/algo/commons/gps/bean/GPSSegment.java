/*
 * Segment from start to end; GPSUtil measures shadow distance from start.
 */
package com.yg.algo.commons.gps.bean;

public class GPSSegment implements GPSElement {
	public final GPSPoint start;
	public final GPSPoint end;

	public GPSSegment(GPSPoint start, GPSPoint end) {
		this.start = start;
		this.end = end;
	}
}
