/*
 * Pairs a month's English display name with its two-digit month number, both kept as strings. A
 * static factory supplies the twelve months in calendar order.
 */
package com.velrivex.deliveryboy.model;

import java.util.ArrayList;
import java.util.List;

public class MonthModel {

    String mMonthName;
    /**
     * The number is zero-padded text such as "03", not an int, so it can be joined into formatted
     * text without further padding.
     */
    String mMonthNumber;

    public MonthModel(String mMonthName, String mMonthNumber) {
        this.mMonthName = mMonthName;
        this.mMonthNumber = mMonthNumber;
    }

    public String getmMonthName() {
        return mMonthName;
    }

    public void setmMonthName(String mMonthName) {
        this.mMonthName = mMonthName;
    }

    public String getmMonthNumber() {
        return mMonthNumber;
    }

    public void setmMonthNumber(String mMonthNumber) {
        this.mMonthNumber = mMonthNumber;
    }


    /**
     * Each call builds and returns a new ArrayList. A caller can sort or trim its copy without
     * affecting later calls. Index i holds month i+1; for example, index 8 is "September" with
     * "09".
     */
    public static List<MonthModel> getList() {

        List<MonthModel> mList = new ArrayList<>();
        mList.add(new MonthModel("January", "01"));
        mList.add(new MonthModel("February", "02"));
        mList.add(new MonthModel("March", "03"));
        mList.add(new MonthModel("April", "04"));
        mList.add(new MonthModel("May", "05"));
        mList.add(new MonthModel("June", "06"));
        mList.add(new MonthModel("July", "07"));
        mList.add(new MonthModel("August", "08"));
        mList.add(new MonthModel("September", "09"));
        mList.add(new MonthModel("October", "10"));
        mList.add(new MonthModel("November", "11"));
        mList.add(new MonthModel("December", "12"));

       return mList;
    }
}
