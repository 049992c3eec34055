/*
 * A company's full name together with its English name, both strings.
 */
package com.beltavel.admin.model.bussiness.appendix;

import lombok.Data;

@Data
public class CompanyName {

    private String fullName;

    private String englishName;
}
