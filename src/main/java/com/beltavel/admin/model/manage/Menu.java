/*
 * A MongoDB menu entry linking a menuId and menuIndex to a function and a url. Its title is a list
 * of strings, whereas MenuRouter carries a single title.
 */
package com.beltavel.admin.model.manage;

import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class Menu {

    @Id
    private String id;

    private String menuId;

    private String menuIndex;

    private String functionId;

    private String url;

    private List<String> title;
}
