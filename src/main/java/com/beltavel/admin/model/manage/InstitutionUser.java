/*
 * A MongoDB user of an institution, stored in the collection institutionUser by Spring's default
 * naming. The tests find the seeded admin@INS001 in it by userId, and show that backdating
 * passwordUpdateDate makes login refuse the password as expired.
 */
package com.beltavel.admin.model.manage;

import com.beltavel.admin.model.bussiness.appendix.Contact;
import com.beltavel.admin.model.bussiness.appendix.UserName;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class InstitutionUser {

    @Id
    private String id;

    private String userId;

    private String password;

    private Date passwordUpdateDate;

    private String institutionCode;

    private String userGroup;

    private String userStatus;

    private UserName userName;

    private Contact userContact;

    private Date updateTime;

    private Date createTime;
}
