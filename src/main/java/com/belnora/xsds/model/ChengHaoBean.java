/*
 * Pairs an int img value with a title string, both public and mutable.
 */
package com.belnora.xsds.model;

public class ChengHaoBean {
    public int img;
    public String title;
}
