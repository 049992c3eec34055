/*
 * A MongoDB document recording one scene run for an institution and clear date: the scene's code
 * and name, its start and end times, its status and its creation time.
 */
package com.beltavel.admin.model.batch;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class ClearSceneLog {

    @Id
    private String id;

    private String institutionCode;

    private String clearDate;

    private String sceneCode;

    private String sceneName;

    private Date startTime;

    private Date endTime;

    private String status;

    private Date createTime;
}
