/*
 * Chart data: transaction dates, counts and BigDecimal amounts, held as three separate lists.
 */
package com.beltavel.admin.model.statistics;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class Statistics {

    private List<String> transDate;

    private List<Integer> count;

    private List<BigDecimal> amount;
}
