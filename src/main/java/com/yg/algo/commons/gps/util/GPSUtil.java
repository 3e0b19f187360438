package com.yg.algo.commons.gps.util;

import com.yg.algo.commons.gps.bean.GPSPoint;
import com.yg.algo.commons.gps.bean.GPSSegment;

/**
 * Distances in metres on a sphere of the earth's equatorial radius.
 */
public class GPSUtil {
	private static final double EARTH_RADIUS_M = 6378137;

	/**
	 * Great-circle distance (haversine).
	 */
	public static double distance_m_3(GPSPoint p1, GPSPoint p2) {
		double dLat = Math.toRadians(p2.lat - p1.lat);
		double dLng = Math.toRadians(p2.lng - p1.lng);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(p1.lat)) * Math.cos(Math.toRadians(p2.lat))
				* Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	/**
	 * Distance from the point to the nearest point of the segment.
	 */
	public static double distance_m_3(GPSPoint point, GPSSegment segment) {
		return distance_m_3(point, nearest(point, segment));
	}

	/**
	 * Distance along the segment from its start to the point's nearest point on it: 0 before the
	 * start, the segment's length past its end.
	 */
	public static double shadow_m_3(GPSPoint point, GPSSegment segment) {
		return distance_m_3(segment.start, nearest(point, segment));
	}

	/**
	 * Foot of the perpendicular, held to the segment's ends. The ground near the segment is taken
	 * as flat, with longitude scaled by the cosine of the latitude.
	 */
	private static GPSPoint nearest(GPSPoint point, GPSSegment segment) {
		GPSPoint a = segment.start;
		GPSPoint b = segment.end;
		double scale = Math.cos(Math.toRadians((a.lat + b.lat) / 2));
		double dx = (b.lng - a.lng) * scale;
		double dy = b.lat - a.lat;
		double len2 = dx * dx + dy * dy;
		if (len2 == 0) {
			return a;
		}
		double t = ((point.lng - a.lng) * scale * dx + (point.lat - a.lat) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return new GPSPoint(a.lng + t * (b.lng - a.lng), a.lat + t * dy);
	}
}
