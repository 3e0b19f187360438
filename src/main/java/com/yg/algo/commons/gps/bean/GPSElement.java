/*
 * Empty marker interface that declares no methods.
 */
package com.yg.algo.commons.gps.bean;

public interface GPSElement {
}
