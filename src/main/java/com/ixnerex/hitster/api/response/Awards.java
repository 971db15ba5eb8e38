package com.ixnerex.hitster.api.response;

import com.ixnerex.hitster.data.AwardProgress;

import java.util.List;

/**
 * A page of a user's awards: {"awards": [...], "meta": {"pagination": {...}}}.
 */
public class Awards extends PagedCollection<AwardProgress> {
    public List<AwardProgress> getAwards() {
        return getList();
    }

    public void setAwards(List<AwardProgress> awards) {
        setList(awards);
    }
}
