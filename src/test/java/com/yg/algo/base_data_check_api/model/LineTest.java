/*
 * Checks Line's guards: a blank number or name throws CheckException, and only directions 0 and 1
 * hold data, so writes to other directions are dropped and reads give null.
 */
package com.yg.algo.base_data_check_api.model;

import com.yg.algo.base_data_check_api.exception.CheckException;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class LineTest {
	@Test
	public void blankNumberOrNameThrows() {
		assertThrows(CheckException.class, () -> new Line(" ", "N"));
		assertThrows(CheckException.class, () -> new Line("L", ""));
	}

	@Test
	public void onlyDirectionsZeroAndOneHoldData() throws CheckException {
		Line line = new Line("L", "N");
		ArrayList<Trajectory> tras = new ArrayList<Trajectory>();
		line.setTraList(1, tras);
		line.setTraList(2, tras);
		line.setStopList(-1, new ArrayList<Stop>());
		// The getter returns the very list that was set, not a copy.
		assertSame(tras, line.getDirectedLine(1).getTraList());
		assertNull(line.getTraList(0));
		assertNull(line.getTraList(2));
		assertNull(line.getStopList(-1));
		assertNull(line.getDirectedLine(2));
	}
}
