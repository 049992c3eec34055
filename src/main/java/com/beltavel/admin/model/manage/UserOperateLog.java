/*
 * A MongoDB record of one user operation: the acting userId, a title, a message, a status such as
 * fail, and the creation time.
 */
package com.beltavel.admin.model.manage;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class UserOperateLog {

    @Id
    private String id;

    private String userId;

    private String title;

    private String message;

    private String status;

    private Date createTime;
}
