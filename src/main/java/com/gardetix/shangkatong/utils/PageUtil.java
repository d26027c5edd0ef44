/*
 * Turns a page number counted from 1 into the offset of that page's first record, at 20 records
 * per page.
 */
package com.gardetix.shangkatong.utils;

/**
 * 分页：每页20条，页码从1开始
 */
public class PageUtil {

    private static final int PAGE_SIZE = 20;

    //页码转为记录起始位置，第1页为0
    public static int getRecordFrom(int pageindex) {
        // Page 3 gives (3 - 1) * 20 = 40.
        return (pageindex - 1) * PAGE_SIZE;
    }
}
