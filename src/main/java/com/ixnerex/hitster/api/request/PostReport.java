/*
 * Carries one Report, the comment's id and a reason Type, as the complaint body.
 */
package com.ixnerex.hitster.api.request;

import com.ixnerex.hitster.data.Report;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * {"report": {...}}
 */
@Getter
@AllArgsConstructor
public class PostReport {
    Report report;
}
