/*
 * Holds a timer with start and current times; toString formats them as "sT = start, cT = current"
 * for logging.
 */
package com.zoho.showtime.viewer.util.service;

import java.util.Timer;

import unnamed.LogMessageBuilder;

public class TimerTimestamps {

	public Timer timer;
	public long startTime;
	public long currentTime;

	public TimerTimestamps() {
	}
	@Override
	public String toString() {
		return LogMessageBuilder.a("sT = ").append(startTime).append(", cT = ").append(currentTime).toString();

	}
}
