/*
 * A refund request: the order id, the refund amount as a string, and the refund password, all
 * required.
 */
package com.beltavel.admin.model.dto.trans;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class TransDto {

    @NotNull
    private String orderId;

    @NotNull
    private String refundAmount;

    @NotNull
    private String refundPwd;
}
