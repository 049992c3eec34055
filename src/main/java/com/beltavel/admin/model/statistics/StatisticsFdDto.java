/*
 * Holds a transaction date range as two strings, each required non-null.
 */
package com.beltavel.admin.model.statistics;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class StatisticsFdDto {

    @NotNull
    private String transDateStart;

    @NotNull
    private String transDateEnd;

}
