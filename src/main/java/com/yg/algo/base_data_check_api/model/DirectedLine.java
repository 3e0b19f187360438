/*
 * Holds one direction of a line. Its identity is fixed when it is built, while the trajectory and
 * stop lists stay null until they are set and can be replaced at any time.
 */
package com.yg.algo.base_data_check_api.model;

import java.util.ArrayList;

public class DirectedLine {
	public final String line_no;
	public final String line_name;
	public final int direction;
	/**
	 * Ordered route points. LineUtil.calcTraMile writes their mile fields in place, so it changes
	 * the list the caller passed in.
	 */
	public ArrayList<Trajectory> traList;
	public ArrayList<Stop> stopList;

	public DirectedLine(String line_no, String line_name, int direction) {
		this.line_no = line_no;
		this.line_name = line_name;
		this.direction = direction;
	}

	public String getLineNo() {
		return line_no;
	}

	public String getLineName() {
		return line_name;
	}

	public int getDirection() {
		return direction;
	}

	public void setTraList(ArrayList<Trajectory> traList) {
		this.traList = traList;
	}

	public ArrayList<Trajectory> getTraList() {
		return traList;
	}

	public ArrayList<Stop> getStopList() {
		return stopList;
	}

	public void setStopList(ArrayList<Stop> stopList) {
		this.stopList = stopList;
	}
}
