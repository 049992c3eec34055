/*
 * A menu node sent to the client; sub_menu holds nodes of the same type, so menus can nest.
 */
package com.beltavel.admin.model.param;

import java.util.List;

import lombok.Data;

@Data
public class MenuRouter {

    private String menuIndex;

    private String url;

    private String title;

    private List<MenuRouter> sub_menu;
}
