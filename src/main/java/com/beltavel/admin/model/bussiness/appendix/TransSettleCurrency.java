/*
 * Pairs a transaction currency with its settlement currency. Lombok generates the accessors,
 * equality and toString.
 */
package com.beltavel.admin.model.bussiness.appendix;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class TransSettleCurrency {
	private String transCurrency;
	private String settleCurrency;
}
