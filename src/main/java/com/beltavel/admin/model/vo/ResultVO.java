package com.beltavel.admin.model.vo;

import lombok.Data;

/**
 * Every reply's body; RestExceptionHandler sets status to fail.
 */
@Data
public class ResultVO<T> {

    private String status = "success";

    private String title;

    private String message;

    private T data;
}
