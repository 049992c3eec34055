/*
 * A person's name as one fullName string, embedded in user records.
 */
package com.beltavel.admin.model.bussiness.appendix;

import lombok.Data;

@Data
public class UserName {

    private String fullName;
}
