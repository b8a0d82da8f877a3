/*
 * Section-list entries built on the adapter library's SectionEntity, each either a header with
 * text or an item holding a MasterPlan.
 */
package com.belnora.xsds.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.belnora.xsds.model.response.MasterPlan;

public class MasterSection extends SectionEntity<MasterPlan> {

    public MasterSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    /**
     * Item entries hand the plan to the library, which keeps it as a non-header entry.
     */
    public MasterSection(MasterPlan plan) {
        super(plan);
    }

}
