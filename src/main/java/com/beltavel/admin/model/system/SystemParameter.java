/*
 * MongoDB-mapped record that pairs an institution code and a parameter code with a string value, a
 * remark and a modification time.
 */
package com.beltavel.admin.model.system;

import java.util.Date;

import lombok.Data;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Document
public class SystemParameter {
    /**
     * 机构编码
     */
    private String institutionCode;
    /**
     * 参数代码
     */
    private String parameterCode;
    /**
     *备注
     */
    private String comment;
    /**
     *参数值
     */
    private String value;
    /**
     *修改日期
     */
    private Date modifierTime;
}
