/*
 * Pairs refund and consume Statistics values; Lombok generates their accessors, equals and
 * hashCode.
 */
package com.beltavel.admin.model.statistics;

import lombok.Data;

@Data
public class StatisticsInfo {
    private Statistics refund;

    private Statistics consume;
}
