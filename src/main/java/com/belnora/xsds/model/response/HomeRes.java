/*
 * Groups four lists, of Banner, Notice, OneDashi and OneFengYun, into one holder. Unlike the
 * sibling Res classes, it does not extend BaseResponse. toString prints all four lists.
 */
package com.belnora.xsds.model.response;

import java.util.List;

public class HomeRes {

    public List<Banner> list_banner;
    public List<Notice> list_notice;
    public List<OneDashi> list_dashi;
    public List<OneFengYun> list_fengyun;

    @Override
    public String toString() {
        return "HomeRes{" +
                "list_banner=" + list_banner +
                ", list_notice=" + list_notice +
                ", list_dashi=" + list_dashi +
                ", list_fengyun=" + list_fengyun +
                '}';
    }
}
