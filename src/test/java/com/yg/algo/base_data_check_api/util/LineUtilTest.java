/*
 * Tests LineUtil's mileage helpers on short lines at latitude 30, with expected values worked out
 * from the per-degree distances in the class comment. An out-and-back trajectory shows that a
 * point's mileage depends on where along the trajectory the search starts.
 */
package com.yg.algo.base_data_check_api.util;

import com.yg.algo.base_data_check_api.exception.CheckException;
import com.yg.algo.base_data_check_api.model.Line;
import com.yg.algo.base_data_check_api.model.Stop;
import com.yg.algo.base_data_check_api.model.Trajectory;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * At 30 degrees north 0.001 degree of latitude is 111.32 m and 0.001 degree of longitude 96.41 m.
 */
public class LineUtilTest {
	/**
	 * Out along 30 degrees north from 120.000 to 120.010 and back.
	 */
	private static ArrayList<Trajectory> outAndBack() {
		return new ArrayList<Trajectory>(Arrays.asList(new Trajectory(120, 30), new Trajectory(120.01, 30),
				new Trajectory(120, 30)));
	}

	@Test
	public void calcTraMileSumsTheDistances() {
		ArrayList<Trajectory> tras = new ArrayList<Trajectory>(Arrays.asList(new Trajectory(120, 30),
				new Trajectory(120.001, 30), new Trajectory(120.001, 30.001)));
		LineUtil.calcTraMile(tras);
		assertEquals(0, tras.get(0).mile, 0);
		assertEquals(96.41, tras.get(1).mile, 0.01);
		assertEquals(96.41 + 111.32, tras.get(2).mile, 0.01);
	}

	@Test
	public void calcStopMileProjectsEachStopSearchingOnFromThePrevious() throws CheckException {
		Line line = new Line("L", "N");
		line.setTraList(0, outAndBack());
		line.setStopList(0, new ArrayList<Stop>(Arrays.asList(new Stop(1, 120, 30, "A"),
				new Stop(2, 120.01, 30, "B"), new Stop(3, 120.005, 30, "C"))));
		// C at 120.005 lies on both legs; searching on from B at 964.06 puts it on the way back at
		// 964.06 + 482.03 = 1446.08 rather than 482.03.
		LineUtil.calcStopMile(line);
		assertEquals(0, line.getStopList(0).get(0).mile, 0);
		assertEquals(964.06, line.getStopList(0).get(1).mile, 0.01);
		// toString gives number, name, longitude and latitude to six places, then mile.
		assertEquals("3,C,120.005000,30.000000,1446.082604", line.getStopList(0).get(2).toString());
	}

	@Test
	public void mileageAndDistanceBesideBeforeAndPastTheTrajectory() {
		ArrayList<Trajectory> tras = outAndBack();
		LineUtil.calcTraMile(tras);
		assertEquals(482.03, LineUtil.mileageOnTras(120.005, 30.0005, 0, tras), 0.01);
		assertEquals(55.66, LineUtil.minDisToTras(120.005, 30.0005, tras), 0.01);
		// A start of 600 skips the outward match at 482.03, so the same point lands on the return
		// leg.
		assertEquals(1446.08, LineUtil.mileageOnTras(120.005, 30, 600, tras), 0.01);
		// Points past the far end or before the start are held to that end: 120.012 gets 964.06
		// and is 0.002 degree, 192.81 m, away.
		assertEquals(964.06, LineUtil.mileageOnTras(120.012, 30, 0, tras), 0.01);
		assertEquals(192.81, LineUtil.minDisToTras(120.012, 30, tras), 0.01);
		assertEquals(0, LineUtil.mileageOnTras(119.999, 30, 0, tras), 0);
		assertEquals(96.41, LineUtil.minDisToTras(119.999, 30, tras), 0.01);
		ArrayList<Trajectory> diagonal = new ArrayList<Trajectory>(Arrays.asList(new Trajectory(120, 30),
				new Trajectory(120.001, 30.001)));
		// The perpendicular foot lies about 0.43 of the way along the 147.27 m diagonal, giving
		// 63.12 m, and is 72.88 m from the point.
		assertEquals(63.12, LineUtil.mileageOnTras(120.001, 30, 0, diagonal), 0.01);
		assertEquals(72.88, LineUtil.minDisToTras(120.001, 30, diagonal), 0.01);
	}
}
