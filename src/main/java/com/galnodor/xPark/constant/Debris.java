package com.galnodor.xPark.constant;

import java.util.List;

/**
 * 分页: lists are fetched 10 rows a page.
 */
public class Debris {
    private static final int PAGE_SIZE = 10;

    private Debris() {
    }

    /**
     * The page that follows the rows already held, counted from 1.
     */
    public static int getPageIndex(List<?> list) {
        return list.size() / PAGE_SIZE + 1;
    }
}
