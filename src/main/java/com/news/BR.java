package com.news;

/**
 * Ids of the data-binding variables. _all stands for every property of an observed object.
 */
public class BR {
        public static final int _all = 0;
        public static final int feed = 1;
        public static final int handlers = 2;
        public static final int head = 3;
}
