/*
 * A merchant contact whose name is a nested UserName rather than a string. Lombok generates the
 * accessors, equality and toString.
 */
package com.beltavel.admin.model.bussiness.appendix;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 商户联系人
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class Contact {
	private UserName contactName;   // 名字，姓氏
	private String contactPhoneNo;  // 联系电话
	private String contactEmail;    // 邮箱
	private String contactTitle;    // 职务 {部门技术主管}
}
