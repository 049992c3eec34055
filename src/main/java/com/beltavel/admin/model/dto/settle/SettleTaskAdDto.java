/*
 * Holds four required strings; @NotNull rejects only null, so empty or badly formatted date text
 * still passes validation.
 */
package com.beltavel.admin.model.dto.settle;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class SettleTaskAdDto {

    @NotNull
    private String settleDate;

    @NotNull
    private String clearDate;

    @NotNull
    private String lastClearDate;

    @NotNull
    private String password;

}
