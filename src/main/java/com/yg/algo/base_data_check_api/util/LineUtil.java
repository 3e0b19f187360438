/*
 * Gives trajectory points and stops a cumulative mileage along each direction of a line. Stop
 * mileage depends on the trajectory mileage, so calcStopMile always runs calcTraMile first.
 */
package com.yg.algo.base_data_check_api.util;

import com.yg.algo.base_data_check_api.check.LineCheck;
import com.yg.algo.base_data_check_api.model.DirectedLine;
import com.yg.algo.base_data_check_api.model.Line;
import com.yg.algo.base_data_check_api.model.Stop;
import com.yg.algo.base_data_check_api.model.Trajectory;
import com.yg.algo.commons.gps.bean.GPSPoint;
import com.yg.algo.commons.gps.bean.GPSSegment;
import com.yg.algo.commons.gps.util.GPSUtil;

import java.util.ArrayList;

public class LineUtil {
	public static void calcTraMile(Line line) {
		calcTraMile(line.getTraList(0));
		calcTraMile(line.getTraList(1));
	}

	public static void calcTraMile(DirectedLine line) {
		calcTraMile(line.getTraList());
	}

	/**
	 * The first point gets 0 and each later point adds its distance from the previous point; for
	 * example, gaps of 100 and 50 give 0, 100 and 150. A null list is skipped.
	 */
	public static void calcTraMile(ArrayList<Trajectory> tras) {
		if (tras == null) {
			return;
		}
		Trajectory lastTra = null;
		for (Trajectory tra : tras) {
			if (lastTra == null) {
				tra.mile = 0;
			} else {
				tra.mile = lastTra.mile
						+ GPSUtil.distance_m_3(new GPSPoint(tra.lng, tra.lat),
								new GPSPoint(lastTra.lng, lastTra.lat));
			}
			lastTra = tra;
		}
	}

	public static void calcStopMile(Line line) {
		calcTraMile(line);
		calcStopMile(line.getStopList(0), line.getTraList(0));
		calcStopMile(line.getStopList(1), line.getTraList(1));
	}

	public static void calcStopMile(DirectedLine line) {
		calcTraMile(line);
		calcStopMile(line.getStopList(), line.getTraList());
	}

	/**
	 * Each stop searches forward from the previous stop's mile, starting at 0 for the first stop.
	 * On a route that passes the same spot twice, this lets a later stop match the later pass.
	 */
	public static void calcStopMile(ArrayList<Stop> stops,
			ArrayList<Trajectory> tras) {
		if (stops == null || tras == null) {
			return;
		}
		Stop lastStop = null;
		for (Stop stop : stops) {
			stop.mile = mileageOnTras(stop.lng, stop.lat,
					lastStop == null ? 0 : lastStop.mile, tras);
			lastStop = stop;
		}
	}

	/**
	 * The result is the segment start's mile plus the point's projection onto that segment.
	 * Example: with start 500, a close segment at mile 480 with a projection of 15 gives 495,
	 * which is above 490, so it is accepted at once. If no segment qualifies, the nearest one is
	 * used. Fewer than two points gives 0.
	 */
	public static double mileageOnTras(double lng, double lat, double start,
			ArrayList<Trajectory> tras) {
		double minDis = Double.MAX_VALUE;
		double result = 0;
		GPSPoint point = new GPSPoint(lng, lat);
		double dis;
		double len;
		for (int i = 0; i < tras.size() - 1; i++) {
			GPSSegment segment = new GPSSegment(new GPSPoint(
					tras.get(i).lng, tras.get(i).lat),
					new GPSPoint(tras.get(i + 1).lng, tras
							.get(i + 1).lat));
			dis = GPSUtil.distance_m_3(point, segment);
			len = tras.get(i).mile + GPSUtil.shadow_m_3(point, segment);
			// take the first close segment not behind the start mileage; otherwise keep the nearest
			if (dis<LineCheck.DEVIATED_THRESHOLD_M && len > start - 10) {
				minDis = dis;
				result = len;
				break;
			}
			// This is reached only for segments that failed the test above, and it tracks the
			// fallback nearest match.
			if (dis < minDis) {
				minDis = dis;
				result = len;
			}
		}
		return result;
	}

	/**
	 * Returns Double.MAX_VALUE when tras has fewer than two points, because no segment is tested.
	 */
	public static double minDisToTras(double lng, double lat,
			ArrayList<Trajectory> tras) {
		double minDis = Double.MAX_VALUE;
		GPSPoint point = new GPSPoint(lng, lat);
		double dis;
		for (int i = 0; i < tras.size() - 1; i++) {
			GPSSegment s = new GPSSegment(new GPSPoint(tras.get(i).lng,
					tras.get(i).lat), new GPSPoint(tras.get(i + 1).lng, tras
					.get(i + 1).lat));
			dis = GPSUtil.distance_m_3(point, s);
			if (dis < minDis) {
				minDis = dis;
			}
		}
		return minDis;
	}
}
