package com.velrivex.deliveryboy.view.EarningHistory;

/**
 * One day of a WeekModel; nothing reads it yet.
 */
public class DateModel {
}
