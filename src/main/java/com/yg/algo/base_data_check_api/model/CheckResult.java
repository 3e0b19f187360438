/*
 * Immutable result of one check on one direction of a line; toString turns it into a single
 * comma-separated row.
 */
package com.yg.algo.base_data_check_api.model;

public class CheckResult {
	public final String lineNo;
	public final String lineName;
	public final int direction;
	public final String errDesc;
	public final String errFlag;

	public CheckResult(String lineNo, String lineName, int direction,
			String errDesc, String errFlag) {
		this.lineNo = lineNo;
		this.lineName = lineName;
		this.direction = direction;
		this.errDesc = errDesc;
		this.errFlag = errFlag;
	}
	
	@Override 
	public String toString(){
		// Fields are joined with unescaped commas, so a comma inside a name or description adds an
		// extra column.
		return String.format("%s,%s,%d,%s,%s",
				this.lineNo,
				this.lineName,
				this.direction,
				this.errDesc,
				this.errFlag);
	}
}
