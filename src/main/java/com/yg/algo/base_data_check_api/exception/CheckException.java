package com.yg.algo.base_data_check_api.exception;

/**
 * Thrown when line data is unusable, such as a blank line number or name.
 */
public class CheckException extends Exception {
	private static final long serialVersionUID = 1L;

	public CheckException(String message) {
		super(message);
	}
}
