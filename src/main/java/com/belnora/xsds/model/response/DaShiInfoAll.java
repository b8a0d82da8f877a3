/*
 * Pairs one OneDashi with one MasterPlanRes in two public fields, with no logic.
 */
package com.belnora.xsds.model.response;

/**
 * 大师信息
 */
public class DaShiInfoAll {
    public OneDashi oneDashi;
    public MasterPlanRes masterPlanRes;
}
