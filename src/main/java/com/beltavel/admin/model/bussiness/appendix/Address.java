/*
 * An embedded address: a city and one address line, nested in MerchantStore.
 */
package com.beltavel.admin.model.bussiness.appendix;

import lombok.Data;

@Data
public class Address {

    private String city;

    private String address1;
}
