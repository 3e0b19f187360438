/*
 * Groups the two directions of a line, indexed 0 and 1, and passes per-direction stop and
 * trajectory access through to the matching DirectedLine. The constructor throws CheckException
 * for a null or whitespace-only number or name, and it creates both directions at once. Any other
 * direction value is ignored: setters do nothing and getters return null, so callers must check
 * for null.
 */
package com.yg.algo.base_data_check_api.model;

import com.yg.algo.base_data_check_api.exception.CheckException;
import com.yg.algo.base_data_check_api.util.CheckUtil;

import java.util.ArrayList;

public class Line {
	public final String line_no;
	public final String line_name;

	/**
	 * Always two entries, and each index equals the direction given to that DirectedLine.
	 */
	public final DirectedLine[] dir;

	public Line(String line_no, String line_name) throws CheckException {
		if (CheckUtil.isBlankString(line_no)) {
			throw new CheckException("line_no should not be blank");
		}
		if (CheckUtil.isBlankString(line_name)) {
			throw new CheckException("line_name should not be blank");
		}
		this.line_no = line_no;
		this.line_name = line_name;
		// Both entries are filled here, so later lookups with direction 0 or 1 never return a null
		// DirectedLine.
		dir = new DirectedLine[2];
		dir[0] = new DirectedLine(line_no, line_name, 0);
		dir[1] = new DirectedLine(line_no, line_name, 1);
	}

	public String getLineNo() {
		return this.line_no;
	}

	public String getLineName() {
		return this.line_name;
	}

	public void setStopList(int direction, ArrayList<Stop> stopList) {
		if (direction != 0 && direction != 1) {
			return;
		} else {
			dir[direction].stopList = stopList;
		}
	}

	public ArrayList<Stop> getStopList(int direction) {
		if (direction != 0 && direction != 1) {
			return null;
		} else {
			return dir[direction].stopList;
		}
	}

	public void setTraList(int direction, ArrayList<Trajectory> traList) {
		if (direction != 0 && direction != 1) {
			return;
		} else {
			this.dir[direction].traList = traList;
		}
	}

	public ArrayList<Trajectory> getTraList(int direction) {
		if (direction != 0 && direction != 1) {
			return null;
		} else {
			return this.dir[direction].traList;
		}
	}

	public DirectedLine getDirectedLine(int direction) {
		if (direction != 0 && direction != 1) {
			return null;
		} else {
			return dir[direction];
		}
	}
}
